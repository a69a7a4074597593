/*
 * Shows the "connected" step of a device-add flow and decides where that flow goes next. On each
 * resume it reads the device's Wi-Fi RSSI and shows it as a percentage, a banded seek bar and, at
 * 50% or less, a weak-signal hint. Next goes to one of three places. It shows a change-phone-Wi-Fi
 * page when needed, or an alias screen when the name is blank or equals the SSID, or else a
 * voice-assistant setup page (Alexa, TVS, DuerOS), finishing the activity when none applies. The
 * alias screen reports back through onActivityResult with request code 1, and its extras pick
 * among the same kinds of next page. The hosting activity must be a LinkDeviceAddActivity, since
 * getActivity() is cast to it throughout.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez4;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import alexa.AlexaCallback;
import alexa.AlexaManager;

import app.activity.ThirdPartyManager;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import logging.Logger;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.zalmeno.DuerosLogin;

import com.zentalia.ixbenix.common.utils.StringUtils;
import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.triangle.R;
import com.galsaza.utils.AuthTokenUtils;
import com.galsaza.utils.WiFiUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

import device.label.DeviceLabels;

public class FragDirectEZ4ConnectSuccess extends FragDirectLinkBase {
    View rootView;
    private Button nextButton;
    SeekBar strengthSeekBar;
    private ImageView successImage;
    private TextView connectNetworkText;
    private TextView wifiStrengthTip;
    private TextView wifiWeakTip;
    /**
     * Bound to the main looper so the Alexa and DuerOS callbacks switch pages on the UI thread,
     * whichever thread they arrive on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated, but initView, bindSlots
        // and initUtils still run on every call and re-bind the same widgets.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_directez3_success, null);

        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the flag is on, a token for the device being added is requested as soon as the
        // fragment is created, so the activity must already be attached and be a
        // LinkDeviceAddActivity.
        if (FeatureFlags.authTokenEnabled) {
            DeviceItem deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
            AuthTokenUtils.INSTANCE.requestToken(deviceItem);
        }
    }

    /**
     * Builds the Alexa splash page targeting the vlink_add_frame container and marks it as entered
     * from the EZ link flow. If the fragment is already detached, the page is built but never
     * shown.
     */
    private void openAlexaSplash(DeviceItem deviceItem, AlexaProfileInfo info) {
        FragAlexaSplash alexaSplash = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        alexaSplash.setDataInfo(dataInfo);
        alexaSplash.setProfileInfo(info);
        alexaSplash.setFromEzlink(true);
        if (getActivity() == null) return;
        ((LinkDeviceAddActivity) getActivity()).showFragment(alexaSplash, false);
    }

    /**
     * Must run before initUtils, which colours and styles the views found here.
     */
    public void initView() {

        strengthSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_strength);
        connectNetworkText = rootView.findViewById(R.id.tv_connect_network);
        wifiStrengthTip = rootView.findViewById(R.id.wifi_strength_tip);
        wifiWeakTip = rootView.findViewById(R.id.wifi_strength_tip_wifiweak);
        successImage = rootView.findViewById(R.id.vezlink_success_imga);
        // The weak-signal hint is three localized sentences joined by newlines.
        StringBuilder wifiWeakTipStringBuilder = new StringBuilder();
        wifiWeakTipStringBuilder.append(ThemeUtils.getLocalizedText("adddevice_Wi_Fi_strength_is_too_low_to_guarantee_a_smooth_streaming_experience_Suggest_"));
        wifiWeakTipStringBuilder.append("\n");
        wifiWeakTipStringBuilder.append(ThemeUtils.getLocalizedText("adddevice_1_Please_move_the_device_closer_to_the_router"));
        wifiWeakTipStringBuilder.append("\n");
        wifiWeakTipStringBuilder.append(ThemeUtils.getLocalizedText("adddevice_2_Change_to_another_Wi_Fi_AP_to_connect"));
        String wifiWeakTipString = wifiWeakTipStringBuilder.toString();
        TextViewHelper.setText(wifiWeakTip, wifiWeakTipString, -1);
        // INVISIBLE rather than GONE keeps the hint's space, so the layout does not jump when a
        // weak reading later reveals it.
        wifiWeakTip.setVisibility(View.INVISIBLE);
        nextButton = rootView.findViewById(R.id.btn_connect_success_next);

        String wifiStrengthTipHint = ThemeUtils.getLocalizedText("adddevice_Current_Wi_Fi_strength_of_device___");
        // The same format string is filled first with a loading placeholder and later, in
        // refreshSignalStrength, with the measured percentage.
        TextViewHelper.setText(wifiStrengthTip, String.format(wifiStrengthTipHint, ThemeUtils.getLocalizedText("adddevice_Loading____")), 0);

        connectNetworkText.setText(ThemeUtils.getLocalizedText("adddevice_Connected_to_Network"));
        nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
        showHeaderTitleView(rootView, true);
        // The header's own next and previous arrows are hidden because the body's Next button
        // drives the step.
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, false);

        setHeaderTitle(rootView, DeviceLabels.localize("adddevice_Connected"));
    }

    public void bindSlots() {
        nextButton.setOnClickListener(v -> onNextClicked(v));
    }

    /**
     * The clicked view is ignored, and every click goes through onClickNext.
     */
    private void onNextClicked(View v) {
        onClickNext();
    }

    public void initUtils() {
        applyButtonFont();
        updateTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume means the signal is read again whenever this step becomes
        // visible, for example after returning from the alias screen.
        refreshSignalStrength();
        onStepShown();
    }

    /**
     * Asks the device for its properties, turns the returned RSSI into a percentage, writes it
     * into the strength tip, toggles the weak hint and redraws the bar. On failure it only logs,
     * so the tip keeps its loading text. It does nothing without an attached activity or device
     * item.
     */
    private void refreshSignalStrength() {
        if (getActivity() == null)
            return;
        DeviceItem deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        if (deviceItem == null)
            return;

        DeviceSettingAction.refreshDeviceProperty(deviceItem, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onSuccess(String property, DeviceProperty value) {
                // This uses WifiUtils (lower-case f), which is distinct from the WiFiUtils
                // singleton used for the phone-Wi-Fi checks.
                int percent = WifiUtils.getSignalLevel(value.rssi);
                Logger.debug("DirectConnect", "FragDirectEZ4ConnectSuccess:requestDeviceStatus:onSuccess: " + percent);
                String percentBuilder = percent + "%";
                String wifiStrengthStringFormat = ThemeUtils.getLocalizedText("adddevice_Current_Wi_Fi_strength_of_device___");
                // With custom fonts on, the text font is applied and the text is set directly.
                // Otherwise TextViewHelper sets it with mode 0, the same mode as the loading
                // placeholder.
                if (FeatureFlags.fontEnabled) {
                    //字体：
                    FontManager.getInstance().applyFont(wifiStrengthTip, FontConfig.getInstance().getTextFont());

                    wifiStrengthTip.setText(String.format(wifiStrengthStringFormat, percentBuilder));
                } else {
                    TextViewHelper.setText(wifiStrengthTip, String.format(wifiStrengthStringFormat, percentBuilder), 0);
                }
                // The boundary is inclusive, so 50% shows the weak hint and 51% hides it.
                if (percent <= 50) {
                    wifiWeakTip.setVisibility(View.VISIBLE);
                } else {
                    wifiWeakTip.setVisibility(View.INVISIBLE);
                }
                updateSignalProgress(percent);
            }

            @Override
            public void onFailure(Throwable error) {
                Logger.error("DirectConnect", "FragDirectEZ4ConnectSuccess:requestDeviceStatus:onFailed: " + error.getLocalizedMessage());
            }
        });
    }

    /**
     * Rebuilds the seek bar's progress drawable with the bitmap for the signal band: 0–33, 34–66,
     * 67–99, or exactly 100. For example, 45% picks the 004 image and 80% picks 005_1. In the top
     * two bands the image is alpha-tinted with the primary highlight colour when defaultE is set.
     */
    private void updateSignalProgress(int percent) {
        // The old drawable's bounds are saved here and set on the new one at the end, so it draws
        // in the same area without waiting for another layout pass.
        final Rect r = strengthSeekBar.getProgressDrawable().getBounds();

        Drawable backDrawable = new ColorDrawable(Color.TRANSPARENT);
        Drawable secondaryDrawable = new ColorDrawable(Color.TRANSPARENT);
        Drawable progressDrawable;
        if (percent <= 33) {

            progressDrawable = ThemeUtils.getDrawableByName(WAApplication.sInstance, 0, "deviceaddflow_addsucess_003_default_an");

        } else if (percent <= 66) {
            progressDrawable = ThemeUtils.getDrawableByName(WAApplication.sInstance, 0, "deviceaddflow_addsucess_004_default_an");
        } else {
            if (percent < 100) {
                progressDrawable = ThemeUtils.getDrawableByName(WAApplication.sInstance, 0, "deviceaddflow_addsucess_005_1_default_an");
            } else {
                progressDrawable = ThemeUtils.getDrawableByName(WAApplication.sInstance, 0, "deviceaddflow_addsucess_005_default_an");
            }
            if (FeatureFlags.defaultE) {
                progressDrawable = ThemeUtils.applyAlphaToDrawable(progressDrawable, ThemeColors.primaryHighlight);
            }
        }

        // Gravity.LEFT with a width scale of 1 lets the ProgressBar's level clip the bitmap from
        // the left in proportion to the progress, while -1 leaves the height unscaled.
        ScaleDrawable fullProgressDrawable = new ScaleDrawable(progressDrawable, Gravity.LEFT, 1F, -1);
        final LayerDrawable ld = new LayerDrawable(new Drawable[]{backDrawable, secondaryDrawable, fullProgressDrawable});
        // The standard layer ids let ProgressBar find the background, secondary and progress
        // layers, and only the progress layer holds a visible bitmap.
        ld.setId(0, android.R.id.background);
        ld.setId(1, android.R.id.secondaryProgress);
        ld.setId(2, android.R.id.progress);
        strengthSeekBar.setVisibility(View.VISIBLE);
        strengthSeekBar.setProgress(percent);
        strengthSeekBar.setProgressDrawable(ld);
        strengthSeekBar.getProgressDrawable().setBounds(r);
    }

    /**
     * Tints the success tick with the primary highlight colour and leaves the image unchanged if
     * tinting yields null or the view is missing.
     */
    private void loadSuccessImage() {
        Drawable successTickDrawable = ThemeUtils.getDrawableByName(WAApplication.sInstance, 0, "deviceaddflow_alternateaddsucess_001_2");
        Drawable tintedDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, successTickDrawable, ThemeColors.primaryHighlight);
        if (tintedDrawable != null && successImage != null)
            successImage.setImageDrawable(tintedDrawable);

    }

    /**
     * Routes in priority order: phone Wi-Fi change first, then naming when the device still has a
     * default name, then voice-assistant setup. It stops without navigating if the activity or
     * device item is absent.
     */
    @Override
    public void onClickNext() {
        super.onClickNext();
        if (getActivity() == null)
            return;
        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
        DeviceItem deviceItem = activity.getDeviceItem();
        if (deviceItem == null)
            return;
        if (WiFiUtils.INSTANCE.shouldChangePhoneWifi()) {
            activity.showFragment(new FragDirectEZ4ChangePhoneWiFi(), false);
        } else if (deviceItem.Name.trim().length() == 0 || deviceItem.Name.equals(deviceItem.ssidName)) {
            // With the capability flag on, the device is asked first whether its name may be
            // changed, and only then is the alias screen opened.
            if (FeatureFlags.deviceCapabilityCheck) {
                checkDeviceCapability(deviceItem);
            } else {
                openAliasSetting(deviceItem);
            }
        } else {
            routeToVoiceService();
        }
    }

    /**
     * Reads WAApplication's selectedDevice rather than the activity's device item. It checks Alexa
     * first, then TVS and DuerOS (each needing a non-blank version string and its feature flag),
     * then the phone-Wi-Fi change, which here also requires the notifications flag.
     */
    private void routeToVoiceService() {
        DeviceItem ixbenixDeviceItem = WAApplication.sInstance.selectedDevice;
        if (ixbenixDeviceItem == null) return;
        Logger.info("AMAZON-ALEXA", getClassName() + "deviceItem.Name: " + ixbenixDeviceItem.Name + "   " + ixbenixDeviceItem.devStatus.alexa_ver);
        if (WAApplication.sInstance.selectedDevice.devStatus.isSupportAmazonAlexa()) {
            handleAmazonWithAccount(ixbenixDeviceItem);
        } else if (!StringUtils.isBlank(WAApplication.sInstance.selectedDevice.devStatus.tvs_ver) && FeatureFlags.tvsEnabled) {
            ThirdPartyManager.getInstance().connectDevice(getActivity(), ixbenixDeviceItem);
        } else if (!StringUtils.isBlank(WAApplication.sInstance.selectedDevice.devStatus.dueros_ver) && FeatureFlags.duerosEnabled) {
            handleDuerosWithAccount(ixbenixDeviceItem);
        } else if (FeatureFlags.notificationsEnabled && (WiFiUtils.INSTANCE.shouldChangePhoneWifi())) {
            ((LinkDeviceAddActivity) getActivity()).showFragment(new FragDirectEZ4ChangePhoneWiFi(), false);
        } else {
            // This is reached when no assistant applies and no Wi-Fi change page is due, so
            // finishing the activity ends the add flow.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * The device's reply text, carried in HttpResult.url, is compared in lower case. Only
     * "operation not allowed" skips the alias screen and goes to voice setup; for example,
     * "Operation Not Allowed" becomes that string and routes there. A null or non-HttpResult
     * reply, an empty or "ok" or "unknown command" reply, any other text, or an error all open the
     * alias screen.
     */
    private void checkDeviceCapability(DeviceItem deviceItem) {
        DeviceSettingAction.getDeviceNameChangeable(deviceItem, new NoOpCallback() {
            @Override
            public void onSuccess(Object resultObject) {
                super.onSuccess(resultObject);
                if (resultObject == null || !(resultObject instanceof HttpResult)) {
                    openAliasSetting(deviceItem);
                    return;
                }
                HttpResult result = (HttpResult) resultObject;
                String url = result.url;
                if (TextUtils.isEmpty(url) || TextUtils.equals("ok", url.toLowerCase()) || TextUtils.equals("unknown command", url.toLowerCase())) {
                    openAliasSetting(deviceItem);
                } else if (TextUtils.equals(url.toLowerCase(), "operation not allowed")) {
                    routeToVoiceService();
                } else {
                    openAliasSetting(deviceItem);
                }
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);
                openAliasSetting(deviceItem);
            }
        });
    }

    /**
     * Shows a loading view while the device's Alexa account state is fetched. Logged-in and
     * not-logged-in results open the ready page with that flag, and a loaded profile opens the
     * splash. A failure shows a toast and still opens the ready page as not logged in. A null
     * profile only dismisses the loading view, leaving the user on this step.
     */
    private void handleAmazonWithAccount(DeviceItem deviceItem) {
        showLoadingView();
        AlexaManager.getUserInfo(deviceItem, new AlexaCallback() {
            @Override
            public void onLoggedIn() {
                dismissLoadingView();
                mainHandler.post(() -> openAlexaReadyPage(deviceItem, true));
            }

            @Override
            public void onNotLoggedIn() {
                dismissLoadingView();
                mainHandler.post(() -> openAlexaReadyPage(deviceItem, false));
            }

            @Override
            public void onProfileLoaded(AlexaProfileInfo info) {
                dismissLoadingView();
                if (info == null) return;
                mainHandler.post(() -> openAlexaSplash(deviceItem, info));
            }

            @Override
            public void onFailure(Exception except) {
                Logger.info("AMAZON-ALEXA", getClassName() + " clickAmazonWithAccount getUserInfo failed: " + except);
                dismissLoadingView();
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
                mainHandler.post(() -> openAlexaReadyPage(deviceItem, false));
            }
        });

    }

    /**
     * On error it only logs, dismisses the loading view and shows a toast, so the user stays on
     * this step. On success the ready page opens as logged in only when msg equals "login", so msg
     * must be non-null.
     */
    private void handleDuerosWithAccount(DeviceItem deviceItem) {
        showLoadingView();
        DuerosLogin.fetchUserInfo(deviceItem, "ALEXA", new DuerosLogin.DuerosLoginCallback() {
            @Override
            public void onError(int e, Exception error) {
                if (error != null) {
                    Logger.info("AMAZON-ALEXA", getClassName() + " clickDueros getUserInfo failed: " + error.getLocalizedMessage());
                }
                dismissLoadingView();
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
            }

            @Override
            public void onSuccess(DuerosLoginInfo userInfo) {
                dismissLoadingView();
                if (mainHandler == null) return;
                mainHandler.post(() -> openDuerosReadyPage(deviceItem, userInfo.msg.equals("login")));
            }
        });
    }

    /**
     * Uses the same DataInfo setup as the splash, but opens the ready page with the given login
     * state.
     */
    private void openAlexaReadyPage(DeviceItem deviceItem, boolean isLoggedIn) {
        FragAmazonAlexaReadyInfo fragAlexaSplash = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragAlexaSplash.setDataInfo(dataInfo);
        fragAlexaSplash.setLoginIn(isLoggedIn);
        fragAlexaSplash.setFromEzlink(true);
        if (getActivity() == null) return;
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragAlexaSplash, false);
    }

    private void openDuerosReadyPage(DeviceItem deviceItem, boolean isLoggedIn) {
        FragDuerosReadyInfo fragDuerosReadyInfo = new FragDuerosReadyInfo();
        DuerosDataInfo dataInfo = new DuerosDataInfo(1);
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragDuerosReadyInfo.setDataInfo(dataInfo);
        fragDuerosReadyInfo.setLoginStatus(isLoggedIn);
        if (getActivity() == null) return;
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragDuerosReadyInfo, false);
    }

    /**
     * The alias screen reads its device from a static field, so the field is set before launching
     * it, wrapped as a "upnp" DeviceWFUPItem. Request code 1 is the one onActivityResult checks.
     */
    private void openAliasSetting(DeviceItem item) {
        AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", item);
        if (getActivity() != null) {
            Intent itent = new Intent(getActivity(), AliasSettingActivity.class);
            itent.putExtra("fromWPS", "fromWPS");
            startActivityForResult(itent, 1);
        }
    }

    /**
     * Only delegates to the base class and adds no behaviour of its own.
     */
    @Override
    public void onClickPrev() {
        super.onClickPrev();
    }

    /**
     * The button font changes only when custom fonts are enabled, and otherwise the layout's font
     * stays.
     */
    private void applyButtonFont() {
        if (FeatureFlags.fontEnabled) {
            FontManager.getInstance().applyFont(nextButton, FontConfig.getInstance().getButtonFont());
        }
    }

    /**
     * Colours the hints and the step, then builds the Next background from btn_background. The
     * drawable is mutated first so that tinting it does not change other users of the same
     * resource.
     */
    private void updateTheme() {
        wifiStrengthTip.setTextColor(ThemeColors.grayHint);
        wifiWeakTip.setTextColor(ThemeColors.grayHint);
        applyThemeToStep(rootView);
        nextButton.setTextColor(ThemeColors.whiteDivider);
        Drawable selector = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        selector = ThemeUtils.mutateDrawable(selector);
        ColorStateList pressedText = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        selector = ThemeUtils.tintDrawable(selector, pressedText);
        nextButton.setBackground(selector);
        loadSuccessImage();
    }


    /**
     * Only request code 1 with result code 2 reads the returned extras, checking Alexa, then tvs,
     * then DUEROS. For result code 2 the intent must be non-null, since hasExtra is called on it
     * directly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (getActivity() == null)
            return;
        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
        if (requestCode == 1) {
            if (resultCode == 2) {
                DeviceItem deviceItem = activity.getDeviceItem();
                if (deviceItem == null)
                    return;
                if (intent.hasExtra("Alexa")) {
                    boolean alexaLoggedIn = intent.getBooleanExtra("Alexa", false);
                    // With the splash flag on, a logged-in result opens the ready page. Otherwise
                    // a returned profile opens the splash, and without one the ready page opens as
                    // not logged in. With the flag off, the boolean is passed straight through.
                    if (FeatureFlags.alexaSplashEnabled) {
                        if (alexaLoggedIn) {
                            openAlexaReadyPage(deviceItem, true);
                        } else if (intent.hasExtra("AlexaSplash")) {
                            AlexaProfileInfo info = (AlexaProfileInfo) intent.getSerializableExtra("AlexaSplash");
                            openAlexaSplash(deviceItem, info);
                        } else {
                            openAlexaReadyPage(deviceItem, false);
                        }
                    } else {
                        openAlexaReadyPage(deviceItem, alexaLoggedIn);
                    }
                } else if (intent.hasExtra("tvs")) {

                    ThirdPartyManager.getInstance().connectDevice(getActivity(), deviceItem);
                } else if (intent.hasExtra("DUEROS")) {
                    boolean dueroslogin = intent.getBooleanExtra("DUEROS", false);
                    openDuerosReadyPage(deviceItem, dueroslogin);
                } else {
                    // With no assistant extra, this follows the same rule as the fallback below:
                    // change phone Wi-Fi if notifications are enabled and a change is needed, else
                    // finish.
                    if (FeatureFlags.notificationsEnabled && WiFiUtils.INSTANCE.shouldChangePhoneWifi()) {
                        activity.showFragment(new FragDirectEZ4ChangePhoneWiFi(), false);
                    } else if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                // Returning here keeps control from reaching the generic fallback below, which
                // could finish the activity right after the new page was shown.
                return;
            }
        }
        // Any other combination, for example request code 1 with a result code other than 2, ends
        // here with either the Wi-Fi change page or closing the activity.
        if (FeatureFlags.notificationsEnabled && (WiFiUtils.INSTANCE.shouldChangePhoneWifi())) {
            ((LinkDeviceAddActivity) getActivity()).showFragment(new FragDirectEZ4ChangePhoneWiFi(), false);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
