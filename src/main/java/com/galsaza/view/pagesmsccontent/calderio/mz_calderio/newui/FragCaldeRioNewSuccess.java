/*
 * Shows the result page once a device has joined Wi-Fi in the add-device flow: the network name,
 * the device's Wi-Fi strength as text and as a coloured bar, and advice when the signal is weak.
 * onCreateView builds the page in a fixed order: views, then listeners, then theme. initView then
 * asks the device for its properties asynchronously to fill in the strength. Pressing next either
 * sends a device without a real name to AliasSettingActivity or picks a voice-assistant setup path
 * for the selected device. Results return through onActivityResult or through callbacks that post
 * navigation onto uiHandler. These end by placing a fragment in vlink_add_frame, handing off to
 * ThirdPartyManager, or finishing the activity.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import alexa.AlexaManager;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragEasyConnSuccess;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import app.zalmeno.DuerosLogin;

import logging.Logger;

import app.lang.ThemeUtils;

import app.activity.ThirdPartyManager;

/**
 * wifi配置新流程 - 配置结果页
 */
public class FragCaldeRioNewSuccess extends FragCaldeRioBackBase {
    /**
     * Inflated only on the first onCreateView and reused afterwards, so later calls rebind the
     * same view tree instead of inflating a new one.
     */
    View rootView;
    FrameLayout successBox;
    private TextView hintTextView, wifiStrengthTip, wifiWeakTip;
    private SeekBar strengthSeekBar;
    private Button nextButton;
    private Button addDeviceButton, connectSuccessButton;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; async callbacks use it to run page changes there.
     */
    Handler uiHandler = new Handler();

