/*
 * Drives Wi-Fi setup of a speaker over BLE: scan, connect a BleSetupManager session, ask for the
 * speaker's network list, then send credentials. One session exists at a time; connectDevice first
 * calls disconnect, and each session callback checks it still belongs to the current session. The
 * list and join requests each keep one pending callback that statusListener answers once and
 * clears, so later or repeated status reports are ignored. List requests also run a 15 s timeout
 * on the main thread; join requests have none. Both requests fail at once unless the session is
 * connected and its services have been discovered.
 */
package cast;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.ApItem;
import com.lp.ble.manager.ApListCallback;
import com.lp.ble.manager.BLEConnectApCallback;
import com.lp.ble.manager.BLEConnectListener;
import com.lp.ble.manager.BLEManager;
import com.lp.ble.manager.BLEScanListener;
import com.lp.ble.manager.BLEConnectApResult;
import com.lp.ble.manager.WifiListCallback;

import org.json.JSONObject;

import java.util.List;

import ble.manager.BleManager;
import ble.manager.BleScanner;
import ble.manager.BleSetupManager;
import ble.manager.ConnectCallback;
import ble.manager.StatusListener;
import scan.ScanConfig;

/**
 * BLE setup of speakers that advertise the Google setup service (0xFEA0), through
 * BleSetupManager's setup mode: on connect the phone's country is written; the speaker's Wi-Fi
 * scan comes back as result 4103 (a gzip JSON list); the credentials go with the speaker's public
 * key and its join ends in result 4102 ({"code":0,"ip":..} or an error code).
 */
public class ConfigManager {

    static final int RESULT_CONNECT = 4102;
    static final int RESULT_WIFI_LIST = 4103;
    static final long LIST_TIMEOUT_MS = 15000;

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the list timeout on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleSetupManager session;
    /**
     * True only between service discovery and the next connection state change of the current
     * session.
     */
    private boolean ready;
    private ApListCallback listCallback;
    private BLEConnectApCallback connectCallback;
    private final Runnable listTimeout = new Runnable() {
        @Override
        public void run() {
            ApListCallback callback = listCallback;
            // Cleared before the failure is reported, so a 4103 arriving after the timeout finds
            // no callback and is dropped.
            listCallback = null;
            if (callback != null) {
                // Errors read as code, BLEManager's separator, then text, for example 4103 +
                // separator + "timeout".
                callback.onFailure(new Exception(RESULT_WIFI_LIST + BLEManager.getInstance().getSeparator() + "timeout"));
            }
        }
    };

    private final StatusListener statusListener = new StatusListener() {
        @Override
        public void onStatus(int code, String response) {
            if (code == RESULT_WIFI_LIST && listCallback != null) {
                // The answer arrived in time, so the pending timeout is cancelled before the
                // callback runs.
                handler.removeCallbacks(listTimeout);
                ApListCallback callback = listCallback;
                listCallback = null;
                try {
                    callback.onSuccess(ApItem.listFromJson(response, false));
                } catch (Exception e) {
                    // A list that cannot be parsed is reported as a failure under code 4103.
                    callback.onFailure(new Exception(code + BLEManager.getInstance().getSeparator() + "bad list: " + e.getMessage()));
                }
            } else if (code == RESULT_CONNECT && connectCallback != null) {
                BLEConnectApCallback callback = connectCallback;
                connectCallback = null;
                BLEConnectApResult result;
                try {
                    // The join outcome is taken from the JSON "code" field; a missing field or bad
                    // JSON maps to LP_CONNECT_AP_OTHER_ERROR, and the raw response is passed along
                    // either way.
                    result = BLEConnectApResult.fromCode(new JSONObject(response).getInt("code"));
                } catch (Exception e) {
                    result = BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR;
                }
                callback.onResult(result, response);
            }
        }

        @Override
        public void onCode(int code) {
        }
    };

