package wb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/** Byte helpers of the BLE setup protocol. */
public class DataUtils {

    /** length bytes from start; fewer when the data ends first, empty when start is past the end. */
    public static byte[] subBytes(byte[] data, int start, int length) {
        if (data == null || start >= data.length || length <= 0) {
            return new byte[0];
        }
        int end = Math.min(data.length, start + length);
        byte[] part = new byte[end - start];
        System.arraycopy(data, start, part, 0, part.length);
        return part;
    }

    /** Big-endian unsigned value of up to 4 bytes: {0x4C, 0x50} gives 19536. */
    public static int toInt(byte[] data) {
        int value = 0;
        if (data != null) {
            for (byte b : data) {
                value = (value << 8) | (b & 0xff);
            }
        }
        return value;
    }

    /** The gzip data unpacked as UTF-8 text; empty when the data is empty or not gzip. */
    public static String unzipToString(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
