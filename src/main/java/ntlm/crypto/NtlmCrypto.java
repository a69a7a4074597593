/*
 * Wraps the SecurityProvider's HMACT64, MD4, MD5 and RC4 primitives for NTLM, rethrowing provider
 * SecurityExceptions as NtlmException so callers handle one exception type. It also converts
 * strings for the wire: UTF-16LE through encodeString and decodeString, Cp850 for OEM strings.
 * Null input to any of the string converters yields an empty string or an empty array instead of
 * an exception.
 */
package ntlm.crypto;

import com.hierynomus.ntlm.NtlmException;
import com.hierynomus.security.Cipher;

import com.hierynomus.security.MessageDigest;
import com.hierynomus.security.SecurityProvider;

import java.nio.charset.Charset;

public class NtlmCrypto {

    /**
     * Feeds every value array into one MAC in order, so hmacT64(k, a, b) equals the MAC over a
     * followed by b; NtlmV2ResponseBuilder relies on this to MAC concatenations without copying.
     */
    public static byte[] hmacT64(SecurityProvider cryptoProvider, byte[] key, byte[]... value) {
        try {
            com.hierynomus.security.Mac mac = cryptoProvider.getMac("HMACT64");
            mac.init(key);
            for (byte[] v : value)
                mac.update(v);
            return mac.doFinal();
        } catch (com.hierynomus.security.SecurityException e) {
            throw new NtlmException(e);
        }
    }

    /**
     * Package-private; the password must already be UTF-16LE bytes, which NtlmV2ResponseBuilder
     * produces with encodeString.
     */
    static byte[] md4(SecurityProvider cryptoProvider, byte[] unicodePassword) {
        try {
            MessageDigest md4 = cryptoProvider.getDigest("MD4");
            md4.update(unicodePassword);
            return md4.digest();
        } catch (com.hierynomus.security.SecurityException e) {
            throw new NtlmException(e);
        }
    }

    /**
     * Like hmacT64, hashes the arrays in order as one concatenated input; with no arrays it
     * returns the digest of empty input.
     */
    public static byte[] md5(SecurityProvider cryptoProvider, byte[]... values) {
        try {
            MessageDigest md5 = cryptoProvider.getDigest("MD5");
            for (byte[] v : values)
                md5.update(v);
            return md5.digest();
        } catch (com.hierynomus.security.SecurityException e) {
            throw new NtlmException(e);
        }
    }
    
    public static String toOemString(byte[] bytes) {
        return bytes != null ? new String(bytes, Charset.forName("Cp850")) : "";
    }
    
    public static byte[] toOemBytes(String string) {
        return string != null ? string.getBytes(Charset.forName("Cp850")) : new byte[0];
    }

    /**
     * data must be non-null, since the output buffer is sized from data.length before the cipher
     * is created; RC4 is a stream cipher, so the output is as long as the input.
     */
    public static byte[] rc4Encrypt(SecurityProvider cryptoProvider, byte[] key, byte[] data) {
        byte[] output = new byte[data.length];
        try {
            Cipher cipher = cryptoProvider.getCipher("RC4");
            cipher.init(Cipher.CryptMode.ENCRYPT, key);
            
            int olen = cipher.update(data, 0, data.length, output, 0);
            // doFinal writes after the olen bytes update already produced, so the two steps
            // together fill output without overlap.
            cipher.doFinal(output, olen);
        } catch (com.hierynomus.security.SecurityException e) {
            throw new NtlmException(e);
        }
        return output;
    }

    /** Charset used by decodeString and encodeString. */
    public static final java.nio.charset.Charset CHARSET = com.hierynomus.protocol.commons.Charsets.UTF_16LE;

    /**
     * Null yields an empty string, matching toOemString.
     */
    public static String decodeString(byte[] bytes) {
        return bytes != null ? new String(bytes, CHARSET) : "";
    }

    public static byte[] encodeString(String str) {
        return str == null ? new byte[0] : str.getBytes(CHARSET);
    }
}
