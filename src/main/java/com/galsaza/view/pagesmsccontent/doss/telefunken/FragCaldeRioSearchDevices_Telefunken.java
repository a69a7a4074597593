package com.galsaza.view.pagesmsccontent.doss.telefunken;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import java.util.concurrent.atomic.AtomicInteger;

import softap.WifiManagerUtils;

/**
 * Wireless device search view.
 * Contains a basic state machine to control the current network state.
 */
public class FragCaldeRioSearchDevices_Telefunken extends FragCaldeRioBackBase
{
    private View rootView = null;

    // Text views and buttons
    private TextView searchHintText = null;
    private TextView statusHintText = null;
    private Button   addDeviceButton = null;
    private TextView searchResultsText = null;
    private Button wifiSettingsButton = null;
    private ImageView searchIcon = null;

    // handler object for delayed execution via a message queue
    private Handler handler = new Handler();

    // message text buffer
    private String searchingText = null;
    private String notConnectedText = null;

    // search thread object
    private SearchThread searchThread;

    // bool to indicate BroadCastReceiver is registered or not
    private boolean receiverRegistered = false;

    /**
     * Returns the current master device count returned from the device search.
     *
     * @return Current master device count.
     */
    private int getDeviceCount()
    {
        // return the device count
        return UpnpDeviceManager.getInstance().getMasterDevices().size();
    }

