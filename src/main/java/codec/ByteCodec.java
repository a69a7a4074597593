package codec;

import java.nio.charset.StandardCharsets;

/** Bytes to text as UTF-8. */
public final class ByteCodec {
    private ByteCodec() {
    }

    /** null for null. */
    public static String bytesToString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
