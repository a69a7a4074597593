/*
 * Shows a setup step asking the user to open the phone's Wi-Fi settings and join the network whose
 * name comes from the device's reported status. The step closes its host activity once the phone
 * is off the device hotspot and the current Wi-Fi SSID matches that network name. The same check
 * runs in three places: the continue button, onResume and the wifiContented callback. onCreateView
 * reuses one inflated root and then, in order, finds views and builds the description, wires the
 * button, and applies theme colours.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import app.lang.ThemeUtils;

public class FragDirectSwitchNetwork_Android_O extends FragDirectLinkBase {
    private View rootView = null;

    private TextView descriptionView,continueButton;
    private ImageView warnImage;

    /**
     * Compares the decoded device ESSID with the phone's current SSID after stripping quotes,
     * because Android reports the SSID wrapped in double quotes. With no activity or no device
     * item the answer is false, so callers treat that case as not connected.
     */
    private boolean isConnectedToDeviceNetwork(){
        if(getActivity()==null){
            return false;
        }

        DeviceItem deviceItem = ((LinkDeviceAddActivity)getActivity()).getDeviceItem();
        if(deviceItem==null){
            return false;
        }
        String ssid = SsidUtils.decode(deviceItem.devStatus.essid);
        return ssid.equals(WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID()));
    }


    /**
     * Builds the description with styled spans and leaves the text unset when there is no activity
     * or device item.
     */
    private void setupDescriptionText(){
        if(getActivity()==null){
            return;
        }

        DeviceItem deviceItem = ((LinkDeviceAddActivity)getActivity()).getDeviceItem();
        if(deviceItem==null){
            return;
        }
        String ssid = SsidUtils.decode(deviceItem.devStatus.essid);
        String strDesc = ThemeUtils.getLocalizedText("adddevice_The_speaker_is_connecting_to_network_YYYY__Please_go_to_your_Phone_s_Wi_Fi_Settings_and_connect_to_Y");
        String strWiFiSettings = ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Settings");
        // the settings link fills the format argument, the SSID replaces the YYYY placeholder
        strDesc = String.format(strDesc,strWiFiSettings);
        strDesc = strDesc.replace("YYYY",ssid);

        // If the SSID occurs once, both indexes are equal and the same range gets two identical
        // spans. A missing SSID gives -1, which the later checks skip.
        int ssid_idx0 = strDesc.indexOf(ssid);
        int ssid_idx1 = strDesc.lastIndexOf(ssid);
        int wifi_setting_idx = strDesc.indexOf(strWiFiSettings);

        SpannableString spannableString = new SpannableString(strDesc);
        // The check is > 0, so a match at index 0 is left unstyled, and so is a missing one (-1).
        if(wifi_setting_idx>0){
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The link opens the system Wi-Fi settings screen.
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(true);
                }
            };
            spannableString.setSpan(clickableSpan,wifi_setting_idx,wifi_setting_idx+strWiFiSettings.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // These SSID spans only colour the name without an underline. Their onClick does nothing,
        // so tapping the name has no effect.
        if(ssid_idx1>0){
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan,ssid_idx1,ssid_idx1+ssid.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(ssid_idx0>0){
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan,ssid_idx0,ssid_idx0+ssid.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        descriptionView.setText(spannableString);
        // A transparent highlight stops the pressed span from flashing a background.
        // LinkMovementMethod is required for ClickableSpan taps to reach onClick.
        descriptionView.setHighlightColor(Color.TRANSPARENT);
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void loadWarnImage(){
        Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance,0,"deviceaddflow_alternateaddfail_002");
        Drawable drawable1 = ThemeUtils.applyAlpha(WAApplication.sInstance,drawable, ThemeColors.primaryAccent);
        // The tinted icon is set only when both the drawable and the view exist.
        if(drawable1!=null && warnImage!=null){
            warnImage.setImageDrawable(drawable1);
        }
    }

    private void updateTheme(){
        descriptionView.setTextColor(ThemeColors.whiteBg);
        continueButton.setTextColor(ThemeColors.whiteDivider);

        // The continue background uses a pressed-state colour list: accentSecondary normally and
        // greenMuted when pressed.
        Drawable continueBg = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background));
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary,ThemeColors.greenMuted);
        continueBg = ThemeUtils.tintDrawable(continueBg,colorStateList);
        continueButton.setBackground(continueBg);
        loadWarnImage();
        applyThemeToStep(rootView);
    }

    /**
     * On this step the next and previous handlers do nothing.
     */
    @Override
    public void onClickNext() {

    }

    @Override
    public void onClickPrev() {

    }

    public void bindSlots() {
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity()==null){
                    return;
                }
                if(getActivity() instanceof  LinkDeviceAddActivity){
                    // Example: on the device hotspot, or on a network other than the device's
                    // SSID, the tap opens Wi-Fi settings. Only when on the matching network does
                    // it finish the activity.
                    if(WifiUtils.isConnectedToDeviceHotspot() || !isConnectedToDeviceNetwork()){
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        return;
                    }
                    getActivity().finish();
                }
            }
        });
    }

    public void initUtils() {
       updateTheme();
    }

    /**
     * Must run before bindSlots and updateTheme, because both use the views found here. The button
     * label reuses the same localized text as the description's settings link.
     */
    public void initView() {
        warnImage = (ImageView) rootView.findViewById(R.id.img_warn);
        descriptionView = (TextView) rootView.findViewById(R.id.vtxt1);
        continueButton = (TextView) rootView.findViewById(R.id.tv_continue);
        String strWiFiSettings = ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Settings");
        continueButton.setText(strWiFiSettings);
        setupDescriptionText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across calls, but views are looked up, listeners bound and theme
        // applied again on every call.
        if(rootView ==null){
            rootView = inflater.inflate(R.layout.frag_direct_switch_network_android_o,null);
        }
        bindSlots4StepPrevNext(rootView);
        showHeaderTitleView(rootView,true);
        showPrevViewGone(rootView,false);
        showNextViewGone(rootView,false);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Connect_phone_back_to_router").toUpperCase());
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity()==null){
            return;
        }
        // Covers a user coming back from the Wi-Fi settings screen: if the phone is now on the
        // device's network, the activity closes.
        if(WifiUtils.isConnectedToDeviceHotspot() || !isConnectedToDeviceNetwork()){
            return;
        }
        getActivity().finish();
    }

    @Override
    public void wifiContented() {
        super.wifiContented();
        if(getActivity()==null){
            return;
        }
        // Runs the same check as onResume when the base class reports a Wi-Fi change, so the step
        // can close without any user action.
        if(WifiUtils.isConnectedToDeviceHotspot() || !isConnectedToDeviceNetwork()){
            return;
        }
        getActivity().finish();
    }
}
