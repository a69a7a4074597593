package utils;

/** Null-safe text checks. */
public final class StringHelper {
    private StringHelper() {
    }

    /** Null, empty or only blanks. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }
}
