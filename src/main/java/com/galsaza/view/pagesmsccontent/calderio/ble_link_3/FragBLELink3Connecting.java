/*
 * Runs the connecting step of a Bluetooth device setup. It hands the chosen Wi-Fi network and
 * password to the device, through BLEManager, or through ConfigManager for Google-flagged devices
 * when cloud is enabled, and then waits for the device to join the network and appear on it.
 * onResume either first fetches the device's access-point list, when the selected AP lacks a BSSID
 * or auth data, or calls beginConnecting, which starts connectAp and a monitor timer.
 * connectCallback handles the results. A success goes through onDeviceConnected and then, unless
 * direct mode is on, a poll of the UPnP and slave device lists; a failure sets connectResult and
 * goes through reportConnectError. Timers and callbacks send integer messages to handler, which
 * disconnects the link where needed and shows the success, network-error or failure fragment.
 * started, connectResult, deviceIp, deviceUuid, apItem and startTime are shared by these paths.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.ApItem;
import com.lp.ble.manager.ApListCallback;
import com.lp.ble.manager.BLEConnectApResult;
import com.lp.ble.manager.BLEManager;
import com.lp.ble.manager.BleCommandCallback;
import com.lp.ble.manager.BleConnectCallback;
import com.lp.ble.manager.ConnectBLEInfo;
import com.rxjava.rxlife.RxLife;
import com.skin.font.LPFontUtils;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceReportNetStatus;
import com.galsaza.presenter.autotrack.CustomDeviceInfo;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;
import com.galsaza.utils.WiFiUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.device.DeviceStateCache;
import com.galsaza.view.custom_view.RaceLamp;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.failed.FragBLELInk3BLEDHCPTimeout;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.failed.FragBLELInk3BLEFailToConnectToYourNetwork;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.model.APItemInfo;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.model.LPBLEConnectSuccessItem;

import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.statistics.BleSetupStatistics;
import app.json.GsonUtil;
import app.lang.ThemeUtils;
import logging.Logger;
import adapt.AdaptRootHost;
import cast.ConfigManager;
import upnp.UpnpUuidConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The public setters near the end supply connectEntity, apItem, the Wi-Fi credentials and
 * otherNetwork. onResume, startConnect and the handler read all of these.
 */
public class FragBLELink3Connecting extends FragBLELink3Base implements AdaptRootHost {

    private View logoView;

