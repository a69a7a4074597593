/*
 * Runs the device-setup flows in one activity whose frame, vlink_add_frame, holds one page
 * fragment at a time, with the pages named by the STEPLINK steps. onCreate picks the first page
 * from the launch extras and feature flags. From then on showStep sets deviceSettingStep, builds
 * the page for the step and passes it to showFragment, which replaces the frame on the UI thread.
 * Pages and later runs share setup data through many public static fields, which outlive the
 * activity, and through helpers such as setWifiPassword and getApItem. Wi-Fi broadcasts and the
 * Back key go to whichever page fills the frame, BLE log and result callbacks go to logging and
 * statistics, and onDestroy undoes the receiver, EventBus and BLE registrations.
 */
package com.galsaza.view.pagesmsccontent.calderio;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.permission.view.PermissionActivity;
import com.zentalia.statisticslibrary.StatisticManager;
import com.zentalia.statisticslibrary.bean.BLEConnectModel;
import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.ApItem;
import com.lp.ble.manager.BLEManager;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.LocalSharedPreferenceUtil;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.calderio.SpeakerSelectModeItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.AppState;
import com.galsaza.utils.AuthTokenUtils;
import com.galsaza.utils.ConfigManager;
import com.galsaza.utils.FileUtils;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.utils.WiFiUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FeedbackActivity;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaLogin;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonBase;
import com.galsaza.view.pagesmsccontent.calderio.ble_link.views.FragBLEBase;
import com.galsaza.view.pagesmsccontent.calderio.ble_link.views.FragBLEConnConfig;
import com.galsaza.view.pagesmsccontent.calderio.ble_link.views.FragBLEConnFailed;
import com.galsaza.view.pagesmsccontent.calderio.ble_link.views.FragBLEConnSuccess;
import com.galsaza.view.pagesmsccontent.calderio.ble_link.views.FragBLEInputPwd;
import com.galsaza.view.pagesmsccontent.calderio.ble_link.views.FragBLELink2P4G;
import com.galsaza.view.pagesmsccontent.calderio.ble_link.views.FragBLEList;
import com.galsaza.view.pagesmsccontent.calderio.ble_link.views.FragBLEWPS;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_2.ui.FragBLELink2Searching;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_2.ui.FragBLELink2SetupMode;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3AudioOutput;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3Connecting;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3Indicator;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3IndicatorNotOn;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3InputPWD;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3PowerOn;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3SearchBLE;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3SelectNetwork;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLElink3Product;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.failed.FragBLELInk3BLEConnectionFailed;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.model.APItemInfo;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectAlmostDone_Android_O;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectChooseNewwork;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectConnectFailed_Android_O;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectConnectSuccess;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectDeviceList;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectResearch_Android_O;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectSelectDevice_Android_O;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.edge.FragDirect2_4G;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.kitsound.FragDirectAlmostDone;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.pure.FragSpotifyBase;
import com.galsaza.view.pagesmsccontent.calderio.directez3.FragDirectEZ3AnotherNetwork;
import com.galsaza.view.pagesmsccontent.calderio.directez3.FragDirectEZ3ConnectFailed;
import com.galsaza.view.pagesmsccontent.calderio.directez3.FragDirectEZ3Connecting;
import com.galsaza.view.pagesmsccontent.calderio.directez3.FragDirectEZ3IntentWiFiPassword;
import com.galsaza.view.pagesmsccontent.calderio.directez3.FragDirectEZ3SelectDevice;
import com.galsaza.view.pagesmsccontent.calderio.directez3.FragDirectEZ3SelectIntentWiFi;
import com.galsaza.view.pagesmsccontent.calderio.directez3.FragDirectEZ3Success;
import com.galsaza.view.pagesmsccontent.calderio.directez4.FragDirectEZ4ChangePhoneWiFi;
import com.galsaza.view.pagesmsccontent.calderio.directez4.FragDirectEZ4ConnectFailed;
import com.galsaza.view.pagesmsccontent.calderio.directez4.FragDirectEZ4ConnectSuccess;
import com.galsaza.view.pagesmsccontent.calderio.directez4.FragDirectEZ4Connecting;
import com.galsaza.view.pagesmsccontent.calderio.directez4.FragDirectEZ4EnterPassword;
import com.galsaza.view.pagesmsccontent.calderio.directez4.FragDirectEZ4WiFiList;
import com.galsaza.view.pagesmsccontent.calderio.directez4.FragDirectEZ4WiFiTips;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioConfig;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioConnectNetwork;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioDeviceWiFiSetting;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioFailed;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioInputPwd;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioSearchDevices;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioSuccess;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioWPS;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragEasyPoweredSpeakerNotice;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragEasySelectSpeaker;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FragFabriqCaldeRioAddStep2;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.BTSmartHubTips;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRio2P4G;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioCancel;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioHelp;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioNetWorkConfig;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioNewConfig;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioNewConnectNetwork;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioNewDeviceMode;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioNewDeviceWiFiSetting;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioNewDirectFailed;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioNewDirectSuccess;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioNewFailed;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioNewInputPwd;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioNewSearchDevices;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioNewSuccess;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioNewWPS;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioNoWifi;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioSpeakerCompatible;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragOOBEAlmostDone;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.GetControlFailTips;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.SearchingPageMoreDlgView;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.zolo.FragCaldeRioNewPhoneConnectRouterZolo;
import com.galsaza.view.pagesmsccontent.calderio.new_calderio.FragEasyNewLinkConfig;
import com.galsaza.view.pagesmsccontent.calderio.new_calderio.FragEasyNewLinkConnectNetwork;
import com.galsaza.view.pagesmsccontent.calderio.new_calderio.FragEasyNewLinkDeviceWiFiSetting;
import com.galsaza.view.pagesmsccontent.calderio.new_calderio.FragEasyNewLinkFailed;
import com.galsaza.view.pagesmsccontent.calderio.new_calderio.FragEasyNewLinkPwd;
import com.galsaza.view.pagesmsccontent.calderio.new_calderio.FragEasyNewLinkSearchDevices;
import com.galsaza.view.pagesmsccontent.calderio.new_calderio.FragEasyNewLinkSuccess;
import com.galsaza.view.pagesmsccontent.calderio.new_calderio.FragEasyNewLinkWPS;
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import appcore.CoreUtils;
import blelog.BleLog;
import app.json2.ResultCallback;
import connection.ConnectionManager;
import logging.Logger;
import player.host.MediaInfoHolder;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.activity.ThirdPartyManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import ui.ViewUtils;
import app.upgrade.ForcedUpgradeUtil;
import app.upgrade.UpdateInfo2;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class LinkDeviceAddActivity extends FragmentActivity
        implements BleLog.Listener, ResultCallback {
    /**
     * Static, so these outlive the activity; onCreate resets only stepCount, linkLaunched,
     * upgradeResult and the BLE pages' pending checks.
     */
    public static boolean linkLaunched = false;

    /**
     * Fallback SSID that getSsid returns when connectedWifiInfo is null or gives no SSID.
     */
    public static String currentSsid = "";
    public static SpeakerSelectModeItem selectedSpeakerMode = null;

    public static ApScanItem selectedApScan = null;
    public static WifiInfo connectedWifiInfo;
    public static boolean wifiReady = false;
    public static WifiInfo pendingWifiInfo;
    /**
     * Set to true by prepareSteps; nothing in this class sets it back, so being static it keeps
     * that value for later runs as well.
     */
    public static boolean setupInProgress = false;
    /** The firmware upgrade started during setup: 1 failed, 0 succeeded, -1 none yet. */
    public static int upgradeResult = -1;
    public static boolean bleSetupActive = false;
    /**
     * The BLE device, its scanned AP list and the chosen AP with its password are read by the
     * LinkLoader branches of onCreate, which pass them to the link-3 pages. They must be set
     * before the activity is started with the matching LinkLoader value. openBleConnecting returns
     * without showing anything while bleApItemInfo is null.
     */
    public static BleDeviceInfo bleDeviceInfo = null;
    public static List<ApItem> bleApItems = null;
    public static APItemInfo bleApItemInfo = null;
    /**
     * When true, a LinkLoader launch still sets linkLoaderMode, but onCreate shows no page at all.
     */
    public static boolean linkLoaderDisabled = false;
    /**
     * True after a launch carrying a LinkLoader extra; a plain launch clears it in onCreate.
     */
    public static boolean linkLoaderMode = false;
    public static boolean restoreState = false;
    public static boolean firstLaunch = true;
    public static String lastUrl = "";
    /**
     * Written by updateStepFlag on every showStep. It is true only while one of the four
     * device-setting or connect-network steps was the last one requested.
     */
    public static boolean deviceSettingStep = false;
    public static int stepCount = 0;
    public static String lastTag = "";
    public static String lastMessage = "";
    public static String lastStatus = "";

    /*
     * Flow state that the setup pages leave for later pages (and for the next run of a flow):
     * which way a page was reached, what the user chose and what a step found.
     */
    public static boolean backFromWifiSetting = false;
    public static boolean backToAddedEnabled = false;
    public static boolean backToDeviceMode = false;
    public static boolean backToDeviceSearch = false;
    public static boolean bleCheckPending = false;
    public static boolean bleFlowRequested = false;
    public static boolean bleSearchShown = false;
    public static boolean bleSearching = false;
    public static boolean cameFromDeviceSearch = false;
    public static boolean canReturnToSearch = false;
    public static boolean collectFirmwareLog = false;
    public static boolean deviceAdded = false;
    public static boolean directConnectPending = false;
    public static boolean directConnectSucceeded = false;
    public static boolean directLinkConnecting = false;
    public static boolean directLinkSelected = false;
    public static boolean directLinkSucceeded = false;
    public static boolean directLinkSuccess = false;
    public static boolean directMode = false;
    public static boolean fromDeviceList = false;
    public static boolean fromDeviceSearch = false;
    public static boolean hidePrevButton = false;
    public static boolean inDeviceModeSelect = false;
    public static boolean isBackDisabled = false;
    public static boolean isCustomDeviceFlow = false;
    public static boolean isDirectConnect = false;
    public static boolean isDirectFlow = false;
    public static boolean isDirectLinkMode = false;
    public static boolean isDirectLinked = false;
    public static boolean isFirstStep = false;
    public static boolean isRetryLink = false;
    public static boolean isSpeakerSelectMode = false;
    public static boolean linkSucceeded = false;
    public static boolean needFirmwareLog = false;
    public static boolean pendingBluetoothInit = false;
    public static boolean phoneWifiSwitched = false;
    public static boolean remotePairingFlow = false;
    public static boolean retryDirectLink = false;
    public static boolean retryRequested = false;
    public static boolean returnFromWifiSettings = false;
    public static boolean showStartPage = false;
    public static boolean skipSwitchAnimation = false;
    public static boolean speakerSelectEntered = false;
    public static int productVariant = 0;
    public static int selectedSpeakerIndex = 0;
    public static int setupMode = 0;
    public static int setupState = 0;
    public static int speakerImageIndex = 0;
    /** The row picked on the Zolo model list, -1 none yet. */
    public static int speakerIndex = 0;
    public static String connectedSsidName = "";
    /**
     * deviceApSsid, selectedSsid and targetSsid all receive the speaker hotspot SSID when onCreate
     * finds the phone already joined to that hotspot.
     */
    public static String deviceApSsid = "";
    public static String deviceIp = "";
    public static String deviceSsid = "";
    public static String deviceSsidName = "";
    public static String directDeviceName = "";
    public static String directLinkDeviceIp = "";
    public static String directSsid = "";
    public static String hotspotSsid = "";
    public static String lastDeviceName = "";
    public static String lastSsid = "";
    public static String linkDeviceName = "";
    public static String linkDeviceSsid = "";
    public static String linkDeviceUuid = "";
    public static String requiredSsid = "";
    public static String retrySsid = "";
    public static String selectedSpeakerName = "";
    public static String selectedSsid = "";
    public static String speakerSsid = "";
    public static String targetName = "";
    public static String targetSsid = "";
    public static String upnpUuid = "";
    /** The status of the speaker whose hotspot the phone is to join. */
    public static DeviceProperty deviceHotspot;
    public static String deviceName = "";
    public String secondaryTag = "";
    /**
     * Time of the Back press that last showed the exit toast, or 0 when there is none. A second
     * press within 2000 ms of it exits the app.
     */
    long lastBackPressTime = 0;
    /**
     * Makes registerWifiReceiver register at most once per instance. unregisterWifiReceiver checks
     * it because unregisterReceiver throws IllegalArgumentException for a receiver that was never
     * registered.
     */
    private boolean receiverRegistered = false;
    /** The password of the network the speaker is to join. */
    public static String wifiPassword = "";
    /**
     * Written by setOtherCompatibleSpeaker and read back through isCompatibleSelectable.
     */
    private boolean otherCompatibleSpeaker = false;
    ForcedUpgradeUtil upgradeUtil = null;
    long lastTimestamp = 0;
    /**
     * Device of this setup run. It is set only through setDeviceItem, which also stores it as the
     * application's selectedDevice.
     */
    private DeviceItem currentDevice;
    /**
     * Receives the three app-internal Wi-Fi broadcasts registered in registerWifiReceiver and
     * hands each to the handler that tells the page in the frame.
     */
    BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The actions are matched exactly, including the two spaces in the connected action,
            // so these strings must stay identical to the ones added to the filter in
            // registerWifiReceiver.
            if (action.equals("wifi  connected")) {
                Logger.info("EZLINK", "link add activity wifi Connected");
                onWifiConnected();
            } else if (action.equals("wifi disconnected")) {
                Logger.info("EZLINK", "link add activity wifi DisConnected");
                onWifiDisconnected();
            } else if (action.equals("wifi connect timeout")) {
                Logger.info("EZLINK", "link add activity wifi timeout");
                onWifiTimeout();
            }
        }
    };
    private Intent connectNetworkIntent;
    /**
     * Holds at most one more-options dialog. It is cleared on cancel or selection and replaced by
     * showExtendDialog.
     */
    private SearchingPageMoreDlgView moreDialog = null;
    /**
     * Created on demand by getApItem, so callers of that getter never receive null.
     */
    private ApItem apItem;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Called from onCreate before the first page is chosen, so Wi-Fi events can already reach that
     * page.
     */
    private void registerWifiReceiver() {
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("wifi  connected");
            intentFilter.addAction("wifi disconnected");
            intentFilter.addAction("wifi connect timeout");
            // When SdkVersionUtils reports the T target level, the platform overload that takes a
            // flag is used; otherwise ContextCompat applies the same flag. Either way the receiver
            // is not exported, so broadcasts from other apps are not delivered to it.
            if (SdkVersionUtils.ConnectionState.isTargetSdkAtLeastT()) {
                registerReceiver(wifiStateReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
            } else {
                ContextCompat.registerReceiver(this, wifiStateReceiver, intentFilter,
                        ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            receiverRegistered = true;
        }
    }

    /**
     * Both showStep overloads call this before the page is built, so the flag changes even when
     * the step yields no page. For example, LINK_NEW_SET_CONNECT_NETWORK sets it to true, and a
     * following LINK_NEW_STEP_PWD sets it back to false.
     */
    private void updateStepFlag(STEPLINK step) {
        switch (step) {
            case LINK_DEVICES_SETTING:
            case LINK_SET_CONNECT_NETWORK:
            case LINK_NEW_DEVICES_SETTING:
            case LINK_NEW_SET_CONNECT_NETWORK:
                deviceSettingStep = true;
                break;
            default:
                deviceSettingStep = false;
        }
    }

    private void checkSelectedDevice() {
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
    }

    /**
     * Opens the privacy details page once: the stored visible flag is cleared before the page
     * starts, so later resumes do not open it again.
     */
    private void showPrivacyIfNeeded() {
        if (FeatureFlags.privacyFeature && LocalSharedPreferenceUtil.isPrivacyVisible()) {
            LocalSharedPreferenceUtil.setPrivacyVisible(false);
            startActivity(new Intent(this, ContainerActivity.class).putExtra("FRAGMENT_TAG", "privacy_details"));
        }
    }

    /**
     * Opens the link-3 audio-output page for bleDeviceInfo. It copies the setupConfiguration extra
     * (false when absent) and, when present, the upnp_UUID extra from the launch intent. The page
     * gets no back-stack entry.
     */
    private void openAudioOutput(Intent data) {
        FragBLELink3AudioOutput f = new FragBLELink3AudioOutput();
        f.setBleDevice(bleDeviceInfo);
        if (data.getBooleanExtra("setupConfiguration", false)) {
            f.setSetupConfiguration(true);
        } else {
            f.setSetupConfiguration(false);
        }
        if (data.hasExtra("upnp_UUID")) {
            f.setUpnpUuid(data.getStringExtra("upnp_UUID"));
        }
        showFragment(f, false);
    }

    /**
     * Opens the link-3 connecting page with the AP and password chosen earlier. The AP's SSID and
     * the stored password are passed together with the ApItem itself.
     */
    private void openBleConnecting() {
        if (bleApItemInfo == null) {
            return;
        }
        ApItem selectedApItem = bleApItemInfo.getApItem();
        FragBLELink3Connecting f = new FragBLELink3Connecting();
        f.setConnectEntity(bleDeviceInfo);
        f.setWifiCredentials(selectedApItem.getSsid(), bleApItemInfo.getPassword());
        f.setApItem(selectedApItem);
        showFragment(f, false);
    }

    /**
     * Opens the password page for the BLE device with its scanned AP list, as the bottom page of
     * the frame.
     */
    private void openBleInputPassword() {
        FragBLELink3InputPWD f = new FragBLELink3InputPWD();
        f.setBleDevice(bleDeviceInfo);
        f.setApItemList(bleApItems);
        showFragment(f, false);
    }

    /**
     * Builds a two-page history. The password page replaces the frame without a back-stack entry,
     * then the network list replaces it with one, so Back from the list pops to the password page.
     * The two transactions run in this order.
     */
    private void openBleSelectNetwork() {
        FragBLELink3InputPWD f = new FragBLELink3InputPWD();
        f.setBleDevice(bleDeviceInfo);
        f.setApItemList(bleApItems);
        showFragment(f, false);
        FragBLELink3SelectNetwork f1 = new FragBLELink3SelectNetwork();
        f1.setApInfo(bleDeviceInfo);
        f1.setApItems(bleApItems);
        showFragment(f1, true);
    }

    /**
     * Shows the BLE connection-failed page. The bAlternative extra (false when absent) decides
     * whether its alternative option is visible.
     */
    private void showBleConnectionFailed(Intent data) {
        FragBLELInk3BLEConnectionFailed f = new FragBLELInk3BLEConnectionFailed();
        if (data.getBooleanExtra("bAlternative", false)) {
            f.setAlternativeVisible(true);
        } else {
            f.setAlternativeVisible(false);
        }
        showFragment(f, false);
    }

    private FragCaldeRioConfig createCaldeRioConfig() {
        return new WeakReference<>(new FragCaldeRioConfig()).get();
    }

    /**
     * Looks up the Device_UUID extra in UpnpDeviceManager and gives the almost-done page whatever
     * findByUuid returns.
     */
    private void showOobeAlmostDone(Intent data) {
        String uuid = data.getStringExtra("Device_UUID");
        FragOOBEAlmostDone f = new FragOOBEAlmostDone();
        DeviceItem item = UpnpDeviceManager.getInstance().findByUuid(uuid);
        f.setDeviceItem(item);
        showFragment(f, false);
    }

    /**
     * Because isStatusBarTintEnabled returns false, only the first branch runs: the soft input
     * mode is set to adjust nothing, so the keyboard neither resizes nor pans the layout. The tint
     * branch would make the status bar translucent and give both system bars colour 0, which is
     * fully transparent.
     */
    private void setupStatusBar() {
        if (!isStatusBarTintEnabled()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintColor(0);
            tintManager
                    .setNavigationBarTintColor(0);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Returns true unless legacyAndroid is set; under that flag it is true only from API 26 (O).
     * LINK_DIRECT_ALMOST_DONE uses it to pick the Android O page.
     */
    private boolean isOreoOrAbove() {
        if (!FeatureFlags.legacyAndroid) {
            return true;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS with a bit mask and leaves the other window flags as
     * they were. With on true the bit is ORed in; with on false the flags are ANDed with its
     * complement.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Opens the Alexa splash for the application's selected device inside this activity's frame,
     * with the profile from the launch intent. Nothing is shown when no device is selected.
     */
    private void showAlexaSplash(AlexaProfileInfo info) {
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        if (selectedDevice == null) {
            return;
        }
        FragAlexaSplash f = new FragAlexaSplash();
        DataInfo data = new DataInfo();
        data.deviceItem = selectedDevice;
        data.frameId = R.id.vlink_add_frame;
        f.setDataInfo(data);
        f.setProfileInfo(info);
        f.setFromEzlink(true);
        showFragment(f, false);
    }

    /**
     * Request code 1 ties the reply to onRequestPermissionsResult. Bluetooth scan and connect are
     * asked for only under deviceModeD or deviceModeA. Unlike the older-API path in
     * requestInitialPermissions, file logging is not turned on here; it starts only when a storage
     * grant arrives in onRequestPermissionsResult.
     */
    private void requestPermissionsForSdk31() {
        Logger.info("Location",
                "LinkDeviceAddActivity:checkSDK31Permission:checkSelfPermission: notDetermined");

        String[] permissions;

        if (FeatureFlags.deviceModeD || FeatureFlags.deviceModeA) {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };
        }
        if (!AppState.hasPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    /**
     * Opens the Alexa ready-info page for the selected device in this frame. loginIn comes from
     * the ALEXA_ACCOUNT_STATUS extra read in onCreate. Nothing is shown when no device is
     * selected.
     */
    private void showAmazonReadyInfo(boolean loginIn) {
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        if (selectedDevice == null) {
            return;
        }
        FragAmazonAlexaReadyInfo f = new FragAmazonAlexaReadyInfo();
        DataInfo data = new DataInfo();
        data.deviceItem = selectedDevice;
        data.frameId = R.id.vlink_add_frame;
        f.setDataInfo(data);
        f.setLoginIn(loginIn);
        f.setFromEzlink(true);
        showFragment(f, false);
    }

    // Shifts the first two children of the header down by the status bar height.
    public static void translateHeaderMenu(View view) {
        // Returns at once because isStatusBarTintEnabled is false. With tinting on, view would
        // have to be a ViewGroup with at least two children whose context is an Activity, or the
        // casts and getChildAt(1) would fail.
        if (!isStatusBarTintEnabled()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // SystemBarTintManager's top inset is the status bar height in pixels. Using it as
            // translationY moves both children down without changing the layout.
            int statusBarHeight = new SystemBarTintManager((Activity) view.getContext()).getConfig().getPixelInsetTop(false);
            ViewGroup group = (ViewGroup) view;
            View firstChild = group.getChildAt(0);
            float offset = statusBarHeight;
            firstChild.setTranslationY(offset);
            group.getChildAt(1).setTranslationY(offset);
        }
    }

    /**
     * Returns exactly what createFragmentForStep gives, including null.
     */
    private Fragment createFragment(STEPLINK step) {
        Fragment f = createFragmentForStep(step);
        if (f != null) {
            return f;
        }

        return null;
    }

    /**
     * Builds a new page for each step. Where both an older and a new-UI class exist, newUiEnabled
     * chooses between them. Steps with no case here, such as the YZ, Baidu and Alexa-language
     * steps, fall to default and get null, which showFragment ignores. The two NULL steps throw
     * instead.
     */
    private Fragment createFragmentForStep(STEPLINK step) {
        switch (step) {
            // Device-setting, add step 3 and the four Alexa steps all open the same Wi-Fi setting
            // page.
            case LINK_DEVICES_SETTING:
            case LINK_DEVICES_ADD_STEP3:
            case LINK_ALEXA_1:
            case LINK_ALEXA_2:
            case LINK_ALEXA_3:
            case LINK_ALEXA_4: {
                if (FeatureFlags.newUiEnabled) {
                    return new FragCaldeRioNewDeviceWiFiSetting();
                }
                return new FragCaldeRioDeviceWiFiSetting();
            }
            case LINK_NEW_DEVICES_SETTING: {
                return new FragEasyNewLinkDeviceWiFiSetting();
            }
            // Connect-network is one of the steps for which updateStepFlag sets deviceSettingStep.
            case LINK_SET_CONNECT_NETWORK:
                if (FeatureFlags.newUiEnabled) {
                    return new FragCaldeRioNewConnectNetwork();
                }

                return new FragCaldeRioConnectNetwork();
            case LINK_NEW_SET_CONNECT_NETWORK:
                return new FragEasyNewLinkConnectNetwork();
            case LINK_NEW_STEP_PWD:
                return new FragEasyNewLinkPwd();
            case LINK_NEW_STEP_WPS:
                return new FragEasyNewLinkWPS();
            case LINK_NEW_STEP_DEVICE_CONFIG:
                return new FragEasyNewLinkConfig();
            // Throws IllegalArgumentException, so callers must never request either NULL step.
            case LINK_NEW_STEP_NULL:
                throw new IllegalArgumentException("not implements null");
            case LINK_NEW_SUCCESS:
                return new FragEasyNewLinkSuccess();
            case LINK_NEW_FAILED:
                return new FragEasyNewLinkFailed();
            // Retry in the new-link flow opens the same failed page as LINK_NEW_FAILED.
            case LINK_NEW_RETRY:
                return new FragEasyNewLinkFailed();
            case LINK_NEW_DEVICES_SEARCH:
                return new FragEasyNewLinkSearchDevices();
            case LINK_STEP_WPS: {
                if (FeatureFlags.newUiEnabled) {
                    return new FragCaldeRioNewWPS();
                } else {
                    return new FragCaldeRioWPS();
                }
            }
            case LINK_DEVICE_MODE:
                return new FragCaldeRioNewDeviceMode();
            case LINK_INPUT_PWD: {
                if (FeatureFlags.newUiEnabled) {
                    return new FragCaldeRioNewInputPwd();
                }
                return new FragCaldeRioInputPwd();
            }
            // The older UI gets its config page through createCaldeRioConfig.
            case LINK_STEP_DEVICE_CONFIG:
                if (FeatureFlags.newUiEnabled) {
                    return new FragCaldeRioNewConfig();
                } else {
                    FragCaldeRioConfig vConfig = createCaldeRioConfig();
                    return vConfig;
                }
            case LINK_POWER_NOTICE:
                FragEasyPoweredSpeakerNotice noticeFragment = new FragEasyPoweredSpeakerNotice();
                return noticeFragment;
            case LINK_STEP_NULL:
                throw new IllegalArgumentException("not implements null");
            case LINK_SUCCESS:
                if (FeatureFlags.newUiEnabled) {
                    return new FragCaldeRioNewSuccess();
                } else {
                    return new FragCaldeRioSuccess();
                }
            case LINK_FAILED:
                if (FeatureFlags.newUiEnabled) {
                    return new FragCaldeRioNewFailed();
                } else {
                    return new FragCaldeRioFailed();
                }

            // The direct-link result pages have only a new-UI class, whatever newUiEnabled says.
            case LINK_DIRECT_FAILED:
                return new FragCaldeRioNewDirectFailed();

            case LINK_DIRECT_SUCCESS:
                return new FragCaldeRioNewDirectSuccess();

            // Retry shows the failure page, which offers to try again.
            case LINK_RETRY:
                if (FeatureFlags.newUiEnabled) {
                    return new FragCaldeRioNewFailed();
                } else {
                    return new FragCaldeRioFailed();
                }
            case LINK_DEVICES_SEARCH: {
                if (FeatureFlags.newUiEnabled) {
                    return new FragCaldeRioNewSearchDevices();
                } else {
                    return new FragCaldeRioSearchDevices();
                }
            }
            // Seven different steps all open FragFabriqCaldeRioAddStep2.
            case LINK_DEWALT_BLE_SEARCH:
            case LINK_DEWALT_CONNECT_MODE:
            case LINK_DEVICES_SELECT_MODE:
            case LINK_DEVICES_ADDED:
            case LINK_DEVICES_HELP:
            case LINK_DEVICES_ADD_STEP1:
            case LINK_DEVICES_ADD_STEP2: {
                return new FragFabriqCaldeRioAddStep2();
            }
            // The cancel page opens with no settings applied.
            case LINK_USER_CANCEL: {
                FragCaldeRioCancel vCancel = new FragCaldeRioCancel();
                return vCancel;
            }
            // The drop-mode step opens the speaker selection page.
            case LINK_DEVICE_DROP_MODE:
                return new FragEasySelectSpeaker();
            case LINK_ZIP_CODE:
                return new FragEasySpeakerEnterZip();
            // onCreate pushes this page onto the back stack when speakerCompatibleEnabled chooses
            // it as the first page.
            case LINK_SPEAKER_COMPATIBLE: {
                return new FragCaldeRioSpeakerCompatible();
            }
            case LINK_2P4G:
                return new FragCaldeRio2P4G();
            case LINK_GET_CTRL_FAIL_TIPS:
                return new GetControlFailTips();
            case LINK_BT_SMART_HUB_TIPS:
                return new BTSmartHubTips();
            case LINK_NOWIFI: {
                if (FeatureFlags.noWifiMode) {
                    return new FragCaldeRioNoWifi();
                } else {
                    return new FragCaldeRioNoWifi();
                }
            }
            // The network-config page starts with its connect step already pending.
            case LINK_NETWORK_CONFIG: {
                FragCaldeRioNetWorkConfig frag = new FragCaldeRioNetWorkConfig();
                frag.setConnectPending(true);
                return frag;
            }
            case LINK_HELP: {
                FragCaldeRioHelp frag = new FragCaldeRioHelp();
                return frag;
            }
            case LINK_DIRECT_DEVICE_LIST: {
                return new FragDirectDeviceList();
            }
            // coreL takes precedence over directEz3Enabled; with neither set the Android O select
            // page is used.
            case LINK_DIRECT_SELECT_DEVICE: {
                if (FeatureFlags.coreL) {
                    return new FragDirectEZ4WiFiTips();
                } else if (FeatureFlags.directEz3Enabled) {
                    return new FragDirectEZ3SelectDevice();
                }
                return new FragDirectSelectDevice_Android_O();
            }
            case LINK_DIRECT_CHOOSE_NETWORK:
                return new FragDirectChooseNewwork();
            // The EZ3 steps map one-to-one to their pages; onCreate enters at the AP list when
            // directEz3Enabled is set and the phone is on a speaker hotspot.
            case LINK_DIRECTEZ3_CHOOSE_APLIST: {
                return new FragDirectEZ3SelectIntentWiFi();
            }
            case LINK_DIRECTEZ3_INPUT_WIFI_PASSWORD: {
                return new FragDirectEZ3IntentWiFiPassword();
            }
            case LINK_DIRECTEZ3_ANOTHER_NETWORK: {
                return new FragDirectEZ3AnotherNetwork();
            }
            case LINK_DIRECTEZ3_CONNECT_FAILED: {
                return new FragDirectEZ3ConnectFailed();
            }
            case LINK_DIRECTEZ3_CONNECTING: {
                return new FragDirectEZ3Connecting();
            }
            case LINK_DIRECTEZ3_SUCCESS: {
                return new FragDirectEZ3Success();
            }
            // The EZ4 steps map one-to-one to their pages; onCreate enters at the AP list under
            // coreL when the phone is on a speaker hotspot.
            case LINK_DIRECTEZ4_CHOOSE_APLIST: {
                return new FragDirectEZ4WiFiList();
            }
            case LINK_DIRECTEZ4_INPUT_WIFI_PASSWORD: {
                return new FragDirectEZ4EnterPassword();
            }
            case LINK_DIRECTEZ4_CONNECTING: {
                return new FragDirectEZ4Connecting();
            }
            case LINK_DIRECTEZ4_SUCCESS: {
                return new FragDirectEZ4ConnectSuccess();
            }
            case LINK_DIRECTEZ4_CONNECT_FAILED: {
                return new FragDirectEZ4ConnectFailed();
            }
            case LINK_DIRECTEZ4_ANOTHER_NETWORK: {
                return new FragDirectEZ4ChangePhoneWiFi();
            }
            // The page depends on isOreoOrAbove: the Android O page unless legacyAndroid is set on
            // a device below API 26.
            case LINK_DIRECT_ALMOST_DONE: {
                if (isOreoOrAbove()) {
                    return new FragDirectAlmostDone_Android_O();
                }
                return new FragDirectAlmostDone();
            }
            case LINK_DIRECT_CONNECT_FAILED: {
                return new FragDirectConnectFailed_Android_O();
            }
            case LINK_DIRECT_RESEARCH: {
                return new FragDirectResearch_Android_O();
            }
            case LINK_DIRECT_CONNECT_SUCCESS: {
                return new FragDirectConnectSuccess();
            }
            case LINK_BLE_24G: {
                return new FragBLELink2P4G();
            }
            // Registers this activity for BLE log and result callbacks before the page exists, so
            // events raised while it sets up reach onLog and onResult. deviceModeA picks the
            // link-2 setup-mode page in place of the WPS page.
            case LINK_BLE_WPS: {
                initBleListener();
                if (FeatureFlags.deviceModeA) {
                    return new FragBLELink2SetupMode();
                }
                return new FragBLEWPS();
            }
            // The first BLE flow's list, password, config and result steps map one-to-one to their
            // pages.
            case LINK_BLE_LIST: {
                return new FragBLEList();
            }
            case LINK_BLE_PWD: {
                return new FragBLEInputPwd();
            }
            case LINK_BLE_CONFIG: {
                return new FragBLEConnConfig();
            }
            case LINK_BLE_SUCCESS: {
                return new FragBLEConnSuccess();
            }
            case LINK_BLE_FAILED: {
                return new FragBLEConnFailed();
            }
            // Link-3 product and power-on pages. LINK_BLE3_WPS opens the indicator page, not a WPS
            // page.
            case LINK_BLE3_PRODUCT: {
                return new FragBLElink3Product();
            }
            case LINK_BLE3_POWERON: {
                return new FragBLELink3PowerOn();
            }
            case LINK_BLE3_WPS: {
                return new FragBLELink3Indicator();
            }
            // Both search steps open the same page with searching enabled. Only LINK_BLE3_SEARCH
            // passes true to setScanRestart; LINK_BLE3_SEARCH_NOT_RESET passes false.
            case LINK_BLE3_SEARCH: {
                FragBLELink3SearchBLE frag = new FragBLELink3SearchBLE();
                frag.setScanRestart(true);
                frag.setSearchEnabled(true);
                return frag;
            }
            case LINK_BLE3_SEARCH_NOT_RESET: {
                FragBLELink3SearchBLE frag = new FragBLELink3SearchBLE();
                frag.setScanRestart(false);
                frag.setSearchEnabled(true);
                return frag;
            }
            default:
                return null;
        }
    }

    /**
     * The URL is chosen in priority order: defaultE, then projectFaqEnabled, then
     * freshdeskEnabled; otherwise the localized default is kept. Under defaultE without coreA the
     * default is also kept. projectFaqEnabled reads WAApplication.sInstance.currentDevice, which
     * must be non-null then.
     */
    public void showFaq(final FragmentActivity mContext) {
        {
            // Starts from the localized FAQ URL; each branch below may replace it.
            String urlString = ThemeUtils.getLocalizedText("http_wifi_faq_url");
            if (FeatureFlags.defaultE) {
                if (FeatureFlags.coreA) {
                    urlString = ConfigManager.Companion.getInstance().getValue("about_app_url");
                    // String.format puts the LAN prefix from UserPhoneInfo into the configured
                    // about_app_url pattern.
                    urlString = String.format(urlString, UserPhoneInfo.getUYeseeCustomLanPrefix());
                }
            } else if (FeatureFlags.projectFaqEnabled) {
                // For example, a 7148Ax device gets the baby-fan URL. A device matching neither
                // matcher gets the fan URL, which the fixed helpdesk address replaces when
                // freshdeskEnabled is set.
                if (DeviceProperty.ProjectAxMatcher.is75105Ax(WAApplication.sInstance.currentDevice.devStatus.project)) {
                    urlString = ConfigManager.Companion.getInstance().getValue("homewerks_mirror_faq_url");
                } else if (DeviceProperty.ProjectAxMatcher.is7148Ax(WAApplication.sInstance.currentDevice.devStatus.project)) {
                    urlString = ConfigManager.Companion.getInstance().getValue("homewerks_baby_fan_faq_url");
                } else {
                    urlString = ConfigManager.Companion.getInstance().getValue("homewerks_fan_faq_url");
                    if (FeatureFlags.freshdeskEnabled) {
                        urlString = "https://helpdesk.example/support/solutions?from_type=app";
                    }
                }
            } else if (FeatureFlags.freshdeskEnabled) {
                urlString = MediaInfoHolder.resources.getString(R.string.faq_url);
            }

            Intent intent = new Intent(mContext,
                    ContainerActivity.class);
            // The fragment tag is chosen apart from the URL. With projectFaqEnabled and
            // freshdeskEnabled, only 75105Ax devices get the pre FAQ page. freshdeskEnabled alone
            // gives the fresh page, and every other case gives the pre page, defaultE builds
            // included.
            if (FeatureFlags.projectFaqEnabled) {
                if (FeatureFlags.freshdeskEnabled) {
                    if (DeviceProperty.ProjectAxMatcher.is75105Ax(WAApplication.sInstance.currentDevice.devStatus.project)) {
                        intent.putExtra("FRAGMENT_TAG", "app pre FAQ");
                    } else {
                        intent.putExtra("FRAGMENT_TAG", "app fresh FAQ");
                    }
                } else {
                    intent.putExtra("FRAGMENT_TAG", "app pre FAQ");
                }
            } else if (FeatureFlags.freshdeskEnabled) {
                intent.putExtra("FRAGMENT_TAG", "app fresh FAQ");
            } else {
                intent.putExtra("FRAGMENT_TAG", "app pre FAQ");
            }
            // ContainerActivity receives the localized title, the chosen tag and the chosen URL.
            intent.putExtra("header_title", ThemeUtils.getLocalizedText("setting_FAQ"));
            intent.putExtra("faq_url", urlString);
            mContext.startActivity(intent);
        }
    }

    /**
     * Hooks this activity into BLE logging and, when bleManagerEnabled is set, into BLEManager
     * results. onDestroy clears the BLEManager callback.
     */
    public void initBleListener() {
        BleLog.setListener(this);
        if (FeatureFlags.bleManagerEnabled) {
            BLEManager.getInstance().setCallback(this);
        }
    }

    public void setOtherCompatibleSpeaker(boolean otherCompatibleSpeaker) {
        this.otherCompatibleSpeaker = otherCompatibleSpeaker;
    }

    /**
     * A null item is ignored, so the previous device stays both here and in the application.
     */
    public void setDeviceItem(DeviceItem mDeviceItem) {
        if (mDeviceItem != null) {
            this.currentDevice = mDeviceItem;
            WAApplication.sInstance.selectedDevice = mDeviceItem;
        }
    }

    /**
     * Writes the static field, so the password is seen by every page and every instance until it
     * is replaced.
     */
    public void setWifiPassword(String wifiPassword) {
        LinkDeviceAddActivity.wifiPassword = wifiPassword;
    }

    public void setApItem(ApItem apItem) {
        this.apItem = apItem;
    }

    /**
     * Any dialog still showing is released first, so only one is alive. The listener drops the
     * reference on cancel or selection. Result 1 opens the FAQ, 2 opens feedback, and any other
     * value, or a result that is not an Integer, does nothing.
     */
    public void showExtendDialog(final FragmentActivity mContext) {
        if (moreDialog != null) {
            if (moreDialog.isShowing()) {
                moreDialog.release();
            }
            moreDialog = null;
        }
        moreDialog = new SearchingPageMoreDlgView(mContext);
        moreDialog.setListener(new ExtendDialogListener() {
            @Override
            public void onCancel() {
                moreDialog = null;
            }

            @Override
            public void onSelected(Object result) {
                moreDialog = null;
                if (result instanceof Integer) {
                    int state = (int) result;
                    if (state == 1) {
                        showFaq(mContext);
                    } else if (state == 2) {
                        openFeedback(mContext);

                    }
                }
            }
        });
        moreDialog.onResume();
    }

    /**
     * Opens PermissionActivity only when permissionPageEnabled is set; otherwise the call does
     * nothing.
     */
    public void openPermissionPage() {
        if (FeatureFlags.permissionPageEnabled) {
            Intent it = new Intent(this,
                    PermissionActivity.class);
            startActivity(it);
        }
    }

    /**
     * Only the mz_calderio FragCaldeRioBackBase is told about timeouts; fabriq pages are not
     * notified.
     */
    public void onWifiTimeout() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
        if (currentFragment == null) {
            return;
        }

        if (currentFragment instanceof FragCaldeRioBackBase) {
            ((FragCaldeRioBackBase) currentFragment).onStepHidden();
        }
    }

    /**
     * Two distinct classes share the simple name FragCaldeRioBackBase. The fully qualified one is
     * the fabriq variant and is checked first; the unqualified one is the mz_calderio base.
     */
    public void onWifiConnected() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
        if (currentFragment == null) {
            return;
        }

        if (currentFragment instanceof com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FragCaldeRioBackBase) {
            ((com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FragCaldeRioBackBase)
                    currentFragment).wifiContented();
        } else if (currentFragment instanceof FragCaldeRioBackBase) {
            ((FragCaldeRioBackBase) currentFragment).wifiContented();
        }
    }

    /**
     * Uses the same dispatch as onWifiConnected: the fabriq base is tested before the mz_calderio
     * one, and the first match gets wifiDiscontented.
     */
    public void onWifiDisconnected() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
        if (currentFragment == null) {
            return;
        }

        if (currentFragment instanceof com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FragCaldeRioBackBase) {
            ((com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FragCaldeRioBackBase) currentFragment).wifiDiscontented();
        } else if (currentFragment instanceof FragCaldeRioBackBase) {
            ((FragCaldeRioBackBase) currentFragment).wifiDiscontented();
        }
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread. It arrives only between the
     * register in onCreate and the unregister in onDestroy. It returns early for a null info, a
     * negative status, no update needed or an empty URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appForceUpgrade(UpdateInfo2 info) {
        if (info == null) {
            return;
        }

        if (info.status < 0) {
            return;
        }

        if (!info.needUpdate) {
            return;
        }

        if (TextUtils.isEmpty(info.url)) {
            return;
        }
    }

    /**
     * Each BleLog line is forwarded to Logger under its own tag.
     */
    @Override
    public void onLog(String tag, String message) {
        Logger.info(tag, message);
    }

    /**
     * Each BLE result becomes one BLEConnectModel: task goes to module, msgid to level and errorID
     * to payload. The model is then handed to StatisticManager.
     */
    @Override
    public void onResult(String task, String msgid, String errorID) {
        BLEConnectModel model = new BLEConnectModel();
        model.setModule(task);
        model.setLevel(msgid);
        model.setPayload(errorID);
        StatisticManager.getInstance().AddModule(model);
    }

    /**
     * onCreate calls this unless deviceModeC or permissionPageEnabled is set. From API 31 it hands
     * over entirely to requestPermissionsForSdk31 and returns. Below that it asks for the same
     * permission sets under request code 1. If storage write is already granted, it turns on file
     * logging and, on the app's first run, deletes wmDirectory.
     */
    public void requestInitialPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestPermissionsForSdk31();
            return;
        }
        String[] permissions;
        if (FeatureFlags.deviceModeD || FeatureFlags.deviceModeA) {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };
        }

        if (!AppState.hasPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }

        // requestPermissions does not block, so this check sees only grants held before the
        // dialog. A grant given in the dialog is handled by onRequestPermissionsResult.
        if (AppState.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Logger.enableFileLogging(this);
            if (AppFirstTimeSessions.getAppRunFirstStatus()) {
                FileUtils.deletePath(FeatureFlags.wmDirectory);
            }
        }
    }

    /**
     * Never returns null: the first call stores a new empty ApItem, and later calls return it
     * until setApItem replaces it.
     */
    public ApItem getApItem() {
        if (apItem == null) {
            apItem = new ApItem();
        }

        return apItem;
    }

    public DeviceItem getDeviceItem() {
        return currentDevice;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    /**
     * A null context is ignored.
     */
    public void openFeedback(final FragmentActivity mContext) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext,
                FeedbackActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * ThirdPartyManager sees the result first. When it claims the result, the default handling,
     * which passes results on to fragments, is skipped.
     */
    @Override
    protected void onActivityResult(int nRequestCode, int nResultCode,
                                    Intent Data) {
        if (ThirdPartyManager.getInstance().onActivityResult(nRequestCode,
                nResultCode, Data)) {
            return;
        }
        super.onActivityResult(nRequestCode, nResultCode, Data);
    }

    /**
     * Registers with EventBus, asks for permissions when flags allow, sets the layout, resets the
     * static counters for a new run and registers the Wi-Fi receiver, all before choosing the
     * first page. The first page comes from the first extra found, in order: LinkLoader,
     * ConnectNetwork, zipcode, isAlexaLanguage, ALEXA_ACCOUNT_STATUS, spotify_login, EASY_RETRY,
     * DIRECTLINK_FROM_CALDERIO and fromBLElist. With none of them, feature flags decide. A null
     * intent returns early and skips finishTopActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Under deviceModeC or permissionPageEnabled the check moves to checkStartupPermissions in
        // onResume.
        if (!FeatureFlags.deviceModeC && !FeatureFlags.permissionPageEnabled) {
            requestInitialPermissions();
        }
        setContentView(R.layout.act_link_add);
        ViewUtils.setStatusBar(this);

        stepCount = 0;
        linkLaunched = false;
        upgradeResult = -1;
        bleCheckPending = true;
        bleFlowRequested = true;

        setupStatusBar();
        registerWifiReceiver();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // A loader launch opens a page by name, and any unknown name falls back to device search.
        // These pages replace the frame without a back-stack entry.
        if (intent.hasExtra("LinkLoader")) {
            linkLoaderMode = true;
            if (!linkLoaderDisabled) {
                if (intent.getStringExtra("LinkLoader").equals("no wifi")) {
                    showStep(STEPLINK.LINK_NOWIFI, false);
                } else if (intent.getStringExtra("LinkLoader")
                        .equals("dewalt search")) {
                    showStep(STEPLINK.LINK_DEWALT_BLE_SEARCH, false);
                } else if (intent.getStringExtra("LinkLoader")
                        .equals("ble_aplist")) {
                    openBleSelectNetwork();
                } else if (intent.getStringExtra("LinkLoader")
                        .equals("ble_password")) {
                    openBleInputPassword();
                } else if (intent.getStringExtra("LinkLoader")
                        .equals("audio_out_put")) {
                    openAudioOutput(intent);
                } else if (intent.getStringExtra("LinkLoader")
                        .equals("ble_connecting")) {
                    openBleConnecting();
                } else if (intent.getStringExtra("LinkLoader")
                        .equals("oobe_almost_done")) {
                    showOobeAlmostDone(intent);
                } else if (intent.getStringExtra("LinkLoader").equals("ble_connect_failed")) {
                    showBleConnectionFailed(intent);
                } else {
                    showStep(STEPLINK.LINK_DEVICES_SEARCH, false);
                }
            }
        } else if (intent.hasExtra("ConnectNetwork")) {
            // The launch intent is kept in connectNetworkIntent after the connect-network page is
            // requested.
            showStep(STEPLINK.LINK_NEW_SET_CONNECT_NETWORK, false);
            connectNetworkIntent = intent;
        } else if (intent.hasExtra("zipcode")) {
            showStep(STEPLINK.LINK_ZIP_CODE, false);
        } else if (intent.hasExtra("isAlexaLanguage")) {
            showStep(STEPLINK.LINK_ALEXA_LANGUAGE, false);
        } else if (intent.hasExtra("ALEXA_ACCOUNT_STATUS")) {
            boolean isAlexaOkStatus = intent.getBooleanExtra(
                    "ALEXA_ACCOUNT_STATUS", false);
            boolean needAlexaSplash = intent.getBooleanExtra("ALEXA_SPLASH", false);
            // Passing the application's selected device back in also stores it as currentDevice.
            // When it is null nothing changes, and both Alexa helpers show no page.
            setDeviceItem(WAApplication.sInstance.selectedDevice);
            if (needAlexaSplash) {
                AlexaProfileInfo info = (AlexaProfileInfo)
                        intent.getSerializableExtra("data");
                showAlexaSplash(info);
            } else {
                showAmazonReadyInfo(isAlexaOkStatus);
            }
        } else if (intent.hasExtra("spotify_login")) {
            checkSelectedDevice();
        } else if (intent.hasExtra("EASY_RETRY")) {
            // An easy-mode retry reopens the shared add-step page that LINK_DEVICES_ADD_STEP2 maps
            // to.
            showStep(STEPLINK.LINK_DEVICES_ADD_STEP2, false);
        } else if (intent.hasExtra("DIRECTLINK_FROM_CALDERIO")) {
            showStep(STEPLINK.LINK_DIRECT_SELECT_DEVICE, false);
        } else if (intent.hasExtra("fromBLElist")) {
            showStep(STEPLINK.LINK_DEVICES_SEARCH, false);
        } else {
            // A plain launch clears linkLoaderMode, since the static field can still hold the
            // value from an earlier loader launch.
            linkLoaderMode = false;
            if (FeatureFlags.baiduLoginEnabled) {
                showStep(STEPLINK.LINK_BAIDU_LOGIN_READY, false);
            } else if (WifiUtils.isConnectedToDeviceHotspot()) {
                // The later steps go on only while the phone stays on this access point.
                deviceApSsid = selectedSsid = targetSsid = WiFiUtils.getCurrentSsid();
                // The phone is already on a speaker hotspot, so the flow jumps straight to
                // choosing the home network. coreL picks EZ4, then directEz3Enabled picks EZ3. The
                // one-argument showStep adds this page to the back stack, unlike the other first
                // pages.
                if (FeatureFlags.coreL) {
                    showStep(STEPLINK.LINK_DIRECTEZ4_CHOOSE_APLIST);
                } else if (FeatureFlags.directEz3Enabled) {
                    showStep(STEPLINK.LINK_DIRECTEZ3_CHOOSE_APLIST);
                } else {
                    showStep(STEPLINK.LINK_DIRECT_CHOOSE_NETWORK);
                }
            } else if (!FeatureFlags.deviceModeD && !FeatureFlags.deviceModeA && !FeatureFlags.deviceModeC) {
                // With no device mode set, the first flag that holds, in the order
                // notificationsEnabled, wpsEnabled, speakerCompatibleEnabled, twoPointFourEnabled,
                // noWifiMode, decides the page, with password input as the fallback.
                // hasSpeakerList chooses between the direct list and the direct select page.
                if (FeatureFlags.notificationsEnabled) {
                    if (FeatureFlags.hasSpeakerList) {
                        showStep(STEPLINK.LINK_DIRECT_DEVICE_LIST, false);
                    } else {
                        showStep(STEPLINK.LINK_DIRECT_SELECT_DEVICE, false);
                    }
                } else if (FeatureFlags.wpsEnabled) {
                    showStep(STEPLINK.LINK_STEP_WPS, false);
                } else if (FeatureFlags.speakerCompatibleEnabled) {
                    showStep(STEPLINK.LINK_SPEAKER_COMPATIBLE, true);
                } else if (FeatureFlags.twoPointFourEnabled) {
                    showStep(STEPLINK.LINK_2P4G, false);
                } else if (FeatureFlags.noWifiMode) {
                    showStep(STEPLINK.LINK_DIRECT_DEVICE_LIST, false);
                } else {
                    showStep(STEPLINK.LINK_INPUT_PWD, false);
                }
            } else if (FeatureFlags.deviceModeC) {
                // deviceModeC runs the link-3 BLE flow. The indicator-not-on page is built
                // directly because no step maps to it.
                if (FeatureFlags.ble3WpsEnabled) {
                    showStep(STEPLINK.LINK_BLE3_WPS, false);
                } else if (FeatureFlags.ble3SearchEnabled) {
                    showStep(STEPLINK.LINK_BLE3_SEARCH, false);
                } else if (FeatureFlags.ble3IndicatorEnabled) {
                    FragBLELink3IndicatorNotOn f = new FragBLELink3IndicatorNotOn();
                    showFragment(f, false);
                } else if (FeatureFlags.noWifiMode) {
                    showStep(STEPLINK.LINK_DIRECT_DEVICE_LIST, false);
                } else {
                    showStep(STEPLINK.LINK_BLE3_POWERON, false);
                }
            } else {
                // The remaining case, deviceModeD or deviceModeA without deviceModeC, starts at
                // the BLE WPS step, which also registers the BLE listeners.
                showStep(STEPLINK.LINK_BLE_WPS, false);
            }
        }

        CoreUtils.finishTopActivity();
    }

    /**
     * Always adds the page to the back stack, so Back returns to the page before it.
     */
    public void showStep(STEPLINK step) {
        updateStepFlag(step);
        Fragment f = createFragment(step);
        showFragment(f, true);
    }

    /**
     * Sets deviceSettingStep, builds the step's page and shows it. With backstack false the page
     * replaces the frame without a history entry. When the step has no page nothing is shown, but
     * the flag is still updated.
     */
    public void showStep(STEPLINK step, boolean backstack) {
        updateStepFlag(step);
        Fragment f = createFragment(step);
        showFragment(f, backstack);
    }

    /**
     * ConnectionManager is stopped only when clearCacheOnExit is set, but BLEManager is always
     * released. upgradeResult goes back to -1, matching onCreate. The EventBus unregister must stay
     * paired with the register in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (FeatureFlags.clearCacheOnExit) {
            ConnectionManager.getInstance().stop();
            ConnectionManager.getInstance().setListener(null);
        }

        BLEManager.getInstance().release();
        BLEManager.getInstance().setCallback(null);

        upgradeResult = -1;
        unregisterWifiReceiver();
        EventBus.getDefault().unregister(this);
        AuthTokenUtils.instance.logout();
    }

    private void unregisterWifiReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(wifiStateReceiver);
        }
    }

    /**
     * Keys other than Back go straight to the default handling. For Back, a first pass runs only
     * when the back stack is not empty; a second pass then dispatches on the page in the frame.
     * Returning true consumes the key; after a page's own onClickPrev the method returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fe = getSupportFragmentManager().findFragmentById(
                    R.id.vlink_add_frame);

            // Search, network-config, Zolo router and BLE config pages get no action in this pass
            // and continue to the second pass.
            if (fe instanceof FragCaldeRioBackBase) {
                if (fe instanceof FragCaldeRioSearchDevices
                        || fe instanceof FragCaldeRioNetWorkConfig
                        || fe instanceof FragCaldeRioNewPhoneConnectRouterZolo || fe instanceof FragBLEConnConfig) {

                } else if (fe instanceof FragCaldeRioNewDirectFailed || fe instanceof FragCaldeRioNoWifi || fe instanceof FragCaldeRioNewSearchDevices) {
                    // Direct-failed, no-Wi-Fi and new search pages need a double press to exit. A
                    // first press at 10,000 ms stores the time and shows a toast. A second at
                    // 11,500 ms is 1,500 ms later, within 2,000, so the app exits. While
                    // lastBackPressTime is 0 a press always gets the toast.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        long currentTime = System.currentTimeMillis();

                        long intervalTime = currentTime - lastBackPressTime;

                        if (intervalTime <= 2000) {
                            // exit
                            WAApplication application = WAApplication.sInstance;
                            application.isStarted = true;
                            // Setting the time back to 0 makes the next press start a new pair.
                            lastBackPressTime = 0;
                            application.onAppExit();
                            return true;
                        } else {
                            // wait for a second press
                            lastBackPressTime = currentTime;
                            WAApplication.sInstance.showToast(this, true, ThemeUtils.getLocalizedText("content_Exit_application__please_press_Back_Key_again"));
                            return true;
                        }
                    }
                } else {
                    ((FragCaldeRioBackBase) fe).onClickPrev();
                    // Any other mz_calderio page handles Back through onClickPrev, and the key is
                    // consumed.
                    return true;
                }
            } else if (fe instanceof FragAmazonBase) {
                // The Alexa splash gets the key, and processing then goes on into the second pass.
                if (fe instanceof FragAlexaSplash) {
                    FragAlexaSplash frag = (FragAlexaSplash) fe;
                    frag.handleKeyDown(keyCode, event);
                }
            }
        }

        // The second pass is reached with an empty back stack or when the first pass did not
        // return. The first matching type wins, so the order of these checks decides which handler
        // a page that matches several types gets.
        Fragment f = getSupportFragmentManager().findFragmentById(
                R.id.vlink_add_frame);
        if (f instanceof FragCaldeRioWPS) {
            FragCaldeRioWPS frag = (FragCaldeRioWPS) f;
            frag.onClickPrev();
        } else if (f instanceof FragBLELink2SetupMode) {
            ((FragBLELink2SetupMode) f).onClickPrev();
        } else if (f instanceof FragBLELink3PowerOn) {
            ((FragBLELink3PowerOn) f).onClickPrev();
        } else if (f instanceof FragBLElink3Product) {
            ((FragBLElink3Product) f).onClickPrev();
        } else if (f instanceof FragCaldeRioSearchDevices  //calderio
                || f instanceof FragCaldeRioNewSearchDevices //newCalderio
                || f instanceof FragCaldeRioNoWifi //nowifi
                || f instanceof FragBLELink2Searching //ble_link_2
        ) {
            // The same double-press exit as in the first pass, here also covering the older search
            // page and the link-2 searching page.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                long currentTime = System.currentTimeMillis();

                long intervalTime = currentTime - lastBackPressTime;

                if (intervalTime <= 2000) {
                    // exit
                    WAApplication application = WAApplication.sInstance;
                    application.isStarted = true;
                    lastBackPressTime = 0;
                    application.onAppExit();
                    return true;
                } else {
                    // wait for a second press
                    lastBackPressTime = currentTime;
                    WAApplication.sInstance.showToast(this, true, ThemeUtils.getLocalizedText("content_Exit_application__please_press_Back_Key_again"));
                    return true;
                }
            }
        } else if (f instanceof FragCaldeRioInputPwd) {
            FragCaldeRioInputPwd frag = (FragCaldeRioInputPwd) f;
            frag.onClickPrev();
        } else if (f instanceof FragCaldeRioNewInputPwd) {
            FragCaldeRioNewInputPwd frag = (FragCaldeRioNewInputPwd) f;
            frag.onClickPrev();
        } else if (f instanceof FragEasyPoweredSpeakerNotice) {
            FragEasyPoweredSpeakerNotice frag = (FragEasyPoweredSpeakerNotice) f;
            frag.onClickPrev();
        } else if (f instanceof FragBLEWPS) {
            FragBLEWPS frag = (FragBLEWPS) f;
            frag.onClickPrev();
        } else if (f instanceof FragDirectSelectDevice_Android_O) {
            FragDirectSelectDevice_Android_O frag = (FragDirectSelectDevice_Android_O) f;
            frag.onClickPrev();
        } else if (f instanceof FragDirect2_4G) {
            FragDirect2_4G frag = (FragDirect2_4G) f;
            frag.onClickPrev();
        } else if (f instanceof FragDirectDeviceList) {
            FragDirectDeviceList frag = (FragDirectDeviceList) f;
            frag.onClickPrev();
        } else if (f instanceof FragSpotifyBase) {
            FragSpotifyBase frag = (FragSpotifyBase) f;
            frag.onClickPrev();
        } else if (f instanceof FragBLEBase) {
            FragBLEBase frag = (FragBLEBase) f;
            frag.onClickPrev();
        } else if (f instanceof FragAmazonAlexaLogin) {
            // The Alexa login and splash pages leave Back to the default activity handling.
            return super.onKeyDown(keyCode, event);
        } else if (f instanceof FragAlexaSplash) {
            return super.onKeyDown(keyCode, event);
        } else if (ThirdPartyManager.getInstance().handleFragment(f)) {
            ((FragCaldeRioBackBase) f).onClickPrev();
        } else {
            // The indicator page reacts only while ble3IndicatorEnabled is set; otherwise Back
            // does nothing on it.
            if (f instanceof FragBLELink3IndicatorNotOn) {
                if (FeatureFlags.ble3IndicatorEnabled) {
                    ((FragBLELink3IndicatorNotOn) f).onClickPrev();
                }
            } else if (f instanceof FragCaldeRioBackBase) {
                (((FragCaldeRioBackBase) f)).onClickPrev();
            } else {
                // Pages of no listed type get the default handling, which can end the activity.
                return super.onKeyDown(keyCode, event);
            }
        }

        // A page has already handled Back itself, so the default handling is not invoked.
        return false;
    }

    /**
     * Runs when an existing instance receives a new intent. Only fromOutDoor is acted on:
     * onlySearchBLE picks the outdoor BLE search step, and otherwise the link-3 search that
     * restarts the scan. Both replace the frame without a back-stack entry.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.hasExtra("fromOutDoor")) {
            if (intent.hasExtra("onlySearchBLE")) {
                showStep(STEPLINK.LINK_OUTDOOR_SEARCH_BLE, false);
            } else {
                showStep(STEPLINK.LINK_BLE3_SEARCH, false);
            }
        }
    }

    /**
     * Handles the reply to request code 1 from both request paths. grantResults is walked in step
     * with permissions; an empty array, as from a cancelled dialog, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                // A grant of either storage permission turns on file logging and, on the app's
                // first run, deletes wmDirectory. When both are granted, this runs twice.
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                        || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        Logger.enableFileLogging(this);
                        if (AppFirstTimeSessions.getAppRunFirstStatus()) {
                            FileUtils.deletePath(FeatureFlags.wmDirectory);
                        }
                    }
                } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        Logger.info("Location",
                                "LinkDeviceAddActivity:checkPermission:checkSelfPermission: denied");
                        // A denied fine-location request sends the user to the app's settings
                        // page, opened from a new thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                AppState.openAppSettings(LinkDeviceAddActivity.this);
                            }
                        }).start();
                    } else {
                        Logger.info("Location",
                                "LinkDeviceAddActivity:checkPermission:checkSelfPermission: authorized");
                        AppState.onLocationGranted();
                    }
                } else if (Manifest.permission.BLUETOOTH_SCAN.equals(permission)) {
                    // A denied Bluetooth scan is only logged, and BLUETOOTH_CONNECT results are
                    // not examined here.
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        Logger.info("Location",
                                "LinkDeviceAddActivity:checkPermission:checkSelfPermission: denied");
                    }
                }
            }
        }
    }

    /**
     * Runs on every return to the activity. The application's multicast lock is requested each
     * time, flagged builds recheck startup permissions, and the privacy page can open once.
     */
    @Override
    protected void onResume() {
        super.onResume();

        ((WAApplication) getApplication()).acquireMulticastLock();
        if (FeatureFlags.deviceModeC || FeatureFlags.permissionPageEnabled) {
            checkStartupPermissions();
        }

        // showPrivacyIfNeeded checks privacyFeature again, so this outer test only skips the call.
        if (FeatureFlags.privacyFeature) {
            showPrivacyIfNeeded();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * From API 23, a missing storage-write or fine-location grant, or from API 31 a missing
     * Bluetooth-connect grant, leads to the permission page. That happens only on the app's first
     * run or when AppFirstTimeSessions reports a device connection, and the first-run status is
     * saved as false before the page opens.
     */
    public void checkStartupPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
                if (AppFirstTimeSessions.getAppRunFirstStatus() || AppFirstTimeSessions.getConnectDevice()) {
                    AppFirstTimeSessions.saveAppRunFirstStatus(false);
                    openPermissionPage();
                }
            }
        }
    }

    public boolean isCompatibleSelectable() {
        return otherCompatibleSpeaker;
    }

    /**
     * Returns to the music content screen. CLEAR_TOP closes any activities above an existing
     * instance of it in the task, and the transition has no enter animation and the push-right-out
     * exit.
     */
    public void openMusicContent() {
        Intent it = new Intent(LinkDeviceAddActivity.this,
                MusicContentPagersActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
        overridePendingTransition(0, R.anim.push_right_out);
    }

    /** A step failed to start checking the speaker: the link failed. */
    public void handleLinkError() {
        showStep(STEPLINK.LINK_FAILED, false);
    }

    /** A setup flow begins: the app counts as adding a device until the flow ends. */
    public void prepareSteps() {
        setupInProgress = true;
    }

    /** Whether smart-link setup was already started in this run of the activity. */
    public boolean isOnceCaldeRio() {
        return linkLaunched;
    }

    /** The SSID of the phone's Wi-Fi when the setup began (quoted as WifiInfo gives it), else currentSsid. */
    public String getSsid() {
        WifiInfo info = connectedWifiInfo;
        return info != null && info.getSSID() != null ? info.getSSID() : currentSsid;
    }

    /**
     * Can be called from any thread: runOnUiThread runs the transaction at once on the UI thread,
     * or posts it there from another thread. A null fragment is ignored. The page replaces
     * whatever is in vlink_add_frame, and with backstack the replaced state is recorded so Back
     * pops to it. commit() throws IllegalStateException once the activity has saved its state, so
     * this must not be called after onSaveInstanceState.
     */
    public void showFragment(final Fragment f, boolean backstack) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (f == null) {
                    return;
                }
                FragmentManager fm = getSupportFragmentManager();
                if (fm == null) {
                    return;
                }
                FragmentTransaction ft = fm.beginTransaction();
                if (ft == null) {
                    return;
                }

                ft.replace(R.id.vlink_add_frame, f);
                if (backstack) {
                    ft.addToBackStack(null);
                }
                ft.commit();
            }
        });
    }

    /**
     * Always false, which turns off the tint code in setupStatusBar and translateHeaderMenu.
     */
    public static boolean isStatusBarTintEnabled() {
        return false;
    }

    /**
     * One constant per setup page across all flows. createFragmentForStep turns a constant into
     * its page, and updateStepFlag reads it to set deviceSettingStep. Each constant carries a
     * short description string.
     */
    public enum STEPLINK {
        LINK_ZIP_CODE("choose language of Alexa"),
        LINK_ALEXA_LANGUAGE("choose language of Alexa"),
        LINK_YZ_STEP1("input pwd"),
        LINK_YZ_STEP2("show wps"),
        LINK_YZ_STEP3("link right now"),
        LINK_YZ_STEP4("link failed and retry"),
        LINK_YZ_OK("link successful"),
        LINK_YZ_OK_THEN_DEVICES_STATUS("link ok then access devices status"),
        LINK_YZ_RETRY("link retry"),
        LINK_YZ_FAILED("link failed"),
        LINK_YZ_DEVICES_SEARCH("device search for 2 seconds"),
        LINK_YZ_DEVICES_SETTING("device setting"),
        LINK_YZ_SET_CONNECT_NETWORK("setting connect network"),
        LINK_STEP_WPS("show wps"),
        LINK_POWER_NOTICE("power notice"),
        LINK_DEVICE_MODE("device mode"),
        LINK_DEVICE_DROP_MODE("device mode"),
        LINK_INPUT_PWD("input pwd"),
        LINK_STEP_DEVICE_CONFIG("link config stop"),
        LINK_STEP_NULL("link failed and retry"),
        LINK_SUCCESS("link successful"),
        LINK_RETRY("link retry"),
        LINK_FAILED("link failed"),
        LINK_DIRECT_FAILED("link direct failed"),
        LINK_DIRECT_SUCCESS("link direct success"),
        LINK_DEVICES_SEARCH("device search for 2 seconds"),
        LINK_DEVICES_SELECT_MODE("partner select device mode"),
        LINK_DEVICES_ADDED("partner device added"),
        LINK_DEVICES_ADD_STEP1("partner device add step1"),
        LINK_DEVICES_ADD_STEP2("partner device add step2"),
        LINK_DEVICES_ADD_STEP3("partner device add step3"),
        LINK_ALEXA_1("partner alexa step 1"),
        LINK_ALEXA_2("partner alexa step 2"),
        LINK_ALEXA_3("partner alexa step 3"),
        LINK_ALEXA_4("partner alexa step 4"),
        LINK_DEVICES_HELP("partner link help"),
        LINK_DEVICES_SETTING("device setting"),
        LINK_SET_CONNECT_NETWORK("setting connect network"),
        LINK_SPEAKER_COMPATIBLE("device compatible"),
        LINK_2P4G("2.4G"),
        LINK_USER_CANCEL("link user cancel"),
        LINK_NOWIFI("please open wifi"),
        LINK_NETWORK_CONFIG("network config"),
        LINK_HELP("help"),
        LINK_GET_CTRL_FAIL_TIPS("get_ctrl_fail_tips"),
        LINK_BT_SMART_HUB_TIPS("bt_smart_hub_tips"),
        LINK_NEW_STEP_PWD("input password"),
        LINK_NEW_STEP_WPS("show wps"),
        LINK_NEW_STEP_DEVICE_CONFIG("link config stop"),
        LINK_NEW_STEP_NULL("link failed and retry"),
        LINK_NEW_SUCCESS("link successful"),
        LINK_NEW_RETRY("link retry"),
        LINK_NEW_FAILED("link failed"),
        LINK_NEW_DEVICES_SEARCH("device search for 2 seconds"),
        LINK_NEW_DEVICES_SETTING("device setting"),
        LINK_NEW_SET_CONNECT_NETWORK("setting connect network"),
        LINK_DIRECT_DEVICE_LIST("direct device list"),
        LINK_DIRECT_SELECT_DEVICE("direct select your device"),
        LINK_DIRECT_CHOOSE_NETWORK("direct choose your network"),
        LINK_DIRECT_ALMOST_DONE("direct almost done"),
        LINK_DIRECT_CONNECT_FAILED("direct connect failed"),
        LINK_DIRECT_RESEARCH("direct research"),
        LINK_DIRECT_CONNECT_SUCCESS("direct connect success"),
        LINK_DIRECTEZ3_CHOOSE_APLIST("direct ez3 choose speaker reback aplist"),
        LINK_DIRECTEZ3_INPUT_WIFI_PASSWORD("direct ez3 input wifi password"),
        LINK_DIRECTEZ3_ANOTHER_NETWORK("direct ez3 recheck another"),
        LINK_DIRECTEZ3_CONNECT_FAILED("direct ez3 connect failed"),
        LINK_DIRECTEZ3_CONNECTING("direct ez3 connecting"),
        LINK_DIRECTEZ3_SUCCESS("direct ez3 success"),
        LINK_DIRECTEZ4_CHOOSE_APLIST("direct ez4 choose speaker reback aplist"),
        LINK_DIRECTEZ4_INPUT_WIFI_PASSWORD("direct ez4 input wifi password"),
        LINK_DIRECTEZ4_ANOTHER_NETWORK("direct ez4 recheck another"),
        LINK_DIRECTEZ4_CONNECT_FAILED("direct ez4 connect failed"),
        LINK_DIRECTEZ4_CONNECTING("direct ez4 connecting"),
        LINK_DIRECTEZ4_SUCCESS("direct ez4 success"),
        LINK_BAIDU_DIRECT_SELECT_MODE("select the mode of pair"),
        LINK_BAIDU_DIRECT_READY("ready to direct for baidu"),
        LINK_BAIDU_DIRECT_DEVICE_LIST("device list"),
        LINK_BAIDU_DIRECT_CHOOSE_NETWORK("select device for Baidu"),
        LINK_BAIDU_DIRECT_CONFIGURATION("connect for Baidu"),
        LINK_BAIDU_DIRECT_SUCCESS("connect failed for Baidu"),
        LINK_BAIDU_DIRECT_FAILED("connect success for Baidu"),
        LINK_BAIDU_LOGIN_READY("login in Baidu"),
        LINK_BAIDU_LOGIN_SUCCESS("login success for Baidu"),
        LINK_BLE_24G("the page of ble 24g"),
        LINK_BLE_WPS("the page of ble wps"),
        LINK_BLE_LIST("the list of ble device"),
        LINK_BLE_PWD("input password"),
        LINK_BLE_CONFIG("config device with ble"),
        LINK_BLE_SUCCESS("connect success"),
        LINK_BLE_FAILED("connect failed"),
        LINK_BLE3_PRODUCT("ble3 product"),
        LINK_BLE3_POWERON("ble3 power page"),
        LINK_BLE3_WPS("ble3 wps page"),
        LINK_BLE3_SEARCH("ble3 search page"),
        LINK_BLE3_SEARCH_NOT_RESET("ble3 search page not reset"),
        LINK_DEWALT_CONNECT_MODE("tool connect mode"),
        LINK_DEWALT_BLE_SEARCH("tool ble search"),
        LINK_OUTDOOR_SEARCH_BLE("outdoor search ble");

        private String description;

        private STEPLINK(String description) {
            this.description = description;
        }
    }
}
