package util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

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
     * The manufacturer data (company id first) as one run of upper-case hex digits, which stands
     * as the device's address in the scan (e.g. "0F6DA118..."); null when there is none.
     */
    public static String getAddressFromBytes(byte[] manufacturer) {
        if (manufacturer == null || manufacturer.length == 0) {
            return null;
        }
        return HexUtils.toHexString(manufacturer);
    }
}
