package app.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtil {

    /**
     * Returns null if either argument is null, before any key or Mac is built. Otherwise the
     * result is the raw 20-byte HMAC-SHA1.
     */
    public static byte[] hmacSha1(byte[] value, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException {
        if (value == null || key == null) {
            return null;
        }
        // Get an hmac_sha1 key from the raw key bytes
        SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA1");

        // Get an hmac_sha1 Mac instance and initialize with the signing key
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);

        // Compute the hmac on input data bytes
        return mac.doFinal(value);
    }

    /**
     * The result is the MD5 hex of the HMAC, not the HMAC in hex.
     */
    public static String hmacSha1String(String value, String key) throws InvalidKeyException, NoSuchAlgorithmException {
        if (value == null || key == null) {
            return null;
        }
        // getBytes() uses the platform default charset, so non-ASCII input can hash differently
        // where that default differs.
        return hmacSha1Hex(value.getBytes(), key.getBytes());
    }

    // MD5 hex string of the HMAC-SHA1 result
    public static String hmacSha1Hex(byte[] value, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException {
        // Always 32 lowercase hex characters, from the 16-byte MD5 of the 20-byte HMAC.
        return DigestUtil.md5Hex(hmacSha1(value, key));
    }
}
