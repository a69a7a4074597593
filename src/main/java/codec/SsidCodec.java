package codec;

import java.nio.charset.StandardCharsets;

/** Text of an SSID typed or received as bytes (UTF-8; invalid sequences become U+FFFD). */
public final class SsidCodec {
    private SsidCodec() {
    }

    /** "" for null. */
    public static String decode(byte[] ssid) {
        return ssid == null ? "" : new String(ssid, StandardCharsets.UTF_8);
    }
}
