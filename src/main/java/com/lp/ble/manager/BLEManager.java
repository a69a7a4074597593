/*
 * Runs one speaker's setup session through a BleSetupManager kept in session, which connect
 * replaces and disconnect clears; every connection callback checks session == current, so events
 * from a replaced session are dropped. Commands are written through sendCommand, and each answer
 * comes back through the shared statusListener with the same code, so the waiting callback is
 * found in pending by that code. Answers with codes 0x1005 and 0x1006 go first to the single
 * connectAp callback, and messages nobody waits for go to the push callback. The ready flag blocks
 * every command except the device-info request until connect has finished.
 */
package com.lp.ble.manager;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.lp.ble.entity.BleDeviceInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.json2.ResultCallback;
import blelog.BleLog;
import ble.manager.BleManager;
import ble.manager.BleScanner;
import ble.manager.BleSetupManager;
import ble.manager.ConnectCallback;
import ble.manager.ScanListener;
import ble.manager.StatusListener;

/**
 * BLE setup of a speaker over its packet protocol (ble.manager.BleSetupManager): scan, connect
 * (then ask the speaker for its device info, 0x1001), read the Wi-Fi networks it sees (0x1007),
 * send the chosen network's credentials (0x1002) and follow the speaker's progress (0x1005 start,
 * 0x1006 result with code, IP and UUID). One speaker at a time; callbacks come on the main thread.
 */
public class BLEManager {

    /**
     * Request codes; the speaker answers with the same code, which is how statusListener pairs an
     * answer with the command in pending.
     */
    public static final int CMD_GET_DEVICE_INFO = 0x1001;
    public static final int CMD_CONNECT_AP = 0x1002;
    public static final int CMD_SETUP_START = 0x1005;
    public static final int CMD_SETUP_RESULT = 0x1006;
    public static final int CMD_GET_AP_LIST = 0x1007;

    /** Between the code and the reason in the message of a failure's exception. */
    private static final String SEPARATOR = "##";

    /**
     * Created when the class loads; every caller shares this one session state.
     */
    private static final BLEManager INSTANCE = new BLEManager();

    public static BLEManager getInstance() {
        return INSTANCE;
    }

    /**
     * The live session; callbacks compare against it to tell current events from those of a
     * dropped connection.
     */
    private BleSetupManager session;
    private BleDeviceInfo device;
    /**
     * True only after connect has finished its device-info step (or skipped it); false again on
     * any state change or disconnect.
     */
    private boolean ready;
    private BleCommandCallback pushCallback;
    /**
     * Only one connectAp can wait at a time; cleared when the result (0x1006) arrives or the
     * request fails.
     */
    private BLEConnectApCallback connectApCallback;
    /** The command sent last for each code, waiting for the speaker's answer with that code. */
    private final Map<Integer, BleCommandCallback> pending = new HashMap<>();

    /**
     * One listener object for all sessions: connect adds it to each new session and disconnect
     * removes it from the old one.
     */
    private final StatusListener statusListener = new StatusListener() {
        @Override
        public void onStatus(int code, String response) {
            BleLog.log("BLE-SETUP", "status 0x" + Integer.toHexString(code) + ": " + response);
            // With no connectAp waiting, START and RESULT fall through to pending and then to the
            // push callback like any other message.
            if (code == CMD_SETUP_START || code == CMD_SETUP_RESULT) {
                BLEConnectApCallback callback = connectApCallback;
                if (callback != null) {
                    BLEConnectApResult result = code == CMD_SETUP_START ? BLEConnectApResult.LP_CONNECT_AP_START : resultOf(response);
                    // Cleared before onResult runs, so a connectAp started from inside that
                    // callback keeps its own callback.
                    if (code == CMD_SETUP_RESULT) {
                        connectApCallback = null;
                    }
                    callback.onResult(result, response);
                    return;
                }
            }
            // remove, not get: each pending entry answers once; a later message with the same code
            // goes to the push callback.
            BleCommandCallback callback = pending.remove(code);
            if (callback != null) {
                callback.onResult(response);
            } else if (pushCallback != null) {
                pushCallback.onResult(response);
            }
        }

        @Override
        public void onCode(int code) {
            // No answer to this command in time.
            BleCommandCallback callback = pending.remove(code);
            if (callback != null) {
                callback.onFailure(failure(code, "timeout"));
            }
        }
    };