    /**
     * Adding another device restarts LinkDeviceAddActivity and finishes the current one; the
     * success button shows FragEasyConnSuccess inside the same activity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == addDeviceButton) {
                Intent intent = new Intent(getActivity(), LinkDeviceAddActivity.class);
                startActivity(intent);
                getActivity().finish();

            } else if (v == connectSuccessButton) {
                FragEasyConnSuccess frg = new FragEasyConnSuccess();
                ((LinkDeviceAddActivity) getActivity()).showFragment(frg, true);
            }
        }
    };

    public FragCaldeRioNewSuccess() {

    }

    /**
     * Package-private so ShowAlexaSplashRunnable can call it; the splash gets the device, the
     * target container and the profile, and is marked as reached from ezlink before it is shown.
     */
    final void showAlexaSplash(DeviceItem deviceItem, AlexaProfileInfo profileInfo) {
        FragAlexaSplash fragAlexaSplash = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragAlexaSplash.setDataInfo(dataInfo);
        fragAlexaSplash.setProfileInfo(profileInfo);
        fragAlexaSplash.setFromEzlink(true);
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragAlexaSplash, false);
    }

    /**
     * Shows the loading view before the lookup; DeviceAddCallback hides it again in every outcome
     * and then posts the matching page change.
     */
    private void startAlexaAuth(DeviceItem deviceItem) {
        showLoadingView();
        AlexaManager.getUserInfo(deviceItem, new DeviceAddCallback(this, deviceItem));
    }

    /**
     * Queries login state through DuerosLogin with the tag "ALEXA"; on success it opens the DuerOS
     * ready page, not the Alexa one.
     */
    private void checkAlexaLogin(final DeviceItem deviceItem) {
        showLoadingView();
        DuerosLogin.fetchUserInfo(deviceItem, "ALEXA", new DuerosLogin.DuerosLoginCallback() {

            @Override
            public void onSuccess(final DuerosLoginInfo info) {
                // The fragment may have been detached while the request ran; with no activity
                // there is nothing to navigate to, and the loading view is left as it is.
                if (getActivity() == null) {
                    return;
                }
                dismissLoadingView();

                if (uiHandler == null) {
                    return;
                }
                // Posted rather than run inline, so the fragment change happens on uiHandler's
                // thread.
                uiHandler.post(() -> {
                    handleLoginResult(info, deviceItem);
                });
            }

            private void handleLoginResult(DuerosLoginInfo info, DeviceItem deviceItem) {
                // Only the exact message "login" counts as logged in; "not login" and any other
                // text give false, e.g. "Login" with a capital L gives false.
                boolean loginStatus = false;
                if (info.msg.equals("login")) {
                    loginStatus = true;
                } else if (info.msg.equals("not login")) {
                    loginStatus = false;
                } else {
                    loginStatus = false;
                }
                showDuerosReady(deviceItem, loginStatus);
            }

            @Override
            public void onError(int status, Exception e) {
                // An error only hides the loading view and toasts; the user stays on this page
                // with the next button still bound.
                dismissLoadingView();
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
            }
        });
    }

    /**
     * Package-private so the posted runnables can reach it; loginIn is passed through unchanged to
     * the ready page, which is then shown in vlink_add_frame.
     */
    final void showAlexaReady(DeviceItem deviceItem, boolean loginIn) {
        FragAmazonAlexaReadyInfo fragAmazonAlexaReadyInfo = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragAmazonAlexaReadyInfo.setDataInfo(dataInfo);
        fragAmazonAlexaReadyInfo.setLoginIn(loginIn);
        fragAmazonAlexaReadyInfo.setFromEzlink(true);
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragAmazonAlexaReadyInfo, false);
    }

    private void showDuerosReady(DeviceItem deviceItem, boolean loginStatus) {
        if (getActivity() == null) {
            return;
        }
        FragDuerosReadyInfo fragDuerosReadyInfo = new FragDuerosReadyInfo();
        DuerosDataInfo dataInfo = new DuerosDataInfo(1);
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragDuerosReadyInfo.setDataInfo(dataInfo);
        fragDuerosReadyInfo.setLoginStatus(loginStatus);
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragDuerosReadyInfo, false);
    }

    /**
     * Rebuilds the bar's progress drawable so its image matches the strength band: 33 or below,
     * 34–66, 67–99, and 100 or above each pick a different themed image. Example: 50 picks the 004
     * image, 99 picks 005_1, 100 picks 005.
     */
    private void updateStrengthProgress(int progress) {
        // Captured before the drawable is replaced, since the new LayerDrawable would not carry
        // the bar's size.
        Rect rect = strengthSeekBar.getProgressDrawable().getBounds();

        ColorDrawable backgroundDrawable = new ColorDrawable(0x00000000);
        ColorDrawable seekbarBg = new ColorDrawable(0x00000000);

        Drawable progressDrawable;
        if (progress <= 33) {
            progressDrawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "deviceaddflow_addsucess_003_default_an");
        } else if (progress <= 66) {
            progressDrawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "deviceaddflow_addsucess_004_default_an");
        } else if (progress < 100) {
            progressDrawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "deviceaddflow_addsucess_005_1_default_an");
        } else {
            progressDrawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "deviceaddflow_addsucess_005_default_an");
        }
        // Gravity 3 is Gravity.LEFT. Width scales fully with the drawable level and -1 leaves
        // height unscaled, so the image grows from the left as the level rises.
        ScaleDrawable scaleDrawable = new ScaleDrawable(progressDrawable, 3, 1.0f, -1.0f);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, seekbarBg, scaleDrawable});
        // SeekBar finds its layers by these standard ids and sets the level on the progress layer;
        // the two transparent layers draw nothing.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        strengthSeekBar.setVisibility(View.VISIBLE);

        strengthSeekBar.setProgress(progress);
        strengthSeekBar.setProgressDrawable(layerDrawable);
        strengthSeekBar.getProgressDrawable().setBounds(rect);//drawable需经过setBounds初始化后才具有高度
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void updateTheme() {
        applyThemeToStep(rootView);
        if (wifiWeakTip != null) {
            wifiWeakTip.setTextColor(ThemeColors.whitePlain);
        }
        if (hintTextView != null) {
            hintTextView.setTextColor(ThemeColors.whiteBg);
        }
        Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        drawable = ThemeUtils.mutateDrawable(drawable);
        ColorStateList list = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        // If no colour list is returned, the button keeps the untinted drawable.
        if (list != null) {
            drawable = ThemeUtils.tintDrawable(drawable, list);
        }
        if (drawable != null && nextButton != null) {
            nextButton.setBackground(drawable);
            nextButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    /**
     * Requires initView first, because nextButton is used without a null check; the two extra
     * buttons are wired only when both are set.
     */
    public void bindSlots() {
        if (addDeviceButton != null && connectSuccessButton != null) {
            addDeviceButton.setOnClickListener(clickListener);
            connectSuccessButton.setOnClickListener(clickListener);
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNext();
            }
        });
    }

    public void initUtils() {
        initExtraData();

        updateTheme();
    }

    /**
     * Finds the views and fills in the texts; it casts the host to LinkDeviceAddActivity, so it
     * must run while attached to that activity.
     */
    public void initView() {
        successBox = (FrameLayout) rootView.findViewById(R.id.vezlink_success_box);
        wifiStrengthTip = (TextView) rootView.findViewById(R.id.wifi_strength_tip);
        wifiWeakTip = (TextView) rootView.findViewById(R.id.wifi_strength_tip_wifiweak);
        wifiWeakTip.setVisibility(View.INVISIBLE);
        nextButton = (Button) rootView.findViewById(R.id.btn_connect_success_next);
        hintTextView = (TextView) rootView.findViewById(R.id.vezlink_success_hinta);
        strengthSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_strength);

        //wifitip
        String wifiWeakTipText = ThemeUtils.getLocalizedText("adddevice_Wi_Fi_strength_is_too_low_to_guarantee_a_smooth_streaming_experience_Suggest_") + "\n" +
                ThemeUtils.getLocalizedText("adddevice_1_Please_move_the_device_closer_to_the_router") + "\n" + ThemeUtils.getLocalizedText("adddevice_2_Change_to_another_Wi_Fi_AP_to_connect");
        wifiWeakTip.setText(wifiWeakTipText);

        //nextButton
        if (nextButton != null) {
            nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
        }

        if (wifiWeakTip != null) {
            wifiWeakTipText = ThemeUtils.getLocalizedText("adddevice_Wi_Fi_strength_is_too_low_to_guarantee_a_smooth_streaming_experience_Suggest_") + "\n" + ThemeUtils.getLocalizedText("adddevice_1_Please_move_the_device_closer_to_the_router") + "\n" +
                    ThemeUtils.getLocalizedText("adddevice_2_Change_to_another_Wi_Fi_AP_to_connect");
            wifiWeakTip.setText(wifiWeakTipText);
        }

        // Starts empty, so a missing WifiInfo puts an empty network name in the hint; a null from
        // getSSID skips the hint entirely.
        String SSID = "";
        WifiInfo info = WifiUtils.getWifiInfo();
        if (info != null) {
            SSID = info.getSSID();
        }

        if (SSID != null) {
            // Android returns the SSID wrapped in double quotes when it is valid UTF-8; stripping
            // them turns "Home" into Home before formatting.
            SSID = WAApplication.stripQuotes(SSID);
            if (hintTextView != null) {
                hintTextView.setText(String.format(ThemeUtils.getLocalizedText("adddevice_Device_is_connected_to____successfully"), SSID));
            }
        }
        String wifiStrengthTipText = ThemeUtils.getLocalizedText("adddevice_Current_Wi_Fi_strength_of_device___");
        // Shows the loading text until refreshDeviceProperty answers. On failure the tip and the
        // bar are hidden.
        wifiStrengthTip.setVisibility(View.VISIBLE);
        wifiStrengthTip.setText(String.format(wifiStrengthTipText, ThemeUtils.getLocalizedText("adddevice_Loading____")));

        // Taken from the activity, while onClickNext picks its path from
        // WAApplication.selectedDevice; Name must be non-null here, since trim is called on it.
        DeviceItem deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        //非法状态，表示设备名称是SSID，用户未重命名，需要重命名
        if (deviceItem.Name.trim().length() != 0 && !deviceItem.Name.equals(deviceItem.ssidName)) {
            setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Finish"));// 完成
        } else {
            setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_NEXT"));
        }

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Connected").toUpperCase());
        showPrevViewInVisible(rootView, false);
        showHeaderTitleView(rootView, true);
        showNextViewInVisible(rootView, false);
        // This empty title replaces the Finish or NEXT label chosen above.
        setNextTitle(rootView, "");
        DeviceSettingAction.refreshDeviceProperty(deviceItem, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                wifiStrengthTip.setVisibility(View.INVISIBLE);
                strengthSeekBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSuccess(String response, DeviceProperty deviceProperty) {
                // The level from getSignalLevel is both the displayed percentage and the bar
                // progress; e.g. 72 shows "72%", picks the 005_1 image and hides the weak tip.
                int strength = WifiUtils.getSignalLevel(deviceProperty.rssi);
                String progressStr = strength + "%";
                String wifiStrengthTipText = ThemeUtils.getLocalizedText("adddevice_Current_Wi_Fi_strength_of_device___");
                wifiStrengthTip.setText(String.format(wifiStrengthTipText, progressStr));

                updateStrengthProgress(strength);

                // At 50 or below the weak-signal advice becomes visible: 50 shows it and 51 hides
                // it.
                if (strength <= 50) {
                    wifiWeakTip.setVisibility(View.VISIBLE);
                } else {
                    wifiWeakTip.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == 2) {
            DeviceItem deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
            if (deviceItem == null) {
                return;
            }

            if (data.hasExtra("tvs")) {
                ThirdPartyManager.getInstance().connectDevice(getActivity(), deviceItem);
            } else if (data.hasExtra("Alexa")) {
                // With the splash flag on, true opens the ready page as logged in; otherwise an
                // "AlexaSplash" profile opens the splash, and without one the ready page opens as
                // not logged in. With the flag off, the boolean goes straight to the ready page.
                boolean fromAliasSetting = data.getBooleanExtra("Alexa", false);
                if (FeatureFlags.alexaSplashEnabled) {
                    if (fromAliasSetting) {

                        showAlexaReady(deviceItem, true);

                    } else if (data.hasExtra("AlexaSplash")) {
                        AlexaProfileInfo profileInfo = (AlexaProfileInfo) data.getSerializableExtra("AlexaSplash");
                        showAlexaSplash(deviceItem, profileInfo);
                    } else {
                        showAlexaReady(deviceItem, false);
                    }
                } else {
                    showAlexaReady(deviceItem, fromAliasSetting);
                }
            } else if (data.hasExtra("DUEROS")) {
                boolean fromAliasSetting = data.getBooleanExtra("DUEROS", false);
                showDuerosReady(deviceItem, fromAliasSetting);
            } else {
                getActivity().finish();
            }
        } else {// 如果从重命名回来失败，则退出添加设备流程
            getActivity().finish();
        }
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        DeviceItem deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();

        if (deviceItem == null) {
            return;
        }

        //非法状态，表示设备名称是SSID，用户未重命名，需要重命名
        if (deviceItem.Name.trim().length() == 0 || deviceItem.Name.equals(deviceItem.ssidName)) {
            AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", deviceItem);
            Intent it = new Intent(getActivity(), AliasSettingActivity.class);
            it.putExtra("fromWPS", "fromWPS");
            startActivityForResult(it, 1);
        } else {
            final DeviceItem devItem = WAApplication.sInstance.selectedDevice;
            if (devItem == null) {
                return;
            }
            Logger.e("AMAZON-ALEXA", "deviceItem.Name: " + devItem.Name + "   " + devItem.devStatus.alexa_ver);

            if (FeatureFlags.duerosEnabled && !(StringUtils2.isBlank(WAApplication.sInstance.selectedDevice.devStatus.dueros_ver))) {
                checkAlexaLogin(devItem);
            } else if (FeatureFlags.tvsEnabled && !(StringUtils2.isBlank(WAApplication.sInstance.selectedDevice.devStatus.tvs_ver))) {
                ThirdPartyManager.getInstance().connectDevice(getActivity(), devItem);
            } else if (WAApplication.sInstance.selectedDevice.devStatus.isSupportAmazonAlexa()) {
                startAlexaAuth(devItem);
            } else {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_success_new, null);
        }
        initCustomData();
        initView();
        bindSlots();
        initUtils();

        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    private void initExtraData() {

    }

    private void initCustomData() {

    }
}
