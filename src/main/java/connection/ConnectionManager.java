package connection;

import com.lp.ble.manager.BLEConnectListener;

/**
 * The setup's connection to a speaker through its Google setup service (cast.ConfigManager),
 * which, unlike BLEManager, outlives the setup pages until it is stopped here. The listener hears
 * that the connection was ended on purpose.
 */
public class ConnectionManager {
    private static final ConnectionManager INSTANCE = new ConnectionManager();

    private BLEConnectListener listener;

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public void setListener(BLEConnectListener listener) {
        this.listener = listener;
    }

    public void stop() {
        boolean wasConnected = cast.ConfigManager.getInstance().isConnected();
        cast.ConfigManager.getInstance().disconnect();
        BLEConnectListener current = listener;
        if (wasConnected && current != null) {
            current.onDisConnected(true, null, 0);
        }
    }
}
