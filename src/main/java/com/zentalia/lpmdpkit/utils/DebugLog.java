/*
 * Static helpers used across the kit: hex and URL-safe Base64 encoding, SHA-256 and MD5 hashing,
 * random strings, AES encryption with a caller-supplied key string, Android key store encryption,
 * chunked logging and toasts posted to the main thread. The AES and key store methods read their
 * transformation, algorithm, key store type and IV names from string resources through the given
 * Context, so they need a valid Context. The AES pair is meant to round-trip: aesEncrypt zero-pads
 * and Base64-encodes, and aesDecrypt decodes and strips the NUL padding. The methods after the
 * aliases comment only forward to these helpers, so they keep the helpers' results for null input
 * and errors.
 */
package com.zentalia.lpmdpkit.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.zentalia.lpmdpkit.bean.EncryptionContent;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Random;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import common.CryptoConfig;

public class DebugLog {
    /**
     * Converts standard Base64 to the URL-safe alphabet. Everything from the first '=' on is
     * dropped, then '+' becomes '-' and '/' becomes '_'. Base64.DEFAULT ends its output with a
     * newline, and the split removes that newline along with the padding. Example: a 32-byte
     * SHA-256 digest encodes to 43 characters plus '=' and a newline, and 43 characters are
     * returned.
     */
    public static String base64UrlEncode(byte[] input) {
        String result = Base64.encodeToString(input, Base64.DEFAULT);
        result = result.split("=")[0];
        result = result.replace('+', '-');
        result = result.replace('/', '_');
        return result;
    }

    /**
     * Lowercase hex with two digits per byte. Negative bytes are first shifted into 0..255; for
     * example byte -1 becomes 255, which gives d0=15 and d1=15, so "ff". An empty array gives "".
     */
    public static String toHexString(byte[] b) {
        char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            int v = b[i];
            if (v < 0) {
                v += 256;
            }
            int d0 = v / 16;
            int d1 = v % 16;
            sb.append("" + hexDigits[d0] + hexDigits[d1]);
        }

