/*
 * Shows the "almost done" step of direct device setup and waits in a background thread for the
 * selected device to report itself online. initView fills the labels and starts a spinning image
 * and a WifiStatusThread. About every 2.5 s the thread looks up the device by uuid in
 * UpnpDeviceManager until it sees network status 2, the time limit passes, or an optional assisted
 * setup around 30 s reports back. Every outcome is posted to the UI thread and shown through
 * LinkDeviceAddActivity.showStep. claimStep makes sure only one outcome is shown per thread, and
 * onDestroyView stops the thread.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.wifisetup.SetupResultListener;
import app.wifisetup.WifiSetupManager;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import logging.Logger;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

/**
 * Polls until the device being set up comes online on the network, or gives up after 60 s.
 */
public class FragDirectResearch_Android_O extends FragDirectLinkBase
{
    private Activity activity;
    private View rootView = null;
    Resources  resources = WAApplication.sInstance.getResources();
    private TextView label1Text;
    private TextView connectingText;
    /**
     * Runnables posted here run on the main thread, so the polling thread and the setup callbacks
     * use it for all UI changes; handleMessage adds nothing to the default.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
        }
    };

    ImageView loadImage;
    TextView label0Text;
    ImageView iconImage;

    /**
     * Set from the app-wide selected device when the animation starts; the polling thread reads
     * its uuid on every pass.
     */
    DeviceItem deviceItem = null;

    private void startLoadingAnimation()
    {
        deviceItem = WAApplication.sInstance.selectedDevice;
        // With no selected device, neither the spinner nor the polling thread starts, so the step
        // never resolves on its own.
        if(deviceItem == null)
        {
            return;
        }
        // Rotates a full turn around the image centre every 3000 ms, linear for a constant speed,
        // repeating Integer.MAX_VALUE times.
        RotateAnimation ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setRepeatMode(Animation.INFINITE);
        ra.setRepeatCount(Integer.MAX_VALUE);
        ra.setDuration(3000);
        ra.setInterpolator(new LinearInterpolator());

        loadImage.startAnimation(ra);

        startStatusThread();
    }

    WifiStatusThread statusThread = null;

