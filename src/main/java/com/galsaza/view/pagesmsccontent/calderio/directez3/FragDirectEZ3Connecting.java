/*
 * The connecting step of the direct-link flow: it asks the selected speaker to join the chosen
 * access point, then polls until the speaker appears online or a timeout sends the user to a
 * failure screen. initView starts the process by calling connectSelectedAp when
 * WAApplication.sInstance.selectedDevice is set. A WifiStatusThread is then started either by a
 * successful connect request or by a return from FragDirectEZ3AnotherNetwork that set
 * LinkDeviceAddActivity.backFromWifiSetting. That thread looks the device up by uuid every three
 * seconds and refreshes its properties until netstat reads 2, then stores the device and hands it
 * to checkDeviceConnected. Step changes are posted to mainHandler, and the screen is kept on while
 * the fragment is resumed.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.statistics.StatisticReporter;

import com.skin.font.FontConfig;
import com.skin.font.FontManager;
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
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

import logging.Logger;

public class FragDirectEZ3Connecting extends FragDirectLinkBase {
    private View rootView = null;
    private TextView connectingText;
    private TextView waitText;

    private TextView connectingInfoText;
    TextView keepCloseText;

    /**
     * Handler on the main looper. It is used only to post Runnables so that UI and step changes
     * run on the main thread; handleMessage adds nothing.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * The speaker being connected, taken from WAApplication.sInstance.selectedDevice in initView.
     * The polling lookup and the statistics calls read its uuid.
     */
    DeviceItem targetDevice = null;
    /**
     * At most one poller runs per fragment: both places that start a thread check this field for
     * null first. onDestroyView clears it only when FeatureFlags.stopThreadOnDestroyView is on.
     */
    WifiStatusThread statusThread = null;

    private void connectSelectedAp() {
        if (getActivity() == null) {
            return;
        }
        // Uses the shared selectedApScan and the password held by the hosting
        // LinkDeviceAddActivity. A detached fragment sends no request.
        connectAp(LinkDeviceAddActivity.selectedApScan, ((LinkDeviceAddActivity) getActivity()).wifiPassword);
    }

    /**
     * Requires a non-null targetDevice and toConnectedApItem, because both are dereferenced before
     * the request. On failure, the flow moves on only when FeatureFlags.jumpOnConnectApFailure is
     * set; otherwise the step stays on screen with no poller. On success, polling starts on the
     * main thread unless the view is gone or a thread already exists.
     */
    private void connectAp(ApScanItem toConnectedApItem, String securityKey) {
        String ssid = SsidUtils.formatSsid(toConnectedApItem.SSID);
        String tartgetSSID = ssid;
        Logger.e("DIRECT-LINK", getClassName() + " connectAp--- deviceName " + targetDevice.Name + ", tartgetSSID = " + tartgetSSID);

        DeviceConnectHelper.connectAp(targetDevice, toConnectedApItem, securityKey, new NoOpCallback() {
            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);
                Logger.e("DIRECT-LINK", getClassName() + " ApcliConfigAction connectAp onFailure: " + error.getLocalizedMessage());
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (FeatureFlags.jumpOnConnectApFailure) {
                            LinkDeviceAddActivity.directLinkConnecting = false;
                            goToFailureStep();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                Logger.e("DIRECT-LINK", getClassName() + " ApcliConfigAction connectAp onSuccess");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        if (statusThread == null) {
                            statusThread = new WifiStatusThread();
                            statusThread.start();
                        }
                    }
                });
            }
        });
    }

    // Check if back from app's wifi setting to this page.
    private void startStatusThreadIfNeeded() {
        // The flag is reset before the thread starts, so one return from the Wi-Fi settings
        // triggers at most one start.
        if (LinkDeviceAddActivity.backFromWifiSetting) {
            LinkDeviceAddActivity.backFromWifiSetting = false;
            if (statusThread == null) {
                statusThread = new WifiStatusThread();
                statusThread.start();
            }
        }
    }

    // Send navigation signal to other fragment
    private void goToFailureStep() {
        // Calls checkDebugFlag with 0 first, even when the fragment is detached. The failure
        // screen then depends on the phone's own network. If the phone's SSID is not exactly the
        // target SSID, FragDirectEZ3AnotherNetwork is shown so the user can switch back. Only when
        // the phone is on the target does the connect-failed step appear.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StatisticReporter.getInstance().checkDebugFlag(targetDevice.uuid, 0);

                if (getActivity() == null) {
                    return;
                }

                ApScanItem toConnectedApItem = LinkDeviceAddActivity.selectedApScan;
                String currWifi = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
                String tartgetSSID = SsidUtils.formatSsid(toConnectedApItem.SSID);
                if (!tartgetSSID.equals(currWifi)) {
                    FragDirectEZ3AnotherNetwork fragAnotherNet = new FragDirectEZ3AnotherNetwork();
                    ((LinkDeviceAddActivity) getActivity()).showFragment(fragAnotherNet, true);
                } else {
                    ((LinkDeviceAddActivity) getActivity())
                            .showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_CONNECT_FAILED);
                }
            }
        });
    }

    // Send navigation signal to other fragment
    private void checkDeviceConnected(DeviceItem device) {
        // Chooses between the success and connect-failed steps by comparing devStatus.essid with
        // the target. Success means the formatted target contains the device's value: a target of
        // "Home_5G" and a device reporting "Home" match, and an empty essid matches any target.
        // checkDebugFlag receives 1 on success and 0 on failure.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }

                // The instanceof check guards the casts below; with any other host activity,
                // nothing happens.
                if (getActivity() instanceof LinkDeviceAddActivity) {
                    String deviceAtpEssid = SsidUtils.formatSsid(device.devStatus.essid);
                    String tagetSsid = SsidUtils.formatSsid(LinkDeviceAddActivity.selectedApScan.SSID);
                    if (tagetSsid.contains(deviceAtpEssid)) {
                        ((LinkDeviceAddActivity) getActivity())
                                .showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_SUCCESS);
                        StatisticReporter.getInstance().checkDebugFlag(targetDevice.uuid, 1);
                    } else {
                        ((LinkDeviceAddActivity) getActivity())
                                .showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_CONNECT_FAILED);
                        StatisticReporter.getInstance().checkDebugFlag(targetDevice.uuid, 0);
                    }
                }
            }
        });
    }

    private void applyCustomFont() {
        // Applies the default font only when FeatureFlags.customFontEnabled is on.
        // connectingInfoText is not included and keeps its layout font.
        if (FeatureFlags.customFontEnabled) {
            FontManager.getInstance().applyFont(keepCloseText, FontConfig.getInstance().getDefaultFont());
            FontManager.getInstance().applyFont(connectingText, FontConfig.getInstance().getDefaultFont());
            FontManager.getInstance().applyFont(waitText, FontConfig.getInstance().getDefaultFont());
        }
    }

    private void updateTheme() {
        if (connectingText != null) {
            connectingText.setTextColor(ThemeColors.whiteBg);
        }
        if (waitText != null) {
            waitText.setTextColor(ThemeColors.grayHint);
        }
        applyThemeToStep(rootView);
    }

    public void bindSlots() {
    }

    public void initUtils() {
        applyCustomFont();
        updateTheme();
    }

    public void initView() {
        connectingText = (TextView) rootView.findViewById(R.id.txt_connecting);
        waitText = (TextView) rootView.findViewById(R.id.txt_label1);
        keepCloseText =  (TextView) rootView.findViewById(R.id.tv_label0);
        connectingInfoText =  (TextView) rootView.findViewById(R.id.txt_label2);

        if (keepCloseText != null) {
            keepCloseText.setText(ThemeUtils.getLocalizedText("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));
        }
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, false);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_CONNECTING"));
        TextViewHelper.setText(connectingText, ThemeUtils.getLocalizedText("adddevice_Connecting___"), 0);
        waitText.setText(ThemeUtils.getLocalizedText("adddevice_Please_wait__it_might_take_a_minute_"));

        // Connecting to the network____
        String tartgetSSID = "";
        ApScanItem toConnectedApItem = LinkDeviceAddActivity.selectedApScan;
        if (toConnectedApItem != null) {
            tartgetSSID = SsidUtils.formatSsid(toConnectedApItem.SSID);
        }
        String text = String.format(ThemeUtils.getLocalizedText(
                ThemeUtils.getLocalizedText(
                        "adddevice_The_speaker_is_connecting_to_network_________")),
                tartgetSSID);
        // The SSID span is added wherever a non-empty SSID is found, at the start of the text too.
        int startIndex = text.indexOf(tartgetSSID);
        SpannableString ss = new SpannableString(text);
        // Unlike the same span in FragDirectEZ3AnotherNetwork, an SSID at index 0 is highlighted
        // here, while an empty or missing SSID leaves the text plain.
        if (tartgetSSID.length() > 0 && startIndex >= 0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryHighlight);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                }
            };
            ss.setSpan(clickableSpan, startIndex, startIndex + tartgetSSID.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        connectingInfoText.setText(ss);
        connectingInfoText.setHighlightColor(0);
        connectingInfoText.setMovementMethod(LinkMovementMethod.getInstance());

        // Entry
        targetDevice = WAApplication.sInstance.selectedDevice;
        // Without a selected device, no connect request is made from here and the screen shows
        // only the texts set above.
        if (targetDevice == null) {
            return;
        }

        connectSelectedAp();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        // Setup runs only on the first inflation. Because rootView is kept, the connect request is
        // sent once per fragment instance, even if the view is created again.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.frag_directez3_connecting, null);
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("DIRECT-LINK", getClassName() + "onDestroyView");
        // Stopping only sets running to false, so the thread notices after its current
        // three-second sleep. With the flag off, the thread keeps polling after the view is gone,
        // guarded only by its getActivity checks.
        if (FeatureFlags.stopThreadOnDestroyView) {
            if (statusThread != null) {
                statusThread.setRunning(false);
                statusThread = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the screen stays awake only while this step is in the
        // foreground during the wait.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Start thread after coming back from app's wifi setting page
        startStatusThreadIfNeeded();
    }

    class WifiStatusThread extends Thread {
        /**
         * 90 seconds, counted from the first poll rather than from the start of the thread.
         */
        private final int timeoutMillis = 90000;
        /**
         * volatile, so a setRunning call from the main thread is seen by the polling loop.
         */
        private volatile boolean running = true;

        WifiStatusThread() {
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            long connectedTimeMillis = -1;
            // Without a selected access point, nothing is polled and no step change happens.
            if (LinkDeviceAddActivity.selectedApScan == null) {
                Logger.e("DIRECT-LINK", getClassName() + "WifiStatusThreadX  LinkDeviceAddActivity.apScanItem == null,  return.");
                return;
            }

            // Clears the application's device list, then waits; together with the loop's first
            // sleep, the first findByUuid runs at least 6 s after this point.
            WAApplication.clearAllDevices();
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            while (running) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Worked timing: connectedTimeMillis is stamped on the first pass, about 6 s in,
                // so this check first applies on the second pass. With 3 s sleeps, the delta first
                // exceeds 90000 on the 32nd pass, about 93 s after the stamp and near 99 s after
                // the thread began, ignoring the time each pass takes.
                if (connectedTimeMillis > 0) {
                    long durationDelta = System.currentTimeMillis() - connectedTimeMillis;
                    if (durationDelta > timeoutMillis) {
                        // If the fragment is detached, the thread ends without any navigation.
                        if (getActivity() == null) {
                            return;
                        }
                        running = false;

                        Logger.e("DIRECT-LINK", getClassName() + "WifiStatusThreadX    timeout 90000s finished");
                        goToFailureStep();
                        return;
                    }
                }

                String currWifi = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
                // Stamped once only, so the timeout counts from the first poll whatever network
                // the phone is on; currWifi is only used in the log.
                if (connectedTimeMillis < 0) {
                    connectedTimeMillis = System.currentTimeMillis();
                }
                long duration = System.currentTimeMillis() - connectedTimeMillis;
                Logger.e("DIRECT-LINK", getClassName() + "WifiStatusThreadX  connected to wifi: " + currWifi + "  pass " + duration + "ms. Find: " + targetDevice.ssidName);

                DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(targetDevice.uuid);
                if (device == null) {
                    // Device is not found in network, it is still connecting
                    continue;
                }

                // Get device properties
                int netstat = device.devStatus.netstat;
                Logger.e("DIRECT-LINK", getClassName() + "WifiStatusThreadX  --- netstat: " + netstat + " ip: " + device.IP);

                // Only netstat 2 ends the loop as online. For any other value, the properties are
                // refreshed asynchronously and the callback writes the new status onto this device
                // object. The loop does not wait for it and reads netstat again on a later pass.
                if (netstat != 2) {
                    Logger.e("DIRECT-LINK", getClassName() + "WifiStatusThreadX  --- device online success: " + device.ssidName + " has not connected to internet");
                    DeviceSettingAction.DevicePropertyCallback devicePropertyCallback = new DeviceSettingAction.DevicePropertyCallback() {
                        @Override
                        public void onSuccess(String iotClintId, DeviceProperty devStatus) {
                            Logger.e("DIRECT-LINK", getClassName() + "WifiStatusThreadX  --- requestDeviceProperty onSuccess netstat:" + devStatus.netstat);
                            device.devStatus = devStatus;
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            Logger.e("DIRECT-LINK", getClassName() + "WifiStatusThreadX  --- requestDeviceProperty onFailed: " + error.getLocalizedMessage());
                        }
                    };

                    DeviceSettingAction.refreshDeviceProperty(device, devicePropertyCallback);
                } else {
                    if (getActivity() == null) {
                        return;
                    }

                    Logger.e("DIRECT-LINK", getClassName() + "WifiStatusThreadX  --- device online success: " + device.ssidName + " netstat: " + netstat + "   ip:" + device.IP);
                    // Publishes the found device as the app-wide selection and to the activity
                    // before the posted step check; this runs on the polling thread.
                    WAApplication.sInstance.selectedDevice = device;
                    ((LinkDeviceAddActivity) getActivity()).setDeviceItem(device);
                    running = false;
                    // Check the device's network and jump to the corresponding page
                    checkDeviceConnected(device);
                    // The loop ends with statusThread still set, so startStatusThreadIfNeeded will
                    // not start a second poll for this fragment.
                    break;
                }
            }
            Logger.e("DIRECT-LINK", getClassName() + "WifiStatusThreadX  --- finished");
        }
    }
}