    /** Scans like BLEManager, counting speakers that advertise the Google setup service too. */
    public void startScan(BLEScanListener listener) {
        // BLEManager is initialised with the app context if the BLE layer has none yet.
        if (BleManager.getInstance().getContext() == null) {
            BLEManager.getInstance().init(Utils.getApp());
        }
        // Scanning is configured with Google setup devices included before the scan starts.
        BleScanner.getInstance().setConfig(new ScanConfig.Builder().googleEnabled(true).build());
        BLEManager.getInstance().startScan(listener);
    }

    public void connectDevice(final BleDeviceInfo info, final BLEConnectListener listener) {
        // Drops any earlier session and its pending callbacks, so answers meant for the old
        // speaker cannot reach the new callers.
        disconnect();
        final BleSetupManager current = new BleSetupManager(info);
        session = current;
        current.addListener(statusListener);
        current.connect(new ConnectCallback() {
            @Override
            public void onConnected() {
                // Each callback checks the session is still current, so a session replaced by a
                // later connectDevice or disconnect reports nothing.
                if (session == current) {
                    listener.onStartConnect();
                }
            }

            @Override
            public void onDisconnected(int state, String msg) {
                if (session == current) {
                    listener.onFailed(state, msg);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                if (session == current) {
                    // Requests are allowed only from here, once services are discovered.
                    ready = true;
                    listener.onConnectSuccess(gatt, status);
                }
            }

            @Override
            public void onConnectionStateChange(boolean isActive, BluetoothGatt gatt, int status) {
                if (session == current) {
                    ready = false;
                    listener.onDisConnected(isActive, gatt, status);
                }
            }

            @Override
            public void onError(Exception e) {
                if (session == current) {
                    listener.onConnectFail(e);
                }
            }
        });
    }

    public boolean isConnected() {
        return session != null && session.isDeviceConnected();
    }

    public boolean isReady() {
        return isConnected() && ready;
    }

    public void disconnect() {
        // Pending callbacks and the timeout are cleared before the old session is released, so
        // they are never called afterwards.
        handler.removeCallbacks(listTimeout);
        listCallback = null;
        connectCallback = null;
        ready = false;
        BleSetupManager old = session;
        session = null;
        if (old != null) {
            // The listener is removed first, so status reports from the closing session are not
            // handled.
            old.removeListener(statusListener);
            old.disconnect();
        }
    }

    /** The speaker scans for Wi-Fi networks and reports them; fails after 15 s without an answer. */
    public void requestApList(ApListCallback callback) {
        if (!isReady()) {
            callback.onFailure(new Exception("-1" + BLEManager.getInstance().getSeparator() + "device not connected"));
            return;
        }
        // Only one list request can be pending; a second call replaces the first callback, which
        // is never answered, and restarts the 15 s timer.
        listCallback = callback;
        handler.removeCallbacks(listTimeout);
        handler.postDelayed(listTimeout, LIST_TIMEOUT_MS);
        session.requestScanWifi();
    }

    public void getWifiList(final WifiListCallback callback) {
        requestApList(new ApListCallback() {
            @Override
            public void onSuccess(List<ApItem> apItems) {
                callback.onSuccess(apItems);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailed(e);
            }
        });
    }

    /** Sends the network (its wpa_auth and wpa_cipher from the speaker's list) and the password. */
    public void connectAp(ApItem apItem, String password, BLEConnectApCallback callback) {
        if (!isReady()) {
            callback.onFailure(new Exception("-1" + BLEManager.getInstance().getSeparator() + "device not connected"));
            return;
        }
        // The join answer arrives later as status 4102 through statusListener; a second call
        // before then replaces this callback.
        connectCallback = callback;
        // A null password is sent as an empty string; the auth and cipher are taken from the
        // speaker's own scan entry.
        session.requestConnectNetwork(apItem.getSsid(), password == null ? "" : password, apItem.getWpa_auth(), apItem.getWpa_cipher());
    }
}
