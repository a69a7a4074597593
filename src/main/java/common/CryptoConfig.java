package common;

import com.galsaza.triangle.R;

/**
 * The string resources that hold the cipher parameters of the stored-credential helpers
 * (DebugLog): algorithm, transformations, IV and key store type. Read with Context.getString.
 */
public final class CryptoConfig {
    public static final int keyAlgorithm = R.string.crypto_key_algorithm;
    public static final int ivTransformation = R.string.crypto_iv_transformation;
    public static final int hexTransformation = R.string.crypto_hex_transformation;
    public static final int hexKeyAlgorithm = R.string.crypto_hex_key_algorithm;
    public static final int ivString = R.string.crypto_iv_string;
    public static final int keyStoreType = R.string.crypto_keystore_type;
    public static final int gcmTransformation = R.string.crypto_gcm_transformation;

    private CryptoConfig() {
    }
}