        return sb.toString();
    }


    /**
     * Picks each of length characters independently from a 66-character set of letters, digits and
     * "_.-~". A length of zero or less gives "".
     */
    public static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890_.-~";

        StringBuilder stringBuilder = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < length; ++i) {
            char a = chars.toCharArray()[random.nextInt(chars.length())];
            stringBuilder.append(a);
        }
        return stringBuilder.toString();
    }

    /**
     * Base64-decodes data and decrypts it with the key's raw bytes and the IV from getIvSpec. NUL
     * characters are then removed, which strips the zero padding that aesEncrypt adds. Null or
     * empty data is returned as given. Any failure, such as bad Base64 or a key the cipher
     * rejects, returns null.
     */
    public static String aesDecrypt(String data, String key, Context context) {
        try {
            if (TextUtils.isEmpty(data)) {
                return data;
            } else {
                SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(),
                        context.getString(CryptoConfig.keyAlgorithm));
                Cipher cipher = Cipher.getInstance(context.getString(CryptoConfig.ivTransformation));

                cipher.init(Cipher.DECRYPT_MODE, secretKey,getIvSpec(context));

                byte[] byteResult = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
                return new String(byteResult, "UTF-8").replace("\0", "");
            }

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Zero-pads value to a multiple of the cipher's block size, encrypts it without an IV and
     * returns lowercase hex. With a 16-byte block, 20 bytes pad to 32 and 16 bytes stay 16. Any
     * error returns "".
     */
    public static String aesEncryptToHex(String key, String value, Context context) {
        try {
            Cipher cipher = Cipher.getInstance(context.getString(CryptoConfig.hexTransformation));
            int blockSize = cipher.getBlockSize();

            byte[] dataBytes = value.getBytes();
            int plaintextLength = dataBytes.length;
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength
                        + (blockSize - (plaintextLength % blockSize));
            }

            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(),
                    context.getString(CryptoConfig.hexKeyAlgorithm));

            cipher.init(Cipher.ENCRYPT_MODE, keyspec);
            byte[] encrypted = cipher.doFinal(plaintext);

            return toHexString(encrypted);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Zero-pads to a fixed multiple of 16 bytes, so 5 bytes become 16 and 32 stay 32. It encrypts
     * with the same resource-defined IV that aesDecrypt uses and returns Base64. Any error returns
     * null.
     */
    public static String aesEncrypt(String value, String key, Context context) {
        try {
            byte[] dataBytes = value.getBytes();
            int plaintextLength = dataBytes.length;
            if (plaintextLength % 16 != 0) {
                plaintextLength = plaintextLength
                + (16 - (plaintextLength % 16));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);
            Cipher cipher = Cipher.getInstance(context.getString(CryptoConfig.ivTransformation));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), context.getString(CryptoConfig.keyAlgorithm));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec,getIvSpec(context));
            byte[] encrypted = cipher.doFinal(plaintext);
            // Base64.DEFAULT wraps its output and ends it with a newline; these are removed so the
            // result stays on one line.
            return Base64.encodeToString(encrypted,Base64.DEFAULT).replaceAll("\n","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each character of the resource string becomes one byte holding its digit value, so the IV
     * length equals the string length. For example, "0123" gives bytes 0, 1, 2, 3. A non-digit
     * character makes Byte.parseByte throw, and callers catch that as a failed encrypt or decrypt.
     */
    private static IvParameterSpec getIvSpec(Context context){
        String ivStr = context.getString(CryptoConfig.ivString);
        if(ivStr != null){
            byte[] iv = new byte[ivStr.length()];
            char[] ivChars = ivStr.toCharArray();
            for (int i = 0; i < ivChars.length; i++) {
                iv[i] = Byte.parseByte(String.valueOf(ivChars[i]));
            }
            return new IvParameterSpec(iv);
        }else {
            return null;
        }
    }

    /**
     * Removes every CR and LF. A null argument throws inside the try, the exception is printed,
     * and null is returned.
     */
    public static String removeLineBreaks(String data) {
        try {
            data = data.replace("\r", "");
            data = data.replace("\n", "");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return data;
    }

    /**
     * Returns the app label from the package manager, or "" when context is null or the lookup
     * throws.
     */
    public static String getAppName(Context context) {
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                return applicationInfo.loadLabel(context.getPackageManager()).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String sha256Base64(String data) {
        return base64UrlEncode(sha256Bytes(data));
    }

    /**
     * Returns the 32-byte SHA-256 digest of data's platform-default bytes, or null on failure,
     * including null data.
     */
    public static byte[] sha256Bytes(String data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.reset();
            return messageDigest.digest(data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 32 lowercase hex characters. The extra "0" keeps each byte at two digits, so 0x0a
     * gives "0a" rather than "a". Errors return "".
     */
    public static String md5Hex(String msg) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(msg.getBytes());

            StringBuilder hexString = new StringBuilder();
            for (byte b : md.digest()) {
                int tmp = b & 0xFF;
                if (tmp < 0x10) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(tmp));
            }
            return hexString.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Math.random()*65535+1 lies in [1, 65536), so ran is 1..65535. The hex has one to four digits
     * with no padding; for example, 255 gives "ff".
     */
    public static String randomHex() {
        int ran = (int) (Math.random() * 65535 + 1);
        return Integer.toHexString(ran);
    }

    /**
     * Returns 2*numBytes hex characters from SecureRandom, so 16 bytes give 32 characters.
     */
    private static String secureRandomHex(int numBytes) {
        byte[] bytes = new byte[numBytes];
        new SecureRandom().nextBytes(bytes);
        return toHexString(bytes);
    }

    /**
     * Empty and null are rejected first, because "[0-9]*" would match "". Otherwise the result is
     * true only if every character is 0-9, so signs, decimal points and spaces fail.
     */
    public static boolean isDigits(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        Pattern p = Pattern.compile("[0-9]*");
        return p.matcher(data).matches();
    }

    /**
     * Parses the JSON written by encryptWithKeystore, looks up the key by its stored alias and
     * decrypts with GCM using a 128-bit tag and the stored IV. On failure it returns "" if the
     * parsed object held ciphertext. Otherwise it returns the input unchanged, so text that was
     * never in that JSON form comes back as is.
     */
    public static String decryptFromKeystore(Context context, String encrypted) {
        EncryptionContent encryptionContent = JsonUtils.fromJson(encrypted, EncryptionContent.class);
        try {
            final KeyStore keyStore = KeyStore.getInstance(context.getString(CryptoConfig.keyStoreType));
            // The key store must be loaded before getEntry. Null means no input stream or
            // password.
            keyStore.load(null);
            final Cipher cipher = Cipher.getInstance(context.getString(CryptoConfig.gcmTransformation));
            GCMParameterSpec spec = new GCMParameterSpec(128, encryptionContent.getIv());
            cipher.init(Cipher.DECRYPT_MODE, ((KeyStore.SecretKeyEntry) keyStore.getEntry(encryptionContent.getAlias(), null)).getSecretKey(), spec);
            return new String(cipher.doFinal(encryptionContent.getEncryption()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            if (encryptionContent != null && encryptionContent.getEncryption() != null) {
                return "";
            } else {
                return encrypted;
            }
        }
    }

    /**
     * On API 23 and above, each call creates a new key in the key store under a fresh alias of 32
     * hex characters. It encrypts with GCM and no padding, and returns JSON holding the
     * ciphertext, the IV and the alias. Below API 23, or on any exception, the plaintext itself is
     * returned.
     */
    public static String encryptWithKeystore(Context context, String plaintext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                final Cipher cipher = Cipher.getInstance(context.getString(CryptoConfig.gcmTransformation));
                KeyGenerator keyGenerator = KeyGenerator.getInstance(context.getString(CryptoConfig.keyAlgorithm), context.getString(CryptoConfig.keyStoreType));
                String alias = secureRandomHex(16);
                keyGenerator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
                // No IV is supplied, so the cipher generates one. It is read back with getIV and
                // stored, because decryption needs the same IV.
                cipher.init(Cipher.ENCRYPT_MODE, keyGenerator.generateKey());
                EncryptionContent encryptionContent = new EncryptionContent(cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8)), cipher.getIV(), alias);
                return JsonUtils.toJson(encryptionContent);
            } catch (Exception e) {
                e.printStackTrace();
                return plaintext;
            }
        }
        return plaintext;
    }

    /**
     * 打印日志，长度超过2001要分段
     */
    public static void logLong(final String tag, final String msg) {
        // The split and the Log.d calls run on the executor's thread, not the caller's.
        ThreadPools.getSingleExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String msgNew = msg;
                // Each chunk is 2001 minus the tag length. For example, a 10-character tag and a
                // 5000-character message log 1991, 1991 and 1018 characters.
                int segmentSize = 2001 - tag.length();
                while (msgNew.length() > segmentSize) {
                    String logContent = msgNew.substring(0, segmentSize);
                    msgNew = msgNew.substring(segmentSize);
                    Log.d(tag, logContent);
                }
                Log.d(tag, msgNew);
            }
        });
    }

    /**
     * Posting to the main looper lets this be called from any thread. A null context or empty msg
     * shows nothing.
     */
    public static void showToastLong(final Context context, final String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Same as showToastLong, but with LENGTH_SHORT.
     */
    public static void showToastShort(final Context context, final String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 将字符串转成Unicode格式
     */
    public static String escapeUnicode(String string) {
        // Null or empty input is returned as given.
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        StringBuilder unicode = new StringBuilder();
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            String s = Integer.toHexString(c);
            // pad to four hex digits
            while (s.length() < 4) {
                s = "0" + s;
            }
            unicode.append("\\u").append(s);
        }
        return unicode.toString();
    }

    /**
     * 秘钥解密
     */
    public static String decryptWithKey(String key, String data, Context context) {
        // Only the first 16 characters of key are used, so a 20-character key is cut to 16. A key
        // shorter than 16, a null key or empty data leaves data unchanged. A decryption failure
        // returns null from aesDecrypt.
        if (key != null && key.length() >= 16 && !TextUtils.isEmpty(data)) {
            key = key.substring(0, 16);
            data = DebugLog.aesDecrypt(data, key, context);
        }
        return data;
    }

    public static String encryptWithKey(String key, String data, Context context) {
        // Uses the same key rule as decryptWithKey. An encryption failure returns null from
        // aesEncrypt.
        if (key != null && key.length() >= 16 && !TextUtils.isEmpty(data)) {
            key = key.substring(0, 16);
            data = DebugLog.aesEncrypt(data, key, context);
        }
        return data;
    }

    // The names the callers use for the helpers above.

    /** A message for the user, as a short toast. */
    public static void show(Context context, String msg) {
        showToastShort(context, msg);
    }

    /** A message for the user through the application context; also logged under tag. */
    public static void show(String tag, String msg) {
        // The message is logged at once on the caller's thread, then toasted through the static
        // application context. A null msg is logged as "", and no toast appears because
        // showToastShort ignores empty text.
        Log.d(tag, msg == null ? "" : msg);
        showToastShort(player.host.MediaInfoHolder.appContext, msg);
    }

    public static void showMessage(Context context, String msg) {
        showToastShort(context, msg);
    }

    public static void showToast(Context context, String msg) {
        showToastShort(context, msg);
    }

    public static void toast(Context context, String msg) {
        showToastShort(context, msg);
    }

    public static void showError(Context context, String msg) {
        showToastShort(context, msg);
    }

    public static void warn(Context context, String msg) {
        showToastShort(context, msg);
    }

    public static void log(Context context, String msg) {
        showToastShort(context, msg);
    }

    public static void logError(Context context, String msg) {
        showToastShort(context, msg);
    }

    public static void debug(String tag, String msg) {
        // Null becomes "" before logLong, whose background task calls msg.length().
        logLong(tag, msg == null ? "" : msg);
    }

    /** A stored password or token, encrypted with the app's key store. */
    public static String encrypt(Context context, String plaintext) {
        return encryptWithKeystore(context, plaintext);
    }

    /**
     * Reads values produced by encrypt, encryptPassword or encodePassword.
     */
    public static String decrypt(Context context, String encrypted) {
        return decryptFromKeystore(context, encrypted);
    }

    public static String encryptPassword(Context context, String password) {
        return encryptWithKeystore(context, password);
    }

    public static String encodePassword(Context context, String password) {
        return encryptWithKeystore(context, password);
    }

    /** Data for a speaker, encrypted with the key of its uuid (see encryptWithKey). */
    public static String encrypt(String key, String data, Context context) {
        return encryptWithKey(key, data, context);
    }

    public static String encode(String key, String data, Context context) {
        return encryptWithKey(key, data, context);
    }

    /** Data from a speaker, decrypted with the key of its uuid (see decryptWithKey). */
    public static String decrypt(String key, String data, Context context) {
        return decryptWithKey(key, data, context);
    }

    /** The PKCE code challenge (S256) of a code verifier. */
    public static String codeChallenge(String codeVerifier) {
        // A null verifier is hashed as empty text. The 32-byte digest becomes 43 URL-safe
        // characters with no padding.
        return base64UrlEncode(sha256Bytes(codeVerifier == null ? "" : codeVerifier));
    }

    /** A fresh OAuth state value. */
    public static String generateState() {
        // Returns 32 hex characters from 16 SecureRandom bytes.
        return secureRandomHex(16);
    }

    public static String getDeviceId() {
        return com.galsaza.utils.Util.INSTANCE.getDeviceId();
    }

    public static boolean isNumeric(String data) {
        return isDigits(data);
    }

    public static boolean isNumber(String data) {
        return isDigits(data);
    }

    /** A login field's text without surrounding blanks; "" for null. */
    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    public static String normalize(String text) {
        return trim(text);
    }

    public static String formatLoginData(String text) {
        return trim(text);
    }
}
