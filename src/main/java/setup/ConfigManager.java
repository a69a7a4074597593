package setup;

import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.BLEConnectListener;
import com.lp.ble.manager.BLEManager;

/**
 * The Bluetooth setup connection of the speakers that use the alternative setup protocol: reset
 * drops a connection left from an earlier attempt, connect opens the GATT connection through the
 * app's BLE manager (the same link the other speakers use); startConfig ends the scan before the
 * configuration step, flush drops the link once the speaker has joined the network.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        if (BLEManager.getInstance().isConnected()) {
            BLEManager.getInstance().disconnect();
        }
    }

    public void startConfig() {
        BLEManager.getInstance().stopScan();
    }

    public void flush() {
        reset();
    }

    public void connect(BleDeviceInfo device, BLEConnectListener listener) {
        BLEManager.getInstance().connect(device, listener);
    }
}