    /**
     * Called last in onCreateView, after initView has found the two labels and the cancel button
     * that it styles.
     */
    @Override
    public void onBleScanReady() {
        LPFontUtils.getInstance().applyFont(titleLabel, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyFont(messageLabel, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(cancelButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
    }

    /**
     * cancelButton is only set by initView, so onCreateView calls initView before this method.
     */
    @Override
    public void bindSlots() {
        super.bindSlots();
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * Returns null until onCreateView has inflated rootView.
     */
    @Override
    public View getAdaptRootView() {
        return rootView != null ? rootView.findViewById(R.id.contentContainer) : null;
    }

    /**
     * Runs after initView because applyThemeColors dereferences raceLamp and cancelButton without
     * null checks.
     */
    @Override
    public void initUtils() {
        super.initUtils();
        applyThemeToStep(rootView);
        applyThemeColors();
    }

    @Override
    public void initView() {
        super.initView();
        raceLamp = rootView.findViewById(R.id.race_wave);
        titleLabel = rootView.findViewById(R.id.tv_label1);
        messageLabel = rootView.findViewById(R.id.tv_label2);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        progressBar = rootView.findViewById(R.id.anim_load);
        // The progress bar and product image are null-checked, unlike the labels and button, so a
        // layout without them does not crash here.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        productImage = rootView.findViewById(R.id.iv_product);
        if (productImage != null) {
            productImage.setImageDrawable(getDeviceIcon(connectEntity));
        }

        logoView = rootView.findViewById(R.id.iv_logo);

        // This is the old-UI status text; the new-UI branch below replaces it before it is shown.
        String statusMsg = ThemeUtils.getLocalizedText("newadddevice_Please_wait_while_the_connection_is_completed__This_might_take_a_minute_");
        cancelButton.setText(ThemeUtils.getLocalizedText("adddevice_Cancel"));

        if (FeatureFlags.newUiEnabled) {
            setHeaderTitle(rootView, ThemeUtils.getLocalizedText(""));
            // When no AP has been supplied yet, an empty ApItem keeps getDisplaySSID callable
            // here, in onResume and in startConnect.
            if (apItem == null) {
                apItem = new ApItem();
            }
            // The localized format is filled with two empty strings. The SSID is then added as
            // HTML on its own line in the primary color, and Html.fromHtml renders the font tag.
            String title = String.format(ThemeUtils.getLocalizedText("newadddevice_Connecting____to______"), "", "");
            title += "<br>";
            title += "<font color=" + ThemeColors.primaryColor + ">" + apItem.getDisplaySSID() + "</font>";
            titleLabel.setText(Html.fromHtml(title));
            statusMsg = ThemeUtils.getLocalizedText("devicelist_Please_wait__this_might_take_a_minute_");
        } else {
            setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Please_wait"));
            titleLabel.setText(ThemeUtils.getLocalizedText("adddevice_Connecting___"));
        }
        messageLabel.setText(statusMsg);

        // This step offers no manual way forward or back: the next control is restyled as disabled
        // or hidden, and the previous control is hidden. Screen changes come only from handler
        // messages.
        if (FeatureFlags.stepNavEnabled) {
            styleNextButton(rootView, false);
        } else {
            showNextViewInVisible(rootView, false);
        }
        showHeaderTitleView(rootView, true);
        showPrevViewInVisible(rootView, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // tag is set before super.onCreate and prefixes this class's log lines.
        tag = "FragBLELink3Connecting";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout depends on newUiEnabled. The calls that follow must stay in this order, since
        // bindSlots, initUtils and onBleScanReady all use views that initView looks up.
        rootView = inflater.inflate(
                FeatureFlags.newUiEnabled ? R.layout.frag_blelink3_connecting_new : R.layout.frag_blelink3_connecting,
                null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        onBleScanReady();
        return rootView;
    }

    /**
     * Clears the keep-screen-on flag that onResume adds only when it goes straight to
     * beginConnecting.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the counter gives each resume a fresh set of three AP-list retries.
        apListRetryCount = 0;
        Logger.info(BLE_TAG, tag + ":onResume:currApItem=" + GsonUtil.toJson2(apItem));
        BleDeviceInfo info = connectEntity;
        boolean isGoogle = info != null && info.isGoogle();

        // The AP list is fetched first only for a setup-needing or Google device, not on another
        // network, not direct-linked, whose apItem lacks a BSSID or, for Google, has wpa_auth and
        // wpa_cipher both 0, or, for others, has empty auth. For example, a non-Google device with
        // a BSSID but empty auth takes this branch. beginConnecting then runs from the list
        // callback instead of here, and the keep-screen-on flag is not set on that path. apItem
        // must be non-null whenever connectEntity is set.
        if (connectEntity != null && (connectEntity.needsSetup() || isGoogle)
                && !otherNetwork && !connectEntity.isDirectLink()
                && (TextUtils.isEmpty(apItem.getBssid())
                || (isGoogle && apItem.getWpa_auth() == 0 && apItem.getWpa_cipher() == 0)
                || (!isGoogle && TextUtils.isEmpty(apItem.getAuth())))) {
            apListRetryCount = 0;
            requestApList();
            return;
        }

        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // beginConnecting ignores the call while started is true, so resuming during a running
        // attempt does not start a second one.
        beginConnecting();
    }

    /**
     * Acts only when hosted by LinkDeviceAddActivity. It disconnects ConfigManager first when
     * cloud is enabled, then the BLE link.
     */
    private void releaseBleResources() {
        if (getActivity() == null) return;
        if (!(getActivity() instanceof LinkDeviceAddActivity)) return;

        if (FeatureFlags.cloudEnabled) {
            ConfigManager.getInstance().disconnect();
        }
        BLEManager.getInstance().disconnect();
    }

    /**
     * Setting the field to null lets startPolling and later calls see that no poll is running.
     */
    private void cancelPollTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    private void cancelMonitorTimer() {
        if (monitorTimer != null) {
            monitorTimer.cancel();
            monitorTimer = null;
        }
    }

    /**
     * Cancels any earlier poll, then blocks the calling thread for 3 s before scheduling.
     * startMillis is taken after that pause.
     */
    private void startPolling(String ip, String uuid) {
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        pollFinished = false;
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        final long startMillis = System.currentTimeMillis();
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                // Time bands are measured from scheduling. Past 130 s polling stops and the
                // failure screen shows app-not-found. Up to 30 s the device is looked up whatever
                // network the phone is on. After 30 s lookups continue only while the phone's SSID
                // equals the target display SSID; otherwise the network-error path runs. For
                // example, at 45 s on another SSID the poll fails.
                if (now - startMillis > 130000) {
                    cancelPollTimer();
                    connectResult = BLEConnectApResult.LP_CONNECT_Type_Connect_Router_Success_App_Not_Found;
                    reportConnectError();
                    handler.sendEmptyMessage(3);
                } else if (now - startMillis <= 30000
                        || WifiUtils.getCurrentSsidDecoded().equals(apItem.getDisplaySSID())) {
                    // The device is looked up by UUID first, with the IP as a fallback. The slave
                    // list is checked by UUID only. If nothing is found, this tick does nothing
                    // and the next tick tries again.
                    DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(uuid);
                    if (device == null) {
                        device = UpnpDeviceManager.getInstance().findByIp(ip);
                    }
                    if (device != null) {
                        ((LinkDeviceAddActivity) getActivity()).setDeviceItem(device);
                        // onConnectSuccess cancels pollTimer, so no tick runs after the first
                        // match.
                        onConnectSuccess();
                    } else {
                        DeviceItem slaveDevice = SlaveListDeviceManager.getInstance().getDeviceByUuid(uuid);
                        if (slaveDevice != null && getActivity() != null && getActivity() instanceof LinkDeviceAddActivity) {
                            ((LinkDeviceAddActivity) getActivity()).setDeviceItem(slaveDevice);
                            onConnectSuccess();
                        }
                    }
                } else {
                    // This branch cancels polling through failOnNetworkError and then uploads a
                    // network-status report for deviceUuid and deviceIp.
                    failOnNetworkError();
                    startNetStatusReport();
                }
            }
        }, 500, 1000);
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it checks the SSID again. If the phone
     * is now on the target SSID, the attempt fails as OTHER_ERROR; if not, message -2 shows the
     * network-error screen.
     */
    private void failOnNetworkError() {
        if (getActivity() == null) return;
        cancelPollTimer();
        String currentSsid = WifiUtils.getCurrentSsidDecoded();
        if (currentSsid.equals(apItem.getDisplaySSID())) {
            connectResult = BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR;
            onConnectFailed();
        } else {
            handler.sendEmptyMessage(-2);
        }
    }

    /**
     * Saves the AP and password to DeviceStateCache, together with a factory-setup record for
     * deviceUuid: 0 for a factory-new device, otherwise 1.
     */
    private void onConnectSuccess() {
        cancelPollTimer();

        APItemInfo apInfo = new APItemInfo(apItem, wifiPassword);
        if (connectEntity != null) {
            apInfo.setGoogle(connectEntity.isGoogle());
        }
        DeviceStateCache.INSTANCE.saveApInfo(apInfo);
        DeviceStateCache.INSTANCE.saveFactorySetupRecord(deviceUuid,
                (connectEntity != null && connectEntity.isFactoryNew()) ? 0 : 1);

        // Only set when the device is not found and direct mode is on
        boolean skipWifiSetup = false;
        DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(deviceUuid);
        if (device == null) {
            device = UpnpDeviceManager.getInstance().findByIp(deviceIp);
        }
        // In direct mode, skipWifiSetup becomes true only when neither lookup finds the device.
        // Outside direct mode it stays false. Setup statistics, with code 12, are reported only
        // outside direct mode.
        if (device == null) {
            skipWifiSetup = FeatureFlags.bleDirectMode;
        }
        if (!skipWifiSetup && !FeatureFlags.bleDirectMode) {
            // The elapsed value is whole seconds since startTime; for example, 45,300 ms gives 45.
            BleSetupStatistics.instance.reportSetup(device, 1,
                    (int) (System.currentTimeMillis() - startTime) / 1000, 12);
        }
        // For a Google device with cloud enabled, the Wi-Fi is saved on the device at the IP of
        // the activity's current DeviceItem, which startPolling set.
        if (FeatureFlags.cloudEnabled && connectEntity != null && connectEntity.isGoogle() && !skipWifiSetup) {
            DeviceItem device2 = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
            if (device2 != null) {
                saveWifiOnDevice(device2.IP);
            }
        }
        // Message 2 is sent after 1 ms when skipping and after 3000 ms otherwise.
        int delay = skipWifiSetup ? 1 : 3000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(2);
            }
        }, delay);
    }

    /**
     * Nothing happens while the fragment is not visible: no report and no failure screen.
     * Otherwise started is cleared so a later onResume can start a new attempt, the monitor timer
     * stops, and errorMessage and the statistics are filled before message 3 shows the failure
     * screen.
     */
    private void onConnectFailed() {
        if (!isVisible()) {
            return;
        }
        started = false;
        cancelMonitorTimer();
        reportConnectError();
        handler.sendEmptyMessage(3);
    }

    /**
     * Stores the device's IP and UUID, which polling, onConnectSuccess, the net-status report and
     * the result fragments read. The monitor timer stops because the device has already reported
     * joining the network.
     */
    private void onDeviceConnected(String ip, String uuid) {
        started = false;
        deviceIp = ip;
        deviceUuid = uuid;

        if (FeatureFlags.statisticsEnabled) {
            BleSetupStatistics.instance.reportWifiConnectSuccess(
                    UpnpUuidConverter.getInstance().convert(uuid));
        }

        cancelMonitorTimer();

        // A local broadcast announces the device's uuid and ip to any receiver of this action.
        Intent intent = new Intent("LOCAL_ONLINE_NOTIFY_DEVICE");
        intent.putExtra("uuid", deviceUuid);
        intent.putExtra("ip", deviceIp);
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }

        BLEManager.getInstance().registerCallback(new BleCommandCallback() {
            @Override
            public void onResult(String respJson) {
            }

            @Override
            public void onFailure(Exception e) {
            }
        });

        // Direct mode goes straight to success without polling. Otherwise the device must show up
        // in a device list within the poll window.
        if (FeatureFlags.bleDirectMode) {
            onConnectSuccess();
        } else {
            startPolling(ip, uuid);
        }
    }

