/*
 * Runs the BLE step of Wi-Fi setup. It connects to the speaker over BLE, sends the phone's current
 * SSID and saved password, and waits for the device to report its IP and UUID. Version 1 devices
 * get one raw credential write and answer with status 0. Version 2 devices are first asked for
 * device info, then sent JSON credentials, and answer with status 4102. After a success, a timer
 * polls UpnpDeviceManager until the UUID shows up, then shows the success screen. Failures and
 * timeouts show the failure screen. Timer threads reach the UI through uiHandler messages 2 and 3.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_2.ui;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.statisticslibrary.StatisticManager;
import com.zentalia.statisticslibrary.bean.BLEConnectModel;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.lp.ble.entity.BleDeviceInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.storage.WifiPasswordStore;
import ble.manager.BleSetupManager;
import ble.manager.ConnectCallback;
import ble.manager.StatusListener;
import app.json2.JsonTimestamp;
import legacy.CredentialEncoder;
import logging.Logger;
import app.lang.ThemeUtils;

public class FragBLELink2Connecting extends FragBLELink2Base {
    TextView infoText1;
    TextView infoText2;
    ImageView iconBg;
    ImageView icon;
    /**
     * Must be set through setDeviceEntity before onCreateView, because initView builds
     * setupManager from it. If it is null, connectBle does nothing.
     */
    BleDeviceInfo deviceEntity;
    private Timer discoveryTimer;
    private Timer linkTimeoutTimer;
    private WifiPasswordStore wifiHelper = null;
    private BleSetupManager setupManager;
    /**
     * Set by beginConnect and cleared on failure, success or timeout. It stops a second connect
     * when onResume runs again while one is already in progress.
     */
    private boolean connecting = false;
    /**
     * Once true, onResume no longer reconnects and connectBle returns early. Nothing here resets
     * it.
     */
    private boolean setupDone = false;
    /**
     * Saved on success so that onResume can restart UUID polling after onStop cancelled it.
     * goToSuccessPage clears foundUuid so polling is not restarted again.
     */
    private String foundIp;
    private String foundUuid;
    private String ssid;
    private String password;
    /**
     * Starts empty and changes only for codes 1 to 7. A failure with any other code shows the last
     * message set, or the empty one.
     */
    private String errorMessage = "";
    private int errorCode;
    private ConnectCallback connectCallback = new ConnectCallback() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // The listener is registered before the credentials are written, so the device's reply
            // to the write has a listener to reach.
            registerBleListener();
            sendWifiCredentials();
        }

        @Override
        public void onConnectionStateChange(boolean connected, BluetoothGatt gatt, int status) {
        }

        @Override
        public void onDisconnected(int ixbenixErrorCode, String message) {
        }

        @Override
        public void onError(Exception exception) {
            // Any GATT error is reported as code 2, so the failure page shows the Wi-Fi connection
            // timeout message.
            onConnectFailed(2);
            if (FeatureFlags.statisticsEnabled) {
                BLEConnectModel model = new BLEConnectModel();
                model.setModule("sendConnectFail");
                model.setLevel("ERROR");
                model.setPayload(JsonTimestamp.buildTimestampJson(System.currentTimeMillis()));
                StatisticManager.getInstance().AddModule(model);
            }
        }
    };
    int retryCount = 0;
    /**
     * Built with the no-argument Handler, so messages run on the looper of the thread that created
     * the fragment. The timer threads use it to change fragments.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows the failure screen with the current errorMessage and the same BLE device,
                // so that screen can retry with it. Nothing happens if the fragment is detached.
                case 3:
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }
                    FragBLELink2ConnectFailed fragFail = new FragBLELink2ConnectFailed();
                    fragFail.setErrorMessage(errorMessage);
                    fragFail.setBleDevice(deviceEntity);
                    ((LinkDeviceAddActivity) getActivity()).showFragment(fragFail, true);
                    break;
                // Disconnects BLE before moving to the success screen.
                case 2:
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }
                    if (setupManager != null) {
                        setupManager.disconnect();
                    }
                    FragBLELink2ConnectSuccess fragSuccess = new FragBLELink2ConnectSuccess();
                    ((LinkDeviceAddActivity) getActivity()).showFragment(fragSuccess, true);
                    break;
                case -1:
                    if (setupManager != null) {
                        setupManager.disconnect();
                    }

                    break;
                case -2:
                    FragBLELink2ConnectFailed fragFail1 = new FragBLELink2ConnectFailed();
                    fragFail1.setErrorMessage(getActivity().getString(R.string.ble_link_error_07));
                    fragFail1.setBleDevice(deviceEntity);
                    ((LinkDeviceAddActivity) getActivity()).showFragment(fragFail1, true);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink2_connecting, null);
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        infoText1 = rootView.findViewById(R.id.tv_info1);
        infoText2 = rootView.findViewById(R.id.tv_info2);
        iconBg = rootView.findViewById(R.id.iv_icon_bg);
        icon = rootView.findViewById(R.id.iv_icon);

        infoText1.setText(ThemeUtils.getLocalizedText("newble_028"));
        infoText2.setText(ThemeUtils.getLocalizedText("newble_029"));
        // Created only here, so a deviceEntity set after the view is created is never used for the
        // connection.
        setupManager = new BleSetupManager(deviceEntity);
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
    }

    @Override
    public void initUtils() {
        super.initUtils();
        updateTheme();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before onResume's connect reads the saved password.
        wifiHelper = new WifiPasswordStore(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until setup succeeds, the 90 s link timeout restarts on every resume, even when the
        // connect is skipped because one is in progress. After success, uuid polling restarts
        // instead. onStop cancels both timers.
        if (setupDone) {
            if (foundUuid != null) {
                onSpeakerFound(foundIp, foundUuid);
            }
            return;
        }
        beginConnect();
        startLinkTimeout();
    }

    private void beginConnect() {
        if (connecting) {
            return;
        }

        connecting = true;
        connectBle();
    }

    private void sendWifiCredentials() {
        // Version 2 sends command 4097 with an empty payload to ask for device info. The
        // credentials follow in the 4097 status handler. Version 1 sends the encoded credentials
        // in one raw write.
        if (deviceEntity.isV2()) {
            Logger.info("LPBLEServiceManager", "ble2.0设备");
            setupManager.writeCommand(4097, "", null);
        } else {
            Logger.info("LPBLEServiceManager", "ble1.0设备");
            setupManager.writeRawCommand(CredentialEncoder.encode(ssid, password), null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelLinkTimeoutTimer();
        cancelDiscoveryTimer();
    }

    private void cancelLinkTimeoutTimer() {
        if (linkTimeoutTimer != null) {
            linkTimeoutTimer.cancel();
            linkTimeoutTimer = null;
        }
    }

    private void cancelDiscoveryTimer() {
        if (discoveryTimer != null) {
            discoveryTimer.cancel();
            discoveryTimer = null;
        }
    }

    private void onSpeakerFound(String ip, final String uuid) {
        // Announces the found IP and UUID by local broadcast, then cancels any earlier poll before
        // starting a new one.
        final Intent intent = new Intent("LOCAL_ONLINE_NOTIFY_DEVICE");
        intent.putExtra("uuid", uuid);
        intent.putExtra("ip", ip);
        getActivity().sendBroadcast(intent);
        if (discoveryTimer != null) {
            discoveryTimer.cancel();
        }

        final long startTime = System.currentTimeMillis();
        discoveryTimer = new Timer();
        discoveryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Polls every 1000 ms, starting after 500 ms. It gives up more than 90 s after
                // this call, and each call restarts that 90 s.
                if (System.currentTimeMillis() - startTime > 90000) {
                    onSpeakerNotFound();
                } else {
                    DeviceItem dev = UpnpDeviceManager.getInstance().findByUuid(uuid);
                    if (dev != null) {
                        Logger.info("BLE-SETUP", "BLE-setup is successful");
                        ((LinkDeviceAddActivity) getActivity()).setDeviceItem(dev);
                        goToSuccessPage();
                    }
                }
            }
        }, 500, 1000);
    }

    private void onSpeakerNotFound() {
        Logger.error("BLE-SETUP", "cannot found the speaker");
        if (getActivity() == null) return;
        cancelDiscoveryTimer();
        uiHandler.sendEmptyMessage(3);
    }

    private void goToSuccessPage() {
        Logger.info("BLE-SETUP", "goto the page of success ");
        // Clearing the UUID stops a later onResume from restarting polling once success is known.
        foundUuid = null;
        cancelDiscoveryTimer();
        // The success screen appears after a further 3000 ms delay.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                uiHandler.sendEmptyMessage(2);
            }
        }, 3000);
    }

    private void connectBle() {
        // The setupDone check keeps a resume after success from reconnecting.
        if (deviceEntity == null || setupDone) {
            return;
        }

        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
        // The SSID is sent without its quotes. The password, though, is looked up under the SSID
        // exactly as WifiInfo returns it.
        ssid = WifiUtils.stripQuotes(wifiInfo.getSSID());
        password = wifiHelper.getPassword(wifiInfo.getSSID());
        setupManager.connect(connectCallback);
    }

    /**
     * Records the failure when statistics are on and drops the BLE link. connecting is cleared so
     * that a later resume can try again. The link timeout is stopped, so only message 3 reports
     * the failure.
     */
    private void onConnectFailed(int errorCode) {
        if (FeatureFlags.statisticsEnabled) {
            BLEConnectModel model = new BLEConnectModel();
            model.setModule("connectWiFiFail");
            model.setLevel("ERROR");
            model.setPayload(JsonTimestamp.buildErrorJson(System.currentTimeMillis(), errorCode));
            StatisticManager.getInstance().AddModule(model);
        }
        if (setupManager != null) {
            setupManager.disconnect();
        }
        connecting = false;
        setErrorMessage(errorCode);
        cancelLinkTimeoutTimer();
        Logger.info("BLE-SETUP", "connectBLEDevice failed: " + errorCode);
        uiHandler.sendEmptyMessage(3);
    }

    /**
     * Marks setup done and saves ip and uuid for onResume. It then swaps the link timeout for the
     * UUID polling in onSpeakerFound.
     */
    private void onConnectSucceeded(String ip, String uuid) {
        if (FeatureFlags.statisticsEnabled) {
            StatisticManager.getInstance().SetNowOptionDevice(uuid);
        }
        if (setupManager != null) {
            setupManager.disconnect();
        }
        Logger.info("BLE-SETUP", "connectBLEDevice success: " + ip + ",  " + uuid);
        connecting = false;
        setupDone = true;
        foundIp = ip;
        foundUuid = uuid;
        cancelLinkTimeoutTimer();
        onSpeakerFound(ip, uuid);
    }

    private void setErrorMessage(int error) {
        // Negative codes, such as the -1 default in parseSetupResult, leave both errorCode and
        // errorMessage unchanged.
        if (error < 0) {
            return;
        }

        errorCode = error;
        switch (error) {
            case 1://Have not scanned the specified SSID.
                errorMessage = ThemeUtils.getLocalizedText("BLE_Have_not_scanned__the_specified_SSID");
                break;
            case 2://WIFI connection timeout
                errorMessage = ThemeUtils.getLocalizedText("BLE_WIFI_connection_timeout");
                break;
            case 3://DHCP timeout
                errorMessage = ThemeUtils.getLocalizedText("BLE_DHCP_timeout");
                break;
            case 4://The password you entered is incorrect.
                errorMessage = ThemeUtils.getLocalizedText("BLE_The_password_you_entered_is_incorrect");
                break;
            case 5://Unsupported router encryption protocol.
                errorMessage = ThemeUtils.getLocalizedText("BLE_Unsupported_router_encryption_protocol");
                break;
            case 6://Parameter error
                errorMessage = ThemeUtils.getLocalizedText("BLE_Parameter_error");
                break;
            case 7://Other errors.
                errorMessage = ThemeUtils.getLocalizedText("BLE_Other_errors");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Stops both timers and the BLE link before finishing, so no timer message arrives after
        // Back.
        cancelLinkTimeoutTimer();
        cancelDiscoveryTimer();
        if (setupManager != null) {
            setupManager.disconnect();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Must be called before the fragment's view is created; see deviceEntity.
     */
    public void setDeviceEntity(BleDeviceInfo deviceEntity) {
        this.deviceEntity = deviceEntity;
    }

    private void updateTheme() {
        if (infoText1 != null) {
            infoText1.setTextColor(ThemeColors.whiteBg);
        }
        if (infoText2 != null) {
            infoText2.setTextColor(ThemeColors.whiteBg);
        }
    }

    private void registerBleListener() {
        setupManager.addListener(new StatusListener() {
            @Override
            public void onCode(int code) {

            }

            @Override
            public void onStatus(int code, String msg) {
                switch (code) {
                    // Status 0 is the version 1 reply. The listener is removed first, so a reply
                    // that parseLegacyResult cannot read is never handled again, and the link
                    // timeout ends the attempt.
                    case 0:
                        setupManager.removeListener(this);
                        parseLegacyResult(msg);
                        break;
                    case 4097:
                        Logger.info("LPBLEServiceManager", "LP_GET_DEVICEINFO:" + msg);
                        // Starts as plain text and becomes true only if the version parses and is
                        // above 102.
                        boolean isBase64 = false;
                        try {
                            JSONObject json = new JSONObject(msg);
                            JSONObject json2 = json.getJSONObject("commonInfo");
                            String protocolVersion = json2.getString("protocolVersion");
                            Logger.info("LPBLEServiceManager", "protocolVersion:" + protocolVersion);
                            // Example: "1.0.3" becomes 103 and "1.1" 110, both over 102, so ssid
                            // and pass are sent as hex. "1.0.2" becomes 102 and stays plain. A
                            // missing field or a non-numeric version also falls back to plain.
                            String[] parts = (protocolVersion + ".0.0").split("\\.");
                            int pv = Integer.parseInt(parts[0]) * 100 + Integer.parseInt(parts[1]) * 10 + Integer.parseInt(parts[2]);
                            // protocol versions above 1.0.2 take encoded credentials
                            if (pv > 102) {
                                isBase64 = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.info("LPBLEServiceManager", "protocolVersion:" + e.getMessage());
                        }
                        // The credentials are sent as command 4098. The device then answers with
                        // 4098 and 4101, which are only logged, and finally 4102.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("ssid", isBase64 ? StringUtils2.stringToHex(ssid) : ssid);
                            jsonObject.put("pass", isBase64 ? StringUtils2.stringToHex(password) : password);
                            setupManager.writeCommand(4098, jsonObject.toString(), null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4098:
                        Logger.info("LPBLEServiceManager", "LP_SEND_SSID_PASSWORD:" + msg);
                        break;
                    case 4101:
                        Logger.info("LPBLEServiceManager", "LP_BLESETUP_START:" + msg);
                        break;
                    // 4102 carries the final JSON result. The listener is removed before parsing,
                    // so a result is handled only once.
                    case 4102:
                        Logger.info("LPBLEServiceManager", "LP_BLESETUP_RESULT:" + msg);
                        setupManager.removeListener(this);
                        parseSetupResult(msg);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void parseSetupResult(String result) {
        // Stays -1 when the JSON has no code or cannot be parsed, so both cases count as failures.
        int ret = -1;
        String ip = "";
        String uuid = "";
        try {
            JSONObject json = new JSONObject(result);
            if (json.has("code")) {
                ret = json.getInt("code");
            }
            if (json.has("uuid")) {
                uuid = json.getString("uuid");
            }
            // The upper-case keys are checked after the lower-case ones, so "UUID" and "IP" win
            // when both forms are present.
            if (json.has("UUID")) {
                uuid = json.getString("UUID");
            }
            if (json.has("ip")) {
                ip = json.getString("ip");
            }
            if (json.has("IP")) {
                ip = json.getString("IP");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Any non-zero code fails. For example, {"code":4} shows the wrong-password message.
        if (ret != 0) {
            onConnectFailed(ret);
        } else {
            onConnectSucceeded(ip, uuid);
        }
    }

    private void parseLegacyResult(String result) {
        String ip = "";
        String uuid = "";
        if (result.contains("IP:")) {
            if (result.contains(":UUID:")) {
                int index = result.indexOf("IP:");
                int index2 = result.indexOf(":UUID:");
                ip = result.substring(index, index2).replace("IP:", "");
                uuid = result.substring(index2).replace(":UUID:", "");
                onConnectSucceeded(ip, uuid);
            }
        }
    }

    private void startLinkTimeout() {
        // Restarting cancels the previous timer, so only one link timeout runs at a time.
        if (linkTimeoutTimer != null) {
            linkTimeoutTimer.cancel();
        }
        final long startTime = System.currentTimeMillis();
        final Timer timer = new Timer();
        linkTimeoutTimer = timer;
        linkTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Checked every 2000 ms from the start, so the failure shows between 90 and 92 s.
                // This path disconnects BLE but sets no new errorMessage.
                if (System.currentTimeMillis() - startTime > 90000) {
                    Logger.error("BLE-SETUP", getClassName() + " link speaker timeout!");
                    timer.cancel();
                    if (setupManager != null) {
                        setupManager.disconnect();
                    }
                    connecting = false;
                    uiHandler.sendEmptyMessage(3);
                }
            }
        }, 0, 2000);
    }
}
