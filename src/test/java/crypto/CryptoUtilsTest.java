package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A secured speaker's texts are AES-encrypted with the first 16 characters of its uuid and
 * zero-padded to whole blocks; the app reads them back without the padding.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {
    private static final String KEY = "FF31F09E1A5020C0";

    @Test
    public void speakerTextDecryptsWithTheUuidKeyAndLosesItsPadding() throws Exception {
        String psk = "70617373776f7264"; // not a multiple of 16 bytes: padded with zeros
        String enc = CryptoUtils.encrypt(psk + "00", "", KEY, "").replace("\n", "");
        assertEquals(psk + "00", CryptoUtils.decrypt(enc, KEY));
        assertEquals(psk + "00", CryptoUtils.decrypt(enc, KEY + "-rest-of-the-uuid"));
        assertNotEquals(psk + "00", CryptoUtils.decrypt(enc, "0000000000000000"));
    }

    @Test
    public void textThatIsNotACipherGivesNull() {
        assertNull(CryptoUtils.decrypt("not base64 !", KEY));
        assertNull(CryptoUtils.decrypt("QUJD", KEY)); // 3 bytes: not whole blocks
        assertNull(CryptoUtils.decrypt(null, KEY));
    }
}