    /**
     * Log tag shared by every log line in this class.
     */
    private static final String BLE_TAG = "BLE-SETUP";

    /**
     * Success handler for the log upload that requestNetStatus subscribes.
     */
    private static void logUploadResponse(String respJson) {
        Logger.info(BLE_TAG, "notifydevice.uploadLog:respJson=" + respJson);
    }

    private static void logUploadError(Throwable throwable) {
        Logger.error(BLE_TAG, "notifydevice.uploadLog:error=" + throwable);
    }

    /**
     * Asks the device at ip to save its Wi-Fi settings. The outcome is only logged either way, and
     * the flow does not wait for it.
     */
    private void saveWifiOnDevice(String ip) {
        DeviceSettingAction.saveWifi(ip, new NoOpCallback() {
            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                Logger.warn(BLE_TAG, "FragBLELink3Connecting:checkSuccess:saveWiFi failed:" + e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                Logger.error(BLE_TAG, "FragBLELink3Connecting:checkSuccess:saveWiFi success");
            }
        });
    }

    /**
     * Uploads logs under the converted deviceUuid with the label blesetup. RxLife.as(this) ties
     * the subscription to this fragment's lifecycle.
     */
    private void requestNetStatus() {
        ApiRequest.instance.uploadLog(
                UpnpUuidConverter.getInstance().convert(deviceUuid), "blesetup")
                .as(RxLife.as(this))
                .subscribe(FragBLELink3Connecting::logUploadResponse,
                        FragBLELink3Connecting::logUploadError);
    }