    /**
     * Switches the view to the state "Wi-Fi disconnected".
     */
    private void showWifiDisconnectedState()
    {
        // make the Wi-Fi settings button visible
        wifiSettingsButton.setVisibility(View.VISIBLE);

        // set the status text to "not connected"
        searchHintText.setText(notConnectedText);

        // hide the additional status hint
        statusHintText.setVisibility(View.INVISIBLE);

        // hide the "add device" button
        addDeviceButton.setVisibility(View.INVISIBLE);

        // clear the search results
        searchResultsText.setText("");

        // hide the results
        searchResultsText.setVisibility(View.INVISIBLE);

        // clear the icon animation
        searchIcon.clearAnimation();

        // hide the icon
        searchIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Updates the search results and switches the UI between the associated states
     * ("Wi-Fi connected" or "Wi-Fi disconnected").
     *
     * @param deviceCount Current count of discovered master devices.
     * @param shutdownActivity Optionally triggers an automatic shut-down, if desired.
     */
    private void updateSearchResults(int deviceCount, boolean shutdownActivity)
    {
        // update the UI on the main thread
        handler.post(new Runnable() {

            // SearchThread calls updateSearchResults from its own thread. Posting through handler
            // moves all view work onto the thread whose Looper the handler was created on.
            @Override
            public void run()
            {
                // check Wi-Fi state
                if (!WifiManagerUtils.isWifiConnected(WAApplication.sInstance.getApplicationContext())) {
                    // The visibility check keeps the disconnected state from being reapplied,
                    // clearing text and animation, on every tick.
                    if (wifiSettingsButton != null) {
                        if (wifiSettingsButton.getVisibility() != View.VISIBLE) {
                            // switch to "Wi-Fi disconnected" state
                            showWifiDisconnectedState();
                        }
                    }
                }

                // are there device(s) found?
                if (deviceCount > 0)
                {
                    // The localized text is used as a format string for the count, so it must hold
                    // one integer placeholder.
                    String s;

                    // get localized text for the search result
                    s = ThemeUtils.getLocalizedText("adddevice_Found____devices");

                    // check for singular and adjust text accordingly
                    if (s.toLowerCase().endsWith("devices"))
                    {
                        // Singular form example: "Found %d devices" with a count of 1 becomes
                        // "Found 1 device". Only a lowercase trailing 's' is dropped, and only
                        // when the text ends in "devices".
                        if (deviceCount == 1)
                        {
                            if (s.endsWith("s"))
                            {
                                // strip the 's'
                                s = s.substring(0, s.length() - 1);
                            }
                        }
                    }

                    // fill in number of devices
                    s = String.format(s, deviceCount);

                    // write the text into the status field
                    searchResultsText.setText(s);

                    // show the results
                    showSearchingState();

                    // shut down this view (because the device was found and is OK now!)
                    if (searchThread != null)
                    {
                        // but give it some more to look and then terminate the search view
                        if (searchThread.isReadyToFinish())
                        {
                            // isReadyToFinish() advances its counter on each update that reports
                            // devices. The activity therefore closes on the third such update,
                            // about 3 s at the 1 s tick.
                            if(getActivity() != null) {
                                // finish
                                getActivity().finish();
                            }
                        }
                    }

                    // finish the activity
                    if (shutdownActivity)
                    {
                        // shutdownActivity is true only from the timeout branch of the search
                        // loop.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
                else
                {
                    // switch to state "Wi-Fi connected" only for hot-plug (-> usability!)
                    if (searchThread != null)
                    {
                        // The connected state (with the Add Device button) appears only from the
                        // sixth empty update on, about 6 s. Short gaps before discovery therefore
                        // leave the searching view in place.
                        if (searchThread.isReadyToResetUi())
                        {
                            showWifiConnectedState();
                        }
                    }
                    else
                    {
                        // Without a search thread there is nothing to wait for, so the connected
                        // state is shown at once.
                        showWifiConnectedState();
                    }

                    // on timeout, switch to state "Wi-Fi connected"
                    if (shutdownActivity)
                    {
                        showWifiConnectedState();
                    }
                }
            }

        });
    }

    /**
     * Initiates the icon animation and sets the corresponding UI elements to the state "search in progress".
     */
    private void showSearchingState()
    {
        // hide the Wi-Fi settings (because Wi-Fi is connected)
        wifiSettingsButton.setVisibility(View.INVISIBLE);

        // set the text
        searchHintText.setText(searchingText);

        // hide the additional hint
        statusHintText.setVisibility(View.INVISIBLE);

        // hide the "add device button
        addDeviceButton.setVisibility(View.INVISIBLE);

        // show the status text
        searchResultsText.setVisibility(View.VISIBLE);

        // check, if the icon is already animated
        if (null == searchIcon.getAnimation()) startIconRotation();

        // show the icon
        searchIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the state "Wi-Fi connected"
     */
    private void showWifiConnectedState()
    {
        // hide the Wi-Fi button (because Wi-Fi is connected)
        wifiSettingsButton.setVisibility(View.INVISIBLE);

        // set the state dependent hint text
        searchHintText.setText(searchingText);

        // make the hint visible
        statusHintText.setVisibility(View.VISIBLE);

        // show the "Add Device" button
        addDeviceButton.setVisibility(View.VISIBLE);

        // hide the results
        searchResultsText.setText("");
        searchResultsText.setVisibility(View.INVISIBLE);

        // clear the icon animation
        searchIcon.clearAnimation();

        // hide the icon
        searchIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the spinning search icon.
     */
    private void startIconRotation()
    {
        // setup rotation animation: form 0 to 360° around planar center
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // one turn takes 3s
        animation.setDuration(3000);

        // do rotate forever
        animation.setRepeatCount(Animation.INFINITE);

        // use an accelerating/decelerating interpolator for smooth motion
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        animation.setInterpolator(interpolator);

        // start it!
        searchIcon.startAnimation(animation);
    }

    public void bindSlots()
    {
        // wire button
        addDeviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FeatureFlags.wpsEnabled chooses the WPS step; otherwise the flow goes to
                // password input.
                if (FeatureFlags.wpsEnabled) {
                    ((LinkDeviceAddActivity) FragCaldeRioSearchDevices_Telefunken.this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
                } else {
                    // in case the feature is not enabled, route to pwd input
                    ((LinkDeviceAddActivity) FragCaldeRioSearchDevices_Telefunken.this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
                }
            }
        });
        // wire button
        wifiSettingsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // open system's Wi-Fi settings view
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
    }

    public void initView() {
        // Both texts are fetched once per view creation and reused by the state methods.
        searchingText = ThemeUtils.getLocalizedText("adddevice_Searching_for_M_ZO_Wireless_Hi_Fi_System");
        notConnectedText = ThemeUtils.getLocalizedText("Your device is not connected to any Wi-Fi network. Please check and retry again.");

        // get views
        searchHintText = (TextView)rootView.findViewById(R.id.txt_search_hint);
        statusHintText = (TextView)rootView.findViewById(R.id.txt_hint_dev_status);
        addDeviceButton = (Button) rootView.findViewById(R.id.btn_dev_add);
        searchResultsText = (TextView)rootView.findViewById(R.id.txt_search_results);
        wifiSettingsButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        searchIcon =  (ImageView)rootView.findViewById(R.id.dev_search_cache);

        // set the button labels
        addDeviceButton.setText(ThemeUtils.getLocalizedText("adddevice_Add_Device"));
        wifiSettingsButton.setText(ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Settings"));

        // fill in the hint
        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
        // Falls back to an empty name when there is no Wi-Fi info or no SSID.
        String ssid = "";
        if (wifiInfo != null) {
            ssid = wifiInfo.getSSID();
        }
        String strippedSsid = "";
        if (ssid != null) {
            strippedSsid = WAApplication.stripQuotes(ssid);
        }
        // The two texts are joined with "." and then formatted once with the SSID. A '%' in either
        // text is read as a format specifier, so the placeholder must appear only once across
        // both.
        StringBuilder statusHint = new StringBuilder()
                .append(ThemeUtils.getLocalizedText("adddevice_Please_make_sure_your_device_is_powered_up"))
                .append(".")
                .append(ThemeUtils.getLocalizedText("adddevice_Your_phone_is_connected_to_____please_make_sure_your_device_is_connected_to_the_same_netwo"));
        statusHint = new StringBuilder(String.format(statusHint.toString(), strippedSsid));
        statusHintText.setText(statusHint);
    }

    public void initUtils() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered in onCreate and removed in onDestroy, so the receiver outlives view
        // recreation; the fragment is already attached to its activity here.
        super.onCreate(savedInstanceState);

        // register receiver for Wi-Fi connectivity broadcasts (see: onDestroy())
        registerWifiReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is reused across view recreation and is detached from its old parent first.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_add_telefunken, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unregister Wi-Fi receiver (registered at onCreate())
        unregisterWifiReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Passing null drops every pending runnable, so results queued by SearchThread do not
        // reach views after the view is destroyed.
        if (handler != null) {
            // clear all callbacks and messages from the message queue
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // stop the timer and shut down the thread
        if (searchThread != null) {
            // stopSearch() only clears the flag, so the thread ends after its current one-second
            // tick. Nulling the field lets the next onResume start a fresh thread.
            searchThread.stopSearch();
            searchThread = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Wi-Fi seems to be not connected => wait!
        if (WifiUtils.isWifiDisconnected()) {
            // show Wi-Fi settings
            showWifiDisconnectedState();
            // No search thread is started without Wi-Fi; the next onResume checks again.
            return;
        }

        // initialize if not yet done
        if (null == searchThread) {
            // A thread is started only when none exists. After onPause there is none, so each
            // resume gets a new one.
            searchThread = new SearchThread();
            searchThread.start();
        }

        // Wi-Fi is connected: start the animation and show the searching state
        startIconRotation();
        // The rotation restarts here. showSearchingState() starts it itself only when no animation
        // is set.
        showSearchingState();
    }

    /** Simple class for implementing a timing thread. */
    class SearchThread extends Thread {
        private volatile boolean running = true;

        private long startTime = 0;

        private long nowTime = 0;

        /**
         * This is the maximum search time in ms, measured from startTime. While it is
         * Long.MAX_VALUE, only stopSearch() ends the loop.
         */
        private long endTime = Long.MAX_VALUE;

        /**
         * These counters are advanced from the runnables posted to handler, not from the search
         * loop.
         */
        private AtomicInteger finishTimeoutExpired = new AtomicInteger(0);

        private AtomicInteger requestForceUpdate = new AtomicInteger(0);

        /** Starts and control the timer loop. */
        private void runSearchLoop() {
            // initialize start time
            startTime = System.currentTimeMillis();
            int deviceCount;

            // wait for devices in the network
            do {
                // sleep for one second, otherwise the thread will go crazy
                try {
                    // The one-second tick sets the update rate that the call counters below are
                    // based on.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Wi-Fi lost?
                if (WifiUtils.isWifiDisconnected()) {
                    // reset start time
                    startTime = System.currentTimeMillis();
                } else {
                    // are we done?
                    nowTime = System.currentTimeMillis();
                    // startTime is reset on every tick without Wi-Fi, so only continuous connected
                    // time counts toward endTime.
                    if (nowTime - startTime >= endTime) {
                        // On timeout, one last update is posted with shutdownActivity set, and
                        // then the loop stops.
                        deviceCount = getDeviceCount();
                        updateSearchResults(deviceCount, true);
                        running = false;
                        break;
                    } else {
                        // cache device count
                        deviceCount = getDeviceCount();

                        // update device search results
                        updateSearchResults(deviceCount, false);
                    }
                }
            } while (running);
        }
        /**
         * Counts the call.
         * @return True from the third call on.
         */
        public boolean isReadyToFinish() {
            // calculate data
            int data = finishTimeoutExpired.getAndAdd(1);

            // return result
            return (data >= 2);
        }

        /**
         * Counts the call.
         * @return True from the sixth call on.
         */
        public boolean isReadyToResetUi() {
            // getAndAdd returns the old value, so calls 0 through 5 return false and the sixth
            // call returns true.
            int data = requestForceUpdate.getAndAdd(1);

            // return result
            return (data >= 5);
        }

        /** Stops the search loop. */
        public void stopSearch() {
            // clear thread running tag
            running = false;
        }

        @Override
        public void run() {
            super.run();

            // run timing loop
            runSearchLoop();
        }
    }

    /** Registers the Wi-Fi notification receiver, depending on the SDK version. */
    private void registerWifiReceiver() {
        // check, if call is redundant
        if (receiverRegistered) {
            // A second registration of the same receiver is skipped.
            return;
        }

        IntentFilter intentFilter = new IntentFilter();

        // These action strings must match the ones compared in onReceive character for character.
        intentFilter.addAction("wifi  connected");
        intentFilter.addAction("wifi disconnected");


        // newer SDK versions need the export flag
        if (SdkVersionUtils.ConnectionState.isAndroid13OrLater())
        {
            // export receiver
            getActivity().
                    registerReceiver(wifiReceiver, intentFilter,
                            Context.RECEIVER_EXPORTED);
        }
        else
        {
            // register without flags
            getActivity().
                    registerReceiver(wifiReceiver, intentFilter);
        }

        // receiver is registered now
        receiverRegistered = true;
    }

    /** Unbinds the Wi-Fi notification receiver from the current view. */
    private void unregisterWifiReceiver() {
        // check, if unregister is redundant
        if (!receiverRegistered) {
            return;
        }

        // unregister otherwise
        getActivity().unregisterReceiver(wifiReceiver);
    }

    /** The Wi-Fi notification receiver. */
    BroadcastReceiver wifiReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Only the two actions in the filter are delivered here, so action is one of them.
            // onReceive runs on the main thread, so the views can be changed directly.
            String action = intent.getAction();

            if(action.equals("wifi  connected"))
            {
                // Wi-Fi connection detected
                showWifiConnectedState();
            }
            else if(action.equals("wifi disconnected")){

                // Wi-Fi connection lost
                showWifiDisconnectedState();
            }
        }
    };
}