    public void init(Application application) {
        BleManager.getInstance().init2(application);
    }

    /**
     * Lets scan and connect work without init: the app from Utils.getApp() is used when BleManager
     * has no context yet.
     */
    private void ensureInit() {
        if (BleManager.getInstance().getContext() == null) {
            init(Utils.getApp());
        }
    }

    /**
     * Callers split failure messages on this; for example "-1##device not connected" gives code
     * -1.
     */
    public String getSeparator() {
        return SEPARATOR;
    }

    /** Records the setup events (scan, connect, missing service ...) for statistics. */
    public void setCallback(ResultCallback callback) {
        BleManager.getInstance().setRecorder(callback);
    }

    /** Messages the speaker sends that answer no pending command. */
    public void registerCallback(BleCommandCallback callback) {
        this.pushCallback = callback;
    }

    /*-------------- scan --------------*/

    public void startScan(final BLEScanListener listener) {
        ensureInit();
        BleScanner.getInstance().startScan(new ScanListener() {
            @Override
            public void onDeviceFound(BleDeviceInfo found) {
                if (listener != null) {
                    listener.onDeviceFound(found);
                }
            }

            @Override
            public void onScanFinished() {
                if (listener != null) {
                    listener.onScanFinished();
                }
            }

            @Override
            public void onScanError(int code) {
                if (listener != null) {
                    listener.onScanFailed(code);
                }
            }
        });
    }

    public void stopScan() {
        // Never initialises: with no context there is no scan to stop.
        if (BleManager.getInstance().getContext() != null) {
            BleScanner.getInstance().stopScan();
        }
    }

    /*-------------- connection --------------*/

    public void connectDevice(BleDeviceInfo info, BLEConnectListener listener) {
        connect(info, listener);
    }

