/*
 * Fragment step of the device-add flow that watches Wi-Fi state and polls the UPnP device manager
 * for master devices, showing how many were found and letting the user go on to the next linking
 * step. A broadcast receiver, registered in onCreate and removed in onDestroy, switches the add
 * and status views through updateWifiState, while a Handler animates the searching hint with a
 * growing row of dots. onResume starts a DeviceSearchThread and onPause stops and drops it. The
 * thread hands each count to showSearchResult, which posts the UI work onto the handler. The add
 * button picks the next LinkDeviceAddActivity step from feature flags and the selected device's
 * state.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.DeviceUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

import app.lang.ThemeUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class FragCaldeRioSearchDevices extends FragDirectLinkBase {
    private View rootView = null;
    private TextView searchHintView = null;
    private TextView statusHintView = null;
    private Button addDeviceButton = null;
    private TextView searchResultView = null;
    private Button wifiSettingButton = null;
    private Button closeButton;
    private String searchingHint = null;
    private TextView noInternetView = null;
    private RelativeLayout hintLayout = null;
    private TextView tipTextView = null;
    private TextView subTextView = null;
    private TextView extraTextView = null;
    private ImageView backgroundImageView = null;


    // Refreshes the searching hint every 500 ms, cycling the message code from 0 to 5.
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.what carries the dot count rather than a message type. For example, what=3 shows
            // the hint plus "..." and schedules what=4. The chain keeps itself alive until
            // onDestroyView removes all pending messages.
            int length = msg.what;
            String displayText = searchingHint + " \n";
            searchHintView.setText(displayText + " " + "......".substring(0, length));
            length++;
            // After 5 dots the next count would be 6, so it wraps to 0 and the hint starts again
            // with no dots. This keeps substring(0, length) within the 6-character dot string.
            if (length >= 6) {
                length = 0;
            }
            sendEmptyMessageDelayed(length, 500);
        }
    };

    private boolean receiverRegistered = false;

    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        public void onReceive(Context paramContext, Intent paramIntent) {
            String action = paramIntent.getAction();
            // Only the two custom connect and disconnect actions change the views. The system
            // Wi-Fi and connectivity actions in the filter fall through both branches.
            if (action.equals("wifi  connected")) {
                updateWifiState(true);
            } else if (action.equals("wifi disconnected")) {
                updateWifiState(false);
                // The order matters here: updateWifiState(false) always hides the settings button,
                // so it must be shown again after that call.
                if (wifiSettingButton != null) {
                    wifiSettingButton.setVisibility(View.VISIBLE);
                    setHintVisibility(0);
                }
            }
            if ("android.net.wifi.WIFI_STATE_CHANGED"
                    .equals(paramIntent.getAction())) {
                int wifiState = paramIntent.getIntExtra("wifi_state", 0);
            }
        }
    };

    private void initSearchState() {


    }

    private void setHintVisibility(final int visibility) {

    }

    /**
     * The receiverRegistered flag keeps repeated calls from registering the same receiver twice.
     */
    private void registerWifiReceiver() {
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("wifi  connected");
            intentFilter.addAction("wifi disconnected");
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Newer API levels require an export flag.
            if (DeviceUtils.ApiLevelChecker.requiresReceiverExportFlag())
                getActivity().registerReceiver(this.wifiReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            else
                getActivity().registerReceiver(this.wifiReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    /**
     * This is called from the search thread on every poll and reads the current size of the
     * singleton's master device list.
     */
    private int getDeviceCount() {
        return UpnpDeviceManager.getInstance().getMasterDevices().size();
    }

    /**
     * This does nothing until initView has bound all three views, so a broadcast that arrives
     * between onCreate and onCreateView has no effect. The setHintVisibility arguments 0 and 8
     * match View.VISIBLE and View.GONE.
     */
    private void updateWifiState(final boolean connected) {
        if ((addDeviceButton != null) && (statusHintView != null) && (wifiSettingButton != null)) {
            if (connected) {
                setHintVisibility(0);
                addDeviceButton.setVisibility(View.VISIBLE);
                statusHintView.setVisibility(View.VISIBLE);
            } else {
                setHintVisibility(8);
                addDeviceButton.setVisibility(View.INVISIBLE);
                statusHintView.setVisibility(View.INVISIBLE);
            }
            // Both branches hide the settings button. Callers that want it shown for a
            // disconnected network set it visible after this call.
            wifiSettingButton.setVisibility(View.INVISIBLE);
        }
    }

    private void showSearchResult(final int count, final boolean finishAfter) {
        // This is called from the search thread, so all view changes are posted to messageHandler
        // rather than done here.
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                if (count > 0) {
                    String foundDevicesTitle = ThemeUtils.getLocalizedText("adddevice_Found____devices");
                    String foundDeviceTitle = ThemeUtils.getLocalizedText("adddevice_Found____device");
                    String searchResult ;
                    // The singular format is used only for exactly 1. For example, count=3 formats
                    // the plural string with 3.
                    if (count == 1) {
                        searchResult = foundDeviceTitle;
                    } else {
                        searchResult = foundDevicesTitle;
                    }
                    searchResultView.setText(String.format(searchResult, count));
                    searchResultView.setVisibility(View.VISIBLE);
                    // shouldRetryConnect advances the thread's counter on every positive result
                    // and returns true from its second call on. So the second poll in a row from
                    // one thread that finds devices closes the activity.
                    if (FragCaldeRioSearchDevices.this.searchThread != null && FragCaldeRioSearchDevices.this.searchThread.shouldRetryConnect() && FragCaldeRioSearchDevices.this.getActivity() != null) {
                        FragCaldeRioSearchDevices.this.getActivity().finish();
                    }
                    if (finishAfter && FragCaldeRioSearchDevices.this.getActivity() != null) {
                        FragCaldeRioSearchDevices.this.getActivity().finish();
                    }
                } else {
                    if (searchThread != null) {
                        // Each empty result advances a separate counter. The first five empty
                        // results change nothing, and from the sixth on the result text is cleared
                        // and the add and status views are shown again.
                        if (searchThread.isRetryLimitReached()) {
                            searchResultView.setText("");
                            searchResultView.setVisibility(View.INVISIBLE);
                            updateWifiState(true);
                            if (noInternetView != null) {
                                noInternetView.setText("");
                                noInternetView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        searchResultView.setText("");
                        searchResultView.setVisibility(View.INVISIBLE);
                    }
                    // When the poll ends by timeout with no devices, the add controls are shown so
                    // the user can go on manually.
                    if (finishAfter)
                        updateWifiState(true);
                }
            }
        });
    }

    /**
     * This only unregisters when registerWifiReceiver has run, so destroying the fragment without
     * a registration does not call unregisterReceiver.
     */
    private void unregisterWifiReceiver() {
        if (receiverRegistered) {
            getActivity().unregisterReceiver(this.wifiReceiver);
        }
    }

    /**
     * This must run after initView, because it dereferences addDeviceButton and wifiSettingButton,
     * which initView assigns. Every getActivity cast assumes the host is LinkDeviceAddActivity.
     */
    public void bindSlots() {
        bindSlots4StepPrevNext(rootView);
        addDeviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // The flags are checked in a fixed order: WPS first, then the notification-related
                // path, and otherwise password entry.
                if (FeatureFlags.wpsLinkEnabled) {
                    ((LinkDeviceAddActivity) getActivity())
                            .showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
                    return;
                }
                if (FeatureFlags.notificationsEnabled) {

                    DeviceItem localDeviceItem = WAApplication.sInstance.selectedDevice;

                    // The choose-network step is taken only when the phone is on the device's
                    // hotspot, a device is selected and its netstat is anything other than 2.
                    // Otherwise the speaker-list flag decides between the device list and
                    // select-device steps.
                    if (WifiUtils.isConnectedToDeviceHotspot() && localDeviceItem != null && localDeviceItem.devStatus.netstat != 2) {
                        ((LinkDeviceAddActivity)getActivity())
                                .showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CHOOSE_NETWORK);
                        return;
                    }

                    if (FeatureFlags.hasSpeakerList) {
                        ((LinkDeviceAddActivity) getActivity())
                                .showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST);
                        return;
                    }

                    ((LinkDeviceAddActivity) getActivity())
                            .showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                    return;
                }

                ((LinkDeviceAddActivity) getActivity())
                        .showStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
            }
        });


        wifiSettingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                // This opens the system Wi-Fi settings screen through its intent action string.
                FragCaldeRioSearchDevices.this.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
            }
        });
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (FragCaldeRioSearchDevices.this.getActivity() != null) {
                        FragCaldeRioSearchDevices.this.getActivity().finish();
                    }
                }
            });
        }
    }


    public void initUtils() {
        updateTheme();
    }


    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The receiver is registered before any view exists, and updateWifiState's null checks
        // cover broadcasts that arrive in that gap.
        registerWifiReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {

        // rootView is inflated once and kept across view recreation. initView still runs every
        // time, rebinding views and restarting the dot animation.
        if (this.rootView == null)
            this.rootView = paramLayoutInflater.inflate(
                    R.layout.frag_link_add, null);
        initView();
        bindSlots();
        initUtils();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterWifiReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This drops both the queued dot updates and any search results still posted, so neither
        // touches views after the view hierarchy is gone.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopPolling only clears the running flag, so the thread finishes its current sleep and
        // may post one more result before it exits. Nulling the field makes onResume start a new
        // thread with fresh counters.
        if (searchThread != null) {
            searchThread.stopPolling();
            searchThread = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new thread is created only when none is held, so a resume without a pause in between
        // does not start a second poller.
        if (searchThread == null) {
            searchThread = new DeviceSearchThread();
            searchThread.start();
        }
        // Both branches hide the add button and status hint at first. A disconnected network also
        // shows the Wi-Fi settings button.
        if (WifiUtils.isWifiDisconnected()) {
            updateWifiState(false);
            wifiSettingButton.setVisibility(View.VISIBLE);
            setHintVisibility(0);
        } else {
            updateWifiState(false);
        }
    }

    public void initView() {
        noInternetView = (TextView) this.rootView.findViewById(R.id.txt_hint_dev_no_internet);
        searchHintView = (TextView) this.rootView.findViewById(R.id.txt_search_hint);
        statusHintView = (TextView) rootView.findViewById(R.id.txt_hint_dev_status);
        statusHintView.setVisibility(View.VISIBLE);
        addDeviceButton = (Button) this.rootView.findViewById(R.id.btn_dev_add);
        searchResultView = (TextView) this.rootView.findViewById(R.id.txt_search_results);
        wifiSettingButton = (Button) this.rootView.findViewById(R.id.btn_dev_wifi_setting);
        searchingHint = ThemeUtils.getLocalizedText("adddevice_Searching_for_M_ZO_Wireless_Hi_Fi_System");

        addDeviceButton.setText(ThemeUtils.getLocalizedText("adddevice_Add_Device"));
        wifiSettingButton.setText(ThemeUtils.getLocalizedText("adddevice_Settings"));

        // When no WifiInfo is available the SSID falls back to an empty string. A non-null SSID
        // goes through WAApplication.stripQuotes before use.
        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
        String wifiName = "";
        String ssid;
        if (wifiInfo != null) {
            ssid = wifiInfo.getSSID();
        } else {
            ssid = "";
        }
        if (ssid != null) {
            wifiName = WAApplication.stripQuotes(ssid);
        }
        String hint = ThemeUtils.getLocalizedText("adddevice_Please_make_sure_your_device_is_powered_up")
                + "." + ThemeUtils.getLocalizedText("adddevice_Your_phone_is_connected_to_____please_make_sure_your_device_is_connected_to_the_same_netwo");
        // The joined localized text is used as a format pattern, with the Wi-Fi name as its single
        // argument.
        hint = String.format(hint, new Object[]{wifiName});
        statusHintView.setText(hint);
        // This starts the self-rescheduling dot animation at zero dots.
        messageHandler.sendEmptyMessage(0);
        initSearchState();
    }

    public void updateTheme() {
        if (this.rootView == null){
            return;
        }
    // If the themed background drawable is missing, a plain color is set instead.
    Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_seachdevices_bg");
        if (drawable != null){
        this.rootView.setBackgroundDrawable(drawable);
    } else{
        this.rootView.setBackgroundColor(-1);
    }
    }

    /**
     * This field is written in onResume and onPause and read inside showSearchResult's posted
     * Runnable.
     */
    private DeviceSearchThread searchThread;


    /**
     * Polls the device count every 750 ms while Wi-Fi is connected and shows the result.
     */
    class DeviceSearchThread extends Thread {
        /**
         * running is volatile so that a stopPolling call from another thread is seen by the
         * polling loop.
         */
        private volatile boolean running = true;
        private long lastActiveTime = 0;
        /**
         * With this value, currentTime - lastActiveTime can never reach the limit, so each
         * connected poll takes the regular reporting path.
         */
        private long timeoutMillis = Long.MAX_VALUE;
        private long currentTime = 0;
        /**
         * These counters belong to one thread instance and drive the decisions in
         * showSearchResult.
         */
        private AtomicInteger connectCount = new AtomicInteger(0);
        private AtomicInteger retryCount = new AtomicInteger(0);

        private void pollDevices() {

            lastActiveTime = System.currentTimeMillis();

            do {
                try {
                    // An interrupt is only logged and does not end the loop. Stopping depends on
                    // the running flag.
                    sleep(750);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // While Wi-Fi is down, the start time keeps moving forward, so only connected time
                // counts toward the timeout. The continue jumps straight to the while (running)
                // check.
                if (WifiUtils.isWifiDisconnected()) {
                    lastActiveTime = System.currentTimeMillis();
                    continue;
                }

                currentTime = System.currentTimeMillis();
                if (((currentTime - lastActiveTime) >= timeoutMillis)) {
                    int count = getDeviceCount();
                    // The timed-out path reports once with finishAfter=true and clears running, so
                    // the loop does not run again.
                    showSearchResult(count, true);
                    running = false;
                    break;
                }

                int count = getDeviceCount();
                showSearchResult(count, false);

            } while (running);
        }

        public boolean shouldRetryConnect() {
            // getAndAdd returns the value before the increment. For example, the first call sees 0
            // and returns false, and every later call returns true.
            int value = connectCount.getAndAdd(1);
            return value >= 1;
        }

        public boolean isRetryLimitReached() {
            // The first five calls see values 0 to 4 and return false. The sixth call and every
            // later call return true.
            int value = retryCount.getAndAdd(1);
            return value >= 5;
        }

        public void stopPolling() {
            running = false;
        }

        @Override
        public void run() {
            // Thread.run does nothing without a Runnable, so all the work is in pollDevices, which
            // runs on this thread.
            super.run();
            pollDevices();
        }
    }

}
