/*
 * Drives the "connecting" screen of the direct-link flow. On the first creation of the view,
 * initView fills in the labels and calls startApConnect, which sends the AP and password picked
 * earlier to the selected device. When that call succeeds, a background WifiStatusThread polls
 * UpnpDeviceManager every 2.5 s for the device by uuid, and once its netstat is 2 it makes it the
 * selected device and posts the success step. If polling runs past 60 s it posts the failure step.
 * A failed connect call shows the failure step only when the feature flag is on. Results reach the
 * UI through runOnUiThread or the main-looper handler, and onDestroyView clears the polling flag.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import logging.Logger;

/**
 * @ingroup Direct ez
 * @brief Direct ez模式 连接进行中 界面
 * <p>
 * Direct ez模式 连接进行中 界面
 */
public class FragDirectAlmostDone_Android_O extends FragDirectLinkBase {
    /**
     * Captured when the view is created, so the connect-failure callback can reach the UI thread
     * later.
     */
    private Activity activity;
    private TextView connectingText;
    private GifView gifView;
    private TextView subtitleText;
    private View rootView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs only once per cached view, and it starts the connection, so the connect
        // request is sent once and not again each time the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_almost_done_android_o, null);
            activity = this.getActivity();
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }

    /**
     * Bound to the main looper and used only through post(), so that background threads can change
     * steps on the UI thread; handleMessage adds nothing.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Set in startApConnect and read by the polling thread for its uuid and for logging.
     */
    DeviceItem deviceItem = null;

    private void startApConnect() {
        deviceItem = WAApplication.sInstance.selectedDevice;

        // With no selected device, nothing is sent and the screen stays on "connecting" with no
        // timeout.
        if (null == deviceItem) {
            return;
        }

        ApScanItem item = LinkDeviceAddActivity.selectedApScan;
        // The AP comes from a static field on the activity and the password from the activity
        // instance, so the host must be LinkDeviceAddActivity.
        String pwd = (((LinkDeviceAddActivity) getActivity()).wifiPassword);
        connectAp(item, pwd);
    }

    private void connectAp(ApScanItem obj, String pwd) {
        // The formatted SSID is used here only for logging.
        String tartgetSSID = SsidUtils.formatSsid(obj.SSID);
        Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  connectAp---"
                + " deviceName " + deviceItem.Name + ", tartgetSSID = " + tartgetSSID);
        DeviceConnectHelper.connectAp(deviceItem, obj, pwd, new NoOpCallback() {
            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  ApcliConfigAction.connectAp"
                        + " onFailure: " + e.getLocalizedMessage());
                // The callback may arrive off the main thread, so the step change is moved to the
                // UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With the flag off, a failure is only logged and the screen keeps showing
                        // "connecting".
                        if (FeatureFlags.directLinkFailureEnabled) {
                            LinkDeviceAddActivity.directLinkSuccess = false;
                            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  ApcliConfigAction.connectAp"
                        + " onSuccess");
                //success
                if (wifiStatusThread == null) {
                    // The null check keeps a repeated success callback from starting a second
                    // poller.
                    wifiStatusThread = new WifiStatusThread();
                    wifiStatusThread.start();
                }
            }
        });
    }

    class WifiStatusThread extends Thread {
        /**
         * Volatile so that setRunning(false) from the main thread is seen by the polling loop.
         */
        private volatile boolean running = true;

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            // The device list is cleared first, so an entry left from before the reconnect cannot
            // count as found; then there is one 2.5 s wait before polling.
            WAApplication.clearAllDevices();
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // -1 means "not started"; the first pass sets it after its sleep. With 2.5 s sleeps
            // and a strict > 60 000 ms test, the timeout fires about 25 sleeps later, roughly 65 s
            // after the thread starts.
            long startTime = -1;
            while (running) {
                try {
                    // An interrupt is only logged and the loop goes on; the thread stops through
                    // the running flag.
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (startTime > 0) {
                    long t = System.currentTimeMillis();
                    if (t - startTime > 60 * 1000) {
                        // If the fragment is detached, the thread ends without showing any step.
                        if(getActivity()==null)
                            return;
                        Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---"
                                + "    timeout 60s");
                        Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---"
                                + " finished");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() instanceof LinkDeviceAddActivity)
                                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                            }
                        });
                        return;
                    }
                }
                // The phone's current SSID, with quotes removed, is used only in the log line
                // below.
                String ssid = WifiUtils.getWifiInfo().getSSID();
                ssid = WAApplication.stripQuotes(ssid);
                if (startTime < 0) {
                    startTime = System.currentTimeMillis();
                }
                Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---"
                        + " connected to wifi: " + ssid + "  pass " + (System.currentTimeMillis() - startTime) + "ms. "
                        + "Find: " + deviceItem.ssidName + ". Current online "
                        + "Device size: " + UpnpDeviceManager.getInstance().getDeviceCount());
                DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(deviceItem.uuid);
                final DeviceItem finalDevice = device;
                if (device != null) {
                    int netstat = device.devStatus.netstat;
                    Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread--- netstat: " + netstat + " ip: " + device.IP);
                    // netstat 2 is read as "device connected to the internet"; any other value
                    // keeps the loop polling.
                    if (netstat == 2) { // 联网成功
                        Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---"
                                + " device online success: " + device.ssidName + " netstat: " + netstat
                                + "   ip:" + device.IP);
                        // The freshly discovered instance replaces the selected device and is
                        // passed to the activity, so later steps use its current IP and status.
                        WAApplication.sInstance.selectedDevice = device;
                        Activity act = getActivity();
                        if (act != null)
                            ((LinkDeviceAddActivity) act).setDeviceItem(device);
                        // Clearing the flag ends the loop after this pass, but the property
                        // refresh below is still sent once more.
                        running = false;
                        notifyConnectSuccess();
                    } else {
                        // 没联网
                        Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---"
                                + " device online success: " + device.ssidName + " has not connected to internet");
                    }
                    // The refresh is asynchronous: its result replaces devStatus on the found
                    // device, so the netstat check on a later pass uses the value fetched here.
                    DeviceSettingAction.refreshDeviceProperty(device, new DeviceSettingAction.DevicePropertyCallback() {
                        @Override
                        public void onFailure(Throwable error) {
                            Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---"
                                    + " requestDeviceProperty onFailed: " + error.getLocalizedMessage());
                        }

                        @Override
                        public void onSuccess(String result, DeviceProperty object) {
                            Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---"
                                    + " requestDeviceProperty onSuccess netstat:" + object.netstat);
                            finalDevice.devStatus = object;
                        }
                    });
                } else {
                    Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---"
                            + " device not online, go on...");
                }
            }
            Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O  WifiStatusThread---"
                    + " finished");
        }

    }

    WifiStatusThread wifiStatusThread = null;

    /**
     * Posted to the main thread; the static success flag is set before the success step is shown.
     */
    private void notifyConnectSuccess() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && getActivity() instanceof LinkDeviceAddActivity) {
                    LinkDeviceAddActivity.directLinkSuccess = true;
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_SUCCESS);
                }
            }
        });
    }

    /**
     * This screen has no controls to wire.
     */
    public void bindSlots() {
    }

    private void updateTheme() {
        if (connectingText != null)
            connectingText.setTextColor(ThemeColors.whiteBg);
        if (subtitleText != null)
            subtitleText.setTextColor(ThemeColors.grayHint);
        applyThemeToStep(rootView);
    }

    public void initUtils() {
        updateTheme();
    }

    ImageView iconView;
    TextView tipText;

    /**
     * Besides binding views, this starts the AP connection as its last step, once the labels are
     * set.
     */
    public void initView() {
        gifView = (GifView) this.rootView.findViewById(R.id.gif);
        connectingText = (TextView) this.rootView.findViewById(R.id.txt_connecting);
        subtitleText = (TextView) this.rootView.findViewById(R.id.txt_label1);
        iconView = (ImageView) this.rootView.findViewById(R.id.iv_icon);
        tipText = (TextView) this.rootView.findViewById(R.id.tv_label0);
        if (tipText != null)
            tipText.setText(ThemeUtils.getLocalizedText("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));

        showNextViewInVisible(rootView, false);

        showPrevViewInVisible(rootView, false);

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_CONNECTING"));
        TextViewHelper.setText(connectingText, ThemeUtils.getLocalizedText("adddevice_Connecting___"), 0);
        ApScanItem item = LinkDeviceAddActivity.selectedApScan;
        // The subtitle is set only when an AP was picked; its YYYY placeholder is replaced with
        // the formatted SSID.
        if (item != null) {
            String ssid = SsidUtils.formatSsid(item.SSID);
            String s = ThemeUtils.getLocalizedText("adddevice_The_speaker_is_connecting_to_network_YYYY_")
                    .replace("YYYY", ssid);
            TextViewHelper.setText(subtitleText, s, 0);
        }
        startApConnect();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The animation resource is looked up by name on every resume; 0 means it does not exist,
        // and the GIF is then left unset.
        int shanshuo_red = WAApplication.sResources.getIdentifier("triangle_searching_anim",
                "drawable", WAApplication.sInstance.getPackageName());

        if (shanshuo_red != 0) {
            gifView.setMovieResource(shanshuo_red);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Android_O onDestroyView");
        // Only the flag is cleared and the thread is not interrupted, so a pass already running
        // can still finish its sleep and post a step.
        if (wifiStatusThread != null) {
            wifiStatusThread.setRunning(false);
        }
    }
}