    /**
     * The request is sent only while apList is null or empty. apList starts as an empty list, so
     * the first call always fetches. A success stores the result, so a later call after a
     * non-empty result sends nothing. Cloud-enabled Google devices are asked through
     * ConfigManager; all others through BLEManager.
     */
    private void requestApList() {
        Logger.info(BLE_TAG, tag + ":getApList: start getApList");
        ApListCallback callback = new ApListCallback() {
            private void retryRequest() {
                requestApList();
            }

            @Override
            public void onSuccess(List<ApItem> result) {
                boolean found = false;
                try {
                    if (result != null) {
                        Logger.info(BLE_TAG, tag + ":getApList:onSuccess:list= " + GsonUtil.toJson2(result));
                    }
                    // The result is stored even when null, and showSelectNetwork passes it on.
                    apList = result;
                    String ssid = WifiUtils.getCurrentSsidDecoded();
                    // If the phone reports no SSID, or no item matches, found stays false and the
                    // select-network screen opens. For example, phone SSID ab gives hex 6162,
                    // which matches a device SSID of 6162 in either letter case.
                    if (!TextUtils.isEmpty(ssid)) {
                        // A device AP matches when its upper-cased SSID equals the phone SSID as
                        // encoded by ConvertUtils.bytes2HexString, or when its display SSID equals the phone SSID. The
                        // first match replaces apItem.
                        String hex = ConvertUtils.bytes2HexString(ssid.getBytes());
                        if (result != null) {
                            for (ApItem item : result) {
                                if (!TextUtils.isEmpty(item.getSsid())
                                        && (TextUtils.equals(hex, item.getSsid().toUpperCase())
                                                || TextUtils.equals(ssid, item.getDisplaySSID()))) {
                                    found = true;
                                    apItem = item;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                } catch (Throwable t) {
                    showSelectNetwork();
                    throw t;
                }
                if (found) {
                    beginConnecting();
                } else {
                    showSelectNetwork();
                }
            }

            // Each failure raises the counter and retries after 1 s while the count is at most 3.
            // So one request plus three retries are made, and the fourth failure opens the
            // select-network screen. A retry refetches because a failure leaves apList unchanged.
            @Override
            public void onFailure(Exception e) {
                Logger.info(BLE_TAG, tag + ":getApList:onFailed:e= " + e);
                apListRetryCount++;
                if (apListRetryCount <= 3) {
                    handler.postDelayed(() -> retryRequest(), 1000);
                } else {
                    showSelectNetwork();
                }
            }
        };

        List<ApItem> emptyList = apList;
        if (emptyList == null || emptyList.isEmpty()) {
            if (FeatureFlags.cloudEnabled && connectEntity != null && connectEntity.isGoogle()) {
                ConfigManager.getInstance().requestApList(callback);
            } else {
                BLEManager.getInstance().getApList(callback);
            }
        }
    }

    /**
     * The reporter is created once, with reportDeviceInfo as its callback, and reused on later
     * calls. The log upload runs alongside each report.
     */
    private void startNetStatusReport() {
        if (reportNetStatus == null) {
            reportNetStatus = new DeviceReportNetStatus();
            reportNetStatus.setCallback(this::reportDeviceInfo);
        }
        reportNetStatus.report(deviceUuid, deviceIp);
        requestNetStatus();
    }

    /**
     * Maps connectResult to a localized message and a statistics code from 1 to 9. For example, a
     * DHCP timeout 42.7 s after startTime reports code 3 with 42 seconds. A result not listed
     * here, such as RETRY or null, leaves errorMessage as it was and reports nothing.
     */
    private void reportConnectError() {
        int elapsedTime = (int) (System.currentTimeMillis() - startTime) / 1000;

        if (connectResult == BLEConnectApResult.LP_CONNECT_AP_NO_SSID) {
            errorMessage = ThemeUtils.getLocalizedText("BLE_Have_not_scanned__the_specified_SSID");
            BleSetupStatistics.instance.reportSetupResult(deviceInfo, 0, elapsedTime, 1);
        } else if (connectResult == BLEConnectApResult.LP_CONNECT_AP_WIFI_TIMEOUT) {
            errorMessage = ThemeUtils.getLocalizedText("BLE_WIFI_connection_timeout");
            BleSetupStatistics.instance.reportSetupResult(deviceInfo, 0, elapsedTime, 2);
        } else if (connectResult == BLEConnectApResult.LP_CONNECT_AP_DHCP_TIMEOUT) {
            errorMessage = ThemeUtils.getLocalizedText("BLE_DHCP_timeout");
            BleSetupStatistics.instance.reportSetupResult(deviceInfo, 0, elapsedTime, 3);
        } else if (connectResult == BLEConnectApResult.LP_CONNECT_AP_PASSWORD_ERROR) {
            errorMessage = ThemeUtils.getLocalizedText("BLE_The_password_you_entered_is_incorrect");
            BleSetupStatistics.instance.reportSetupResult(deviceInfo, 0, elapsedTime, 4);
        } else if (connectResult == BLEConnectApResult.LP_CONNECT_AP_NO_SUPPORT_SECRET) {
            errorMessage = ThemeUtils.getLocalizedText("BLE_Unsupported_router_encryption_protocol");
            BleSetupStatistics.instance.reportSetupResult(deviceInfo, 0, elapsedTime, 5);
        } else if (connectResult == BLEConnectApResult.LP_CONNECT_AP_PARAMETER_ERROR) {
            errorMessage = ThemeUtils.getLocalizedText("BLE_Parameter_error");
            BleSetupStatistics.instance.reportSetupResult(deviceInfo, 0, elapsedTime, 6);
        } else if (connectResult == BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR) {
            errorMessage = ThemeUtils.getLocalizedText("BLE_Other_errors");
            BleSetupStatistics.instance.reportSetupResult(deviceInfo, 0, elapsedTime, 7);
        } else if (connectResult == BLEConnectApResult.LP_CONNECT_Type_Connect_Router_Success_App_Not_Found) {
            errorMessage = ThemeUtils.getLocalizedText("BLE_Finding_Speakers_for_set_up");
            BleSetupStatistics.instance.reportSetupResult(deviceInfo, 0, elapsedTime, 8);
        } else if (connectResult == BLEConnectApResult.LP_CONNECT_Type_User_Close_Bluetooth) {
            errorMessage = ThemeUtils.getLocalizedText("BLE_Turn_on_bluetooth");
            BleSetupStatistics.instance.reportSetupResult(deviceInfo, 0, elapsedTime, 9);
        }

        Logger.warn(BLE_TAG, "the errorCode:" + connectResult + ", errorMessage: " + errorMessage);

        // Removes the cached AP info for this display SSID, keyed also by the Google flag when the
        // device entity is known. apItem must be non-null here.
        if (connectEntity != null) {
            DeviceStateCache.INSTANCE.removeApInfoByGoogleFlag(apItem.getDisplaySSID(), connectEntity.isGoogle());
        } else {
            DeviceStateCache.INSTANCE.removeApInfo(apItem.getDisplaySSID());
        }
    }

    /**
     * Sends the command only when the feature is on, the device's common info is present and its
     * BLE-active status is the string 0. Both outcomes are only logged.
     */
    private void setBleActive() {
        if (!FeatureFlags.bleActiveEnabled) return;
        if (connectEntity == null || connectEntity.getLpDeviceInfo() == null) return;
        if (connectEntity.getLpDeviceInfo().getCommonInfo() == null) return;
        if (TextUtils.equals(connectEntity.getLpDeviceInfo().getCommonInfo().getBleActiveStatus(), "0")) {
            BLEManager.getInstance().sendCommand(4110, "{\"bypass\":\"setBleActiveStatus:1\"}",
                    new BleCommandCallback() {
                        @Override
                        public void onResult(String respJson) {
                            Logger.warn(BLE_TAG, tag + " setBLEActive:result:" + respJson);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            Logger.warn(BLE_TAG, tag + " setBLEActive:failed:" + e.getLocalizedMessage());
                        }
                    });
        }
    }

    /**
     * Replaces any running monitor. Ticks run at once and then every 2 s, so the first tick past
     * 130 s comes at about 132 s. It then reports WIFI_TIMEOUT, which shows the failure screen,
     * plus statistics code 11.
     */
    private void startMonitorTimer() {
        if (monitorTimer != null) {
            monitorTimer.cancel();
            monitorTimer = null;
        }
        final long startMillis = System.currentTimeMillis();
        monitorTimer = new Timer();
        monitorTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - startMillis > 130000) {
                    monitorTimer.cancel();
                    connectResult = BLEConnectApResult.LP_CONNECT_AP_WIFI_TIMEOUT;
                    reportConnectError();
                    handler.sendEmptyMessage(3);
                    BleSetupStatistics.instance.reportSetupResult(deviceInfo, 0,
                            (int) (System.currentTimeMillis() - startTime) / 1000, 11);
                }
                // The timeout branch does not return, so this link check still runs in the same
                // tick. Cloud-enabled Google devices check ConfigManager's connection; others
                // check BLEManager. A link that is lost or not ready fails the attempt as
                // OTHER_ERROR.
                if (FeatureFlags.cloudEnabled && connectEntity != null && connectEntity.isGoogle()) {
                    if (!ConfigManager.getInstance().isConnected() || !ConfigManager.getInstance().isReady()) {
                        monitorTimer.cancel();
                        connectResult = BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR;
                        onConnectFailed();
                    }
                } else if (!BLEManager.getInstance().isConnected() || !BLEManager.getInstance().isReady()) {
                    monitorTimer.cancel();
                    connectResult = BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR;
                    onConnectFailed();
                }
            }
        }, 0, 2000);
    }

