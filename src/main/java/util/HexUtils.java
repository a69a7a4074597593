/*
 * Turns bytes into upper-case hex text, two digits per byte.
 */
package util;

/** Bytes as upper-case hex text ("" for null). */
public final class HexUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private HexUtils() {
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The shift keeps the sign, so the mask drops the extra bits: byte 0xA5 (-91) gives
            // index 10, 'A', then 5.
            out[2 * i] = HEX[(bytes[i] >> 4) & 0xF];
            out[2 * i + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(out);
    }
}
