package ui.wps;

public class NumberUtils {

    /**
     * Example: -1 gives -1L, not 4294967295L.
     */
    public static long intToLong(int v) {
        // The int mask keeps every bit, so the value is sign-extended
        return v & ~0;
    }
}
