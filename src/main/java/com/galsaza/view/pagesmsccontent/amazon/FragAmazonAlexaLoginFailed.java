/*
 * Runs an Alexa sign-in attempt for a device and shows the result: a spinner while it runs, then
 * either the next setup page or a timeout message with Back and Retry/Skip buttons.
 * onActivityCreated starts the flow. It uses the LWA token request when the device reports
 * lwa_support == 1, and retryAuth otherwise. retryAuth either sends the stored code and profile
 * URL to the device in one call (setAccessToken), or takes a two-step path. In that path
 * TokenByCodeCallback copies the tokens returned for the code into loginInfo, and
 * requestAccessToken then pushes them to the device through AccessTokenCallback. Each callback
 * retries up to three times before showFailure, and every success ends in navigateAfterLogin.
 * setDataInfo, setLoginInfo and setProfileInfo are expected before attachment; if any is missing,
 * retryAuth goes straight to the failure state.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.alexa.AlexaManager;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.statistics.StatisticReporter;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.amazon.AmazonLoginInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;
import com.galsaza.view.pagesmsccontent.lwa.AuthCodeBean;
import lwa.LwaServiceManager;
import lwacallback.GetTokenCallback;
import logging.Logger;
import ui.ViewUtils;

public class FragAmazonAlexaLoginFailed extends FragAmazonBase {

    private View rootView;
    private Resources resources;

    /**
     * Created in the constructor. navigateAfterLogin posts to it, and onDestroy drops its pending
     * posts.
     */
    private Handler handler;

    private Button prevButton;
    private Button nextButton;

    private TextView titleText;

    /**
     * Both messages stay empty until initView loads the localized texts. They alternate in
     * titleText between the failure and logging-in states.
     */
    private String timeoutMessage;
    private String loggingInMessage;

    private ImageView staticImage;
    private ImageView spinnerImage;
    private TextView deviceNameText;
    private ImageView settingImage;
    AuthCodeBean authCodeBean;

    private Drawable normalDrawable;
    private Drawable spinnerDrawable;

    /**
     * Set from outside with the authorization code. TokenByCodeCallback later writes access_token
     * and refresh_token into this same object, and requestAccessToken reads them from it.
     */
    private AmazonLoginInfo loginInfo;
    DataInfo dataInfo;
    AlexaProfileInfo profileInfo;
    /**
     * Chooses between the LinkDeviceAddActivity flows and the other host flows in
     * navigateAfterLogin and skipSetup.
     */
    private boolean fromEzlink;

    /**
     * Created once per fragment, so their retry counters carry over between attempts until the
     * next button resets them.
     */
    AccessTokenCallback accessTokenCallback;
    TokenByCodeCallback tokenByCodeCallback;

    public FragAmazonAlexaLoginFailed(){
        rootView = null;
        resources = null;
        handler = new Handler();
        prevButton = null;
        nextButton = null;
        titleText = null;
        timeoutMessage = "";
        loggingInMessage = "";
        staticImage = null;
        spinnerImage = null;
        deviceNameText = null;
        normalDrawable = null;
        spinnerDrawable = null;
        loginInfo = null;
        dataInfo = null;
        profileInfo = null;
        fromEzlink = false;
        accessTokenCallback = new AccessTokenCallback();
        tokenByCodeCallback = new TokenByCodeCallback();
    }

    /**
     * Guards against detachment and missing data, then optionally switches the screen to the
     * logging-in state and picks the token path. TokenByCodeCallback passes resetUi false on its
     * retries because the screen is already in that state.
     */
    private void retryAuth(final boolean resetUi){
        if (getActivity() == null) return;

        if(dataInfo == null || dataInfo.deviceItem == null || loginInfo == null || profileInfo == null){
            showFailure();
            return;
        }

        if(resetUi){
            getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    TextViewHelper.setText(titleText, loggingInMessage, 0);
                    updateButtons(false, false);
                    startSpinner();
                }
            });
        }

        // The one-call setAccessToken path needs a non-blank alexa_ver that parses to at least
        // 20180604, and also IS_LWA_ENABLED. For example, "20180604" qualifies, while "20170101"
        // or a blank value falls back to requestAmazonToken.
        boolean shouldUpdateToken = false;
        DeviceItem device = dataInfo.deviceItem;
        if(device != null){
            DeviceProperty devProp = device.devStatus;
            if(devProp != null && !StringUtils2.isBlank(devProp.alexa_ver)){
                int alexaVersion = Integer.parseInt(device.devStatus.alexa_ver);
                if(alexaVersion >= 20180604){
                    shouldUpdateToken = true;
                }
            }
        }

        if(FeatureFlags.IS_LWA_ENABLED && shouldUpdateToken){
            setAccessToken();
        }else{
            getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    // The code-to-token request is issued on the UI thread; its result arrives in
                    // tokenByCodeCallback.
                    AlexaManager.requestAmazonToken(profileInfo, loginInfo.code, tokenByCodeCallback);
                }
            });
        }
    }

    public void setProfileInfo(AlexaProfileInfo profile){
        profileInfo = profile;
    }

    public void setLoginInfo(AmazonLoginInfo loginInfo){
        this.loginInfo = loginInfo;
    }

    /**
     * Posted through handler so pending navigation can be dropped in onDestroy. The activity is
     * checked inside the runnable because it may run after the fragment has detached.
     */
    private void navigateAfterLogin(){
        handler.post(new Runnable(){
            @Override
            public void run() {
                if(getActivity() == null) return;
                // Under calderio the host activity is cast to LinkDeviceAddActivity with no type
                // check, unlike skipSetup.
                if(isFromEzlink()){
                    FragAmazonLanguageChoose lc = new FragAmazonLanguageChoose();
                    lc.setDataInfo(dataInfo);
                    lc.setFromEzlink(isFromEzlink());
                    ((LinkDeviceAddActivity)getActivity()).showFragment(lc, false);
                }else{
                    // With the language-choice flag on, every non-calderio success goes to the
                    // language page before any success page.
                    if(FeatureFlags.ALEXA_LANGUAGE_CHOOSE_ENABLED){
                        FragAmazonLanguageChoose lc = new FragAmazonLanguageChoose();
                        lc.setDataInfo(dataInfo);
                        lc.setFromEzlink(isFromEzlink());
                        FragmentNavigator.addFragment(getActivity(), dataInfo.frameId, lc, false);
                    }else{
                        // Maps the device's Alexa state to the next page: 3 or 4 opens the
                        // far-field success page, 1 or 2 the regular success page, and 0
                        // FragAmazonAlexa. Any other code adds no fragment and leaves this screen
                        // as it is.
                        int state = AlexaDeviceUi.getAlexaStateCode(dataInfo.deviceItem);
                        Log.d("MYAlexaMode", "mode="+state);

                        if(state == 4 || state == 3){
                            FragAmazonAlexaLoginSuccess_FarField spf = new FragAmazonAlexaLoginSuccess_FarField();
                            spf.setDataInfo(dataInfo);
                            spf.setFromEzlink(isFromEzlink());
                            FragmentNavigator.addFragment(getActivity(), dataInfo.frameId, spf, false);
                        }else if(state == 2 || state == 1){
                            FragAmazonAlexaLoginSuccess sf = new FragAmazonAlexaLoginSuccess();
                            sf.setDataInfo(dataInfo);
                            sf.setFromEzlink(isFromEzlink());
                            FragmentNavigator.addFragment(getActivity(), dataInfo.frameId, sf, false);
                        }else if(state == 0){
                            FragAmazonAlexa sf = new FragAmazonAlexa();
                            sf.setDataInfo(dataInfo);
                            sf.setFromEzlink(isFromEzlink());
                            FragmentNavigator.addFragment(getActivity(), dataInfo.frameId, sf, false);
                        }
                    }

                }
            }
        });
    }

    /**
     * Reached after TokenByCodeCallback has filled in the tokens, and again on each
     * AccessTokenCallback retry. It repeats the same guard as retryAuth, so missing data still
     * ends in showFailure.
     */
    private void requestAccessToken(){
        if (getActivity() == null) return;

        if(dataInfo == null || dataInfo.deviceItem == null || loginInfo == null || profileInfo == null){
            showFailure();
            return;
        }

        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                AlexaManager.setAmazonAccessToken(dataInfo.deviceItem, loginInfo.access_token, loginInfo.refresh_token, accessTokenCallback);
            }
        });
    }

    /**
     * Switches the screen to the logging-in state, then asks LwaServiceManager for a token keyed
     * by the device uuid and authCodeBean.
     */
    private void startLwaLogin(){

        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                TextViewHelper.setText(titleText, loggingInMessage, 0);
                updateButtons(false, false);
                startSpinner();
            }
        });

        LwaServiceManager lwaServiceManager = LwaServiceManager.getInstance(WAApplication.sInstance.getApplicationContext());
        lwaServiceManager.getToken(dataInfo.deviceItem.uuid, authCodeBean, new GetTokenCallback(){});
    }

    /**
     * Makes a single attempt with no retry counter. startTime measures the elapsed time reported
     * to StatisticReporter for every outcome.
     */
    private void setAccessToken(){
        final long startTime = System.currentTimeMillis();
        AlexaManager.setTokenParams(dataInfo.deviceItem, loginInfo.code, profileInfo.url, new NoOpCallback(){
            @Override
            public void onError2(Exception result){
                super.onError2(result);
                Logger.e("AMAZON-ALEXA","setAmazonAccessToken failure   "+result.getLocalizedMessage());
                // The fixed -1000 code marks an exception from this call, as opposed to a non-OK
                // result.
                WAApplication.sInstance.showToast(getActivity(), true, "Code = -1000");
                StatisticReporter.getInstance().reportLoginIgnoring("ALEXA", -1, (System.currentTimeMillis() - startTime), "500");
                showFailure();
            }

            @Override
            public void onSuccess2(Object result){
                super.onSuccess2(result);
                // A null result returns without touching the screen, so the spinner keeps running.
                if(result == null) return;

                HttpResult httpResult = (HttpResult)result;
                String statusCode = httpResult.url;
                Logger.e("AMAZON-ALEXA","setAmazonAccessToken onSuccess:"+statusCode);

                // Success is signalled by the text "OK" in the result's url field; any other or
                // blank value reports the numeric statusCode and shows the failure state.
                if (!StringUtils2.isBlank(statusCode) && statusCode.equals("OK")) {
                    StatisticReporter.getInstance().reportLoginIgnoring("ALEXA", 0, (System.currentTimeMillis() - startTime), "");
                    navigateAfterLogin();
                }else{
                    StatisticReporter.getInstance().reportLoginIgnoring("ALEXA", -1, (System.currentTimeMillis() - startTime), String.valueOf(httpResult.statusCode));
                    showFailure();
                }
            }
        });
    }

    /**
     * Returns the screen to its failure state: timeout message, both buttons visible and enabled,
     * static image instead of the spinner. Every error path ends here.
     */
    private void showFailure(){

        if(getActivity() == null) return;

        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                TextViewHelper.setText(titleText, timeoutMessage, 0);
                updateButtons(true, true);
                stopSpinner();
            }
        });
    }

    /**
     * Leaves setup without signing in. Calderio hosts either finish when the app is offline or
     * move on to the network-switch page. A calderio flow in any other activity does nothing.
     * Non-calderio hosts select the left tab of MusicContentPagersActivity, or finish any other
     * activity.
     */
    private void skipSetup(){
        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run() {

                if(isFromEzlink()){
                    if(getActivity() instanceof LinkDeviceAddActivity){
                        if(WAApplication.sInstance.isOffline){
                            getActivity().finish();
                        }else{
                            FragDirectSwitchNetwork_Android_O lc = new FragDirectSwitchNetwork_Android_O();
                            ((LinkDeviceAddActivity)getActivity()).showFragment(lc, false);
                        }
                    }
                }else{
                    if(getActivity() instanceof MusicContentPagersActivity){
                        ((MusicContentPagersActivity)getActivity()).onLeftTabSelected(true);
                    }else{
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Runs as a nested UI-thread post, so it is safe to call from callers already on the UI
     * thread.
     */
    private void startSpinner(){
        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                spinnerImage.setVisibility(View.VISIBLE);

                staticImage.setVisibility(View.GONE);

                // Pivots at 0.5 of the view's own width and height, so the image rotates about its
                // centre, one full turn every three seconds, repeating effectively forever.
                RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setRepeatMode(Animation.RESTART);
                animation.setRepeatCount(Integer.MAX_VALUE);
                animation.setDuration(3 * 1000);
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                spinnerImage.startAnimation(animation);
            }
        });
    }

    /**
     * clearAnimation is needed as well as hiding the view, or the endless rotation keeps running.
     */
    private void stopSpinner(){
        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                staticImage.setVisibility(View.VISIBLE);

                spinnerImage.setVisibility(View.GONE);
                spinnerImage.clearAnimation();
            }
        });
    }

    private void refreshTheme(){
        updateNormalTheme();
    }

    /**
     * INVISIBLE rather than GONE keeps the buttons' layout space, so the page does not shift while
     * the spinner shows.
     */
    private void updateButtons(boolean visible, boolean enabled){

        prevButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

        // Uses the same version and flag rule as the next button's click handler. The label reads
        // Skip exactly when a click will call skipSetup, and Retry otherwise, including when
        // alexa_ver is blank.
        if(dataInfo != null && dataInfo.deviceItem != null && dataInfo.deviceItem.devStatus != null && !StringUtils2.isBlank(dataInfo.deviceItem.devStatus.alexa_ver)){
            int alexaVersion = Integer.parseInt(dataInfo.deviceItem.devStatus.alexa_ver);
            if(FeatureFlags.IS_LWA_ENABLED && alexaVersion >= 20180604){
                TextViewHelper.setButtonText(nextButton, ThemeUtils.getLocalizedText("alexa_Skip"), 0);
            }else{
                TextViewHelper.setButtonText(nextButton, ThemeUtils.getLocalizedText("adddevice_Retry"), 0);
            }
        }else{
            TextViewHelper.setButtonText(nextButton, ThemeUtils.getLocalizedText("adddevice_Retry"), 0);
        }

        prevButton.setEnabled(enabled);
        nextButton.setEnabled(enabled);
    }

    /**
     * Each button background is mutated before tinting, so the drawable's state is not shared with
     * other users of the same resource.
     */
    private void updateNormalTheme(){

        if(titleText != null){
            titleText.setTextColor(ThemeColors.whitePlain);
        }

        Drawable drawable = ThemeUtils.tintDrawable(ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1)), ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        if(prevButton != null && FeatureFlags.CUSTOM_BUTTON_BACKGROUND) {
            prevButton.setBackground(drawable);
        }

        drawable = ThemeUtils.tintDrawable(ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button2)), ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        if(FeatureFlags.CUSTOM_BUTTON_BACKGROUND) {
            nextButton.setBackground(drawable);
        }
        // The text colour is applied whether or not the custom background flag is set.
        nextButton.setTextColor(ThemeColors.accentSecondary);
    }

    private void updateTheme(){
        refreshTheme();
    }

    @Override
    public void bindSlots() {
        // Back leads to the ready-info page, using dataInfo.frameId for the container.
        prevButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(getActivity() == null) return;
                FragAmazonAlexaReadyInfo ri = new FragAmazonAlexaReadyInfo();
                ri.setDataInfo(dataInfo);
                ri.setFromEzlink(isFromEzlink());
                FragmentNavigator.addFragment(getActivity(), dataInfo.frameId, ri, false);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                DeviceItem device = dataInfo.deviceItem;

                // Gives the new attempt the full three retries on both token callbacks, whichever
                // path it takes.
                tokenByCodeCallback.resetRetries();
                accessTokenCallback.resetRetries();

                // When IS_LWA_ENABLED is set and alexa_ver parses to at least 20180604, the button
                // acts as Skip and no new sign-in is attempted.
                if(device != null){
                    DeviceProperty devProp = device.devStatus;
                    if(devProp != null && !StringUtils2.isBlank(devProp.alexa_ver)){
                        int alexaVersion = Integer.parseInt(device.devStatus.alexa_ver);
                        if(FeatureFlags.IS_LWA_ENABLED && alexaVersion >= 20180604){
                            skipSetup();
                            return;
                        }
                    }
                }

                retryAuth(true);
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.setupViewTree(rootView, true);
        updateTheme();
    }

    /**
     * Must run after rootView is inflated; onCreateView calls it before bindSlots and initUtils,
     * which use the views it finds.
     */
    @Override
    public void initView(){
        resources = WAApplication.sInstance.getResources();

        prevButton = (Button)rootView.findViewById(R.id.vbtn_prev);
        nextButton = (Button)rootView.findViewById(R.id.vbtn_next);
        titleText = (TextView)rootView.findViewById(R.id.vtxt1);
        staticImage = (ImageView)rootView.findViewById(R.id.vimg1);
        spinnerImage = (ImageView)rootView.findViewById(R.id.vimg2);
        deviceNameText = (TextView)rootView.findViewById(R.id.device_name);
        settingImage = (ImageView)rootView.findViewById(R.id.alexa_setting);

        TextViewHelper.setButtonText(prevButton, ThemeUtils.getLocalizedText("alexa_Back"), 0);
        TextViewHelper.setButtonText(nextButton, ThemeUtils.getLocalizedText("adddevice_Retry"), 0);

        normalDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "sourcemanage_amazon_alexa_012");
        spinnerDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "sourcemanage_amazon_alexa_003");
        // The spinner drawable gets the primary colour applied; each drawable is set only if it
        // loaded.
        spinnerDrawable = ThemeUtils.applyAlphaToDrawable(spinnerDrawable, ThemeColors.primaryColor);

        if(spinnerDrawable != null){
            spinnerImage.setImageDrawable(spinnerDrawable);
        }

        if(normalDrawable != null){
            staticImage.setImageDrawable(normalDrawable);
        }

        timeoutMessage = ThemeUtils.getLocalizedText("alexa_Amazon_login_timeout");
        loggingInMessage = ThemeUtils.getLocalizedText("alexa_Logging_into_Amazon");

        // Falls back to the SSID when the device name is blank, so the label always shows some
        // identifier when a device is present.
        if(dataInfo != null && dataInfo.deviceItem != null){
            String deviceName = dataInfo.deviceItem.Name;

            if(StringUtils2.isBlank(deviceName)){
                deviceName = dataInfo.deviceItem.ssidName;
            }

            if(deviceNameText != null){
                TextViewHelper.setText(deviceNameText, deviceName, 0);
            }
        }

        if(settingImage != null){
            settingImage.setVisibility(View.GONE);
        }

        // The cast assumes the row sits in a RelativeLayout; CENTER_IN_PARENT centres it.
        LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.ll_devname);
        if(linearLayout != null) {
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
            // set layout centered
            rp.addRule(RelativeLayout.CENTER_IN_PARENT);;
            linearLayout.setLayoutParams(rp);
        }

        initPageView(rootView);
    }

    public boolean isFromEzlink() {
        return fromEzlink;
    }

    /**
     * Starts the sign-in as soon as the host activity exists, so the screen opens already in the
     * logging-in state.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(dataInfo != null && dataInfo.deviceItem != null && dataInfo.deviceItem.devStatus != null && dataInfo.deviceItem.devStatus.lwa_support == 1){
            startLwaLogin();
        }else{
            retryAuth(true);
        }
    }

    /**
     * The inflated view is kept and reused if the view is recreated, while initView, bindSlots and
     * initUtils run again each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_amazon_alexa_login_failed, null);
        }

        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    /**
     * Removing all callbacks with a null token drops any queued navigation, so nothing navigates
     * after destruction.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setFromEzlink(boolean fromEzlink) {
        this.fromEzlink = fromEzlink;
    }

    /**
     * Handles the result of pushing tokens to the device. The first call plus three retries makes
     * four attempts: errors one to three each re-run requestAccessToken, and the fourth shows a
     * toast and the failure state.
     */
    class AccessTokenCallback extends NoOpCallback {

        private int retryCount;

        public AccessTokenCallback(){
            retryCount = 0;
        }

        @Override
        public void onError2(Exception result){
            Logger.e("AMAZON-ALEXA","setAmazonAccessToken failure   "+result.getLocalizedMessage());

            if(retryCount < 3){
                retryCount++;
                requestAccessToken();
            }else{
                WAApplication.sInstance.showToast(getActivity(), true, "Code = -1000");
                showFailure();
            }
        }

        @Override
        public void onSuccess2(Object result){
            Logger.e("AMAZON-ALEXA","setTokenCallback success");
            retryCount = 0;
            System.gc();

            navigateAfterLogin();
        }

        public void resetRetries(){
            retryCount = 0;
        }
    }

    /**
     * Handles the code-to-token exchange. Only a result whose requestType is "access_token" moves
     * on; any other type is ignored and the screen stays in the logging-in state.
     */
    class TokenByCodeCallback implements AlexaManager.LoginCallback {

        private int retryCount;

        public TokenByCodeCallback(){
            retryCount = 0;
        }

        @Override
        public void onSuccess3(AmazonLoginInfo loginInfo){
            Logger.e("AMAZON-ALEXA","getAmazonTokenByCode onSuccess");

            if(loginInfo.requestType.equals("access_token")){
                retryCount = 0;
                // Qualified with the outer instance because the parameter shadows the field; the
                // tokens are stored where requestAccessToken reads them.
                FragAmazonAlexaLoginFailed.this.loginInfo.access_token = loginInfo.access_token;
                FragAmazonAlexaLoginFailed.this.loginInfo.refresh_token = loginInfo.refresh_token;
                requestAccessToken();
            }
        }

        @Override
        public void onError(int errorCode, Exception e){
            Logger.e("AMAZON-ALEXA","getAmazonTokenByCode onFailed "+errorCode+" "+e.getLocalizedMessage());

            // Retries go back through retryAuth without resetting the UI. With unchanged device
            // data this takes the same path, giving the first request plus three retries before
            // the error code is shown in a toast.
            if(retryCount < 3){
                retryCount++;
                retryAuth(false);
            }else{
                WAApplication.sInstance.showToast(getActivity(), true, "Code = " + errorCode);
                showFailure();
            }
        }

        public void resetRetries(){
            retryCount = 0;
        }
    }
}