    /**
     * Drops any earlier speaker, connects to this one and, unless it is in setup mode, asks it for
     * its device info (kept on the BleDeviceInfo) before reporting onConnectSuccess.
     */
    public void connect(final BleDeviceInfo info, final BLEConnectListener listener) {
        // disconnect runs even when info is null, so the earlier speaker is dropped either way.
        ensureInit();
        disconnect();
        if (info == null) {
            if (listener != null) {
                listener.onConnectFail(new IllegalArgumentException("device must not be null"));
            }
            return;
        }
        // Set before the link is up, since protocolNumber reads the device info stored on it.
        device = info;
        BleLog.log("BLE-SETUP", "connect " + info.getAddress());
        final BleSetupManager current = new BleSetupManager(info);
        // Recorded before connecting; every callback below compares session to current, so a later
        // connect or disconnect silences this attempt.
        session = current;
        // Added before connect so no status from the new session is missed.
        current.addListener(statusListener);
        current.connect(new ConnectCallback() {
            @Override
            public void onConnected() {
                if (listener != null && session == current) {
                    listener.onStartConnect();
                }
            }

            @Override
            public void onDisconnected(int state, String msg) {
                if (listener != null && session == current) {
                    listener.onFailed(state, msg);
                }
            }

            @Override
            public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
                if (session != current) {
                    return;
                }
                // A speaker in setup mode is ready without the device-info request.
                if (info.isSetupMode()) {
                    ready = true;
                    if (listener != null) {
                        listener.onConnectSuccess(gatt, status);
                    }
                    return;
                }
                // beforeReady is true because ready is still false here; without it sendCommand
                // would fail at once with "device not connected".
                sendCommand(CMD_GET_DEVICE_INFO, "", true, new BleCommandCallback() {
                    @Override
                    public void onResult(String respJson) {
                        // parse gives null for bad JSON; the device then keeps no info,
                        // protocolNumber is 0 and connectAp sends plain text.
                        LPBLEDeviceInfo lpInfo = LPBLEDeviceInfo.parse(respJson);
                        if (lpInfo != null) {
                            info.setLpDeviceInfo(lpInfo);
                        }
                        connected();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A speaker that keeps its info to itself can still be set up.
                        connected();
                    }

                    private void connected() {
                        // The answer or timeout can come after a newer connect or a disconnect;
                        // then nothing is reported.
                        if (session != current) {
                            return;
                        }
                        ready = true;
                        if (listener != null) {
                            listener.onConnectSuccess(gatt, status);
                        }
                    }
                });
            }

            @Override
            public void onConnectionStateChange(boolean isActive, BluetoothGatt gatt, int status) {
                if (session != current) {
                    return;
                }
                // Any state change ends readiness; commands fail until a new connect completes.
                ready = false;
                if (listener != null) {
                    listener.onDisConnected(isActive, gatt, status);
                }
            }

            @Override
            public void onError(Exception e) {
                if (listener != null && session == current) {
                    listener.onConnectFail(e);
                }
            }
        });
    }

    public boolean isConnected() {
        return session != null && session.isDeviceConnected();
    }

    /** Connected and the speaker answered (or skipped) the device-info request. */
    public boolean isReady() {
        return isConnected() && ready;
    }

    /**
     * Pending command callbacks and any waiting connectAp callback are forgotten here; they get no
     * further call.
     */
    public void disconnect() {
        BleSetupManager old = session;
        // session is cleared before the old one is torn down, so its late callbacks fail the
        // session == current checks.
        session = null;
        ready = false;
        device = null;
        pending.clear();
        connectApCallback = null;
        if (old != null) {
            // Removed before disconnecting so the old session's last statuses cannot reach
            // statusListener.
            old.removeListener(statusListener);
            old.disconnect();
        }
    }

    /**
     * Also drops the push callback; the BleManager initialisation stays.
     */
    public void release() {
        stopScan();
        disconnect();
        pushCallback = null;
    }

    /*-------------- commands --------------*/

    public void sendCommand(int command, String body, BleCommandCallback callback) {
        // Public commands need ready: only the internal device-info request may go before it.
        sendCommand(command, body, false, callback);
    }

    private void sendCommand(final int command, String body, boolean beforeReady, final BleCommandCallback callback) {
        final BleSetupManager current = session;
        // Fails with code -1 when there is no session, its link is down, or connect has not
        // finished.
        if (current == null || !current.isDeviceConnected() || (!beforeReady && !ready)) {
            if (callback != null) {
                callback.onFailure(failure(-1, "device not connected"));
            }
            return;
        }
        if (callback != null) {
            // One entry per code: sending the same code again before the answer replaces the
            // earlier callback, which then hears nothing. With a null callback nothing is recorded
            // and the answer goes to the push callback.
            pending.put(command, callback);
        }
        // A successful write only means the packet left; the answer comes later through
        // statusListener or onCode.
        current.writeCommand(command, body, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
                // Fails only if this callback is still the one waiting: one already answered,
                // timed out or replaced by a newer send of the code is not reported again.
                BleCommandCallback waiting = pending.get(command);
                if (waiting == callback && callback != null) {
                    pending.remove(command);
                    callback.onFailure(failure(command, exception.getDescription()));
                }
            }
        });
    }

    /**
     * Adapts the AP list result to WifiListCallback, whose failure method is onFailed.
     */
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

    public void requestWifiList(WifiListCallback callback) {
        getWifiList(callback);
    }

    public void getApList(ApListCallback callback) {
        requestApList(callback);
    }

    private void requestApList(final ApListCallback callback) {
        sendCommand(CMD_GET_AP_LIST, "", new BleCommandCallback() {
            @Override
            public void onResult(String respJson) {
                List<ApItem> items;
                try {
                    // A parse failure becomes a failure with the command code, for example
                    // "4103##bad list: ...", since 0x1007 is 4103.
                    items = ApItem.listFromJson(respJson, true);
                } catch (Exception e) {
                    callback.onFailure(failure(CMD_GET_AP_LIST, "bad list: " + e.getMessage()));
                    return;
                }
                callback.onSuccess(items);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * identity, appIP and sessionId stay unset and hidden is sent as 0.
     */
    public void connectAp(String ssid, String password, String auth, String encry, BLEConnectApCallback callback) {
        ConnectBLEInfo info = new ConnectBLEInfo();
        info.setSsid(ssid);
        info.setPassword(password);
        info.setAuth(auth);
        info.setEncry(encry);
        connectAp(info, callback);
    }

    /**
     * Sends the network's credentials. Speakers whose protocol is newer than 1.0.2 take SSID and
     * password as hex of their UTF-8 bytes. The speaker then reports START and a result.
     */
    public void connectAp(ConnectBLEInfo config, final BLEConnectApCallback callback) {
        String body;
        try {
            // For example protocol "1.0.3" gives 103 and hex text, while "1.0.2" gives 102 and no
            // device info gives 0, both sending plain text.
            boolean hex = protocolNumber() > 102;
            String ssid = config.getSsid() == null ? "" : config.getSsid();
            String password = config.getPassword() == null ? "" : config.getPassword();
            JSONObject json = new JSONObject();
            json.put("ssid", hex ? ApItem.textToHex(ssid) : ssid);
            json.put("pass", hex ? ApItem.textToHex(password) : password);
            json.put("auth", config.getAuth() == null ? "" : config.getAuth());
            json.put("encry", config.getEncry() == null ? "" : config.getEncry());
            // These three keys are left out when null or empty.
            if (!TextUtils.isEmpty(config.getIdentity())) {
                json.put("identity", config.getIdentity());
            }
            if (!TextUtils.isEmpty(config.getAppIP())) {
                json.put("appIP", config.getAppIP());
            }
            if (!TextUtils.isEmpty(config.getSessionId())) {
                json.put("sessionId", config.getSessionId());
            }
            json.put("hidden", config.isbOtherNetwork() ? 1 : 0);
            body = json.toString();
        } catch (Exception e) {
            // Any failure building the body goes straight to the callback with code 4098 (0x1002);
            // connectApCallback is left as it was.
            callback.onFailure(failure(CMD_CONNECT_AP, e.getMessage()));
            return;
        }
        // Set before sending so START and the result reach it, and so the failure path below
        // recognises it even when sendCommand fails at once.
        connectApCallback = callback;
        sendCommand(CMD_CONNECT_AP, body, new BleCommandCallback() {
            @Override
            public void onResult(String respJson) {
                // Only the receipt; START and the result follow.
            }

            @Override
            public void onFailure(Exception e) {
                // A newer connectAp, a received result or a disconnect may have replaced or
                // cleared it; then this failure is not reported.
                if (connectApCallback == callback) {
                    connectApCallback = null;
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 0 whenever no device or no device info is known, which makes connectAp send plain text.
     */
    private int protocolNumber() {
        BleDeviceInfo info = device;
        if (info == null || info.getLpDeviceInfo() == null || info.getLpDeviceInfo().getCommonInfo() == null) {
            return 0;
        }
        return info.getLpDeviceInfo().getCommonInfo().getProtocolNumber();
    }

    /** The speaker's result body {"code":..} as a result; a body that does not parse is OTHER_ERROR. */
    static BLEConnectApResult resultOf(String response) {
        try {
            return BLEConnectApResult.fromCode(new JSONObject(response).getInt("code"));
        } catch (Exception e) {
            return BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR;
        }
    }

    private Exception failure(int code, String reason) {
        // The code is written in decimal: a timeout of 0x1007 gives "4103##timeout".
        return new Exception(code + SEPARATOR + reason);
    }
}
