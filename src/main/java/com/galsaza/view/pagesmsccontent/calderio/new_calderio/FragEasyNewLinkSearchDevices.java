/*
 * Runs the device search page of the linking flow: it animates a searching label, polls for found
 * devices on a background thread, and decides when to close the activity or offer the add-device
 * and Wi-Fi settings buttons. DeviceSearchThread wakes once a second and, while Wi-Fi is
 * connected, reads the master device count from UpnpDeviceManager and hands it to
 * showFoundDevices. showFoundDevices posts the UI work onto dotsHandler. onResume starts a thread
 * when none is running and onPause stops and drops it, so each resume starts with new stable and
 * retry counters. A broadcast receiver registered in onCreate and unregistered in onDestroy
 * switches button visibility as Wi-Fi connects or disconnects.
 */
package com.galsaza.view.pagesmsccontent.calderio.new_calderio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class FragEasyNewLinkSearchDevices extends FragEasyNewLinkBackBase {
    private View rootView = null;
    private TextView titleView = null;
    private TextView searchHintView = null;
    private TextView statusView = null;
    private Button addDeviceButton = null;
    private String searchLabel = null;
    AnimationDrawable loadingAnimation = null;
    private ImageView iconView = null;
    private TextView searchResultView;
    private Button wifiSettingsButton;
    private Resources resources = null;
    /**
     * Set only in onResume and cleared in onPause. showFoundDevices reads it on the handler's
     * thread to consult its counters.
     */
    private DeviceSearchThread searchThread;
    // Cycles the search label through 0..5 trailing dots every 500 ms
    private Handler dotsHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            if (what != 0) {
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            if (what != 4) {
                                if (what == 5) {
                                    FragEasyNewLinkSearchDevices.this.searchHintView.setText(FragEasyNewLinkSearchDevices.this.searchLabel + " .....");
                                }
                            } else {
                                FragEasyNewLinkSearchDevices.this.searchHintView.setText(FragEasyNewLinkSearchDevices.this.searchLabel + " ....");
                            }
                        } else {
                            FragEasyNewLinkSearchDevices.this.searchHintView.setText(FragEasyNewLinkSearchDevices.this.searchLabel + " ...");
                        }
                    } else {
                        FragEasyNewLinkSearchDevices.this.searchHintView.setText(FragEasyNewLinkSearchDevices.this.searchLabel + " ..");
                    }
                } else {
                    FragEasyNewLinkSearchDevices.this.searchHintView.setText(FragEasyNewLinkSearchDevices.this.searchLabel + " .");
                }
            } else {
                FragEasyNewLinkSearchDevices.this.searchHintView.setText(FragEasyNewLinkSearchDevices.this.searchLabel);
            }
            // Each message schedules the next, so once started the cycle runs until onDestroyView
            // removes pending messages; for example, what 5 schedules 0, which restarts at the
            // bare label.
            int next = what + 1;
            if (next >= 6) {
                next = 0;
            }
            sendEmptyMessageDelayed(next, 500L);
        }
    };
    /**
     * Guards registerWifiReceiver so the receiver is registered at most once per fragment
     * instance.
     */
    private boolean receiverRegistered = false;
    /**
     * Reacts to the two action strings registered in registerWifiReceiver, matched exactly; any
     * other action falls through unchanged.
     */
    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("wifi  connected")) {
                FragEasyNewLinkSearchDevices.this.setWifiConnected(true);
                // Connected shows the add-device button and status text and leaves the settings
                // button hidden.
                FragEasyNewLinkSearchDevices.this.setActionButtonsVisible(true);
            } else if (action.equals("wifi disconnected")) {
                FragEasyNewLinkSearchDevices.this.setActionButtonsVisible(false);
                if (FragEasyNewLinkSearchDevices.this.wifiSettingsButton != null) {
                    // setActionButtonsVisible always hides the settings button, so this branch
                    // shows it again afterwards. INVISIBLE keeps the layout space.
                    FragEasyNewLinkSearchDevices.this.wifiSettingsButton.setVisibility(View.VISIBLE);
                }
                FragEasyNewLinkSearchDevices.this.setWifiConnected(false);
            }
        }
    };

    private void registerWifiReceiver() {
        if (!this.receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("wifi  connected");
            intentFilter.addAction("wifi disconnected");
            if (SdkVersionUtils.connectionState.supportsReceiverFlags()) {
                getActivity().registerReceiver(this.wifiReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(this.wifiReceiver, intentFilter);
            }
            this.receiverRegistered = true;
        }
    }

    private int getDeviceCount() {
        return UpnpDeviceManager.getInstance().getMasterDevices().size();
    }

    /**
     * Does nothing unless initView has looked up all three views. The visible flag applies to the
     * add-device button and the status text together.
     */
    private void setActionButtonsVisible(boolean visible) {
        Button button = this.addDeviceButton;
        if (button != null && this.statusView != null && this.wifiSettingsButton != null) {
            if (visible) {
                button.setVisibility(View.VISIBLE);
                this.statusView.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.INVISIBLE);
                this.statusView.setVisibility(View.INVISIBLE);
            }
            this.wifiSettingsButton.setVisibility(View.INVISIBLE);
        }
    }

    private void setWifiConnected(boolean connected) {
    }

    private void showFoundDevices(final int count, final boolean finished) {
        // Posting through dotsHandler moves the view updates from DeviceSearchThread onto the
        // looper of the thread that created the fragment, the same thread the dots animation runs
        // on.
        this.dotsHandler.post(new Runnable() {
            @Override
            public void run() {
                // A positive count shows the result text with the count formatted in, using the
                // singular key for exactly one device; for example, count 3 uses the plural key
                // with 3.
                if (count > 0) {
                    String str = ThemeUtils.getLocalizedText("adddevice_Found____devices");
                    if (count == 1) {
                        str = ThemeUtils.getLocalizedText("adddevice_Found____device");
                    }
                    FragEasyNewLinkSearchDevices.this.searchResultView.setText(String.format(str, Integer.valueOf(count)));
                    FragEasyNewLinkSearchDevices.this.searchResultView.setVisibility(View.VISIBLE);
                    // isStableReached counts every call. With a thread present, the activity
                    // closes on the third poll that finds devices, even if zero-count polls came
                    // in between, because nothing resets that counter.
                    if (FragEasyNewLinkSearchDevices.this.searchThread != null && FragEasyNewLinkSearchDevices.this.searchThread.isStableReached() && FragEasyNewLinkSearchDevices.this.getActivity() != null) {
                        FragEasyNewLinkSearchDevices.this.getActivity().finish();
                    }
                    // A finished result, sent only from the timeout branch, closes the activity
                    // whenever devices were found.
                    if (finished && FragEasyNewLinkSearchDevices.this.getActivity() != null) {
                        FragEasyNewLinkSearchDevices.this.getActivity().finish();
                        return;
                    }
                    return;
                }
                // With no devices, isRetryLimitReached is likewise counted per call. The sixth
                // empty poll of this thread, and every one after it, clears the result text and
                // shows the add-device button and status.
                if (FragEasyNewLinkSearchDevices.this.searchThread != null) {
                    if (FragEasyNewLinkSearchDevices.this.searchThread.isRetryLimitReached()) {
                        FragEasyNewLinkSearchDevices.this.searchResultView.setText("");
                        FragEasyNewLinkSearchDevices.this.searchResultView.setVisibility(View.INVISIBLE);
                        FragEasyNewLinkSearchDevices.this.setActionButtonsVisible(true);
                    }
                } else {
                    FragEasyNewLinkSearchDevices.this.searchResultView.setText("");
                    FragEasyNewLinkSearchDevices.this.searchResultView.setVisibility(View.INVISIBLE);
                }
                // A timed-out search with no devices ends with the action buttons shown.
                if (finished) {
                    FragEasyNewLinkSearchDevices.this.setActionButtonsVisible(true);
                }
            }
        });
    }

    private void unregisterWifiReceiver() {
        // Unregisters only if registerWifiReceiver ran, since unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (this.receiverRegistered) {
            getActivity().unregisterReceiver(this.wifiReceiver);
        }
    }

    private void updateSearchUi() {
    }

    public void bindSlots() {
        // Unlike the other pages, this page binds the base class's prev/next controls here, before
        // its own button listeners.
        bindSlots4StepPrevNext(this.rootView);
        this.addDeviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LinkDeviceAddActivity) FragEasyNewLinkSearchDevices.this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_STEP_PWD);
            }
        });
        this.wifiSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragEasyNewLinkSearchDevices.this.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        this.resources = WAApplication.sInstance.getResources();
        this.titleView = (TextView) this.rootView.findViewById(R.id.txt_dev_add_title);
        this.searchHintView = (TextView) this.rootView.findViewById(R.id.txt_search_hint);
        this.statusView = (TextView) this.rootView.findViewById(R.id.txt_hint_dev_status);
        this.statusView.setVisibility(View.VISIBLE);
        this.addDeviceButton = (Button) this.rootView.findViewById(R.id.btn_dev_add);
        this.searchResultView = (TextView) this.rootView.findViewById(R.id.txt_search_results);
        this.wifiSettingsButton = (Button) this.rootView.findViewById(R.id.btn_dev_wifi_setting);
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(ThemeUtils.getLocalizedText("title_dev_add"));
        }
        Button button = this.addDeviceButton;
        if (button != null) {
            button.setText(ThemeUtils.getLocalizedText("adddevice_Add_Device"));
        }
        this.wifiSettingsButton.setText(ThemeUtils.getLocalizedText("adddevice_Settings"));
        this.searchLabel = ThemeUtils.getLocalizedText("adddevice_Searching_for_M_ZO_Wireless_Hi_Fi_System");
        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
        // The SSID defaults to an empty string when WifiInfo is missing, so the status text is
        // always formatted with a string, shown without quotes.
        String displaySsid = "";
        String ssid = wifiInfo != null ? wifiInfo.getSSID() : "";
        if (ssid != null) {
            displaySsid = WAApplication.stripQuotes(ssid);
        }
        String localizedText = ThemeUtils.getLocalizedText("adddevice_Please_make_sure_your_device_is_powered_up");
        String powerHint = localizedText + ".";
        String localizedText2 = ThemeUtils.getLocalizedText("adddevice_Your_phone_is_connected_to_____please_make_sure_your_device_is_connected_to_the_same_netwo");
        // The power-up sentence gets a period and is joined to the network sentence. The combined
        // text is then formatted with the SSID as its only argument.
        String format = String.format(powerHint + localizedText2, displaySsid);
        this.statusView.setText(format);
        // The dots animation starts only when Wi-Fi is connected. Each view creation calls
        // initView again, so a returning view restarts the animation at zero dots.
        if (!WifiUtils.isWifiDisconnected()) {
            this.dotsHandler.sendEmptyMessage(0);
        }
        updateSearchUi();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered in onCreate rather than onResume, so Wi-Fi changes are tracked for the
        // fragment's whole life; this pairs with the unregister in onDestroy.
        registerWifiReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.frag_new_link_add, (ViewGroup) null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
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
        Handler handler = this.dotsHandler;
        if (handler != null) {
            // Removing every message and callback stops the dots cycle and drops result updates
            // still queued from the search thread once the view is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceSearchThread deviceSearchThread = this.searchThread;
        if (deviceSearchThread != null) {
            // stopPolling only clears the running flag, so the thread ends after its current sleep
            // and at most one more poll. Dropping the reference here lets onResume start a new
            // thread.
            deviceSearchThread.stopPolling();
            this.searchThread = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.searchThread == null) {
            this.searchThread = new DeviceSearchThread();
            this.searchThread.start();
        }
        // While disconnected, the add-device button and status are hidden and the settings button
        // is offered. When connected, all three stay hidden until the receiver or the search
        // results show them.
        if (WifiUtils.isWifiDisconnected()) {
            setWifiConnected(false);
            setActionButtonsVisible(false);
            this.wifiSettingsButton.setVisibility(View.VISIBLE);
            return;
        }
        setWifiConnected(true);
        setActionButtonsVisible(false);
    }

    public void updateTheme() {
        if (this.rootView == null) {
            return;
        }
        // Uses the themed background drawable when one is found; otherwise it sets a plain white
        // background, since -1 is opaque white as an ARGB int.
        Drawable drawable4 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_seachdevices_bg");
        if (drawable4 != null) {
            this.rootView.setBackgroundDrawable(drawable4);
        } else {
            this.rootView.setBackgroundColor(-1);
        }
    }

    class DeviceSearchThread extends Thread {
        private long lastConnectedTime = 0;
        private long timeoutMillis = Long.MAX_VALUE;
        private long lastCheckTime = 0;
        /**
         * running is volatile because stopPolling is called from the UI thread while pollLoop
         * reads it on this thread. The counters are atomic because showFoundDevices calls them on
         * the handler's thread.
         */
        private volatile boolean running = true;
        private AtomicInteger stableCount = new AtomicInteger(0);
        private AtomicInteger retryCount = new AtomicInteger(0);

        // Polls the found device count once a second until stopped or timed out
        private void pollLoop() {
            this.lastConnectedTime = System.currentTimeMillis();
            do {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Each disconnected tick moves lastConnectedTime forward, so the timeout measures
                // only the connected time since the last disconnection; a disconnected tick
                // reports nothing.
                if (WifiUtils.isWifiDisconnected()) {
                    this.lastConnectedTime = System.currentTimeMillis();
                } else {
                    this.lastCheckTime = System.currentTimeMillis();
                    // When the connected stretch reaches timeoutMillis, one last result is sent
                    // with finished set to true and the loop ends.
                    if (this.lastCheckTime - this.lastConnectedTime >= this.timeoutMillis) {
                        int count = FragEasyNewLinkSearchDevices.this.getDeviceCount();
                        FragEasyNewLinkSearchDevices.this.showFoundDevices(count, true);
                        this.running = false;
                        return;
                    }
                    int count = FragEasyNewLinkSearchDevices.this.getDeviceCount();
                    FragEasyNewLinkSearchDevices.this.showFoundDevices(count, false);
                }
            } while (this.running);
        }

        public boolean isStableReached() {
            // getAndAdd returns the value before incrementing, so the calls return false, false,
            // then true from the third call on.
            return this.stableCount.getAndAdd(1) >= 2;
        }

        public boolean isRetryLimitReached() {
            // Same pattern: the first five calls return false, and the sixth and later calls
            // return true.
            return this.retryCount.getAndAdd(1) >= 5;
        }

        public void stopPolling() {
            this.running = false;
        }

        @Override
        public void run() {
            super.run();
            pollLoop();
        }
    }
}
