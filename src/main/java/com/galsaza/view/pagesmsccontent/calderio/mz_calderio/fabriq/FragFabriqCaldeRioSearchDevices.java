/*
 * Shows the speaker search screen. While the fragment is resumed, a background thread counts
 * master devices once a second and posts each count to a Handler, which updates the search text
 * and may finish the activity. A broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, switches between a "no Wi-Fi" layout and the search layout when connection events
 * arrive. onResume sets the first layout and text from the current Wi-Fi state. The background and
 * logo bitmaps go through the application bitmap cache and are removed when the view is destroyed.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.BitmapUtils;
import com.galsaza.utils.DeviceUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.concurrent.atomic.AtomicInteger;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

public class FragFabriqCaldeRioSearchDevices extends FragCaldeRioBackBase
        implements View.OnClickListener {

    private View rootView = null;
    private ImageView logo = null;
    private ImageView spareImage = null;
    private TextView statusText = null;
    private TextView searchText = null;
    private RelativeLayout disconnectedLayout = null;
    private RelativeLayout searchLayout = null;
    private Resources resources = null;
    private Typeface lightFont;
    private Typeface regularFont;

    /**
     * Created in onResume and discarded in onPause. A fresh thread is started each time because a
     * finished Thread cannot be started again.
     */
    private StatusPoller statusPoller;

    /**
     * Bound to the looper of the thread that constructs the fragment, so runnables posted from the
     * polling thread run there. handleMessage treats msg.what as the device count, and counts of 0
     * or 1 pick the singular text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int deviceCount = msg.what;
            String text = ThemeUtils.getLocalizedText("Search for existing speaker...") + "\n";
            if (deviceCount <= 1) {
                text += ThemeUtils.getLocalizedText("adddevice_Found____device");
            } else {
                text += ThemeUtils.getLocalizedText("adddevice_Found____devices");
            }
            statusText.setText(text);
        }
    };

    /**
     * Requires API 16 for View.setBackground. Uses the cached background bitmap, loading and
     * caching it on a miss, and falls back to a solid theme color when no bitmap can be loaded.
     */
    @TargetApi(16)
    public void updateTheme() {
        if (rootView == null) {
            return;
        }

        Bitmap bgBitmap = WAApplication.sInstance.getCachedBitmap("devicesearch_bg_fabriq_001");
        if (bgBitmap == null) {
            bgBitmap = BitmapUtils.loadBitmap(WAApplication.sInstance.getResources(),
                    ResourceLookup.getDrawableId("devicesearch_bg_fabriq_001"));
            WAApplication.sInstance.cacheBitmap("devicesearch_bg_fabriq_001", bgBitmap);
        }
        if (bgBitmap != null) {
            BitmapDrawable bmp = new BitmapDrawable(bgBitmap);
            rootView.setBackground(bmp);
        } else {
            int themeColor = resources.getColor(R.color.color_44a1dc);
            rootView.setBackgroundColor(themeColor);
        }

        // The logo is filled only while it is visible, and a hidden logo keeps whatever it had.
        if (logo.getVisibility() == View.VISIBLE) {
            Bitmap navLogo = WAApplication.sInstance.getCachedBitmap("global_launchflow_fabriq_001");
            if (navLogo == null) {
                navLogo = BitmapUtils.loadBitmap(WAApplication.sInstance.getResources(),
                        ResourceLookup.getDrawableId("global_launchflow_fabriq_001"));
                WAApplication.sInstance.cacheBitmap("global_launchflow_fabriq_001", navLogo);
            }
            if (navLogo != null) {
                logo.setImageBitmap(navLogo);
            } else {
                logo.setBackgroundColor(resources.getColor(R.color.transparent));
            }
        }
    }

    /**
     * Keeps wifiReceiver from being registered twice. registerWifiReceiver sets it and
     * unregisterWifiReceiver checks it.
     */
    private boolean receiverRegistered = false;

    private void registerWifiReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("wifi  connected");
            filter.addAction("wifi disconnected");
            // When the API check passes, the overload with an explicit export flag is used, since
            // newer Android versions expect one for receivers registered at runtime.
            if (DeviceUtils.ApiLevelChecker.isModernApi()) {
                getActivity().registerReceiver(wifiReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(wifiReceiver, filter);
            }
            receiverRegistered = true;
        }
    }

    /**
     * Called on the polling thread once per connected pass.
     */
    private int countMasterDevices() {
        return UpnpDeviceManager.getInstance().getMasterDevices().size();
    }

    /**
     * Called from the polling thread, with the work posted to the handler so the views are touched
     * on the handler's thread. The runnable returns early once the fragment is detached from its
     * activity.
     */
    private void postDeviceCount(final int count, final boolean clickA) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                // With devices found, the count is passed to String.format along with the singular
                // or plural text. Each such post calls foundLimitReached, which advances its
                // counter, so the activity finishes on the third post with a nonzero count.
                // clickA, set only by the timeout branch of the poller, finishes it at once.
                if (count > 0) {
                    String text = ThemeUtils.getLocalizedText("Search for existing speaker...") + "\n";
                    if (count <= 1) {
                        text += ThemeUtils.getLocalizedText("adddevice_Found____device");
                    } else {
                        text += ThemeUtils.getLocalizedText("adddevice_Found____devices");
                    }
                    searchText.setText(String.format(text, String.valueOf(count)));
                    if (statusPoller != null && statusPoller.foundLimitReached()) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                    if (clickA) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                } else {
                    // With no devices, each post advances the empty counter. From the sixth such
                    // post on, the current Wi-Fi info is stored in the static connectedWifiInfo of
                    // LinkDeviceAddActivity.
                    if (statusPoller != null && statusPoller.emptyLimitReached()) {
                        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
                        LinkDeviceAddActivity.connectedWifiInfo = WifiUtils.getWifiInfo();
                    }
                }
            }
        });
    }

    private void unregisterWifiReceiver() {
        if (receiverRegistered) {
            getActivity().unregisterReceiver(wifiReceiver);
        }
    }

    /**
     * Maps the two custom connection actions to a layout switch and ignores any other action.
     */
    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("wifi  connected")) {
                updateLayoutForConnection(false);
            } else if (action.equals("wifi disconnected")) {
                updateLayoutForConnection(true);
            }
        }
    };

    /**
     * Disconnected shows the solid theme color and the no-Wi-Fi layout. Connected restores the
     * background bitmap, loading and caching it on a miss, and shows the search layout. If the
     * bitmap cannot be loaded, the connected branch leaves the current background unchanged.
     */
    private void updateLayoutForConnection(boolean isDisconnected) {
        if (isDisconnected) {
            int themeColor = resources.getColor(R.color.color_44a1dc);
            rootView.setBackgroundColor(themeColor);
            disconnectedLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        } else {
            Bitmap bgBitmap = WAApplication.sInstance.getCachedBitmap("devicesearch_bg_fabriq_001");
            if (bgBitmap == null) {
                bgBitmap = BitmapUtils.loadBitmap(WAApplication.sInstance.getResources(),
                        ResourceLookup.getDrawableId("devicesearch_bg_fabriq_001"));
                WAApplication.sInstance.cacheBitmap("devicesearch_bg_fabriq_001", bgBitmap);
            }
            if (bgBitmap != null) {
                BitmapDrawable bmp = new BitmapDrawable(bgBitmap);
                rootView.setBackground(bmp);
            }
            disconnectedLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
        }
    }

    public void bindSlots() {
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        resources = WAApplication.sInstance.getResources();
        disconnectedLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout1);
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout2);
        statusText = (TextView) rootView.findViewById(R.id.vtxt1);
        searchText = (TextView) rootView.findViewById(R.id.vtxt4);
        // updateTheme reads the logo's visibility, so the layout must contain vlogo.
        logo = (ImageView) rootView.findViewById(R.id.vlogo);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lightFont = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Montserrat-Light.otf");
        regularFont = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Montserrat-Regular.otf");
        // Registered here and paired with unregistration in onDestroy, so the receiver outlives
        // any single view of the fragment.
        registerWifiReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_link_search, null);
        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterWifiReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops pending count updates so none run against a destroyed view. The two bitmaps
            // are removed from the cache here because this view uses them.
            handler.removeCallbacksAndMessages(null);
        }
        WAApplication.sInstance.removeCachedBitmap("devicesearch_bg_fabriq_001");
        WAApplication.sInstance.removeCachedBitmap("global_launchflow_fabriq_001");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (statusPoller != null) {
            // stopPolling only clears the running flag, so the thread finishes its current sleep
            // and pass, which may still post one more count. The reference is cleared at once so
            // that onResume creates a new poller.
            statusPoller.stopPolling();
            statusPoller = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (statusPoller == null) {
            statusPoller = new StatusPoller();
            statusPoller.start();
        }
        // Sets the layout for the current state before any broadcast arrives.
        boolean disconnected = WifiUtils.isWifiDisconnected();
        updateLayoutForConnection(disconnected);
        String msg;
        if (disconnected) {
            // The localized Wi-Fi settings label is substituted into the message and then searched
            // for again, so an underline and a clickable span can be placed over it. If the label
            // is not found, indexOf gives -1 and both spans are skipped. Example: a label found at
            // index 60 with length 17 gets spans from 60 to 77.
            msg = ThemeUtils.getLocalizedText("Your device is not currently connected to a Wi-Fi network. Please go to your %s and log on to a network to continue.");
            msg = String.format(msg, ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Settings"));
            SpannableStringBuilder builder = new SpannableStringBuilder(msg);
            UnderlineSpan regularSpan = new UnderlineSpan();
            int startIndex = msg.indexOf(ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Settings"));
            int endIndex = startIndex + ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Settings").length();
            if (startIndex >= 0 && endIndex >= 0) {
                builder.setSpan(regularSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            WifiSettingsSpan wifiSpan = null;
            if (startIndex >= 0 && endIndex >= 0) {
                wifiSpan = new WifiSettingsSpan(this);
                builder.setSpan(wifiSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod lets the ClickableSpan receive taps. The early return leaves
            // searchText unchanged while disconnected.
            statusText.setMovementMethod(LinkMovementMethod.getInstance());
            statusText.setText(builder);
            return;
        }
        msg = ThemeUtils.getLocalizedText("Search for existing speaker...");
        searchText.setText(msg);
    }

    // Clickable link that opens the system Wi-Fi settings
    class WifiSettingsSpan extends ClickableSpan implements View.OnClickListener {

        private View.OnClickListener listener;

        public WifiSettingsSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            // Opens the system Wi-Fi settings screen through its standard intent action.
            startActivity(new Intent("android.settings.WIFI_SETTINGS"));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            int color = resources.getColor(R.color.color_2151af);
            ds.setColor(color);
            ds.setUnderlineText(true);
        }
    }

    // Polls the device count every second while Wi-Fi is connected
    class StatusPoller extends Thread {

        /**
         * Volatile so that pollLoop sees the value set by stopPolling on another thread.
         */
        private volatile boolean running = true;
        private long lastConnected = 0;
        /**
         * With timeoutMillis at Long.MAX_VALUE, the difference of two millisecond timestamps
         * cannot reach it, so the timeout branch in pollLoop runs only if this value is lowered.
         */
        private long timeoutMillis = Long.MAX_VALUE;
        private long currentTime = 0;
        private AtomicInteger okCount = new AtomicInteger(0);
        private AtomicInteger searchCount = new AtomicInteger(0);

        /**
         * Each pass sleeps one second before checking Wi-Fi. A disconnected pass resets
         * lastConnected and posts nothing, so the timeout measures continuous connected time, and
         * continue in a do-while still tests running. An interrupt during the sleep is printed and
         * the pass carries on.
         */
        private void pollLoop() {
            boolean isDisconnected;
            int count = 0;
            lastConnected = System.currentTimeMillis();
            do {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                isDisconnected = WifiUtils.isWifiDisconnected();
                if (isDisconnected) {
                    lastConnected = System.currentTimeMillis();
                    continue;
                }
                currentTime = System.currentTimeMillis();
                // On timeout the count is posted with clickA true and the loop ends.
                if (currentTime - lastConnected >= timeoutMillis) {
                    count = countMasterDevices();
                    postDeviceCount(count, true);
                    running = false;
                    break;
                }
                count = countMasterDevices();
                postDeviceCount(count, false);
            } while (running);
        }

        // True once devices have been found more than twice
        public boolean foundLimitReached() {
            // getAndAdd returns the value before incrementing, so successive calls return false,
            // false, then true from the third call on.
            int count = okCount.getAndAdd(1);
            return count >= 2;
        }

        // True once no devices have been found more than five times
        public boolean emptyLimitReached() {
            // Follows the same pattern with a threshold of five: the first five calls return false
            // and each call from the sixth returns true.
            int count = searchCount.getAndAdd(1);
            return count >= 5;
        }

        public void stopPolling() {
            running = false;
        }

        @Override
        public void run() {
            // Thread.run does nothing here because no Runnable was given, so pollLoop is the whole
            // body of the thread.
            super.run();
            pollLoop();
        }
    }
}
