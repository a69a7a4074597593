/*
 * Shows a progress screen while the selected device is told to join the chosen router, then moves
 * the phone to that router and waits for the device to appear there. Creating the view runs
 * initView, which starts the spinner and connectAp. On success, ApConnectCallback posts a task
 * three seconds later that clears known devices and calls phoneConnectRouter. That method starts a
 * WifiSwitchConnector: on timeout its listener shows the connect-failed step, and one second after
 * the device comes online it stores the password and device, sets linkSucceeded and shows the
 * success step.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.kitsound;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import app.storage.WifiPasswordStore;

import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiHelper;
import com.galsaza.utils.WifiSwitchConnector;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import java.util.Timer;

import logging.Logger;

public class FragDirectAlmostDone extends FragCaldeRioBackBase
{
    /**
     * Set in onCreateView and read by ApConnectCallback.onFailure to reach the UI thread. It is
     * null until the view is first created.
     */
    Activity activity;
    private View rootView = null;
    RelativeLayout hintLayout;

    // Layout Elements
    private TextView labelText, connectTipText;
    ImageView iconImage, loadingImage;

    // Theme Resources
    Resources resources = WAApplication.sInstance.getResources();

    // Connection related objects
    private Timer timer;
    private WifiHelper connectionHelper;
    private WifiPasswordStore connectTask;
    /**
     * Tied to the main looper, so posts from connection callbacks run on the UI thread whatever
     * thread the callbacks arrive on. handleMessage adds nothing to the default behaviour.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public FragDirectAlmostDone()
    {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both helpers take the activity. In field initialisers, which run before the fragment is
        // attached, getActivity would still be null.
        connectionHelper = new WifiHelper(getActivity());
        connectTask = new WifiPasswordStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // The inflated view is reused, but each call still runs initView, and initView starts the
        // animation and a new connectAp request every time.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.frag_direct_almost_done, null);
        }
        // Must be set before initView, which starts the connection whose failure callback reads
        // this field.
        activity = getActivity();
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        uiHandler.removeCallbacks(hideRunnable);
    }

    /**
     * Reads the selected device from the application. The SSID is decoded only for the log line,
     * where the password is masked. The callback keeps the AP and password for the later router
     * step.
     */
    private void connectAp(ApScanItem apItem, String password) {
        String ssid = SsidUtils.decodeSsid(apItem.SSID);
        Logger.e("DIRECT-LINK", "FragDirectAlmostDone  connectAp--- deviceName " + WAApplication.sInstance.selectedDevice.Name + ", targetSSID = " + ssid + ", pwd = ***");
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        FragDirectAlmostDone$ApConnectCallback cb = new FragDirectAlmostDone$ApConnectCallback(this, apItem, password);
        DeviceConnectHelper.connectAp(selectedDevice, apItem, password, cb);
    }

    /**
     * Called by RouterConnectTask on the main looper. The connector receives the decoded SSID and
     * the selected device's uuid.
     */
    final void phoneConnectRouter(String deviceId, ApScanItem apItem, String password) {
        String apName = SsidUtils.decodeSsid(apItem.SSID);
        Logger.e("DIRECT-LINK", "FragDirectAlmostDone  phoneConnectRouter--- apitemSSID = " + apName);
        WifiSwitchConnector.ConnectListener listener = new WifiSwitchConnector.ConnectListener() {

            @Override
            public void onTimeout() {
                Logger.e("DIRECT-LINK", "FragDirectAlmostDone  phoneConnectRouter--- onFailed");
                // The timeout may arrive off the UI thread, so the step change is posted and
                // skipped if the fragment is detached.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                    }
                });
            }

            @Override
            public void onDeviceOnline(DeviceItem device) {
                // Reports success after a one-second delay. The password and device are stored
                // before showStep, so both are already set when the success step appears.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e("DIRECT-LINK", "FragDirectAlmostDone  phoneConnectRouter--- onSuccess device = " + device.ssidName);
                        if (getActivity() != null && getActivity() instanceof LinkDeviceAddActivity) {
                            ((LinkDeviceAddActivity) getActivity()).setWifiPassword(password);
                            ((LinkDeviceAddActivity) getActivity()).setDeviceItem(device);
                            LinkDeviceAddActivity.linkSucceeded = true;
                            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_SUCCESS);
                            // Removes any further queued copy of this runnable from the handler.
                            uiHandler.removeCallbacks(this);
                        }
                    }
                }, 1000);
            }

        };
        WifiSwitchConnector connector = new WifiSwitchConnector(WAApplication.sInstance, deviceId, apName, password, listener);
        connector.start();
    }

    // Does nothing; only removed from the handler on resume
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {

        }
    };


    private void updateTheme()
    {
        // update label text
        if (labelText != null)
        {
            labelText.setTextColor(ThemeColors.grayHint);
        }

        if (connectTipText != null)
        {
            connectTipText.setTextColor(ThemeColors.whiteBg);
        }

        // update bottom navbar background
        setStepBottomBackground(rootView, new ColorDrawable(ThemeColors.darkBg));
        setHeaderTextColor(rootView, ThemeColors.whiteHighlight);
    }

    private void startLoadingAnimation() {

        // Pivots at half width and half height, so the image turns about its own centre. One turn
        // takes 3000 ms with a linear interpolator, a constant 120 degrees per second.
        RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setRepeatMode(Animation.INFINITE);
        // Integer.MAX_VALUE repeats of 3 s each keep it spinning for as long as the screen is
        // shown.
        anim.setRepeatCount(Integer.MAX_VALUE);
        anim.setDuration(3000);
        anim.setInterpolator(new LinearInterpolator());
        loadingImage.startAnimation(anim);
        // Starting the animation also sends the connect request, using the AP held statically in
        // LinkDeviceAddActivity and the password held by the activity instance.
        connectAp(LinkDeviceAddActivity.selectedApScan, ((LinkDeviceAddActivity)getActivity()).wifiPassword);
    }

    public void bindSlots() {
    }
    public void initUtils() {
        updateTheme();
        TextViewHelper.setText(labelText, ThemeUtils.getLocalizedText("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"), 0);
        TextViewHelper.setText(connectTipText, ThemeUtils.getLocalizedText("adddevice_Connecting___"), 0);
    }
    public void initView() {

        hintLayout = (RelativeLayout) rootView.findViewById(R.id.vrelayout_hint);
        iconImage = (ImageView)rootView.findViewById(R.id.iv_icon);
        labelText = (TextView)rootView.findViewById(R.id.tv_label0);
        connectTipText = (TextView)rootView.findViewById(R.id.connect_tip);
        loadingImage = (ImageView) rootView.findViewById(R.id.anim_load);
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, false);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_almost_done").toUpperCase());
        // Called last, after loadingImage has been found, because it animates that view and starts
        // connectAp.
        startLoadingAnimation();
    }

    // Wifi Connection Event Callbacks
    private WifiHelper.ConnectionListener connectCallback = new WifiHelper.ConnectionListener() {
        @Override
        public void onConnectFailed(DeviceItem item) {

            // The static flag is cleared before the attachment check, so the failure is recorded
            // even when the fragment has no activity.
            LinkDeviceAddActivity.linkSucceeded = false;
            if (getActivity() == null) return;
            ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);

        }

        @Override
        public void onConnected(DeviceItem item) {
            if (getActivity() == null) return;
            Logger.e("DIRECT-LINK", "FragDirectAlmostDone  connectSelfHandler  connected: " + item.ssidName);
            LinkDeviceAddActivity.linkSucceeded = false;
            ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
        }

        @Override
        public void onConnectRejected(DeviceItem item) {
            Logger.e("DIRECT-LINK", "FragDirectAlmostDone  connectSelfHandler  connectRejected");
            LinkDeviceAddActivity.linkSucceeded = false;
            if (getActivity() == null) return;
            ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
        }
    };

}