    private void startConnect() {
        if (connectEntity == null) return;
        if (apItem == null) {
            apItem = new ApItem();
        }

        // Needs connectEntity's Bluetooth device to be present, since getName is called on it
        // directly.
        deviceName = connectEntity.getBluetoothDevice().getName();
        // The old UI fills the connecting title with the device name and SSID only when that
        // localized string exists.
        if (!FeatureFlags.newUiEnabled && ThemeUtils.hasString("newadddevice_Connecting____to______")) {
            String title = String.format(ThemeUtils.getLocalizedText("newadddevice_Connecting____to______"),
                    connectEntity.getBluetoothDevice().getName(),
                    apItem.getDisplaySSID());
            titleLabel.setText(title);
        }

        try {
            Logger.error(BLE_TAG, "MobileConnectRouterInfo[SSID:" + NetworkUtils.getSSID()
                    + ",IP:" + NetworkUtils.getIpAddressByWifi()
                    + ",BSSID:" + WiFiUtils.getBSSID());
        } catch (Exception e) {
        }
        Logger.info(BLE_TAG, "startConnect:isGoogle=" + connectEntity.isGoogle()
                + ",currApItem=" + GsonUtils.toJson(apItem));

        BleDeviceInfo info = connectEntity;
        String uuid = "";
        if (info != null && info.getLpDeviceInfo() != null
                && info.getLpDeviceInfo().getCommonInfo() != null) {
            uuid = info.getLpDeviceInfo().getCommonInfo().getUuid();
            // first_oobe -1 means the device gave no value. The setup record is then 0 if a record
            // already exists for this uuid, else 1. Any other value is stored as given.
            int firstOobe = info.getLpDeviceInfo().getCommonInfo().getFirst_oobe();
            if (firstOobe == -1) {
                if (DeviceStateCache.INSTANCE.isBleSetupRecorded(uuid)) {
                    DeviceStateCache.INSTANCE.saveBleSetupRecord(uuid, 0);
                } else {
                    DeviceStateCache.INSTANCE.saveBleSetupRecord(uuid, 1);
                }
            } else {
                DeviceStateCache.INSTANCE.saveBleSetupRecord(uuid, firstOobe);
            }
        }
        if (FeatureFlags.statisticsEnabled) {
            BleSetupStatistics.instance.reportWifiConnectStart(uuid);
        }

        // For cloud-enabled Google devices the SSID is overwritten with the display SSID and
        // apItem is sent through ConfigManager; the ConnectBLEInfo path below is skipped.
        if (FeatureFlags.cloudEnabled && connectEntity != null && connectEntity.isGoogle()) {
            if (!TextUtils.equals(apItem.getDisplaySSID(), apItem.getSsid())) {
                apItem.setSsid(apItem.getDisplaySSID());
            }
            ConfigManager.getInstance().connectAp(apItem, wifiPassword,
                    connectCallback);
            return;
        }

        // The BLE path sends the SSID given to setWifiCredentials, not apItem's. A null auth
        // becomes an empty string.
        wifiSsid = WifiUtils.stripQuotes(wifiSsid);
        String auth = apItem.getAuth();
        String encry = apItem.getEncry();
        if (auth == null) {
            auth = "";
        }
        ConnectBLEInfo config = new ConnectBLEInfo();
        config.setSsid(wifiSsid);
        config.setPassword(wifiPassword);
        config.setAuth(auth);
        config.setEncry(encry);
        config.setbOtherNetwork(otherNetwork);
        config.setIdentity(apItem.getIdentity());
        try {
            String ip = NetworkUtils.getIpAddressByWifi();
            if (!TextUtils.isEmpty(ip)) {
                config.setAppIP(ip);
            }
        } catch (Exception e) {
        }
        // The session id is the current time in whole seconds, as a string.
        config.setSessionId(String.valueOf(System.currentTimeMillis() / 1000L));

        // Clears the stored success item before the attempt; the success callback sets it again
        // from the device's reply.
        BleSetupStatistics.instance.setConnectSuccessItem(null);
        BLEManager.getInstance().connectAp(config, connectCallback);
    }

