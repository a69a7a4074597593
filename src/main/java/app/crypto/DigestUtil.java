/*
 * Computes MD5 digests and renders bytes as lowercase hex text: md5Hex passes its input through
 * getDigest, MessageDigest.digest and toHex in turn. An unknown algorithm name surfaces as an
 * unchecked RuntimeException that carries only the original message.
 */
package app.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

    /**
     * byte[] to hex string
     *
     */
    static private final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    protected static String toHex(byte c[]) {
        char str[] = new char[c.length << 1];
        for (int i = 0, towrite = 0; i < c.length; i++) {
            // Each byte becomes two chars, high nibble first, so an empty array gives an empty
            // string. Masking before the shift keeps sign bits out: byte -1 (0xFF) gives indexes
            // 15 and 15, which is "ff".
            str[towrite++] = HEX_DIGITS[(c[i] & 0xF0) >>> 4];
            str[towrite++] = HEX_DIGITS[c[i] & 0x0F];
        }
        return new String(str);
    }

    static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static byte[] md5(byte[] value) {
        return getDigest("MD5").digest(value);
    }

    public static String md5Hex(byte[] value) {
        return toHex(md5(value));
    }
}
