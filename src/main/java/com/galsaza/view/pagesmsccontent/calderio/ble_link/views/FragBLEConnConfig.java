/*
 * Runs the Wi-Fi setup step over BLE. On resume it sends the phone's current SSID and the stored
 * password for it to the BLE device through BLEManager.connectAp, and waits up to 90 s for a
 * reply. A successful reply with code "0", an IP and a UUID starts the second phase: polling the
 * UPnP and slave device lists once a second, for up to another 90 s, until a device with that UUID
 * appears. Every outcome is posted to uiHandler, which replaces this fragment with the success or
 * the failure fragment. infoSent, checkIp and checkUuid are shared between the BLE callback thread
 * and onResume under stateLock, and onStop cancels both timers.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link.views;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.statisticslibrary.StatisticManager;
import com.zentalia.statisticslibrary.bean.BLEConnectModel;
import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.BLEConnectApCallback;
import com.lp.ble.manager.BLEConnectApResult;
import com.lp.ble.manager.BLEManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.RaceLamp;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.json2.JsonTimestamp;
import app.storage.WifiPasswordStore;
import app.lang.ThemeUtils;

/**
 *
 * BLE下连接配置页面
 *
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FragBLEConnConfig extends FragBLEBase {
    /**
     * Message codes for uiHandler. Timer and BLE callback threads post these instead of switching
     * fragments themselves, so the fragment swap runs on the handler's thread.
     */
    private static final int CMD_SHOW_SUCCESS = 2;
    private static final int CMD_SHOW_FAILED = 3;

    private View rootView;

    private ImageView tipImage;
    private TextView tip2Text;
    private TextView tip5Text;
    private TextView tip3Text;

    Button cancelButton;

    private BleDeviceInfo device;

    private final String tag = "FragBLEConnConfig ";

    /**
     * linkTimer bounds the wait for the BLE reply, and checkTimer polls for the device on the
     * network. Both are java.util.Timer, so their tasks run on their own background threads.
     */
    private Timer linkTimer;
    private Timer checkTimer;

    private Handler handler = new Handler();

    /**
     * Set by connectWlan before it sends the request. While it is true, later calls return without
     * sending again.
     */
    private boolean connecting = false;

    /**
     * These three are written on the BLE callback thread and read in onResume, so every access
     * holds stateLock. infoSent also makes onDeviceInfoSent act only on the first success report.
     */
    private boolean infoSent;
    private String checkIp;
    private String checkUuid;
    private ReentrantLock stateLock = new ReentrantLock();

    /**
     * Created in initView from the activity. connectWlan reads the saved password from it, so
     * initView must run before startConnect.
     */
    private WifiPasswordStore loadingHelper = null;
    /**
     * Set by startConnect and cleared by both onConnectError and onDeviceInfoSent.
     */
    private boolean connectStarted = false;

    /**
     * The last device error mapped by setErrorMessage, handed to the failure fragment. They stay
     * at "" and 0 when the failure comes from a timeout.
     */
    private String errorText = "";
    private int errorCode = 0;

    int counter = 0;

    /**
     * Nulling the field after cancelling lets onResume use checkTimer == null to tell that no
     * online check is running.
     */
    private void cancelCheckTimer() {
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }

    private void cancelLinkTimer() {
        if (linkTimer != null) {
            linkTimer.cancel();
            linkTimer = null;
        }
    }

    /**
     * Blocks its calling thread for 3 s. Callers therefore run it on the BLE callback thread or on
     * a new thread, never on the main thread. It clears the application's device set, broadcasts
     * LOCAL_ONLINE_NOTIFY_DEVICE with the uuid and ip, and then starts polling.
     */
    private void checkDeviceOnline(String ip, String uuid) {
        Logger.info("BLE-SETUP", tag + "check the device after BLE, MAX time is 90s");
        Logger.info("BLE-SETUP", tag + "BLE-setup check ip " + ip + ", uuid " + uuid);
        WAApplication.clearAllDevices();
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent("LOCAL_ONLINE_NOTIFY_DEVICE");
        intent.putExtra("uuid", uuid);
        intent.putExtra("ip", ip);
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }

        // Cancels any earlier polling task so only one runs, because the field is reassigned just
        // below.
        if (checkTimer != null) {
            checkTimer.cancel();
        }

        // The 90 s deadline is measured from here, after the sleep, so the whole check can take
        // about 93 s from the call.
        final long startTime = System.currentTimeMillis();
        checkTimer = new Timer();

        // The first tick runs after 500 ms and then every 1000 ms. For example, the tick at about
        // 90.5 s sees 90500 > 90000 and reports the speaker as not found; earlier ticks look the
        // uuid up.
        checkTimer.schedule(new TimerTask() {
            public void run() {
                if (System.currentTimeMillis() - startTime > 90000) {
                    Logger.info("BLE-SETUP", tag + "BLE-setup check timeout");
                    onSpeakerNotFound();
                    if(FeatureFlags.statisticsEnabled)StatisticManager.getInstance().ReportRecord_now("ERROR","WiFiTimeout",null);
                } else {
                    // Looks in the UPnP device manager first, then in the slave list. A match in
                    // either stores the item on the host activity and leads to the success page.
                    DeviceItem d = UpnpDeviceManager.getInstance().findByUuid(uuid);
                    if (d != null) {
                        // online
                        Logger.info("BLE-SETUP", tag + "BLE-setup is successful");
                        if (getActivity() == null) {
                            return;
                        }
                        ((LinkDeviceAddActivity) getActivity()).setDeviceItem(d);
                        if(FeatureFlags.statisticsEnabled)StatisticManager.getInstance().ReportRecord_now("ERROR","WiFiConnected",null);
                        gotoSuccessPage();
                    } else {
                        DeviceItem device = SlaveListDeviceManager.getInstance().getDeviceByUuid(uuid);
                        if (device != null) {
                            // online
                            if (getActivity() == null) {
                                return;
                            }
                            ((LinkDeviceAddActivity) getActivity()).setDeviceItem(device);
                            if(FeatureFlags.statisticsEnabled)StatisticManager.getInstance().ReportRecord_now("ERROR","WiFiConnected",null);
                            gotoSuccessPage();
                        }
                    }
                }
            }
        }, 500, 1000);
    }

    /**
     * Called on the checkTimer thread at timeout. It stops polling and posts the failure message,
     * with errorText left as it was.
     */
    private void onSpeakerNotFound() {
        Logger.error("BLE-SETUP", tag + "cannot found the speaker");

        if (getActivity() == null) {
            return;
        }

        cancelCheckTimer();
        uiHandler.sendEmptyMessage(CMD_SHOW_FAILED);
    }

    /**
     * Cancels polling first so no later tick calls this again. It then waits 3 s before posting
     * the success message.
     */
    private void gotoSuccessPage() {
        if(FeatureFlags.statisticsEnabled){
            BLEConnectModel mBleCnnect = new BLEConnectModel();
            mBleCnnect.setModule("connectWiFiSuccess");
            mBleCnnect.setLevel("INFO");
            mBleCnnect.setPayload(JsonTimestamp.buildTimestampJson(System.currentTimeMillis()));
            StatisticManager.getInstance().AddModule(mBleCnnect);
        }
        Logger.info("BLE-SETUP", tag + "goto the page of success ");
        cancelCheckTimer();

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                uiHandler.sendEmptyMessage(CMD_SHOW_SUCCESS);
            }
        }, 3000);
    }

    /**
     * Resets connectStarted, and infoSent under the lock, then records the error and stops the
     * link timer. onFailure passes code 0, which setErrorMessage stores as errorCode 0 without
     * changing errorText.
     */
    private void onConnectError(int errorCode) {
        Logger.error("BLE-SETUP", tag + "connectBLEDevice:connectError code: " + errorCode);
        connectStarted = false;
        stateLock.lock();
        infoSent = false;
        stateLock.unlock();
        setErrorMessage(errorCode);
        cancelLinkTimer();
        uiHandler.sendEmptyMessage(CMD_SHOW_FAILED);
    }

    /**
     * The check-and-set of infoSent under the lock means duplicate success reports return early.
     * The ip and uuid are saved so that onResume can restart the online check after onStop
     * cancelled it.
     */
    private void onDeviceInfoSent(String ip, String uuid) {
        if(FeatureFlags.statisticsEnabled) StatisticManager.getInstance().SetNowOptionDevice(uuid);
        Logger.info("BLE-SETUP", tag + "BLE Service send info successfully");
        connectStarted = false;

        stateLock.lock();
        if (infoSent) {
            stateLock.unlock();
            return;
        }
        infoSent = true;
        checkIp = ip;
        checkUuid = uuid;
        stateLock.unlock();

        // The BLE reply has arrived, so the link timeout is no longer needed. checkDeviceOnline
        // then runs on this callback thread.
        cancelLinkTimer();
        checkDeviceOnline(ip, uuid);
    }

    /**
     * 根据错误给出提示
     * code={
     * 1, Have not scanned the appointed SSID
     * 2, WiFi connection timeout
     * 3, DHCP timeout
     * 4, The password you entered is incorrect
     * 5, Unsupported router encryption protocol
     * 6，参数错误
     * 7, Other errors}
     *
     * @param errCode
     */
    private void setErrorMessage(int errCode) {
        // Negative codes change nothing. Zero and codes above 7 set errorCode but keep the
        // previous errorText. For example, 4 selects the wrong-password text.
        if (errCode < 0) {
            return;
        }
        errorCode = errCode;
        switch (errCode) {
            case 1:
                errorText = ThemeUtils.getLocalizedText("BLE_Have_not_scanned__the_specified_SSID");
                break;
            case 2:
                errorText = ThemeUtils.getLocalizedText("BLE_WIFI_connection_timeout");
                break;
            case 3:
                errorText = ThemeUtils.getLocalizedText("BLE_DHCP_timeout");
                break;
            case 4:
                errorText = ThemeUtils.getLocalizedText("BLE_The_password_you_entered_is_incorrect");
                break;
            case 5:
                errorText = ThemeUtils.getLocalizedText("BLE_Unsupported_router_encryption_protocol");
                break;
            case 6:
                errorText = ThemeUtils.getLocalizedText("BLE_Parameter_error");
                break;
            case 7:
                errorText = ThemeUtils.getLocalizedText("BLE_Other_errors");
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any running link timer. It ticks immediately and then every 2 s, but only a tick
     * past 90000 ms acts. For example, the tick at about 92 s posts the failure.
     */
    private void startLinkTimer() {
        if (linkTimer != null) {
            linkTimer.cancel();
        }
        final long startTime = System.currentTimeMillis();
        linkTimer = new Timer();

        linkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - startTime > 90000) {
                    Logger.error("BLE-SETUP", tag + "link speaker timeout!");
                    // Cancelling from inside the task stops further ticks. The field is not nulled
                    // here.
                    linkTimer.cancel();
                    uiHandler.sendEmptyMessage(CMD_SHOW_FAILED);
                    if(FeatureFlags.statisticsEnabled)StatisticManager.getInstance().ReportRecord_now("ERROR","WiFiTimeout",null);
                }
            }
        }, 0, 2000);
    }

    /**
     * Returns at once when no device is set or a request is already out.
     */
    private void connectWlan() {
        if(device == null||connecting)
            return;

        connecting = true;

        final WifiInfo wifiInfo = WifiUtils.getWifiInfo();
        // The SSID is sent without quotes, but the password is looked up by the raw SSID string
        // exactly as WifiInfo returns it.
        final String ssid = WifiUtils.stripQuotes(wifiInfo.getSSID());
        String pwd = loadingHelper.getPassword(wifiInfo.getSSID());

        // Only a mask is logged for a non-empty password.
        Logger.info("BLE-SETUP", "ConnectWLAN Name: " + ssid + ", pwd: " + (TextUtils.isEmpty(pwd) ? "" : "******"));
        BLEManager.getInstance().connectAp(ssid, pwd, "", "", new BLEConnectApCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger.info("BLE-SETUP", "ble conn config failed:" + e.getLocalizedMessage());
                onConnectError(0);
            }

            @Override
            public void onResult(BLEConnectApResult result,String data) {
                Logger.info("BLE-SETUP", "LPConnectResult: " + result.name());
                // A success result carries JSON. A missing "code" is read as "" and so maps to
                // error 7. With code "0", only a non-empty IP and UUID together continue the
                // setup; otherwise nothing is posted and the link timer decides. A JSON parse
                // failure is only printed.
                if (result == BLEConnectApResult.LP_CONNECT_AP_SUCCESS) {
                    try {
                        JSONObject jsonObj = new JSONObject(data);
                        String code = jsonObj.has("code") ? jsonObj.getString("code") : "";
                        if (code.equals("0")) {
                            String ip = "";
                            String uuid = "";
                            if (jsonObj.has("IP")) {
                                ip = jsonObj.getString("IP");
                            }
                            if (jsonObj.has("UUID")) {
                                uuid = jsonObj.getString("UUID");
                            }

                            if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(uuid)) {
                                onDeviceInfoSent(ip, uuid);
                            }
                        } else {
                            onConnectError(7);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (result == BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR) {
                    onConnectError(7);
                } else if (result == BLEConnectApResult.LP_CONNECT_AP_PASSWORD_ERROR) {
                    onConnectError(4);
                }
            }
        });
    }

    /**
     * onResume calls this on every resume. The flag lets it send again only after an error or a
     * success report has cleared connectStarted, and connectWlan keeps its own guard.
     */
    private void startConnect() {
        if(connectStarted){
            return;
        }

        connectStarted = true;
        connectWlan();
    }

    private void applyStyle() {
        // tip image
        Drawable d = ThemeUtils.getDrawable3("deviceaddflow_connectprocess_001_an");
        if (d != null) {
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tipImage.setImageDrawable(d);
        }

        // tip2
        tip2Text.setTextColor(ThemeColors.primaryHighlight);

        RaceLamp tip4 = (RaceLamp) rootView.findViewById(R.id.tip4);
        tip4.setColor(ThemeColors.primaryHighlight);

        // button cancel
        Button btn = (Button) rootView.findViewById(R.id.btn_cancel);
        Drawable db = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background2);
        Drawable dc = ThemeUtils.mutateDrawable(db);
        // Builds a pressed-state color list from two theme colors and tints the cancel button's
        // background with it.
        ColorStateList color = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        dc = ThemeUtils.tintDrawable(dc, color);

        btn.setBackground(dc);
        btn.setTextColor(ThemeColors.accentSecondary);
    }

    /**
     * Cancel goes through onClickPrev, which stops both timers, disconnects BLE and finishes the
     * activity.
     */
    public void bindSlots() {
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickPrev();
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the thread that built
     * the fragment. Both cases do nothing once the fragment is detached. Success disconnects BLE
     * before showing the success page, and failure passes on the device, error text and code.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case CMD_SHOW_SUCCESS:
                    if (getActivity() == null || !isAdded()) {
                        break;
                    }
                    BLEManager.getInstance().disconnect();
                    FragBLEConnSuccess successFrag = new FragBLEConnSuccess();
                    ((LinkDeviceAddActivity) getActivity()).showFragment(successFrag, true);
                    break;
                case CMD_SHOW_FAILED:
                    if (getActivity() == null || !isAdded()) {
                        break;
                    }
                    FragBLEConnFailed failedFrag1 = new FragBLEConnFailed();
                    failedFrag1.setDevice(device);
                    failedFrag1.setErrorText(errorText);
                    failedFrag1.setErrorCode(errorCode);
                    ((LinkDeviceAddActivity) getActivity()).showFragment(failedFrag1, true);
                    break;
            }
        }
    };

    /**
     * Must be set before onResume; with no device, connectWlan returns and only the link timeout
     * can end the page.
     */
    public void setDevice(BleDeviceInfo device) {
        this.device = device;
    }

    public void initUtils() {
        applyTheme(rootView);
        applyStyle();
    }

    public void initView() {
        tipImage = (ImageView) rootView.findViewById(R.id.tip1);
        tip2Text = (TextView) rootView.findViewById(R.id.tip2);
        tip3Text = (TextView) rootView.findViewById(R.id.tip3);

        cancelButton = rootView.findViewById(R.id.btn_cancel);
        if(cancelButton != null){
            cancelButton.setText(ThemeUtils.getLocalizedText("adddevice_Cancel"));
        }
        tip5Text = rootView.findViewById(R.id.tip5);
        if(tip5Text != null){
            tip5Text.setText(ThemeUtils.getLocalizedText("adddevice_If_you_hear_the_voice_prompt_you_for_an_error__please_go_back_and_retry_"));
        }
        if(tip2Text != null){
            tip2Text.setText(ThemeUtils.getLocalizedText("adddevice_Wait_for_device_to_be_connected_to_Wi_Fi____"));
        }
        if(tip3Text != null){
            tip3Text.setText(ThemeUtils.getLocalizedText("adddevice_Don_t_operate_the_device_during_the_Wi_Fi_setup__Please_wait_for_the_completion_of_the_set"));
        }
        // Must exist before startConnect runs in onResume, because connectWlan reads the password
        // from it.
        loadingHelper = new WifiPasswordStore(getActivity());
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("BLE_Please_wait").toUpperCase());
        showNextViewInVisible(rootView, false);
        showHeaderTitleView(rootView,true);
    }

    @Override
    public void onClickPrev() {
        // Stops both timers before disconnecting, so no late tick posts a result to a closing
        // activity.
        super.onClickPrev();
        cancelLinkTimer();
        cancelCheckTimer();
        Logger.info("BLE-SETUP", "ClickPrev bleDisconnected");
        BLEManager.getInstance().disconnect();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs first because bindSlots, initUtils and the step buttons all use the views
        // it finds.
        rootView = inflater.inflate(R.layout.frag_ble_conn_config, null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume restarts the full 90 s link window, or the online check once the IP and UUID
        // have arrived. onStop cancels it along with any online check in progress.
        startConnect();
        // Takes one snapshot under the lock, so the choice below sees a consistent flag, ip and
        // uuid.
        stateLock.lock();
        final boolean sent = infoSent;
        final String ip = checkIp;
        final String uuid = checkUuid;
        stateLock.unlock();
        if (!sent) {
            startLinkTimer();
        } else if (checkTimer == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    checkDeviceOnline(ip, uuid);
                }
            }).start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both helpers null their fields, which onResume relies on when it restarts work.
        cancelLinkTimer();
        cancelCheckTimer();
    }
}
