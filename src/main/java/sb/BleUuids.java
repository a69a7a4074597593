package sb;

/**
 * The GATT service and characteristic that carry the speaker's BLE packet protocol. The first
 * service of the list that the speaker has is used, and in it the first characteristic of the
 * list; commands are written to it and answers come as its notifications.
 */
public class BleUuids {

    public static final String[] SERVICE_UUIDS = {
            "0000fff0-0000-1000-8000-00805f9b34fb",
            "0000ffe0-0000-1000-8000-00805f9b34fb",
    };

    public static final String[] CHARACTERISTIC_UUIDS = {
            "0000fff1-0000-1000-8000-00805f9b34fb",
            "0000ffe1-0000-1000-8000-00805f9b34fb",
    };
}
