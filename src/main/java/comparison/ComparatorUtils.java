package comparison;

/** Comparison of values that may be null (null first). */
public final class ComparatorUtils {

    private ComparatorUtils() {
    }

    public static <T extends Comparable<? super T>> int compareValues(T a, T b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }
}
