/*
 * Waits, after Bluetooth provisioning, for the newly configured device to show up on the local
 * network, then moves setup on. Each resume starts a helper thread that sleeps 3 s and then
 * schedules a Timer that polls the UPnP registry by uuid then ip, with the slave list as fallback.
 * A hit is stored on the hosting LinkDeviceAddActivity and message 2 is posted to the main-thread
 * handler, which releases Bluetooth and opens the rename or upgrade screen. After 60 s the poll
 * either switches to a network-error page, when the phone is not on the target SSID, or shows a
 * not-found state whose help label starts a cloud check. That check opens a help page or a repair
 * dialog, and closing the dialog posts message 5 for one more lookup. setDeviceInfo must run
 * before the first resume, because the poll reads deviceIp and deviceUuid from fields it shares
 * with the UI thread.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import setup.ConfigManager;
import app.lang.ThemeUtils;
import logging.Logger;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.statistics.BleSetupStatistics;
import upnp.UpnpUuidConverter;

import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.zentalia.setup.RenameActivity;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.ApItem;
import com.lp.ble.manager.BLEManager;
import com.lp.ble.manager.LPBLEDeviceInfo;
import com.rxjava.rxlife.RxLife;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceReportNetStatus;
import com.galsaza.presenter.autotrack.CustomDeviceInfo;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.service.errordevice.ErrorDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.JsonParser;
import com.galsaza.utils.SeekBarStyler;
import com.galsaza.utils.cloudRequest.model.CloudDeviceStateV2;
import com.galsaza.utils.cloudRequest.model.CloudDeviceStates;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.device.DeviceStateCache;
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairCallback;
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairDialog;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class FragBLELink3CheckingDevice extends FragBLELink3Base {
    TextView titleLabel;
    TextView hintLabel;
    TextView helpLabel;
    Button cancelButton;
    private String apPassword;
    /**
     * Thread that sleeps and then creates checkTimer; stopChecking interrupts it while it sleeps,
     * so no timer gets created.
     */
    private Thread checkThread = null;
    private Timer checkTimer;
    /**
     * deviceIp, deviceUuid, rssi, deviceName and extra stay empty strings until setDeviceInfo
     * fills them.
     */
    private String deviceIp = "";
    private String deviceUuid = "";
    private String rssi = "";
    private String deviceName = "";
    private String extra = "";
    private ApItem apItem;
    private BleDeviceInfo bleDevice;
    /**
     * One-shot flag: the timer clears it when it first reaches the timeout, so the network status
     * report is started at most once per true.
     */
    private boolean needNetStatusReport = false;
    /**
     * Set only when the timeout happens on the expected SSID; it keeps message 1 from being sent
     * on every later tick, and startChecking never clears it.
     */
    private boolean timeoutReached = false;
    /**
     * Set when the repair dialog opens; from then on onPause and onResume leave polling alone, and
     * onDeviceFound skips the success statistic.
     */
    private boolean repairStarted = false;
    /**
     * Start of setup in epoch milliseconds; statistics report (now - startTime) as whole seconds,
     * with the int cast applied before the division, so a 45300 ms gap gives 45.
     */
    public long startTime = 0;
    /**
     * Main-looper dispatcher for codes posted from the timer thread and callbacks: 1 shows the
     * not-found state, 2 finishes with the found device, 3 opens the network error page, 5 retries
     * after repair.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            if (what == 1) {
                FragBLELink3CheckingDevice.this.updateState(false);
            } else if (what == 2) {
                FragBLELink3CheckingDevice.this.onDeviceFound();
            } else if (what != 3) {
                if (what == 5) {
                    FragBLELink3CheckingDevice.this.startChecking();
                    FragBLELink3CheckingDevice fragBLELink3CheckingDevice = FragBLELink3CheckingDevice.this;
                    // The thread that startChecking just launched is interrupted during its 3 s
                    // sleep by the stopChecking call inside findDeviceOrGoBack, so the outcome of
                    // this retry comes from that single lookup.
                    fragBLELink3CheckingDevice.findDeviceOrGoBack(fragBLELink3CheckingDevice.deviceUuid, FragBLELink3CheckingDevice.this.deviceIp);
                }
            } else if (FragBLELink3CheckingDevice.this.getActivity() != null) {
                // Code 3 path: the error page receives the same AP item, password, device ip,
                // uuid, name and Bluetooth device that this page holds.
                FragBLELink3ConnectErrorNetwork fragBLELink3ConnectErrorNetwork = new FragBLELink3ConnectErrorNetwork();
                fragBLELink3ConnectErrorNetwork.setApAndPassword(FragBLELink3CheckingDevice.this.apItem, FragBLELink3CheckingDevice.this.apPassword);
                fragBLELink3ConnectErrorNetwork.setDeviceNameAndId(FragBLELink3CheckingDevice.this.deviceIp, FragBLELink3CheckingDevice.this.deviceUuid);
                fragBLELink3ConnectErrorNetwork.setDeviceAddress(FragBLELink3CheckingDevice.this.deviceName);
                fragBLELink3ConnectErrorNetwork.setDevice(FragBLELink3CheckingDevice.this.bleDevice);
                ((LinkDeviceAddActivity) FragBLELink3CheckingDevice.this.getActivity()).showFragment(fragBLELink3ConnectErrorNetwork, true);
            }
        }
    };
    /**
     * Created on the first timeout report and reused if the report starts again.
     */
    DeviceReportNetStatus netStatusReporter = null;

    @Override
    public void initView() {
        super.initView();
        this.titleLabel = (TextView) rootView.findViewById(R.id.tv_label1);
        this.hintLabel = (TextView) rootView.findViewById(R.id.tv_label2);
        this.helpLabel = (TextView) rootView.findViewById(R.id.tv_label3);
        this.cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Please_wait"));
        // Only the header title is shown; the previous and next step controls stay hidden while
        // searching.
        showNextViewInVisible(rootView, false);
        showHeaderTitleView(rootView, true);
        showPrevViewInVisible(rootView, false);
        // Puts the searching texts in place and keeps the cancel button invisible.
        updateState(true);
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        TextView textView = this.helpLabel;
        if (textView != null) {
            // The help label is empty until the not-found animation gives it text, so before the
            // timeout there is nothing visible to tap.
            SeekBarStyler.setPressAlpha(textView);
            this.helpLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint({"CheckResult"})
                public void onClick(View view) {
                    FragBLELink3CheckingDevice.this.checkCloudDeviceState();
                }
            });
        }
        Button button = this.cancelButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FragBLELink3CheckingDevice.this.getActivity() == null) {
                        return;
                    }
                    // Cancelling during the search is the same as going to the previous step.
                    FragBLELink3CheckingDevice.this.onClickPrev();
                }
            });
        }
    }

    @Override
    public void initUtils() {
        super.initUtils();
        applyThemeToStep(rootView);
        TextView textView = this.titleLabel;
        if (textView != null) {
            // Colours are applied after initView because they need the views it looked up; labels
            // missing from the layout are skipped.
            textView.setTextColor(ThemeColors.whiteBg);
        }
        TextView textView2 = this.hintLabel;
        if (textView2 != null) {
            textView2.setTextColor(ThemeColors.grayHint);
        }
        TextView textView3 = this.helpLabel;
        if (textView3 != null) {
            textView3.setTextColor(ThemeColors.primaryAccent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen stays on only while this page is resumed.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // While repair is running, polling is neither stopped here nor restarted in onResume.
        if (!this.repairStarted) {
            stopChecking();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (!this.repairStarted) {
            // Each resume restarts polling from scratch, so the 3 s delay and the 60 s window both
            // begin again.
            startChecking();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The order matters: views are looked up before listeners are bound to them and before
        // colours are applied.
        rootView = layoutInflater.inflate(R.layout.frag_blelink3_checking_device, (ViewGroup) null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        onBleScanReady();
        return rootView;
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (getActivity() == null) {
            return;
        }
        if (UpnpDeviceManager.getInstance().hasDevices()) {
            getActivity().finish();
        } else {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }

    public void setApItem(ApItem apItem) {
        this.apItem = apItem;
    }

    public void setBleDevice(BleDeviceInfo bleDeviceInfo) {
        this.bleDevice = bleDeviceInfo;
    }

    /**
     * ip and uuid are the keys the poll searches by, uuid first; name is put into the searching
     * title.
     */
    public void setDeviceInfo(String ip, String uuid, String rssi, String name, String extra) {
        this.deviceIp = ip;
        this.deviceUuid = uuid;
        this.rssi = rssi;
        this.deviceName = name;
        this.extra = extra;
    }

    public void setNeedNetStatusReport(boolean z) {
        this.needNetStatusReport = z;
    }

    private void startChecking() {
        // Any running check is torn down first, so only one timer polls at a time.
        if (this.checkThread != null) {
            stopChecking();
        }
        if (this.checkThread == null) {
            this.checkThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    FragBLELink3CheckingDevice fragBLELink3CheckingDevice = FragBLELink3CheckingDevice.this;
                    fragBLELink3CheckingDevice.startCheckTimer(fragBLELink3CheckingDevice.deviceIp, FragBLELink3CheckingDevice.this.deviceUuid);
                }
            });
        }
        // A Thread can be started only once; stopChecking nulls the field, so a fresh thread is
        // built and started on every call.
        this.checkThread.start();
    }

    // Polls every second for the device; after 60 s without it, reports the failure state.
    private void startCheckTimer(String ip, final String uuid) {
        // Cancels a timer left over from an earlier run before the delay.
        Timer timer = this.checkTimer;
        if (timer != null) {
            timer.cancel();
        }
        try {
            // Runs on checkThread, so this sleep holds off the first poll by 3 s without blocking
            // the UI. An interrupt ends the wait early and no timer is created.
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }
        // Taken after the sleep, so the 60 s window is measured from when polling is scheduled,
        // not from resume.
        final long startMillis = System.currentTimeMillis();
        this.checkTimer = new Timer();
        // First run after 500 ms and then every 1000 ms on the Timer's own thread; a resume
        // therefore waits about 3.5 s before the first lookup.
        this.checkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long elapsed = System.currentTimeMillis() - startMillis;
                // Example: a tick at elapsed 60500 ms with timeoutReached false enters once; later
                // ticks skip this block but keep searching.
                if (elapsed > 60000L && !FragBLELink3CheckingDevice.this.timeoutReached) {
                    if (FragBLELink3CheckingDevice.this.needNetStatusReport) {
                        FragBLELink3CheckingDevice.this.needNetStatusReport = false;
                        FragBLELink3CheckingDevice.this.startNetStatusReport();
                    }
                    // Without an AP item, or when the phone's current SSID differs from the AP's
                    // display SSID, the page switches to the error screen and polling ends.
                    if (FragBLELink3CheckingDevice.this.apItem == null || !WifiUtils.getCurrentSsidDecoded().equals(FragBLELink3CheckingDevice.this.apItem.getDisplaySSID())) {
                        FragBLELink3CheckingDevice.this.handler.sendEmptyMessage(3);
                        FragBLELink3CheckingDevice.this.stopChecking();
                        return;
                    }
                    FragBLELink3CheckingDevice.this.timeoutReached = true;
                    // On the right network the page only switches to not-found and falls through,
                    // so the lookup below still runs on this and later ticks.
                    FragBLELink3CheckingDevice.this.handler.sendEmptyMessage(1);
                }
                // Lookup by uuid first and by ip only when that fails.
                DeviceItem foundDevice = UpnpDeviceManager.getInstance().findByUuid(uuid);
                if (foundDevice == null) {
                    foundDevice = UpnpDeviceManager.getInstance().findByIp(ip);
                }
                if (foundDevice != null) {
                    if (FragBLELink3CheckingDevice.this.getActivity() != null && (FragBLELink3CheckingDevice.this.getActivity() instanceof LinkDeviceAddActivity)) {
                        ((LinkDeviceAddActivity) FragBLELink3CheckingDevice.this.getActivity()).setDeviceItem(foundDevice);
                    }
                    // Called from inside the timer task: Timer.cancel lets this run finish but
                    // stops later ones, and checkThread has already ended after scheduling.
                    FragBLELink3CheckingDevice.this.stopChecking();
                    // A device found within the first 3000 ms of polling is reported after a 3 s
                    // delay, later finds at once; found at 1500 ms gives 3000, found at 4500 ms
                    // gives 0.
                    int delay = elapsed <= 3000L ? 3000 : 0;
                    FragBLELink3CheckingDevice.this.handler.sendEmptyMessageDelayed(2, delay);
                    return;
                }
                // Slave-list fallback; it only counts when the host is a LinkDeviceAddActivity,
                // otherwise polling goes on.
                DeviceItem deviceByUuid = SlaveListDeviceManager.getInstance().getDeviceByUuid(uuid);
                if (deviceByUuid != null && FragBLELink3CheckingDevice.this.getActivity() != null && (FragBLELink3CheckingDevice.this.getActivity() instanceof LinkDeviceAddActivity)) {
                    ((LinkDeviceAddActivity) FragBLELink3CheckingDevice.this.getActivity()).setDeviceItem(deviceByUuid);
                    FragBLELink3CheckingDevice.this.stopChecking();
                    int delay2 = elapsed <= 3000L ? 3000 : 0;
                    FragBLELink3CheckingDevice.this.handler.sendEmptyMessageDelayed(2, delay2);
                }
            }
        }, 500L, 1000L);
    }

    /**
     * Safe to call when nothing runs; cancels the timer, interrupts the thread only while it is
     * still sleeping, and clears both fields so startChecking builds new ones.
     */
    private void stopChecking() {
        Timer timer = this.checkTimer;
        if (timer != null) {
            timer.cancel();
            this.checkTimer = null;
        }
        Thread thread = this.checkThread;
        if (thread != null && thread.isAlive()) {
            this.checkThread.interrupt();
        }
        this.checkThread = null;
    }

    /**
     * Runs on the main thread for message 2 and reads the device the poll or lookup stored on the
     * activity; without one the activity closes.
     */
    private void onDeviceFound() {
        if (getActivity() == null) {
            return;
        }
        DeviceItem deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        if (deviceItem == null) {
            getActivity().finish();
            return;
        }
        // For this project type the hardware mode is fetched in the background, and setup carries
        // on without waiting for it.
        if (DeviceProperty.isMuzoMiniProject(deviceItem.project)) {
            requestHardwareSource(deviceItem);
        }
        if (FeatureFlags.bleSetupEnabled && !this.repairStarted) {
            // Success statistic, sent only in the Bluetooth setup mode and only when the device
            // was found without the repair flow.
            BleSetupStatistics.instance.reportSetup(deviceItem, 1, (int) (System.currentTimeMillis() - this.startTime) / 1000, 12);
        }
        if (!FeatureFlags.bleSetupEnabled) {
            releaseBle();
            finishSetup(deviceItem);
            return;
        }
        // Both paths end by releasing Bluetooth and leaving for the next screen.
        releaseBle();
        finishSetup(deviceItem);
    }

    /**
     * Asynchronously stores a hardware code in DeviceStateCache: a request error or bad JSON gives
     * "1", source "1" gives "3", otherwise the hardware field or "" when absent.
     */
    private void requestHardwareSource(DeviceItem deviceItem) {
        DeviceSettingAction.getNewAudioOutputHardwareMode(deviceItem, new NoOpCallback() {
            @Override
            public void onError2(Exception exc) {
                super.onError2(exc);
                DeviceStateCache.INSTANCE.setHardware("1");
            }

            @Override
            public void onSuccess2(Object obj) {
                super.onSuccess2(obj);
                // A success object that is not an HttpResult leaves the cache unchanged.
                if (obj != null && obj instanceof HttpResult) {
                    String body = new String(((HttpResult) obj).body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String hardware = "";
                        String source = jsonObject.has("source") ? jsonObject.getString("source") : "";
                        if (jsonObject.has("hardware")) {
                            hardware = jsonObject.getString("hardware");
                        }
                        // Example: {"source":"0","hardware":"2"} stores "2", while
                        // {"source":"1","hardware":"2"} stores "3".
                        if (TextUtils.equals(source, "1")) {
                            DeviceStateCache.INSTANCE.setHardware("3");
                        } else {
                            DeviceStateCache.INSTANCE.setHardware(hardware);
                        }
                    } catch (JSONException e) {
                        DeviceStateCache.INSTANCE.setHardware("1");
                    }
                }
            }
        });
    }

    /**
     * Reuses the error-device record for this uuid, or creates and registers one, then fetches the
     * cloud state on a new thread and passes the result to onCloudStateChecked.
     */
    private void checkCloudDeviceState() {
        DeviceItem device = ErrorDeviceManager.getInstance().getDevice(this.deviceUuid);
        if (device == null) {
            device = new DeviceItem();
            // The status uuid and the device uuid are separate conversions of the same raw uuid.
            device.devStatus.uuid = UpnpUuidConverter.getInstance().toStatusUuid(this.deviceUuid);
            device.uuid = UpnpUuidConverter.getInstance().toDeviceUuid(this.deviceUuid);
            device.IP = this.deviceIp;
            // Registering the new record means a second tap reuses it instead of building another.
            ErrorDeviceManager.getInstance().addDevice(device.uuid, device);
        }
        final DeviceItem deviceItem = device;
        new Thread(new Runnable() {
            private void onCloudStateLoaded(DeviceItem item, String str) {
                Logger.debug("BLE-SETUP", "getCloudDeviceInfo:respJson= " + str);
                if (FeatureFlags.useCloudStateV2) {
                    // The V2 model is converted into cloudDeviceStates, so the checks below read a
                    // single model in either mode.
                    CloudDeviceStateV2 cloudDeviceStateV2 = JsonParser.JsonParserHolder.getInstance().fromJson(str, CloudDeviceStateV2.class);
                    if (cloudDeviceStateV2 != null) {
                        item.cloudDeviceStateV2 = cloudDeviceStateV2;
                        cloudDeviceStateV2.stateV2convertState(item.cloudDeviceStates);
                    }
                } else {
                    CloudDeviceStates cloudDeviceStates = JsonParser.JsonParserHolder.getInstance().fromJson(str, CloudDeviceStates.class);
                    if (cloudDeviceStates != null) {
                        item.cloudDeviceStates = cloudDeviceStates;
                    }
                }
                // Both state objects must be non-null here; the parse branches only replace them
                // when parsing returned non-null.
                item.cloudDeviceStateV2.setBody(str);
                item.cloudDeviceStates.setBody(str);
                if (item.cloudDeviceStates.getResult() != null) {
                    if (TextUtils.isEmpty(item.Name)) {
                        // A name is taken from the hex-encoded cloud device name only when the
                        // item has none.
                        item.Name = StringUtils2.hexToString(item.cloudDeviceStates.getResult().getData().getDeviceName());
                    }
                    // Online only when connectStatus is exactly "connected"; any other value, or
                    // no result at all, marks the device offline.
                    if (TextUtils.equals(item.cloudDeviceStates.getResult().getConnectStatus(), "connected")) {
                        item.bOfflineDevice = false;
                    } else {
                        item.bOfflineDevice = true;
                    }
                } else {
                    item.bOfflineDevice = true;
                }
                FragBLELink3CheckingDevice.this.onCloudStateChecked(item);
            }

            // A failed request counts as offline, which leads to the help page.
            private void onCloudStateFailed(DeviceItem item, Throwable th) {
                item.bOfflineDevice = true;
                Logger.error("BLE-SETUP", "getCloudDeviceInfo:error=" + th);
                FragBLELink3CheckingDevice.this.onCloudStateChecked(item);
            }

            @Override
            public void run() {
                // Both outcomes end in onCloudStateChecked, which moves the UI work onto the main
                // thread.
                ApiRequest.instance.getCloudDeviceInfo(FragBLELink3CheckingDevice.this.deviceUuid).subscribe(str -> onCloudStateLoaded(deviceItem, str), th -> onCloudStateFailed(deviceItem, th));
            }
        }).start();
    }

    private void onCloudStateChecked(DeviceItem deviceItem) {
        if (getActivity() == null) {
            return;
        }
        // The posted runnable checks the activity again because the fragment can detach between
        // posting and running.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (FragBLELink3CheckingDevice.this.getActivity() == null) {
                    return;
                }
                // Offline device: a help web page is shown instead of the repair flow.
                if (deviceItem != null && deviceItem.bOfflineDevice) {
                    FragBLELink3HelperH5 fragBLELink3HelperH5 = new FragBLELink3HelperH5();
                    fragBLELink3HelperH5.setUrl("https://help.example/support/solutions/articles/72000531116?from_type=app");
                    ((LinkDeviceAddActivity) FragBLELink3CheckingDevice.this.getActivity()).showFragment(fragBLELink3HelperH5, true);
                    return;
                }
                // Online device: polling stops and repairStarted keeps the lifecycle callbacks
                // from restarting it while the dialog is open.
                FragBLELink3CheckingDevice.this.stopChecking();
                FragBLELink3CheckingDevice.this.repairStarted = true;
                DeviceRepairDialog deviceRepairDialog = new DeviceRepairDialog(FragBLELink3CheckingDevice.this.getActivity());
                deviceRepairDialog.setDeviceItem(deviceItem);
                deviceRepairDialog.setFromSetup(true);
                deviceRepairDialog.setActionId(BleSetupStatistics.instance.getActionId());
                deviceRepairDialog.setCancelEnabled(false);
                // Whether repair finishes or is cancelled, message 5 runs one more lookup.
                deviceRepairDialog.setCallback(new DeviceRepairCallback() {
                    @Override
                    public void onResult(Object obj) {
                        FragBLELink3CheckingDevice.this.handler.sendEmptyMessage(5);
                    }

                    @Override
                    public void onCancel() {
                        FragBLELink3CheckingDevice.this.handler.sendEmptyMessage(5);
                    }
                });
                deviceRepairDialog.show();
            }
        });
    }

    /**
     * One-shot version of the poll, in the same lookup order; a hit finishes after 500 ms, and a
     * miss stops checking and goes back as the previous-step button would.
     */
    private void findDeviceOrGoBack(String uuid, String ip) {
        DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(uuid);
        if (deviceItem == null) {
            deviceItem = UpnpDeviceManager.getInstance().findByIp(ip);
        }
        if (deviceItem != null) {
            if (getActivity() != null && (getActivity() instanceof LinkDeviceAddActivity)) {
                ((LinkDeviceAddActivity) getActivity()).setDeviceItem(deviceItem);
            }
            stopChecking();
            this.handler.sendEmptyMessageDelayed(2, 500);
        } else {
            DeviceItem deviceByUuid = SlaveListDeviceManager.getInstance().getDeviceByUuid(uuid);
            if (deviceByUuid != null && getActivity() != null && (getActivity() instanceof LinkDeviceAddActivity)) {
                ((LinkDeviceAddActivity) getActivity()).setDeviceItem(deviceByUuid);
                stopChecking();
                this.handler.sendEmptyMessageDelayed(2, 500);
            } else {
                stopChecking();
                onClickPrev();
            }
        }
    }

    /**
     * Does nothing unless Bluetooth setup mode is on; the config reset runs only when Wi-Fi saving
     * is also on, before the manager is released.
     */
    private void releaseBle() {
        if (FeatureFlags.bleSetupEnabled) {
            if (FeatureFlags.saveWifiEnabled) {
                ConfigManager.getInstance().reset();
            }
            BLEManager.getInstance().release();
        }
    }

    /**
     * Asks the device at this ip to save its Wi-Fi settings; both results are only logged, so
     * setup never waits for them.
     */
    private void saveWifi(String ip) {
        DeviceSettingAction.saveWifi(ip, new NoOpCallback() {
            @Override
            public void onSuccess2(Object obj) {
                super.onSuccess2(obj);
                Logger.info("BLE-SETUP", "FragBLELink3Connecting:checkSuccess:saveWiFi success");
            }

            @Override
            public void onError2(Exception exc) {
                super.onError2(exc);
                Logger.error("BLE-SETUP", "FragBLELink3Connecting:checkSuccess:saveWiFi failed:" + exc.getLocalizedMessage());
            }
        });
    }

    /**
     * The activity is finished on every path, so going back cannot return to this page.
     */
    private void finishSetup(DeviceItem deviceItem) {
        if (deviceItem == null) {
            getActivity().finish();
            return;
        }
        if (FeatureFlags.saveWifiEnabled) {
            BleDeviceInfo bleDeviceInfo = this.bleDevice;
            // Wi-Fi saving also needs a Bluetooth device that reports support for it.
            if (bleDeviceInfo != null && bleDeviceInfo.isWifiSaveSupported()) {
                saveWifi(deviceItem.IP);
            }
        }
        // With renaming enabled the rename screen replaces the firmware update check.
        if (FeatureFlags.renameAfterSetup) {
            startActivity(new Intent(getActivity(), RenameActivity.class));
            getActivity().finish();
            return;
        }
        Intent intent = new Intent(getActivity(), DeviceUpgradeActivity.class);
        // Extras read by the upgrade screen: which view to open and that it was reached from
        // setup.
        intent.putExtra("ZENTALIA_OTA_VIEW", "ZENTALIA_CHECK_FOR_UPDATE");
        intent.putExtra("ZENTALIA_OTA_FROM_SETUP", true);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Called from the timer thread at timeout; the reporter's callback sends each result through
     * reportNetStatus, and the log upload is started alongside it.
     */
    private void startNetStatusReport() {
        if (this.netStatusReporter == null) {
            this.netStatusReporter = new DeviceReportNetStatus();
            this.netStatusReporter.setCallback(customDeviceInfo -> reportNetStatus(customDeviceInfo));
        }
        this.netStatusReporter.startReport(this.deviceUuid, this.deviceIp);
        uploadLog();
    }

    /**
     * Fills the uuid from the Bluetooth device's common info when that whole chain is present,
     * then sends the setup result statistic.
     */
    private void reportNetStatus(CustomDeviceInfo customDeviceInfo) {
        BleDeviceInfo bleDeviceInfo = this.bleDevice;
        if (bleDeviceInfo != null) {
            LPBLEDeviceInfo lpDeviceInfo = bleDeviceInfo.getDeviceInfo();
            if (lpDeviceInfo != null) {
                LPBLEDeviceInfo.CommonInfo commonInfo = lpDeviceInfo.getCommonInfo();
                if (commonInfo != null) {
                    customDeviceInfo.setUuid(commonInfo.getUuid());
                }
            }
        }
        // rssi is kept as a string; a value that is not an integer, such as the default "", is
        // reported as 0.
        if (StringUtils2.isInteger(this.rssi)) {
            customDeviceInfo.setRssi(StringUtils2.parseIntSafe(this.rssi));
        } else {
            customDeviceInfo.setRssi(0);
        }
        BleSetupStatistics.instance.reportSetupResult(customDeviceInfo, 0, (int) (System.currentTimeMillis() - this.startTime) / 1000, 10);
    }

    /**
     * true shows the searching state, false plays the not-found transition once.
     */
    private void updateState(boolean z) {
        if (z) {
            if (FeatureFlags.nextViewToggle) {
                showNextViewInVisible(rootView, false);
            }
            TextView textView = this.titleLabel;
            if (textView != null) {
                // deviceName is inserted into the localized pattern with String.format.
                textView.setText(String.format(ThemeUtils.getLocalizedText("newadddevice_Searching_for______"), this.deviceName));
            }
            TextView textView2 = this.hintLabel;
            if (textView2 != null) {
                textView2.setText(ThemeUtils.getLocalizedText("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));
            }
            TextView textView3 = this.helpLabel;
            if (textView3 != null) {
                textView3.setText("");
            }
            Button button = this.cancelButton;
            if (button != null) {
                button.setText(ThemeUtils.getLocalizedText("adddevice_Cancel"));
                // INVISIBLE, so the button keeps its space and the layout does not shift
                // when it appears.
                this.cancelButton.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        if (FeatureFlags.nextViewToggle) {
            // With the flag on, the next-step button is restyled as active for the not-found
            // state.
            styleNextButton(rootView, true);
        }
        // Once the button is shown the not-found state is already in place, so
        // the animation is not replayed.
        if (this.cancelButton.getVisibility() == View.VISIBLE) {
            return;
        }
        // Alpha runs 1 to 0 and back to 1 over 300 ms, so the text swaps below happen while the
        // views are almost transparent.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f, 1.0f);
        ofFloat.setDuration(300L);
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Truncated to one decimal place: 0.37 becomes 3.7, then 3, then 0.3.
                float alpha = ((int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 10.0f)) / 10.0f;
                FragBLELink3CheckingDevice fragBLELink3CheckingDevice = FragBLELink3CheckingDevice.this;
                if (fragBLELink3CheckingDevice.hintLabel != null) {
                    // Any value at or below 0.2 swaps the text, so the swap repeats on each frame
                    // near the dip, setting the same string each time.
                    if (alpha <= 0.2d) {
                        fragBLELink3CheckingDevice.hintLabel.setText(ThemeUtils.getLocalizedText("newadddevice_Your_device_has_already_connected_to_Wi_Fi_network__but_app_couldn_t_find_your_device_"));
                    }
                    FragBLELink3CheckingDevice.this.hintLabel.setAlpha(alpha);
                }
                FragBLELink3CheckingDevice fragBLELink3CheckingDevice2 = FragBLELink3CheckingDevice.this;
                if (fragBLELink3CheckingDevice2.helpLabel != null) {
                    if (alpha <= 0.2d) {
                        fragBLELink3CheckingDevice2.helpLabel.setText(ThemeUtils.getLocalizedText("newadddevice_Cound_not_find_your_device__"));
                    }
                    FragBLELink3CheckingDevice.this.helpLabel.setAlpha(alpha);
                }
                FragBLELink3CheckingDevice fragBLELink3CheckingDevice3 = FragBLELink3CheckingDevice.this;
                if (fragBLELink3CheckingDevice3.cancelButton != null) {
                    if (alpha <= 0.2d) {
                        // The button becomes visible at the dip and then fades in with the labels.
                        fragBLELink3CheckingDevice3.cancelButton.setVisibility(View.VISIBLE);
                    }
                    FragBLELink3CheckingDevice.this.cancelButton.setAlpha(alpha);
                }
            }
        });
        ofFloat.start();
    }

    /**
     * Log sinks for the uploadLog subscription.
     */
    private static void logUploadResult(String str) {
        Logger.debug("BLE-SETUP", "notifydevice.uploadLog:respJson=" + str);
    }

    private static void logUploadError(Throwable th) {
        Logger.info("BLE-SETUP", "notifydevice.uploadLog:error=" + th);
    }

    private void uploadLog() {
        // RxLife.as(this) ties the upload subscription to this fragment's lifecycle; the device is
        // identified by its converted status uuid.
        ApiRequest.instance.uploadLog(UpnpUuidConverter.getInstance().toStatusUuid(this.deviceUuid), "blesetup").as(RxLife.as(this)).subscribe(str -> logUploadResult(str), th -> logUploadError(th));
    }
}
