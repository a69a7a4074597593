/*
 * Shows a device-search screen for the add-device flow of LinkDeviceAddActivity: an animated
 * "searching" hint, then either a found-devices message or hints with an Add Device button. A
 * DeviceSearchThread polls the master-device count from UpnpDeviceManager about once a second
 * while the fragment is resumed, and posts each count through updateResults to the UI handler,
 * which also drives the dot animation. Counters on the thread decide when to finish the activity
 * (the third found poll with a connection) or show not-found hints (the sixth empty poll). A
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, jumps to the no-Wi-Fi
 * step when Wi-Fi is disabled.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.FeedbackActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity.STEPLINK;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger;

public class FragCaldeRioNewSearchDevices extends FragDirectLinkBase
{
    /**
     * Number of dot frames the handler cycles through; it matches the six cases 0 to 5 in
     * handleMessage.
     */
    private static int MAX_DOTS = 6;

    // ------------------------------------------------------------------ views
    private View      rootView        = null;
    private GifView   gifView;
    private TextView  noInternetHint  = null;
    private TextView  searchHintText  = null;
    private TextView  statusHintText  = null;
    private Button    addDeviceButton = null;
    private Button    directButton;
    private TextView  resultsText;
    private TextView  wifiHintText;

    /**
     * Base text of the searching hint, loaded in initView; the handler appends the dots to it, so
     * it must be set before the first message is sent.
     */
    private String    searchingText   = null;

    /**
     * Drives the searching-dots animation on the main thread and also runs the result Runnables
     * posted by updateResults, so clearing its queue stops both.
     */
    private Handler uiHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            // The message's what field is the frame index: what 2 gives the base text plus " ...".
            String suffix = searchingText;
            switch (msg.what)
            {
                case 0: suffix += " ."; break;
                case 1: suffix += " .."; break;
                case 2: suffix += " ..."; break;
                case 3: suffix += " ...."; break;
                case 4: suffix += " ....."; break;
                case 5: suffix += " ......"; break;
            }
            searchHintText.setText(suffix);

            // The what field is raised and reused as the next frame, wrapping after the sixth
            // frame: 5 becomes 6, which is at least MAX_DOTS, so 0 is sent and the cycle restarts
            // every 3 seconds at 500 ms per frame.
            msg.what++;
            sendEmptyMessageDelayed(msg.what >= MAX_DOTS ? 0 : msg.what, 500);
        }
    };

    /**
     * Guards against registering the receiver twice when registerWifiReceiver is called again.
     */
    private boolean receiverRegistered = false;
    BroadcastReceiver wifiStateReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // Several actions are registered, but only the Wi-Fi state change is acted on; all
            // other broadcasts are ignored.
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action))
            {
                // get from int extra
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                switch (state)
                {
                    // Only the disabled state changes the step; other Wi-Fi states fall through
                    // with no effect.
                    case WifiManager.WIFI_STATE_DISABLED:
                        FragmentManager fragMgr = getActivity().getSupportFragmentManager();
                        Fragment frag = fragMgr.findFragmentById(R.id.vlink_add_frame);
                        // When the frame already shows the network-connection fragment, the
                        // no-Wi-Fi step is not shown over it.
                        if (frag instanceof FragCaldeRioNewConnectNetwork) break;
                        ((LinkDeviceAddActivity) getActivity()).showStep(STEPLINK.LINK_NOWIFI);
                        break;
                }
            }
        }
    };

    // 打开反馈页面
    private void showFeedback() {
        // Returns quietly if the fragment is detached, since an Intent needs the activity as its
        // Context.
        if (getActivity() == null) {
            return;
        }
        getActivity().startActivity(new Intent(getActivity(),  FeedbackActivity.class));
    }

    private void registerWifiReceiver()
    {
        if (!receiverRegistered)
        {
            IntentFilter filter = new IntentFilter();
            filter.addAction("wifi  connected");
            filter.addAction("wifi disconnected");
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // The register call that takes an export flag is used only when the SdkVersionUtils
            // check asks for it; otherwise the two-argument form is used.
            if (SdkVersionUtils.ConnectionState.needsReceiverExportFlag())
            {
                getActivity().registerReceiver(wifiStateReceiver, filter, Context.RECEIVER_EXPORTED);

            } else {
                getActivity().registerReceiver(wifiStateReceiver, filter);
            }
            receiverRegistered = true;
        }
    }

    private void unregisterWifiReceiver()
    {
        if (receiverRegistered)
        {
            getActivity().unregisterReceiver(wifiStateReceiver);
        }
    }

    // --------------------------------------------------------- search thread
    private int getDeviceCount()
    {
        // Counts master devices only, as reported by UpnpDeviceManager at the moment of the call;
        // the poll thread calls this off the main thread.
        return UpnpDeviceManager.getInstance().getMasterDevices().size();
    }

    private DeviceSearchThread searchThread;

    class DeviceSearchThread extends Thread
    {
        /**
         * Volatile so a stopRunning call from the main thread is seen by the polling thread on its
         * next loop check.
         */
        private volatile boolean running = true;
        private AtomicInteger readyCount = new AtomicInteger(0);
        private AtomicInteger notFoundCount = new AtomicInteger(0);

        // true from the third call on
        public boolean shouldFinish()
        {
            // getAndAdd returns the value before the increment, so calls one and two see 0 and 1
            // and return false, and call three sees 2 and returns true.
            boolean result = readyCount.getAndAdd(1) >= 2;
            return result;
        }

        // true from the sixth call on
        public boolean shouldShowNotFound()
        {
            // Same pattern with a threshold of 5: the first five calls return false and the sixth
            // returns true. Each counter lives on one thread instance, so a new thread from
            // onResume starts counting from zero again.
            boolean result = notFoundCount.getAndAdd(1) >= 5;
            return result;
        }

        public void stopRunning()
        {
            running = false;
        }

       private void pollLoop() {
            // The sleep comes before the first check, so the first result appears about a second
            // after the thread starts; as a do-while loop it runs at least once, and after
            // stopRunning it may finish one more sleep and update.
            do {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e)
                {
                    // An interrupt is only logged; the loop goes on and still reads the running
                    // flag.
                    e.printStackTrace();
                }
                // While Wi-Fi is disconnected no count is posted, but the loop keeps sleeping and
                // checking until it is stopped.
                if(WifiUtils.isWifiDisconnected()) continue;
                int deviceCount = getDeviceCount();
                updateResults(deviceCount);
            } while(running);
        }

        @Override
        public void run()
        {
            super.run();
            pollLoop();
        }
    }

    // ------------------------------------- results update on UI thread
    private void updateResults(final int deviceCount)
    {
        // Called from the poll thread, so all view work is posted to uiHandler to run on the main
        // thread.
        uiHandler.post(new Runnable(){
            @Override
            public void run()
            {
                // Each update first hides every hint and button, then shows only those that fit
                // the current count, so no earlier state lingers.
                noInternetHint.setVisibility(View.INVISIBLE);
                statusHintText.setVisibility(View.INVISIBLE);
                addDeviceButton.setVisibility(View.INVISIBLE);
                wifiHintText.setVisibility(View.INVISIBLE);
                resultsText.setVisibility(View.INVISIBLE);
                if (directButton != null) directButton.setVisibility(View.INVISIBLE);

                if (deviceCount > 0)
                {
                    String devices = ThemeUtils.getString("adddevice_Found____devices");
                    // Singular text for exactly one device; the chosen string is formatted with
                    // the count, for example 3 fills the plural form.
                    if (deviceCount == 1)
                        devices = ThemeUtils.getString("adddevice_Found____device");
                    resultsText.setText(String.format(devices, deviceCount));
                    resultsText.setVisibility(View.VISIBLE);
                    if (directButton != null) directButton.setVisibility(View.GONE);

                    // When checkConnection() reports false, the device is found but the
                    // no-internet hint, Add Device and the direct button are shown.
                    boolean iv = checkConnection();
                    if (!iv)
                    {
                        Logger.e("DIRECT-LINK" , "FragCaldeRioNewSearchDevices  phone connected to speaker and speaker is not connected to internet.");
                        addDeviceButton.setVisibility(View.VISIBLE);
                        noInternetHint.setVisibility(View.VISIBLE);
                        if (directButton != null) directButton.setVisibility(View.VISIBLE);
                    }
                    // shouldFinish is called only when a device is found, so the activity closes
                    // on the third found poll of this thread, and only if the connection check
                    // passed on that same poll.
                    if (searchThread != null && searchThread.shouldFinish())
                    {
                        if (getActivity() != null)
                        {
                            if (getActivity() != null && iv)
                            {
                                getActivity().finish();
                            }
                        }
                    }
                }
                else
                {
                    // Thanks to short-circuiting, the not-found counter is only advanced when a
                    // thread exists; each empty poll counts once, so the hints appear from the
                    // sixth empty poll on.
                    if (searchThread == null || !searchThread.shouldShowNotFound())
                    {
                    }
                    else
                    {
                        addDeviceButton.setVisibility(View.VISIBLE);
                        statusHintText.setVisibility(View.VISIBLE);
                        if (directButton != null) directButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    // ------------------------------------------------------- click events
    public void bindSlots()
    {
        // Wires the base class's previous and next step controls inside rootView.
        bindSlots4StepPrevNext(rootView);
        // The direct button is optional in the layout, so it is null-checked here and at each use.
        if (directButton != null)
        {
            directButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null)
                        getActivity().finish();
                }
            });
        }

        // Add Device button
        addDeviceButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The first true flag in this chain picks the next step; later flags are not
                // checked once one matches.
                if(FeatureFlags.useWpsStep)
                {
                    ((LinkDeviceAddActivity)getActivity()).showStep(STEPLINK.LINK_STEP_WPS);
                }
                else if(FeatureFlags.deviceModeD)
                {
                    ((LinkDeviceAddActivity)getActivity()).showStep(STEPLINK.LINK_BLE_WPS);
                }
                else if (FeatureFlags.notificationsEnabled)
                {
                    DeviceItem curDev = WAApplication.sInstance.selectedDevice;
                    // The network-choice step is used only while the phone is on the device
                    // hotspot and a device is selected whose netstat is not 2; otherwise a device
                    // list or a select-device step follows.
                    if (WifiUtils.isConnectedToDeviceHotspot() && curDev != null && curDev.devStatus.netstat != 2)
                    {
                        ((LinkDeviceAddActivity)getActivity()).showStep(STEPLINK.LINK_DIRECT_CHOOSE_NETWORK);
                    }
                    else
                    {
                        if(FeatureFlags.hasSpeakerList)
                        {
                            ((LinkDeviceAddActivity)getActivity()).showStep(STEPLINK.LINK_DIRECT_DEVICE_LIST);
                        }
                        else
                        {
                            ((LinkDeviceAddActivity)getActivity()).showStep(STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                        }
                    }
                }
                else if(FeatureFlags.showSpeakerCompatible)
                {
                    ((LinkDeviceAddActivity) getActivity()).showStep(STEPLINK.LINK_SPEAKER_COMPATIBLE);
                }
                else if(FeatureFlags.show2p4gStep)
                {
                    ((LinkDeviceAddActivity) getActivity()).showStep(STEPLINK.LINK_2P4G);
                }
                else
                {
                    ((LinkDeviceAddActivity)getActivity()).showStep(STEPLINK.LINK_INPUT_PWD);
                }
            }
        });
    }

    public void initUtils()
    {
        updateTheme();
    }

    public void initView()
    {
        // Runs once per inflated view from onCreateView; it sets the view references that
        // bindSlots, updateTheme and updateResults use, so it must come first.
        gifView = rootView.findViewById(R.id.gif);
        noInternetHint  = rootView.findViewById(R.id.txt_hint_dev_no_internet);
        searchHintText  = rootView.findViewById(R.id.txt_search_hint);

        statusHintText  = rootView.findViewById(R.id.txt_hint_dev_status);
        // Status hints start visible, and stay so until the first posted result hides them.
        statusHintText.setVisibility(View.VISIBLE);

        addDeviceButton = rootView.findViewById(R.id.btn_dev_add);

        resultsText = rootView.findViewById(R.id.txt_search_results);

        wifiHintText = rootView.findViewById(R.id.tv_varo_wifi_hint);

        searchingText = ThemeUtils.getString("adddevice_Searching_for_M_ZO_Wireless_Hi_Fi_System");

        noInternetHint.setText(ThemeUtils.getString("adddevice_The_device_is_not_connected_to_the_Wi_Fi_network_yet__Click__Add_Device__to_connect_it_to_network_"));

        directButton = rootView.findViewById(R.id.btn_direct);
        if (directButton != null) directButton.setText(ThemeUtils.getString("devicelist_Direct_Mode"));
        addDeviceButton.setText(ThemeUtils.getString("adddevice_Add_Device"));

        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
        String curSsid    = "";
        String shownSsid  = "";

        // With no Wi-Fi info the SSID stays empty, so the status text is formatted with "".
        if (wifiInfo != null)
        {
            curSsid = wifiInfo.getSSID();
        }

        if (curSsid != null)
        {
            // getSSID may return null; the quote-stripped name is shown only when a value exists.
            shownSsid = WAApplication.stripQuotes(curSsid);
        }
        String text = ThemeUtils.getString("adddevice_Please_make_sure_your_device_is_powered_up")
                + "." + ThemeUtils.getString("adddevice_Your_phone_is_connected_to_____please_make_sure_your_device_is_connected_to_the_same_netwo");
        // The SSID fills the placeholder in the joined text.
        text = String.format(text, shownSsid);
        statusHintText.setText(text);

        if (curSsid != null)
        {
            if (FeatureFlags.showFeedbackLink)
            {
                if (wifiHintText != null)
                {
                    // The feedback phrase follows "Any problems" with a space, except in Chinese
                    // where no space is added.
                    wifiHintText.setText(ThemeUtils.getString("adddevice_Any_Problems_") + (UserPhoneInfo.isLanguageZH() ? "" : " ") + ThemeUtils.getString("adddevice_Give_Us_Feedback"));
                    int first = wifiHintText.getText().toString().indexOf(ThemeUtils.getString("adddevice_Give_Us_Feedback"));
                    SpannableString span = new SpannableString(wifiHintText.getText().toString());
                    ClickableSpan clickSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            showFeedback();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ThemeColors.primaryHighlight);
                            ds.setUnderlineText(false);
                        }
                    };
                    // The clickable span runs from where the feedback phrase starts to the end of
                    // the text, so only that phrase opens the feedback page.
                    span.setSpan(clickSpan, first, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    wifiHintText.setText(span);
                    wifiHintText.setHighlightColor(Color.TRANSPARENT);
                    // LinkMovementMethod is needed for the span to receive clicks; the transparent
                    // highlight hides the tap flash.
                    wifiHintText.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }

        // Starts the dot animation at frame 0, after searchingText has been set above.
        uiHandler.sendEmptyMessage(0);

        onViewsReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered once per fragment instance, before the view exists, and paired with the
        // unregister in onDestroy.
        registerWifiReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is kept across view destroy and recreate, so setup and listener binding run
        // only for the first inflation.
        if (rootView == null)
        {
            // Inflated with no parent; the fragment manager attaches the returned view to the
            // container.
            rootView = inflater.inflate(R.layout.frag_link_add_new, null);
            initView();
            bindSlots();
            initUtils();
        }
        else
        {
            // onDestroyView cleared the handler queue, so restart the dot animation on reuse.
            uiHandler.sendEmptyMessage(0);
        }

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterWifiReceiver();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (uiHandler != null)
        {
            // Clears both the pending dot frames and any result Runnables not yet run.
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stopping and dropping the thread means onResume starts a fresh one with counters reset
        // to zero.
        if (searchThread != null)
        {
            searchThread.stopRunning();
            searchThread = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // getIdentifier returns 0 when no drawable has that name, and then the gif is left
        // unchanged.
        int resID = WAApplication.sResources.getIdentifier("triangle_searching_anim", "drawable",
                WAApplication.sInstance.getPackageName());
        if(resID != 0)
        {
            gifView.setMovieResource(resID);
        }

        if (searchThread == null)
        {
            searchThread = new DeviceSearchThread();
            searchThread.start();
        }
        // With Wi-Fi already off, a zero count is posted at once, since the poll loop skips
        // updates while disconnected; this call also counts toward the six not-found polls.
        if(WifiUtils.isWifiDisconnected())
        {
            updateResults(0);
        }
    }

    public void updateTheme()
    {
        // Needs the inflated view; initUtils calls this only after initView, so the view
        // references are set.
        if (rootView == null) return;

        applyThemeToStep(rootView);

        if (searchHintText != null)
            searchHintText.setTextColor(ThemeColors.whiteBg);

        if (resultsText != null)
            resultsText.setTextColor(ThemeColors.primaryHighlight);

        // buttons with accent tint
        Drawable buttonBg = ThemeUtils.mutateDrawable(
            WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background));
        ColorStateList tint4 = ThemeUtils.createPressedColorList(
            ThemeColors.accentSecondary, ThemeColors.greenMuted);
        // When a tint list is built, the mutated background is replaced by its tinted form;
        // otherwise the plain mutated drawable is used.
        if (tint4 != null) buttonBg = ThemeUtils.tintDrawable(buttonBg, tint4);
        if (buttonBg != null && addDeviceButton != null)
        {
            addDeviceButton.setBackground(buttonBg);
            addDeviceButton.setTextColor(ThemeColors.whiteDivider);
        }
        if (directButton != null)
        {
            Drawable bg2 = null;
            // The direct button gets its own tintDrawable call on the same background and is only
            // styled when that call returns a drawable.
            if (tint4 != null) bg2 = ThemeUtils.tintDrawable(buttonBg, tint4);
            if (bg2 != null)
            {
                directButton.setBackground(bg2);
                directButton.setTextColor(ThemeColors.whiteDivider);
            }
        }
    }

    private void onViewsReady()
    {
    }
}