    /**
     * started blocks a second attempt until onConnectFailed or onDeviceConnected clears it.
     * startTime is the base for every elapsed-seconds statistic.
     */
    private void beginConnecting() {
        if (started) return;
        started = true;
        startTime = System.currentTimeMillis();

        if (deviceInfo == null) {
            deviceInfo = new CustomDeviceInfo();
        }
        if (connectEntity != null && connectEntity.getLpDeviceInfo() != null
                && connectEntity.getLpDeviceInfo().getCommonInfo() != null) {
            deviceInfo.setUuid(connectEntity.getLpDeviceInfo().getCommonInfo().getUuid());
        }
        // rssi stays empty until a success reply fills it, so a first attempt records 0.
        if (StringUtils2.isInteger(rssi)) {
            deviceInfo.setRssi(StringUtils2.parseIntSafe(rssi));
        } else {
            deviceInfo.setRssi(0);
        }

        startConnect();
        startMonitorTimer();
    }

    /**
     * Called by DeviceReportNetStatus with the reported info. It copies in the uuid and rssi kept
     * in deviceInfo and reports result code 10.
     */
    private void reportDeviceInfo(CustomDeviceInfo info) {
        info.setUuid(deviceInfo.getUuid());
        info.setRssi(deviceInfo.getRssi());
        BleSetupStatistics.instance.reportSetupResult(info, 0,
                (int) (System.currentTimeMillis() - startTime) / 1000, 10);
    }

