package crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import logging.Logger;

/**
 * The ciphers of the speaker's secured answers and commands. Secured speakers (security 3) encrypt
 * with AES-128 keyed by the first 16 characters of their status uuid; texts travel as Base64 and
 * are padded with zero bytes to whole blocks (the readers cut at the first zero byte). Without an
 * IV the blocks are chained as ECB, with one as CBC. The BLE setup encrypts the Wi-Fi password
 * with the speaker's RSA public key.
 */
public class CryptoUtils {
    private static final String TAG = "CryptoUtils";
    private static final CryptoUtils INSTANCE = new CryptoUtils();

    public static CryptoUtils getInstance() {
        return INSTANCE;
    }

    /** The AES key: the key text's first 16 bytes, zero-filled when it is shorter. */
    static SecretKeySpec aesKey(String key) {
        byte[] raw = Arrays.copyOf((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), 16);
        return new SecretKeySpec(raw, "AES");
    }

    private static Cipher aes(int mode, String iv, String key, String transformation) throws Exception {
        boolean chained = !TextUtils.isEmpty(iv);
        String name = !TextUtils.isEmpty(transformation) ? transformation
                : chained ? "AES/CBC/NoPadding" : "AES/ECB/NoPadding";
        Cipher cipher = Cipher.getInstance(name);
        if (name.contains("/ECB/")) {
            cipher.init(mode, aesKey(key));
        } else {
            byte[] ivBytes = Arrays.copyOf((iv == null ? "" : iv).getBytes(StandardCharsets.UTF_8), 16);
            cipher.init(mode, aesKey(key), new IvParameterSpec(ivBytes));
        }
        return cipher;
    }

    /**
     * Encrypts data (zero-padded to whole blocks) and returns it as Base64 text (with line
     * breaks, which the callers remove). transformation may name another cipher; empty keeps the
     * speaker's.
     */
    public static String encrypt(String data, String iv, String key, String transformation) throws Exception {
        byte[] plain = (data == null ? "" : data).getBytes(StandardCharsets.UTF_8);
        if (TextUtils.isEmpty(transformation) || transformation.endsWith("NoPadding")) {
            plain = Arrays.copyOf(plain, ((plain.length + 15) / 16) * 16);
        }
        byte[] out = aes(Cipher.ENCRYPT_MODE, iv, key, transformation).doFinal(plain);
        return Base64.encodeToString(out, Base64.DEFAULT);
    }

    /**
     * Decrypts Base64 text from the speaker with the key; the zero bytes that fill the last block
     * are dropped. Returns null when the text is not Base64 or does not decrypt.
     */
    public static String decrypt(String data, String key) {
        if (data == null) {
            return null;
        }
        try {
            byte[] enc = Base64.decode(data.trim(), Base64.DEFAULT);
            if (enc.length == 0 || enc.length % 16 != 0) {
                return null;
            }
            byte[] plain = aes(Cipher.DECRYPT_MODE, "", key, "").doFinal(enc);
            int end = plain.length;
            while (end > 0 && plain[end - 1] == 0) {
                end--;
            }
            return new String(plain, 0, end, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.e(TAG, "decrypt: " + e.getMessage());
            return null;
        }
    }

    /**
     * Encrypts data with an RSA public key given as Base64 (X.509, without the PEM lines);
     * returns Base64 text without line breaks, or null when the key does not load.
     */
    public static String encrypt(String data, String publicKeyBase64) {
        try {
            byte[] der = Base64.decode(publicKeyBase64, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] out = cipher.doFinal((data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.e(TAG, "rsa encrypt: " + e.getMessage());
            return null;
        }
    }
}
