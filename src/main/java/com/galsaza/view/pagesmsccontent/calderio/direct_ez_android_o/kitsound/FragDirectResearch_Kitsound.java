/*
 * Shows the connecting step of a direct device setup and watches in the background for the phone
 * to join the chosen access point and for the device to come online. onCreateView inflates the
 * layout once, then initView, bindSlots and initUtils set up widgets, buttons and theme; initView
 * ends by starting the spinner and a polling thread. The thread compares the current Wi-Fi SSID
 * with the chosen AP and looks the device up by uuid, passing each result to the main thread
 * through the handler. The main thread then switches the visible widgets or asks
 * LinkDeviceAddActivity for a success or failure step. onDestroyView stops the thread.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.kitsound;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.SsidUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import logging.Logger;

public class FragDirectResearch_Kitsound extends FragCaldeRioBackBase {

    private View rootView = null;

    private Button cancelSetupButton;
    private Button cancelButton;

    private TextView connectingText;
    private TextView hintText;
    TextView routerTipText;
    ImageView loadingImage;

    ImageView iconImage;

    private Button retryButton;
    /**
     * Taken from the application instance, so it is usable before the fragment is attached;
     * showHintText reads a string from it.
     */
    Resources resources = WAApplication.sInstance.getResources();
    private Activity activity;

    /**
     * Bound to the main looper; nothing sends it messages, but the polling thread posts Runnables
     * to it so that all widget and activity work runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Returns early when no device is selected, so in that case neither the spinner nor the
     * polling thread starts; the thread later reads deviceItem.uuid.
     */
    private void startRotation(){
        deviceItem = WAApplication.sInstance.selectedDevice;
        if (deviceItem == null){
            return;
        }

        // Pivot at 0.5 of the view's own width and height, so the image spins about its centre,
        // one full turn every 3000 ms at constant speed.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setRepeatMode(Animation.INFINITE);
        rotate.setRepeatCount(Integer.MAX_VALUE);
        rotate.setDuration(3000);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotate.setInterpolator(interpolator);
        loadingImage.startAnimation(rotate);
        startWifiStatusThread();
    }

    /**
     * Set by startRotation from the selected device and read by the polling thread to look the
     * device up by uuid.
     */
    DeviceItem deviceItem = null;

    WifiStatusThread wifiStatusThread = null;

    /**
     * Called from the polling thread; the posted Runnable checks for an activity again because the
     * fragment may have been detached by the time it runs.
     */
    private void notifyLinkSuccess() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null)
                    return;
                if (getActivity() instanceof LinkDeviceAddActivity) {
                    // Static flag on the activity, set before switching to the success step.
                    LinkDeviceAddActivity.directLinkSuccess = true;
                    LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
                    activity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_SUCCESS);
                }
            }
        });
    }

    /**
     * Starts at most one thread per view; onDestroyView resets the field to null, so a newly
     * created view starts a fresh thread.
     */
    private void startWifiStatusThread() {
        if (wifiStatusThread == null) {
            wifiStatusThread = new WifiStatusThread();
            wifiStatusThread.start();
        }
    }

    /**
     * Polls every 2.5 s until it is stopped, succeeds or times out; it holds no UI references and
     * changes the UI only through handler posts.
     */
    class WifiStatusThread extends Thread{

        /**
         * Volatile so that a false written by onDestroyView on the main thread is seen by the loop
         * on its next check.
         */
        private volatile boolean running = true;

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            String ssid = null;
            long connectToWifiTimeStamp = -1;
            // Without a chosen access point the thread ends at once and the screen stays in its
            // initial state.
            ApScanItem apItem = LinkDeviceAddActivity.selectedApScan;
            if (apItem == null)
                return;
            ssid = SsidUtils.decodeSsid(apItem.SSID);
            while (running){
                try {
                    // An interrupt only ends the sleep early; the loop carries on and stops only
                    // when running is false.
                    Thread.sleep(1000*2 + 500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The timer starts at the first poll that sees the target SSID and is never reset,
                // even if the phone later drops the network.
                if (connectToWifiTimeStamp > 0) {
                    //连接超时,且未配网成功
                    if (System.currentTimeMillis() - connectToWifiTimeStamp > 60*1000) {
                        // Ends silently when the fragment is detached; nothing is posted.
                        if (getActivity() == null)
                            return;
                        Logger.e("DIRECT-LINK"," FragDirectAlmostDone_Kitsound  WifiStatusThread---    timeout 60s");
                        Logger.e("DIRECT-LINK"," FragDirectAlmostDone_Kitsound  WifiStatusThread--- finished");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (FragDirectResearch_Kitsound.this.getActivity() == null)
                                    return;
                                ((LinkDeviceAddActivity)FragDirectResearch_Kitsound.this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                            }
                        });
                        return;
                    }
                }
                // Surrounding quotes are stripped so the value can be compared with the decoded
                // SSID of the scan item.
                String wifiSSid = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
                if (ssid.equals(wifiSSid)) {
                    if (connectToWifiTimeStamp < 0) {
                        connectToWifiTimeStamp = System.currentTimeMillis();
                    }
                    // Connected: posted to show the connecting text and Cancel, and to hide the
                    // hint, Retry and Cancel setup.
                    updateViews(true);
                    Logger.e("DIRECT-LINK"," FragDirectAlmostDone_Kitsound  WifiStatusThread--- connected to wifi: " + wifiSSid + "  pass " + (System.currentTimeMillis()  - connectToWifiTimeStamp) + "ms");
                } else {
                    Logger.e("DIRECT-LINK"," FragDirectAlmostDone_Kitsound  WifiStatusThread--- not connected to " + ssid);
                    updateViews(false);
                    // Not on the target network, so the device lookup is skipped until a later
                    // poll.
                    continue;
                }

                // The device counts as online once the UPnP manager knows its uuid; the found
                // object then replaces the application's selected device.
                DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(deviceItem.uuid);
                if (device != null) {
                    Logger.e("DIRECT-LINK"," FragDirectAlmostDone_Kitsound  WifiStatusThread--- device online success: " + device.ssidName + "   ip:" + device.IP);
                    WAApplication.sInstance.selectedDevice = device;
                    Activity currentActivity = getActivity();
                    if (currentActivity != null) {
                        ((LinkDeviceAddActivity)currentActivity).setDeviceItem(device);
                    }
                    // Stops the loop after this pass, so success is reported once.
                    running = false;
                    notifyLinkSuccess();
                } else {
                    Logger.e("DIRECT-LINK"," FragDirectAlmostDone_Kitsound WifiStatusThread--- device not online, go on...");
                }
            }
            Logger.e("DIRECT-LINK"," FragDirectAlmostDone_Kitsound  WifiStatusThread--- finished");
        }
    }

    /**
     * Both cases post to the main thread because the caller is the polling thread; each branch
     * sets the same five views to opposite visibilities.
     */
    private void updateViews(final boolean connecting){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting){
                    connectingText.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.INVISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.INVISIBLE);
                    cancelSetupButton.setVisibility(View.INVISIBLE);
                }else{
                    connectingText.setVisibility(View.INVISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.INVISIBLE);
                    retryButton.setVisibility(View.VISIBLE);
                    cancelSetupButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the hint shown when the phone is not on the device's network, making the Wi-Fi
     * settings phrase a link that opens the system Wi-Fi settings.
     */
    private void showHintText(){
        if (hintText == null) return;
        int pos = 0;
        String linkText = ThemeUtils.getLocalizedText("kitsound_can_not_find_your_speaker_please_go_to_your_wifi_setting");
        String settingTxt = ThemeUtils.getLocalizedText("kitousnd_wifi_settings");
        String ssid = "";
        if (LinkDeviceAddActivity.selectedApScan != null) {
            ssid = SsidUtils.decodeSsid(LinkDeviceAddActivity.selectedApScan.SSID);
        }
        // The localized template takes three arguments in this order: device name, settings
        // phrase, decoded SSID.
        String fmt = String.format(linkText, LinkDeviceAddActivity.deviceName, settingTxt,ssid);
        CharSequence sHtml = Html.fromHtml( fmt +"<br><br>" + resources.getString(R.string.kitsound_or_retry_if_your_have_given_an_incorrect_password));
        // Html.fromHtml turns the two br tags into line breaks; indexOf runs on the resulting
        // plain text, so the offset matches the SpannableString built from the same text.
        pos = sHtml.toString().indexOf(settingTxt);
        SpannableString ss = new SpannableString(sHtml.toString());

        ClickableSpan clicksp = new ClickableSpan(){
            public void onClick(View widget) {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeColors.primaryColor);
                ds.setUnderlineText(true);
            }
        };

        // indexOf returns -1 when the phrase is absent, and the span is added only when pos is
        // greater than zero, so in those cases the text is shown without a link.
        if(pos>0){
            ss.setSpan(clicksp, pos, pos+settingTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        hintText.setText(ss);
        // Transparent highlight hides the colour block that LinkMovementMethod draws when the link
        // is pressed.
        hintText.setHighlightColor(Color.TRANSPARENT);
        // Needed for ClickableSpan to receive taps.
        hintText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Dark text colours, bottom and header styling, and the background chosen by the dark-panel
     * flag.
     */
    private void updateTheme(){
        if (hintText != null) {
            hintText.setTextColor(ThemeColors.whiteBg);
        }

        if (connectingText != null) {
            connectingText.setTextColor(ThemeColors.whiteBg);
        }

        setStepBottomBackground(rootView, new ColorDrawable(ThemeColors.darkBg));
        setHeaderTextColor(rootView, ThemeColors.whiteHighlight);

        if (FeatureFlags.darkPanelEnabled) {
            rootView.setBackgroundColor(ThemeColors.darkPanel);
        }else {
            rootView.setBackgroundResource(R.drawable.launchflow_launchimage_001_an);
        }

        Drawable d = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        d = ThemeUtils.mutateDrawable(d);
        // Mutated before tinting so the tint applies to this copy rather than to other users of
        // the drawable; pressed state uses accentSecondary and normal uses greenMuted, and both
        // buttons share the one copy.
        d = ThemeUtils.tintDrawable(d, ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));

        cancelButton.setBackground(d);
        retryButton.setBackground(d);
    }

    /**
     * Cancel and Retry both go back to the device-selection step; Cancel setup uses the base
     * class's back navigation.
     */
    public void bindSlots() {
        cancelSetupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateBackStep();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    /**
     * Runs on every onCreateView, including when the cached rootView is reused, and must come
     * before bindSlots and initUtils, which use the buttons it looks up.
     */
    public void initView() {

        cancelButton = (Button)rootView.findViewById(R.id.btn_cancel);
        retryButton = (Button)rootView.findViewById(R.id.btn_retry);
        cancelSetupButton = (Button)rootView.findViewById(R.id.cancel_setup);

        hintText = (TextView)rootView.findViewById(R.id.txt_hint);
        connectingText = (TextView)rootView.findViewById(R.id.txt_connecting);
        loadingImage = (ImageView)rootView.findViewById(R.id.anim_load);
        iconImage = (ImageView)rootView.findViewById(R.id.iv_icon);

        TextView tv = (TextView)rootView.findViewById(R.id.tv_label0);
        routerTipText = tv;
        if (tv != null) {
            tv.setText(ThemeUtils.getLocalizedText("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));
        }

        // The base-class next and previous controls are hidden, leaving only this fragment's
        // buttons.
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, false);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_CONNECTING"));

        cancelButton.setText(ThemeUtils.getLocalizedText(ThemeUtils.getLocalizedText("adddevice_Cancel")));
        retryButton.setText(ThemeUtils.getLocalizedText("adddevice_Retry"));
        cancelSetupButton.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));

        TextViewHelper.setText(connectingText,ThemeUtils.getLocalizedText("adddevice_Connecting___"), 0);

        showHintText();

        // Last step, after all widgets are found, because the thread posts updateViews calls that
        // use them.
        startRotation();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflateri, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and cached for later calls; with a null parent no layout
        // params come from the container.
        if (rootView == null) {
            rootView = inflateri.inflate(R.layout.frag_direct_almost_done_kitsound, null);
        }

        activity = getActivity();
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    /**
     * Only signals the thread; it ends after its current sleep and pass, and can still post one
     * more update.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("DIRECT-LINK"," FragDirectAlmostDone_Kitsound onDestroyView");
        if (wifiStatusThread != null) {
            wifiStatusThread.setRunning(false);
            wifiStatusThread = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
