package ntlm.crypto;

import com.hierynomus.ntlm.NtlmException;
import com.hierynomus.security.Cipher;

import d4.c_2;
import d4.d_2;

import java.nio.charset.Charset;

/**
 * Hash, MAC, cipher and string helpers for NTLM. Provider SecurityExceptions are rethrown as
 * unchecked NtlmException.
 */
public class NtlmCrypto {

    /**
     * The key is set first, then each value is fed in argument order, so reordering the arguments
     * changes the result.
     */
    public static byte[] hmacT64(d_2 cryptoProvider, byte[] key, byte[]... value) {
        try {
            d4.b_2 mac = cryptoProvider.c("HMACT64");
            mac.d(key);
            for (byte[] v : value)
                mac.e(v);
            return mac.f();
        } catch (com.hierynomus.security.SecurityException e) {
            throw new NtlmException(e);
        }
    }

    /**
     * Package-private. NtlmV2ResponseBuilder hashes the encoded password with it.
     */
    static byte[] md4(d_2 cryptoProvider, byte[] unicodePassword) {
        try {
            c_2 md4 = cryptoProvider.b("MD4");
            md4.e(unicodePassword);
            return md4.b();
        } catch (com.hierynomus.security.SecurityException e) {
            throw new NtlmException(e);
        }
    }

    public static byte[] md5(d_2 cryptoProvider, byte[]... values) {
        try {
            c_2 md5 = cryptoProvider.b("MD5");
            for (byte[] v : values)
                md5.e(v);
            return md5.b();
        } catch (com.hierynomus.security.SecurityException e) {
            throw new NtlmException(e);
        }
    }
    
    /**
     * A null input gives an empty string instead of throwing. Charset.forName throws if Cp850 is
     * unavailable.
     */
    public static String toOemString(byte[] bytes) {
        return bytes != null ? new String(bytes, Charset.forName("Cp850")) : "";
    }
    
    public static byte[] toOemBytes(String string) {
        return string != null ? string.getBytes(Charset.forName("Cp850")) : new byte[0];
    }

    /**
     * The output array always has the same length as data.
     */
    public static byte[] rc4Encrypt(d_2 cryptoProvider, byte[] key, byte[] data) {
        byte[] output = new byte[data.length];
        try {
            Cipher cipher = cryptoProvider.a("RC4");
            cipher.c(Cipher.CryptMode.ENCRYPT, key);
            
            int olen = cipher.d(data, 0, data.length, output, 0);
            cipher.b(output, olen);
        } catch (com.hierynomus.security.SecurityException e) {
            throw new NtlmException(e);
        }
        return output;
    }

    /** Charset used by decodeString and encodeString. */
    public static final java.nio.charset.Charset CHARSET = z3.b_2.c;

    /**
     * A null input decodes to an empty string, and encodeString turns null into an empty array.
     */
    public static String decodeString(byte[] bytes) {
        return bytes != null ? new String(bytes, CHARSET) : "";
    }

    public static byte[] encodeString(String str) {
        return str == null ? new byte[0] : str.getBytes(CHARSET);
    }
}