    /**
     * Called from the polling thread or a setup callback, so the switch is posted to the main
     * thread; it only acts while the fragment is attached to a LinkDeviceAddActivity, setting its
     * static success flag before showing the success step.
     */
    private void notifyDirectConnectSuccess()
    {
        uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (getActivity() != null && getActivity() instanceof LinkDeviceAddActivity)
                {
                    LinkDeviceAddActivity.directConnectSucceeded = true;
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_SUCCESS);
                }
            }
        });
    }

    private void startStatusThread()
    {
        // statusThread is cleared when the view is destroyed, so at most one polling thread is
        // started per view, and a recreated view starts a new one.
        if (statusThread == null)
        {
            statusThread = new WifiStatusThread();
            statusThread.start();
        }
    }

    class WifiStatusThread extends Thread
    {
        /**
         * Cleared by onDestroyView or when an outcome is reached; the loop checks it only at the
         * top, so the current pass always finishes first.
         */
        private boolean running = true;

        public void setRunning(boolean running)
        {
            this.running = running;
        }

        private boolean stepSent = false;

        /**
         * Synchronized because the loop and the setup listener callbacks both call it; only the
         * first caller gets true, so at most one success or failure step is shown per thread.
         */
        private synchronized boolean claimStep()
        {
            if (stepSent)
            {
                return false;
            }
            stepSent = true;
            return true;
        }

        /**
         * Makes sure the assisted setup request is sent at most once per thread.
         */
        boolean assistSent = false;

        public WifiStatusThread()
        {
            this.assistSent = false;
        }

        @Override
        public void run()
        {
            if (FeatureFlags.assistEnabled)
            {
                FeatureFlags.assistActive = false;
            }
            // -1 means "not started"; the clock starts after the first 2.5 s sleep, so the 60 s
            // and 30 s marks count from the first poll, not from thread start.
            long starttime = -1;
            while (running)
            {
                try
                {
                    Thread.sleep(1000 * 2 + 500);
                }
                catch (InterruptedException e)
                {
                    // An interrupt only logs and the loop goes on, so interrupting cannot stop the
                    // thread; only running can.
                    e.printStackTrace();
                }

                // Example: if the clock starts at t = 2.5 s, a pass finishing after t = 62.5 s
                // takes this branch, roughly the 25th poll.
                if (starttime > 0 && System.currentTimeMillis() - starttime > 60 * 1000)
                {
                    // If the fragment is detached, the thread ends without claiming or showing any
                    // step.
                    if (getActivity() == null)
                    {
                        return;
                    }
                    Logger.e("DIRECT-LINK", " FragDirectResearch_Android_O " + " WifiStatusThread--- " + "   timeout 60s");
                    Logger.e("DIRECT-LINK", " FragDirectResearch_Android_O " + " WifiStatusThread--- " + "finished");
                    if (claimStep())
                    {
                        uiHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (getActivity() != null)
                                {
                                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                                }
                            }
                        });
                    }
                    return;
                }

                // Start the assisted setup once, about 30 s after polling began
                if (FeatureFlags.assistEnabled)
                {
                    long interval = System.currentTimeMillis() - starttime;
                    // Fires only on a pass whose elapsed time falls in [30 s, 31 s). On the first
                    // pass starttime is still -1, which makes interval huge and outside the
                    // window.
                    if (interval >= 30 * 1000 && interval < 31 * 1000)
                    {
                        if (assistSent == false)
                        {
                            assistSent = true;
                            Logger.e("DIRECT-LINK", " FragDirectResearch_Android_O  " + "开启辅助配网++");
                            WifiSetupManager.getInstance().checkDirectConnect(new SetupResultListener()
                            {
                                @Override
                                public void onDeviceFound(DeviceItem item)
                                {
                                    Logger.e("DIRECT-LINK", " FragDirectResearch_Android_O  " + "辅助配网返回成功");
                                    // A null device is ignored; polling goes on and the timeout
                                    // still applies.
                                    if (item != null)
                                    {
                                        running = false;
                                        if (claimStep())
                                        {
                                            notifyDirectConnectSuccess();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Exception e)
                                {
                                    Logger.e("DIRECT-LINK", " FragDirectResearch_Android_O  " + "辅助配网返回失败");
                                    // Stops polling even if the failure step cannot be claimed,
                                    // because success or timeout was already shown.
                                    running = false;
                                    if (!claimStep())
                                    {
                                        return;
                                    }
                                    uiHandler.post(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            if (getActivity() != null)
                                            {
                                                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                }

                // The phone's current SSID, with quotes stripped, is only written to the log.
                String ssid = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
                if (starttime < 0)
                {
                    starttime = System.currentTimeMillis();
                }
                long duration = (System.currentTimeMillis() - starttime);
                Logger.e("DIRECT-LINK",
                        " FragDirectResearch_Android_O " + " WifiStatusThread--- " + "connected to wifi: " + ssid + "  pass " + duration + "ms");

                // Check whether the device is online again
                DeviceItem deviceNew = UpnpDeviceManager.getInstance().findByUuid(deviceItem.uuid);
                if (deviceNew != null)
                {
                    int netstat = deviceNew.devStatus.netstat;
                    Logger.e("DIRECT-LINK", " FragDirectResearch_Android_O " + " WifiStatusThread--- " + "netstat: " + netstat);
                    // Only status value 2 ends the poll as a success; any other value is logged
                    // and the next pass checks again.
                    if (netstat == 2)
                    {
                        Logger.e("DIRECT-LINK",
                                " FragDirectResearch_Android_O " + " WifiStatusThread--- " + "device online success: " + deviceNew.ssidName + " netstat: "
                                        + netstat + "   ip:" + deviceNew.IP);
                        // Both the app-wide selection and the activity get the freshly found item,
                        // so later steps use its current data such as the IP.
                        WAApplication.sInstance.selectedDevice = deviceNew;
                        if (getActivity() != null)
                        {
                            ((LinkDeviceAddActivity) getActivity()).setDeviceItem(deviceNew);
                        }
                        // running is cleared before claiming, so the loop exits after this pass
                        // even if the assisted callback already claimed the outcome.
                        running = false;
                        if (claimStep())
                        {
                            notifyDirectConnectSuccess();
                        }
                    }
                    else
                    {
                        Logger.e("DIRECT-LINK",
                                " FragDirectResearch_Android_O " + " WifiStatusThread--- " + "device online success: " + deviceNew.ssidName
                                        + " has not connected to internet");
                    }
                }
                else
                {
                    Logger.e("DIRECT-LINK", " FragDirectResearch_Android_O " + " WifiStatusThread--- " + "device not online, go on...");
                }
            }
            // Reached only when running turns false; the timeout and detached paths return before
            // this.
            Logger.e("DIRECT-LINK", " FragDirectResearch_Android_O " + " WifiStatusThread--- " + "finished");
        }
    }

	@Override
	public View onCreateView(LayoutInflater infalter, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused if the fragment's view is recreated; it is inflated
        // without a parent.
        if(rootView == null) {
            rootView = infalter.inflate(R.layout.frag_direct_research_android_o, null);
        }

        activity = getActivity();
        // initView must run first: it finds the views that the font and theme steps in initUtils
        // use, and it starts the spinner and polling.
        initView();
        bindSlots();
        initUtils();
        return rootView;
	}


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("DIRECT-LINK", " FragDirectResearch_Android_O onDestroyView");
        // The flag lets the thread exit after its current sleep, and clearing the reference lets
        // the next startStatusThread call start a new thread.
        if (statusThread != null) {
            statusThread.setRunning(false);
            statusThread = null;
        }
    }

    /**
     * 功能钩子函数
     */
    public void bindSlots() {}

    public void initUtils() {
        applyFonts();
        updateTheme();
    }

    public void initView() {
        connectingText = (TextView) rootView.findViewById(R.id.txt_connecting);
        label1Text = (TextView) rootView.findViewById(R.id.txt_label1);
        loadImage = (ImageView) rootView.findViewById(R.id.anim_load);
        label0Text = (TextView) rootView.findViewById(R.id.tv_label0);
        iconImage = (ImageView) rootView.findViewById(R.id.iv_icon);

        // The label may be missing from the layout, so it is set only when found.
        if(label0Text != null){
            label0Text.setText(ThemeUtils.getLocalizedText("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));
        }

        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, false);

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_almost_done").toUpperCase());

        TextViewHelper.setText(connectingText, ThemeUtils.getLocalizedText("adddevice_Connecting___"), 0);

        // The SSID of the access point chosen earlier is decoded and put in place of the YYYY
        // placeholder; if there is no access point or its SSID is blank, the placeholder becomes
        // an empty string.
        ApScanItem apscan = LinkDeviceAddActivity.selectedApScan;
        String ssidDecode = "";
        if (apscan != null && !StringUtils2.isBlank(apscan.SSID)) {
            ssidDecode = SsidUtils.decodeSsid(LinkDeviceAddActivity.selectedApScan.SSID);
        }
        
        String msg = ThemeUtils.getLocalizedText("adddevice_The_speaker_is_connecting_to_network_YYYY_");
        msg = msg.replace("YYYY",  ssidDecode);
        TextViewHelper.setText(label1Text, msg, 0);
        // Called last because it needs loadImage, and it starts the polling thread only when a
        // device is selected.
        startLoadingAnimation();
    }

    // ==================== 统一皮肤接入 ====================

    private void applyFonts() {
        // Fonts are applied only when the feature flag is on, and then the three labels get the
        // same current font.
        if (FeatureFlags.fontsEnabled) {
            FontManager.getInstance().applyFont(label0Text, FontConfig.getInstance().getCurrentFont());
            FontManager.getInstance().applyFont(connectingText, FontConfig.getInstance().getCurrentFont());
            FontManager.getInstance().applyFont(label1Text, FontConfig.getInstance().getCurrentFont());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void updateTheme() {
        // Null checks let the theme step run even if a label is missing from the layout.
        if (connectingText != null) connectingText.setTextColor(ThemeColors.whiteBg);
        if (label1Text != null) label1Text.setTextColor(ThemeColors.grayHint);
        applyLoadingIcon();
        applyThemeToStep(rootView);
    }

    private void applyLoadingIcon() {
        // The loading drawable is loaded by name and tinted with the accent color; it replaces the
        // image only when both the drawable and the view exist.
        Drawable d = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "setup_loading");
        d = ThemeUtils.applyAlpha(WAApplication.sInstance, d, ThemeColors.primaryAccent);
        if (d != null && loadImage != null) loadImage.setImageDrawable(d);
    }
}
