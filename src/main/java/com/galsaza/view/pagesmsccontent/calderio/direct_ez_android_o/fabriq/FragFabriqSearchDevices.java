/*
 * Polls for speakers on the local network during the add-device flow and moves the host
 * LinkDeviceAddActivity to the next step. onResume starts a SearchThread that wakes about once a
 * second and, while Wi-Fi is connected, posts the master-device count from UpnpDeviceManager to
 * updateSearchResult through uiHandler. onPause stops the thread and drops it, so each resume
 * starts with fresh poll counters. With devices found, the result and hint texts are shown, and
 * the activity can finish once checkConnection reports a connection; if enough polls find nothing,
 * the flow moves to a device list or select step. Background and logo bitmaps are shared through
 * the application's bitmap cache and released in onDestroyView.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.fabriq;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.BitmapUtils;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.FeedbackActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger;

public class FragFabriqSearchDevices extends FragDirectLinkBase implements View.OnClickListener
{

    private ImageView logoImage = null;
    private TextView searchingText = null;
    private TextView searchResultText = null;
    private TextView searchHintText = null;
    private TextView feedbackText = null;
    private Button addDeviceButton = null;
    /**
     * Guards registerWifiReceiver. Only onCreate calls it, so the receiver is registered at most
     * once per fragment instance.
     */
    private boolean receiverRegistered = false;
    private Resources resources = null;

    /**
     * Written on the UI thread in onResume and onPause, where null means no search is running.
     * updateSearchResult also reads it to reach the poll counters.
     */
    private SearchThread searchThread;

    class SearchThread extends Thread
    {
        /**
         * Volatile because stopSearch runs on the UI thread while the loop reads the flag on the
         * search thread.
         */
        private volatile boolean running = true;
        private long lastSeenTime = 0;
        /**
         * At Long.MAX_VALUE the elapsed time never reaches this limit, so the finishing branch
         * below is not taken and the loop ends through stopSearch.
         */
        private long timeoutMillis = Long.MAX_VALUE;
        private long now = 0;

        /**
         * Read and incremented by updateSearchResult on the UI thread. They start at zero for each
         * new SearchThread, so every resume restarts both thresholds.
         */
        private AtomicInteger connectChecks= new AtomicInteger(0);
        private AtomicInteger searchChecks = new AtomicInteger(0);

        private void searchLoop()
        {
            // Start of the timeout window. It is also reset on every poll while Wi-Fi is down, so
            // time without Wi-Fi never counts toward the timeout.
            lastSeenTime = System.currentTimeMillis();

            while (true)
            {
                try
                {
                    sleep(1000);
                }
                catch (InterruptedException e1)
                {
                    // An interrupt is only logged and the loop goes on to this poll's checks, so
                    // interrupting the thread does not stop it.
                    e1.printStackTrace();
                }

                // Disconnected polls post nothing, so they advance neither poll counter.
                if (WifiUtils.isWifiDisconnected())
                {
                    lastSeenTime = System.currentTimeMillis();
                }
                else
                {
                    now = System.currentTimeMillis();
                    if (now - lastSeenTime >= timeoutMillis)
                    {
                        updateSearchResult(getDeviceCount(), true);
                        running = false;
                    }
                    else
                    {
                        updateSearchResult(getDeviceCount(), false);
                    }
                }

                // The flag is checked after the poll. A stopSearch that arrives during the sleep
                // still lets that poll run and post one more update before the loop exits.
                if(!running)
                    break;
            }
        }

        public boolean isConnectCheckDue()
        {
            // getAndAdd returns the count from before this call. The first two calls therefore see
            // 0 and 1 and return false, and every call from the third on returns true; the count
            // is never reset for this thread.
            int getAndAdd = connectChecks.getAndAdd(1);
            return getAndAdd >= 2;
        }

        public boolean isSearchCheckDue()
        {
            // Same pattern with a threshold of 5: false for the first five calls, true from the
            // sixth on.
            int getAndAdd = searchChecks.getAndAdd(1);
            return getAndAdd >= 5;
        }

        public void stopSearch()
        {
            // Only clears the flag and does not interrupt the thread. The loop notices it after
            // its current sleep and poll.
            running = false;
        }

        @Override
        public void run()
        {
            // Thread.run with no Runnable target does nothing, so the work is the poll loop that
            // follows, on this thread.
            super.run();
            searchLoop();
        }
    }

    private int getDeviceCount()
    {
        return UpnpDeviceManager.getInstance().getMasterDevices().size();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. The
     * search thread posts every view update through it, and onDestroyView clears its queue.
     */
    private Handler uiHandler = new Handler();

    private void setupFeedbackLink()
    {
        if (feedbackText == null)
            return;
        String sAny = ThemeUtils.getLocalizedText("adddevice_Any_Problems_");
        String sGiveFeedback = ThemeUtils.getLocalizedText("adddevice_Give_Us_Feedback");
        String sFull = sAny + sGiveFeedback;
        // The clickable span runs from this index to the end of the text, which covers the
        // feedback phrase. For example, an 18-character first part gives span 18..length. At index
        // 0 or -1 no span is set and the view keeps its laid-out text.
        int startPos = sFull.indexOf(ThemeUtils.getLocalizedText("adddevice_Give_Us_Feedback"));
        if (startPos > 0)
        {
            SpannableString spStr = new SpannableString(sFull);
            ClickableSpan clickSpan = new ClickableSpan()
            {
                @Override
                public void onClick(View widget)
                {
                    // The span can still be clicked after the fragment is detached, and without an
                    // activity there is nothing to start the feedback screen from.
                    if (getActivity() == null)
                        return;
                    getActivity().startActivity(new Intent(getActivity(), FeedbackActivity.class));
                }

                @Override
                public void updateDrawState(TextPaint ds)
                {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryHighlight);
                    ds.setUnderlineText(false);
                }
            };
            spStr.setSpan(clickSpan, startPos, sFull.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            feedbackText.setText(spStr);
            // The transparent highlight hides the tint LinkMovementMethod draws while the span is
            // pressed. The movement method is what lets the span receive clicks at all.
            feedbackText.setHighlightColor(Color.TRANSPARENT);
            feedbackText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Called on the search thread, so all view work is deferred into a runnable on uiHandler.
     * finishAfter asks for the activity to close after an update that found devices.
     */
    private void updateSearchResult(final int deviceCount, final boolean finishAfter)
    {
        uiHandler.post(new Runnable() {

            @Override
            public void run()
            {

                // The runnable can run after the fragment is detached. In that case the update is
                // dropped, which also protects the activity casts further down.
                if(getActivity() == null)
                    return;

                if (deviceCount > 0)
                {
                    String s = "";
                    // One device picks the singular key and more than one the plural key. For
                    // example, 3 devices use the plural pattern filled with "3".
                    if (deviceCount <= 1)
                        s = ThemeUtils.getLocalizedText("adddevice_Found____device");
                    else
                        s = ThemeUtils.getLocalizedText("adddevice_Found____devices");
                    searchResultText.setText(String.format(s, String.valueOf(deviceCount)));
                    searchResultText.setVisibility(View.VISIBLE);
                    addDeviceButton.setVisibility(View.INVISIBLE);
                    feedbackText.setVisibility(View.INVISIBLE);

                    searchHintText.setText("");
                    searchHintText.setVisibility(View.INVISIBLE);

                    // checkConnection comes from the base class. When it returns false, the hint
                    // and the ADD DEVICE button that were just hidden are shown again.
                    boolean bConnected = checkConnection();
                    if (!bConnected)
                    {
                        Logger.e("DIRECT-LINK", "FragCaldeRioNewSearchDevices  phone connected to speaker and speaker is not connected to internet.");
                        String hint = ThemeUtils.getLocalizedText("The device is not connected to the Wi-Fi network yet. Click \"ADD DEVICE\" to connect it to network.");
                        searchHintText.setText(hint);
                        searchHintText.setVisibility(View.VISIBLE);
                        addDeviceButton.setVisibility(View.VISIBLE);
                    }

                    // isConnectCheckDue is evaluated before bConnected, so its counter advances on
                    // every found-devices update even when there is no connection. The activity
                    // finishes on the third such update or later, once checkConnection returns
                    // true.
                    if (searchThread != null && searchThread.isConnectCheckDue() && bConnected)
                    {

                        if (getActivity() != null)
                            getActivity().finish();

                    }

                    if (finishAfter && getActivity() != null)
                    {
                        getActivity().finish();
                    }
                }
                else if (searchThread != null && searchThread.isSearchCheckDue())
                {
                    searchResultText.setText("");
                    // Casts the host to LinkDeviceAddActivity. hasSpeakerList chooses the direct
                    // device list step; otherwise the select-device step is shown.
                    if (FeatureFlags.hasSpeakerList)
                        ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST);
                    else
                        ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                }
            }
        });
    }

    BroadcastReceiver wifiReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Both Wi-Fi events are matched but neither triggers any action
            String action = intent.getAction();
            if (action.equals("wifi  connected"))
            {
            }
            else if (action.equals("wifi disconnected"))
            {
            }
        }

    };


    private void registerWifiReceiver()
    {
        if (!receiverRegistered)
        {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("wifi  connected");
            intentFilter.addAction("wifi disconnected");
            // The export flag is passed only when SdkVersionUtils reports that the platform needs
            // it; otherwise the two-argument overload is used.
            if (SdkVersionUtils.Companion.needsReceiverExportFlag())
                getActivity().registerReceiver(wifiReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            else
                getActivity().registerReceiver(wifiReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    private void unregisterWifiReceiver()
    {
        // Pairs with the registration in onCreate. Both calls go through getActivity, so the
        // fragment must be attached in onCreate and in onDestroy.
        if (receiverRegistered)
            getActivity().unregisterReceiver(wifiReceiver);
    }

    public FragFabriqSearchDevices()
    {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        registerWifiReceiver();
    }

    private View rootView = null;;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // The inflated view is kept across view recreation, but lookups, listeners and theme are
        // redone each time. initView must run first because bindSlots and updateTheme use the
        // views it finds.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.frag_fabriq_link_search1, null);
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
    public void onClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops updates the search thread has queued, so none of them runs against a destroyed
        // view.
        if (uiHandler != null) uiHandler.removeCallbacksAndMessages(null);
        // These keys match the ones cached in updateTheme, so the next view creation decodes both
        // bitmaps again.
        WAApplication.sInstance.removeCachedBitmap("devicesearch_bg_fabriq_001");
        WAApplication.sInstance.removeCachedBitmap("global_launchflow_fabriq_001");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Setting the field to null lets the next onResume start a new thread with fresh counters.
        if (searchThread != null)
        {
            searchThread.stopSearch();
            searchThread = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without Wi-Fi, no search starts and the text reset below is skipped; the activity moves
        // to the no-Wi-Fi step instead.
        if (WifiUtils.isWifiDisconnected())
        {
            ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_NOWIFI);
            return;
        }

        if (searchThread == null) {
            searchThread = new SearchThread();
            searchThread.start();
        }

        // Resets the screen to its searching state. Later updates from the search thread reveal
        // the result and hint texts.
        searchingText.setText(ThemeUtils.getLocalizedText("Search for existing speaker..."));
        searchResultText.setText("");
        searchResultText.setVisibility(View.INVISIBLE);
        searchHintText.setText("");
        searchHintText.setVisibility(View.INVISIBLE);
        feedbackText.setVisibility(View.INVISIBLE);
        addDeviceButton.setVisibility(View.INVISIBLE);
    }

    public void bindSlots() {
        addDeviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing unless notificationsEnabled is set.
                if (FeatureFlags.notificationsEnabled) {
                    DeviceItem connectedDevice = WAApplication.sInstance.selectedDevice;
                    boolean isConnectedToHotspot = WifiUtils.isConnectedToDeviceHotspot();
                    // The choose-network step is shown only when the phone is on the device
                    // hotspot, a device is selected and its netstat is not 2. Every other case
                    // goes to the list or select step.
                    if (isConnectedToHotspot && connectedDevice != null && connectedDevice.devStatus.netstat != 2) {
                        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CHOOSE_NETWORK);
                    } else {
                        if (FeatureFlags.hasSpeakerList)
                            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST);
                        else
                            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                    }
                }
            }
        });
    }

    public void initView() {
        // updateTheme uses resources for its fallback colours, so initView must run before it.
        resources = WAApplication.sInstance.getResources();
        searchingText =  rootView.findViewById(R.id.vtxt_searching);
        searchResultText = rootView.findViewById(R.id.vtxt_search_result);
        searchHintText = rootView.findViewById(R.id.vtxt_search_hint);
        feedbackText = rootView.findViewById(R.id.vtxt_feedback);
        addDeviceButton = rootView.findViewById(R.id.vbtn_add_device);
        logoImage = rootView.findViewById(R.id.vlogo);
        addDeviceButton.setText(ThemeUtils.getLocalizedText("GET STARTED"));
        setupFeedbackLink();
    }

    public void initUtils() {
        updateTheme();
    }

    /**
     * TargetApi covers View.setBackground, which needs API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void updateTheme() {
        if (rootView == null) return;
        // Looks up the bitmap in the application-wide cache by name. On a miss it decodes the
        // drawable and stores it under the same key, which onDestroyView later removes.
        Bitmap backgroundBitmap = WAApplication.sInstance.getCachedBitmap("devicesearch_bg_fabriq_001");
        if (backgroundBitmap == null) {
            backgroundBitmap = BitmapUtils.decodeBitmap(WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId("devicesearch_bg_fabriq_001"));
            WAApplication.sInstance.cacheBitmap("devicesearch_bg_fabriq_001", backgroundBitmap);
        }
        if (backgroundBitmap != null) {
            BitmapDrawable bg = new BitmapDrawable(backgroundBitmap);
            rootView.setBackground(bg);
        } else {
            rootView.setBackgroundColor(resources.getColor(R.color.color_44a1dc));
        }

        // The logo bitmap is loaded only when the logo view is visible in the layout.
        if (logoImage.getVisibility() == View.VISIBLE) {
            Bitmap logoBitmap = WAApplication.sInstance.getCachedBitmap("global_launchflow_fabriq_001");
            if (logoBitmap == null) {
                logoBitmap = BitmapUtils.decodeBitmap(WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId("global_launchflow_fabriq_001"));
                WAApplication.sInstance.cacheBitmap("global_launchflow_fabriq_001", logoBitmap);
            }
            if (logoBitmap != null) logoImage.setImageBitmap(logoBitmap);
            else logoImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }
    }

}
