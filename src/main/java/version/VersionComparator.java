package version;

/**
 * Compares dotted version texts ("1.2", "3.10.1") number by number; a missing part counts as 0
 * and a part that isn't a number compares by its leading digits (none = 0).
 */
public class VersionComparator implements Comparable<VersionComparator> {

    private final String version;

    public VersionComparator(String version) {
        this.version = version == null ? "" : version.trim();
    }

    /** The version compared; a subclass may supply it at each comparison. */
    public String getVersion() {
        return version;
    }

    public boolean isAtLeast(String other) {
        return compare(getVersion(), other) >= 0;
    }

    public boolean isAtLeast(VersionComparator other) {
        return other != null && compare(getVersion(), other.getVersion()) >= 0;
    }

    public boolean isGreaterThan(String other) {
        return compare(getVersion(), other) > 0;
    }

    public boolean isGreaterThan(VersionComparator other) {
        return other != null && compare(getVersion(), other.getVersion()) > 0;
    }

    public boolean isNewerThan(String other) {
        return isGreaterThan(other);
    }

    public boolean isNewerThan(VersionComparator other) {
        return isGreaterThan(other);
    }

    public boolean isEqualTo(String other) {
        return compare(getVersion(), other) == 0;
    }

    @Override
    public int compareTo(VersionComparator other) {
        return compare(getVersion(), other == null ? "" : other.getVersion());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VersionComparator && compare(getVersion(), ((VersionComparator) o).getVersion()) == 0;
    }

    @Override
    public int hashCode() {
        return getVersion().replaceAll("(\\.0+)+$", "").hashCode();
    }

    @Override
    public String toString() {
        return getVersion();
    }

    /** Negative, zero or positive as a is older than, the same as or newer than b. */
    public static int compare(String a, String b) {
        String[] pa = a == null || a.trim().isEmpty() ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null || b.trim().isEmpty() ? new String[0] : b.trim().split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            long x = i < pa.length ? number(pa[i]) : 0;
            long y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        int end = 0;
        String p = part.trim();
        while (end < p.length() && end < 18 && Character.isDigit(p.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(p.substring(0, end));
    }
}
