/*
 * Last step of the direct device-add flow: it shows that the device joined the network, the
 * device's Wi-Fi strength, and a Next button that picks the following setup step. On creation it
 * looks up the views, wires the button and applies theme fonts and colours. On each resume it asks
 * the device for its RSSI and redraws the strength text, the weak-signal tip and the bar. Next
 * either opens the rename screen (request code 1) or starts a voice-assistant setup chosen from
 * the selected device's status and feature flags, and otherwise leaves the flow. Assistant results
 * come back through callbacks or onActivityResult and are shown by swapping fragments into the
 * host LinkDeviceAddActivity's frame.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez3;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import alexa.AlexaManager;

import app.activity.ThirdPartyManager;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.zalmeno.DuerosLogin;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.skin.font.FontConfig;
import com.skin.font.FontManager;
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
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import logging.Logger;

public class FragDirectEZ3Success extends FragDirectLinkBase {
    /**
     * Main-looper handler shared with AmazonLoginCallback and the Dueros callback, so that lookup
     * results swap fragments on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    View rootView;

    SeekBar strengthSeekBar;
    private TextView wifiStrengthTip;
    private TextView wifiWeakTip;

    private TextView connectNetworkText;

    private ImageView successImage;

    private Button nextButton;

    public FragDirectEZ3Success() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once and reused when the view is recreated, but initView
        // still runs every time, re-finding children and resetting texts to their loading state.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.frag_directez3_success, null);
        }

        // Order matters: bindSlots and initUtils use nextButton and the tip views that initView
        // looks up.
        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    public void initView() {

        strengthSeekBar = rootView.findViewById(R.id.vseek_strength);
        connectNetworkText = rootView.findViewById(R.id.tv_connect_network);
        wifiStrengthTip = rootView.findViewById(R.id.wifi_strength_tip);
        wifiWeakTip =  rootView.findViewById(R.id.wifi_strength_tip_wifiweak);

        successImage = rootView.findViewById(R.id.vezlink_success_imga);

        // The weak-signal warning is three localized pieces joined by newlines; it stays invisible
        // until a strength reading of 50 or less arrives.
        final String str = ThemeUtils.getLocalizedText("adddevice_Wi_Fi_strength_is_too_low_to_guarantee_a_smooth_streaming_experience_Suggest_");
        final String check1 = "\n" + ThemeUtils.getLocalizedText("adddevice_1_Please_move_the_device_closer_to_the_router");
        final String check2 = "\n" + ThemeUtils.getLocalizedText("adddevice_2_Change_to_another_Wi_Fi_AP_to_connect");

        TextViewHelper.setText(wifiWeakTip, str + check1 + check2, -1);
        wifiWeakTip.setVisibility(View.INVISIBLE);

        nextButton = rootView.findViewById(R.id.btn_connect_success_next);

        // Until refreshWifiStrength succeeds, the strength format is filled with a loading text
        // instead of a percentage.
        final String format = ThemeUtils.getLocalizedText("adddevice_Current_Wi_Fi_strength_of_device___");
        TextViewHelper.setText(wifiStrengthTip, String.format(format, ThemeUtils.getLocalizedText("adddevice_Loading____")), 0);
        connectNetworkText.setText(ThemeUtils.getLocalizedText("adddevice_Connected_to_Network"));

        nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
        showHeaderTitleView(rootView, true);
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, false);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Connected").toUpperCase());
    }

    public void bindSlots() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragDirectEZ3Success.this.onClickNext();
            }
        });
    }

    public void initUtils() {
        applyNextButtonFont();
        updateTheme();
    }

    private void applyNextButtonFont() {
        // The themed button typeface is applied only when font skinning is enabled; otherwise the
        // layout's font stays.
        if (FeatureFlags.fontSkinEnabled) {
            FontManager.getInstance().applyTypeface(nextButton, FontConfig.getInstance().getButtonTypeface());
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void updateTheme() {
        wifiStrengthTip.setTextColor(ThemeColors.grayHint);
        wifiWeakTip.setTextColor(ThemeColors.grayHint);

        applyThemeToStep(rootView);

        nextButton.setTextColor(ThemeColors.whiteDivider);

        // The background is passed through mutateDrawable and then tinted with a colour list built
        // from two theme colours for pressed and normal states; the loaded resource is not tinted
        // directly.
        Drawable nextButtonBackground = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable mutatebg1 = ThemeUtils.mutateDrawable(nextButtonBackground);
        Drawable tintbg1 = ThemeUtils.tintDrawable(mutatebg1, ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        nextButton.setBackground(tintbg1);
        loadSuccessImage();
    }

    private void loadSuccessImage() {

        // The success image is passed through applyAlpha with the primary highlight colour; if
        // that yields null, or the image view is missing, the layout's image is left in place.
        Drawable da = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_alternateaddsucess_001_2");
        Drawable bascdraw = ThemeUtils.applyAlpha(WAApplication.sInstance, da, ThemeColors.primaryHighlight);
        if (bascdraw != null) {
            if (successImage != null) successImage.setImageDrawable(bascdraw);
        }
    }

    @Override
    public void onClickNext() {
        super.onClickNext();

        // Next does nothing without an attached activity or a device item from it.
        if (getActivity() == null) {
            return;
        }

        // The host activity must be a LinkDeviceAddActivity, because the cast here throws for any
        // other activity.
        DeviceItem deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        if (deviceItem == null) {
            return;
        }

        // A name that is blank after trimming, or that equals the device's SSID name, sends the
        // user to the rename screen first; e.g. a Name of "  " trims to length 0 and goes this
        // way. The result returns through onActivityResult with request code 1.
        if ((deviceItem.Name.trim().length() == 0) || (deviceItem.Name.equals(deviceItem.ssidName))) {
            // The device reaches AliasSettingActivity through this static field, which is set
            // before the activity starts; the intent carries only the fromWPS marker.
            AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", deviceItem);
            Intent intent = new Intent(getActivity(), AliasSettingActivity.class);
            intent.putExtra("fromWPS", "fromWPS");
            startActivityForResult(intent, 1);
        } else {
            // From here routing uses the app-wide selected device, not the activity's device item,
            // and it stops if none is selected.
            DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
            if (selectedDevice == null) {
                return;
            }
            Logger.e("AMAZON-ALEXA", getClassName() + "deviceItem.Name: " + selectedDevice.Name + "   " + selectedDevice.devStatus.alexa_ver);
            // Assistants are tried in a fixed order, and the first match wins: Alexa support, then
            // a non-blank TVS version with its flag on, then a non-blank Dueros version with its
            // flag on. The Dueros case goes through checkAlexaAccount. If none match, the
            // notifications flag chooses between the network-switch step and closing the activity.
            if (WAApplication.sInstance.selectedDevice.devStatus.isSupportAmazonAlexa()) {
                loginAmazonWithAccount(selectedDevice);
            } else if (!StringUtils2.isBlank(WAApplication.sInstance.selectedDevice.devStatus.tvs_ver) && FeatureFlags.tvsEnabled) {
                ThirdPartyManager.getInstance().connectDevice(getActivity(), selectedDevice);
            } else if (!StringUtils2.isBlank(WAApplication.sInstance.selectedDevice.devStatus.dueros_ver) && FeatureFlags.duerosEnabled) {
                checkAlexaAccount(selectedDevice);
            } else if (FeatureFlags.notificationsEnabled) {
                // While the phone is still joined to the device's hotspot, the Android O
                // network-switch step is shown instead of finishing.
                if (WifiUtils.isConnectedToDeviceHotspot()) {
                    FragDirectSwitchNetwork_Android_O switchNetwork = new FragDirectSwitchNetwork_Android_O();
                    ((LinkDeviceAddActivity) getActivity()).showFragment(switchNetwork, false);
                } else {
                    getActivity().finish();
                }
            } else {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
    }

    private void loginAmazonWithAccount(DeviceItem deviceItem) {
        // The loading view stays up until AmazonLoginCallback hides it, which each of its outcomes
        // does.
        showLoadingView();
        AlexaManager.getUserInfo(deviceItem, new AmazonLoginCallback(this, deviceItem));
    }

    /**
     * Reached through AlexaSplashRunnable on the main handler, and directly from onActivityResult.
     * The splash goes into the activity's vlink_add_frame with the from-Ezlink flag set.
     */
    final void showAlexaSplash(DeviceItem deviceItem, AlexaProfileInfo info) {
        FragAlexaSplash alexaSplash = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        alexaSplash.setDataInfo(dataInfo);
        alexaSplash.setProfileInfo(info);
        alexaSplash.setFromEzlink(true);
        ((LinkDeviceAddActivity) getActivity()).showFragment(alexaSplash, false);
    }

    /**
     * Used for every Alexa outcome except a loaded profile; isLoggedIn selects which state the
     * ready screen shows.
     */
    final void showAlexaReady(DeviceItem deviceItem, boolean isLoggedIn) {
        FragAmazonAlexaReadyInfo fragAmazonAlexaReadyInfo = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragAmazonAlexaReadyInfo.setDataInfo(dataInfo);
        fragAmazonAlexaReadyInfo.setLoginIn(isLoggedIn);
        fragAmazonAlexaReadyInfo.setFromEzlink(true);
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragAmazonAlexaReadyInfo, false);
    }

    private void checkAlexaAccount(DeviceItem deviceItem) {
        // Login state is fetched through DuerosLogin with the "ALEXA" key. The loading view stays
        // up until either of the callbacks below hides it.
        showLoadingView();
        // 看是否已经授权成功
        DuerosLogin.fetchUserInfo(deviceItem, "ALEXA", new DuerosLogin.DuerosLoginCallback() {
            @Override
            public void onSuccess(DuerosLoginInfo info) {
                dismissLoadingView();
                if (mainHandler == null) return;
                // Posting moves the fragment swap onto the main thread, however the lookup
                // delivers its result.
                mainHandler.post(() -> showLoginState(deviceItem, info));
            }

            private void showLoginState(DeviceItem deviceItem, DuerosLoginInfo info) {
                // The account counts as logged in only when the reply message is exactly "login";
                // any other text shows the not-logged-in screen.
                showDuerosReady(deviceItem, info.msg.equals("login"));
            }

            @Override
            public void onError(int errorCode, Exception e) {
                // On error the user gets a toast and stays on this screen, because no fragment
                // change is posted.
                if (e != null) {
                    Logger.e("AMAZON-ALEXA", getClassName() + " clickDueros getUserInfo failed: " + e.getLocalizedMessage());
                }
                dismissLoadingView();
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
            }
        });
    }

    private void showDuerosReady(DeviceItem deviceItem, boolean isLoggedIn) {
        FragDuerosReadyInfo fragReadyInfo = new FragDuerosReadyInfo();
        DuerosDataInfo dataInfo = new DuerosDataInfo(1);
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragReadyInfo.setDataInfo(dataInfo);
        fragReadyInfo.setLoginStatus(isLoggedIn);
        // The activity check comes after the fragment is built, so a detached fragment builds it
        // and then drops it.
        if (getActivity() == null) {
            return;
        }
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragReadyInfo, false);
    }

    private void refreshWifiStrength() {
        // Runs on every resume and does nothing without an attached activity or a device item.
        if (getActivity() == null) {
            return;
        }
        DeviceItem deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        if (deviceItem == null) {
            return;
        }

        DeviceSettingAction.refreshDeviceProperty(deviceItem, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onSuccess(String value, DeviceProperty deviceProperty) {
                // getSignalLevel turns the RSSI into a level that is shown with a percent sign.
                // E.g. a level of 72 shows "72%", hides the weak tip and picks the third bar
                // image.
                int strValue = WifiUtils.getSignalLevel(deviceProperty.rssi);
                final String str = String.valueOf(strValue) + "%";
                final String format = ThemeUtils.getLocalizedText("adddevice_Current_Wi_Fi_strength_of_device___");
                // With font skinning on, the tip typeface is applied before the text is set;
                // otherwise TextViewHelper sets the text with the same flag 0 as in initView.
                if (FeatureFlags.fontSkinEnabled) {
                    FontManager.getInstance().applyTypeface(wifiStrengthTip, FontConfig.getInstance().getTipTypeface());
                    wifiStrengthTip.setText(String.format(format, str));
                } else {
                    TextViewHelper.setText(wifiStrengthTip, String.format(format, str), 0);
                }
                // The warning threshold of 50 is separate from the bar's 33/66/100 bands; e.g. a
                // level of 45 shows the warning and the second bar image.
                if (strValue <= 50) {
                    wifiWeakTip.setVisibility(View.VISIBLE);
                } else {
                    wifiWeakTip.setVisibility(View.INVISIBLE);
                }
                updateStrengthBar(strValue);
            }

            // On failure the text keeps the loading value set in initView, and the bar is not
            // drawn.
            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Rebuilds the seek bar's progress drawable as three layers with transparent background and
     * secondary layers, so only the chosen signal image shows. The ScaleDrawable's horizontal
     * scale of 1 and vertical scale of -1 make the image's drawn width follow the progress level
     * while its height stays full.
     */
    private void updateStrengthBar(int strValue) {
        // The current bounds are saved first and reapplied after the drawable is swapped, so the
        // new drawable takes the old one's bounds.
        Rect r1 = strengthSeekBar.getProgressDrawable().getBounds();
        Drawable nullDrawable = new ColorDrawable(Color.TRANSPARENT);
        Drawable secondaryDrawable = new ColorDrawable(Color.TRANSPARENT);
        Drawable image;
        // Bands: up to 33 picks the first image, 34 to 66 the second, 67 to 99 the third, and 100
        // or more the fourth.
        if (strValue<=33) {
            image = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_addsucess_003_default_an");
        } else if (strValue<=66) {
            image = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_addsucess_004_default_an");
        } else if (strValue < 100) {
            image = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_addsucess_005_1_default_an");
        } else {
            image = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_addsucess_005_default_an");
        }

        Drawable progressDrawable = new ScaleDrawable(image, Gravity.LEFT, 1, -1);
        Drawable dp = new LayerDrawable(new Drawable[] {nullDrawable, secondaryDrawable, progressDrawable});

        ((LayerDrawable) dp).setId(0, android.R.id.background);
        ((LayerDrawable) dp).setId(1, android.R.id.secondaryProgress);
        ((LayerDrawable) dp).setId(2, android.R.id.progress);
        strengthSeekBar.setVisibility(View.VISIBLE);
        strengthSeekBar.setProgress(strValue);
        strengthSeekBar.setProgressDrawable(dp);
        strengthSeekBar.getProgressDrawable().setBounds(r1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume queries the strength again, so returning from the rename screen also
        // refreshes the bar.
        Logger.e("DIRECT-LINK", getClassName() + "Direct EZLink Success.");
        refreshWifiStrength();
        onStepShown();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 1 goes on to read which assistant the result names. Any
        // other result goes straight to the choice between network switch and finish.
        if (requestCode == 1 && resultCode == 2) {
            if (getActivity() == null) {
                return;
            }

            DeviceItem deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
            if (deviceItem == null) {
                return;
            }

            // Extras are checked in the order Alexa, tvs, DUEROS, and the first one present wins.
            // With the splash flag on, a not-logged-in result shows the splash if an AlexaSplash
            // profile is attached, and the not-logged-in ready screen if not. With the flag off,
            // the boolean goes straight to the ready screen.
            if (data.hasExtra("Alexa")) { // Amazon Alexa login
                boolean isLoggedIn = data.getBooleanExtra("Alexa", false);
                if (FeatureFlags.alexaSplashEnabled) {
                    if (isLoggedIn) {
                        showAlexaReady(deviceItem, true);
                    } else {
                        if (data.hasExtra("AlexaSplash")) {
                            // The profile arrives as a Serializable extra, so this cast depends on
                            // the sender putting an AlexaProfileInfo there.
                            AlexaProfileInfo info = (AlexaProfileInfo) data.getSerializableExtra("AlexaSplash");
                            showAlexaSplash(deviceItem, info);
                        } else {
                            showAlexaReady(deviceItem, false);
                        }
                    }
                } else {
                    showAlexaReady(deviceItem, isLoggedIn);
                }
            } else if (data.hasExtra("tvs")) { // 第三方TVs
                ThirdPartyManager.getInstance().connectDevice(getActivity(), deviceItem);
            } else if (data.hasExtra("DUEROS")) { // 第三方dueros
                showDuerosReady(deviceItem, data.getBooleanExtra("DUEROS", false));
            } else if (FeatureFlags.notificationsEnabled) {
                if (WifiUtils.isConnectedToDeviceHotspot()) {
                    FragDirectSwitchNetwork_Android_O switchNetwork = new FragDirectSwitchNetwork_Android_O();
                    ((LinkDeviceAddActivity) getActivity()).showFragment(switchNetwork, false);
                } else {
                    getActivity().finish();
                }
            } else {
                getActivity().finish();
            }
        } else {
            // The rename screen was cancelled or returned another code, so setup skips the
            // assistant step.
            if (FeatureFlags.notificationsEnabled) {
                if (WifiUtils.isConnectedToDeviceHotspot()) {
                    FragDirectSwitchNetwork_Android_O switchNetwork = new FragDirectSwitchNetwork_Android_O();
                    ((LinkDeviceAddActivity) getActivity()).showFragment(switchNetwork, false);
                } else {
                    getActivity().finish();
                }
            } else {
                getActivity().finish();
            }
        }
    }

}
