package util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

/**
 * Reads a BLE advertisement (scan record): a run of structures of [length][type][data], ended by
 * a zero length. Manufacturer data (type 0xFF) keeps its 2-byte company id in front.
 */
public final class DataUtils {

    static final int TYPE_SHORT_NAME = 0x08;
    static final int TYPE_COMPLETE_NAME = 0x09;
    static final int TYPE_SERVICE_DATA_16 = 0x16;
    static final int TYPE_MANUFACTURER = 0xFF;

    private DataUtils() {
    }

    /** The data of the first structure of the type, or null. */
    static byte[] field(byte[] record, int type) {
        if (record == null) {
            return null;
        }
        int i = 0;
        while (i < record.length) {
            int len = record[i] & 0xFF;
            if (len == 0 || i + 1 + len > record.length) {
                return null;
            }
            int t = record[i + 1] & 0xFF;
            if (t == type) {
                return Arrays.copyOfRange(record, i + 2, i + 1 + len);
            }
            i += len + 1;
        }
        return null;
    }

    public static byte[] getManufacturerData(byte[] record) {
        return field(record, TYPE_MANUFACTURER);
    }

    public static byte[] getServiceData(byte[] record) {
        return field(record, TYPE_SERVICE_DATA_16);
    }

    /** The advertised name (complete, else short), or null. */
    public static String getLocalName(byte[] record) {
        byte[] name = field(record, TYPE_COMPLETE_NAME);
        if (name == null) {
            name = field(record, TYPE_SHORT_NAME);
        }
        return name == null ? null : new String(name, StandardCharsets.UTF_8);
    }

    /**
     * The device address carried in manufacturer data: the six bytes after the company id, as
     * "AA:BB:CC:DD:EE:FF"; null when there are fewer.
     */
    public static String getAddressFromBytes(byte[] manufacturer) {
        if (manufacturer == null || manufacturer.length < 8) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 2; i < 8; i++) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(String.format(Locale.US, "%02X", manufacturer[i] & 0xFF));
        }
        return sb.toString();
    }
}
