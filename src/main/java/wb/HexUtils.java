package wb;

/** Hex text of bytes, for the BLE logs. */
public class HexUtils {

    /** Upper-case, two digits a byte: {0x4C, 0x0A} gives "4C0A"; null gives "". */
    public static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString().toUpperCase();
    }
}