    /**
     * Opens network selection with the current AP's SSID preselected, the device entity and the
     * last fetched list. The host must be a LinkDeviceAddActivity.
     */
    private void showSelectNetwork() {
        FragBLELink3SelectNetwork fragment = new FragBLELink3SelectNetwork();
        fragment.setSelectedSsid(apItem.getSsid());
        fragment.setApInfo(connectEntity);
        fragment.setApItems(apList);
        fragment.skipPassword = false;
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, true);
    }

    private void applyThemeColors() {
        if (titleLabel != null) {
            titleLabel.setTextColor(ThemeColors.whiteBg);
        }
        if (messageLabel != null) {
            messageLabel.setTextColor(ThemeColors.grayHint);
        }
        raceLamp.setColor(ThemeColors.primaryHighlight);
        // The new UI shows a text-only cancel button. The old UI tints the shared button drawable
        // with pressed and normal colors; the tinted background is applied only when
        // buttonBgEnabled, and the text color only when the drawable was found.
        if (FeatureFlags.newUiEnabled) {
            cancelButton.setTextColor(ThemeColors.primaryColor);
            cancelButton.setBackground(null);
        } else {
            Drawable base = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
            Drawable tinted = ThemeUtils.mutateDrawable(base);
            ColorStateList colorList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
            tinted = ThemeUtils.tintDrawable(tinted, colorList);
            if (base != null) {
                if (FeatureFlags.buttonBgEnabled) {
                    cancelButton.setBackground(tinted);
                }
                cancelButton.setTextColor(ThemeColors.whiteDivider);
            }
        }
    }

    /**
     * Releases the link before checking the activity. It then closes the activity when any device
     * is already known, and otherwise goes back to the device-search step.
     */
    private void onCancelClick(View view) {
        releaseBleResources();
        if (getActivity() == null) return;
        if (UpnpDeviceManager.getInstance().hasDevices()) {
            getActivity().finish();
        } else {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }

    public void setApItem(ApItem apItem) {
        this.apItem = apItem;
    }

    public void setConnectEntity(BleDeviceInfo connectEntity) {
        this.connectEntity = connectEntity;
    }

    /**
     * The SSID is used only by the BLE path of startConnect. The password is used by both paths
     * and by onConnectSuccess.
     */
    public void setWifiCredentials(String ssid, String password) {
        wifiSsid = ssid;
        wifiPassword = password;
    }

    public void setOtherNetwork(boolean otherNetwork) {
        this.otherNetwork = otherNetwork;
    }

    /**
     * Package-private view fields found in initView.
     */
    RaceLamp raceLamp;
    TextView titleLabel;
    TextView messageLabel;
    Button cancelButton;
    private SimpleProgressBar progressBar;
    private ImageView productImage;

    private BleDeviceInfo connectEntity;
    private String wifiSsid;
    private String wifiPassword;

    /**
     * Each Timer runs its tasks on its own thread. Screen changes from those tasks therefore go
     * through handler messages.
     */
    private Timer pollTimer;
    private Timer monitorTimer;
    /**
     * True from beginConnecting until a failure or a reported connection clears it.
     */
    private boolean started = false;
    LPBLEConnectSuccessItem connectSuccessItem = null;
    /**
     * Filled from the success reply and passed to the success fragment in direct mode.
     */
    String frequency = "";
    String rssi = "";
    /**
     * Starts empty so that the first requestApList fetches from the device.
     */
    private List<ApItem> apList = new ArrayList<>();
    private int apListRetryCount = 0;
    private boolean otherNetwork = false;
    /**
     * Statistics subject. beginConnecting fills its uuid and rssi, and reportConnectError and
     * reportDeviceInfo use it.
     */
    CustomDeviceInfo deviceInfo = new CustomDeviceInfo();
    /**
     * Latest outcome. reportConnectError and handler message 3 read it to choose the message and
     * the failure screen.
     */
    BLEConnectApResult connectResult;
    String deviceIp;
    String deviceUuid;
    String errorMessage = "";
    private String deviceName;
    private ApItem apItem;
    /**
     * Set by beginConnecting and passed to the success fragment in direct mode.
     */
    private long startTime = 0;

    /**
     * Created with no looper argument, so it uses the looper of the thread that constructs this
     * fragment.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message -2: outside direct mode the link is dropped, then the network-error
                // screen gets the AP, password, IP and UUID.
                case -2:
                    if (!FeatureFlags.bleDirectMode) {
                        if (FeatureFlags.cloudEnabled) {
                            ConfigManager.getInstance().disconnect();
                        }
                        BLEManager.getInstance().disconnect();
                    }
                    FragBLELink3ConnectErrorNetwork errorNetwork = new FragBLELink3ConnectErrorNetwork();
                    errorNetwork.setApAndPassword(apItem, wifiPassword);
                    errorNetwork.setDeviceNameAndId(deviceIp, deviceUuid);
                    ((LinkDeviceAddActivity) getActivity()).showFragment(errorNetwork, true);
                    break;
                case -1:
                    if (FeatureFlags.cloudEnabled) {
                        ConfigManager.getInstance().disconnect();
                    }
                    BLEManager.getInstance().disconnect();
                    break;
                // Message 2 is ignored once the fragment is detached. In direct mode the link
                // stays open and the success fragment gets the AP, device details and startTime;
                // otherwise it gets none of these.
                case 2:
                    if (getActivity() == null) return;
                    if (!isAdded()) return;
                    if (!FeatureFlags.bleDirectMode) {
                        if (FeatureFlags.cloudEnabled) {
                            ConfigManager.getInstance().disconnect();
                        }
                        BLEManager.getInstance().disconnect();
                    }
                    FragBLELink3ConnectSuccess connectSuccess = new FragBLELink3ConnectSuccess();
                    if (FeatureFlags.bleDirectMode) {
                        connectSuccess.setApItem(apItem);
                        connectSuccess.setDeviceParams(deviceIp, deviceUuid, rssi, deviceName, frequency);
                        connectSuccess.setBleDevice(connectEntity);
                        connectSuccess.startTime = startTime;
                    }
                    ((LinkDeviceAddActivity) getActivity()).showFragment(connectSuccess, true);
                    break;
                // With failure details enabled, DHCP and Wi-Fi timeouts get their own screens. For
                // example, the monitor's 130 s timeout leads to the fail-to-connect-to-network
                // screen. Every other result, and every result when the flag is off, gets the
                // generic screen with errorMessage and connectResult.
                case 3:
                    if (getActivity() == null) return;
                    if (FeatureFlags.failureDetailsEnabled) {
                        if (connectResult == BLEConnectApResult.LP_CONNECT_AP_DHCP_TIMEOUT) {
                            FragBLELInk3BLEDHCPTimeout dhcpFragment = new FragBLELInk3BLEDHCPTimeout();
                            dhcpFragment.setApItem(apItem);
                            dhcpFragment.setDevice(connectEntity);
                            ((LinkDeviceAddActivity) getActivity()).showFragment(dhcpFragment, true);
                        } else if (connectResult == BLEConnectApResult.LP_CONNECT_AP_WIFI_TIMEOUT) {
                            FragBLELInk3BLEFailToConnectToYourNetwork failFragment = new FragBLELInk3BLEFailToConnectToYourNetwork();
                            failFragment.setApItem(apItem);
                            failFragment.setDevice(connectEntity);
                            ((LinkDeviceAddActivity) getActivity()).showFragment(failFragment, true);
                        } else {
                            FragBLELink3ConnectFailed connectFailed = new FragBLELink3ConnectFailed();
                            connectFailed.setApItem(apItem);
                            connectFailed.setConnectDevice(connectEntity);
                            connectFailed.setFailureMessage(errorMessage);
                            connectFailed.setConnectResult(connectResult);
                            ((LinkDeviceAddActivity) getActivity()).showFragment(connectFailed, true);
                        }
                    } else {
                        FragBLELink3ConnectFailed connectFailed = new FragBLELink3ConnectFailed();
                        connectFailed.setApItem(apItem);
                        connectFailed.setConnectDevice(connectEntity);
                        connectFailed.setFailureMessage(errorMessage);
                        connectFailed.setConnectResult(connectResult);
                        ((LinkDeviceAddActivity) getActivity()).showFragment(connectFailed, true);
                    }
                    break;
            }
        }
    };

    /**
     * Shared by the BLEManager and ConfigManager connectAp calls in startConnect.
     */
    BleConnectCallback connectCallback = new BleConnectCallback() {
        @Override
        public void onResult(BLEConnectApResult result, String body) {
            Logger.error(BLE_TAG, "LPConnectResult: " + result.name() + ", body: " + body);

            // START is only a progress notice and changes nothing.
            if (result == BLEConnectApResult.LP_CONNECT_AP_START) {
                return;
            } else if (result == BLEConnectApResult.LP_CONNECT_AP_SUCCESS) {
                try {
                    setBleActive();
                    LPBLEConnectSuccessItem item = JsonUtils.fromJson(body, LPBLEConnectSuccessItem.class);
                    connectSuccessItem = item;
                    BleSetupStatistics.instance.setConnectSuccessItem(item);
                    if (connectSuccessItem != null) {
                        if (TextUtils.equals(connectSuccessItem.getCode(), "0")) {
                            frequency = connectSuccessItem.getFREQ();
                            rssi = connectSuccessItem.getRSSI();
                            onDeviceConnected(connectSuccessItem.getIP(), connectSuccessItem.getUUID());
                        } else {
                            connectResult = BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR;
                            onConnectFailed();
                        }
                        return;
                    }
                    connectResult = BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR;
                    onConnectFailed();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (result == BLEConnectApResult.LP_CONNECT_AP_PASSWORD_ERROR) {
                connectResult = BLEConnectApResult.LP_CONNECT_AP_PASSWORD_ERROR;
                onConnectFailed();
            } else if (result == BLEConnectApResult.LP_CONNECT_AP_RETRY) {
                connectResult = BLEConnectApResult.LP_CONNECT_AP_RETRY;
                cancelMonitorTimer();
                startMonitorTimer();
            } else {
                // Any other result is kept as is, so reportConnectError picks its matching
                // message; NO_SSID, for example, reports code 1.
                connectResult = result;
                onConnectFailed();
            }
        }

        @Override
        public void onFailure(Exception ex) {
            String code = "";
            try {
                String message = "";
                if (ex != null) {
                    message = ex.getLocalizedMessage();
                    if (message.contains(BLEManager.getInstance().getSeparator())) {
                        String[] parts = message.split(BLEManager.getInstance().getSeparator());
                        if (parts != null && parts.length > 0) {
                            if (parts.length >= 2) {
                                code = parts[0];
                                message = parts[1];
                            } else {
                                message = parts[0];
                            }
                        }
                    }
                }
                Logger.warn(BLE_TAG, tag + " connectBLEDevice:LPConnectFailed: code=" + code + ",message=" + message);
            } catch (Exception e) {
            } finally {
                connectResult = BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR;
                onConnectFailed();
            }
        }
    };

    boolean pollFinished = false;

    /**
     * Created lazily by startNetStatusReport and reused after that.
     */
    DeviceReportNetStatus reportNetStatus = null;


}
