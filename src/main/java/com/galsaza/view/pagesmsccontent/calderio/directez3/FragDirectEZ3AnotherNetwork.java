/*
 * A flow step that asks the user to switch the phone onto the same Wi-Fi network as the speaker.
 * initView reads the target SSID from LinkDeviceAddActivity.selectedApScan and highlights it
 * inside the localized instruction, and the button opens the system Wi-Fi settings. Each time the
 * user comes back, onResume checks the phone's current network. Once that name contains the target
 * SSID, onResume sets LinkDeviceAddActivity.backFromWifiSetting and goes back, and
 * FragDirectEZ3Connecting.onResume consumes that flag to start its status polling. onCreateView
 * must run initView before bindSlots and initUtils, because both use the views it looks up.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez3;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

import logging.Logger;

public class FragDirectEZ3AnotherNetwork extends FragDirectLinkBase {
    TextView label1;
    TextView label2;
    /**
     * Formatted target SSID. It stays empty when no scan item is selected, and an empty value
     * passes the contains check in onResume for any network name.
     */
    String ssid = "";
    private View rootView;
    private Button wifiSettingButton = null;

    /**
     * Colours the bottom bar, labels and step, then gives the button a btn_background drawable
     * tinted with a colour list built from accentSecondary and greenMuted. Each view is
     * null-checked, so a layout that lacks one of them is simply skipped.
     */
    private void updateTheme() {
        setStepBottomBackground(rootView, new ColorDrawable(ThemeColors.darkBg));
        if (label1 != null) {
            label1.setTextColor(ThemeColors.grayHint);
        }
        if (label2 != null) {
            label2.setTextColor(ThemeColors.grayHint);
        }
        applyThemeToStep(rootView);
        if (wifiSettingButton != null) {
            wifiSettingButton.setTextColor(ThemeColors.whiteDivider);
            Drawable wifiDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
            wifiDrawable = ThemeUtils.mutateDrawable(wifiDrawable);
            ColorStateList colorStateList = ThemeUtils.createPressedColorList(
                    ThemeColors.accentSecondary,
                    ThemeColors.greenMuted);
            wifiDrawable = ThemeUtils.tintDrawable(wifiDrawable, colorStateList);
            wifiSettingButton.setBackground(wifiDrawable);
        }
    }

    public void bindSlots() {
        if (wifiSettingButton != null) {
            wifiSettingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the system Wi-Fi settings screen; coming back from it triggers
                    // onResume, which checks whether the phone joined the target network.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
        }
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        label1 = (TextView) rootView.findViewById(R.id.tv_label1);
        label2 = (TextView) rootView.findViewById(R.id.tv_label2);
        wifiSettingButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_SET_PHONE_Wi_Fi").toUpperCase());
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, false);

        ApScanItem scanItem = LinkDeviceAddActivity.selectedApScan;
        if (scanItem != null) {
            ssid = SsidUtils.formatSsid(scanItem.SSID);
        }

        String text = String.format(ThemeUtils.getLocalizedText(
                ThemeUtils.getLocalizedText(
                        "adddevice_Change_the_Wi_Fi_of_your_mobile_device_to__________that_is_the_same_network_as_the_speaker_")),
                ssid);
        // The span is applied only when the SSID is found after index 0: an SSID at the very start
        // of the text, an empty SSID (indexOf returns 0) or one that is absent (-1) leaves the
        // text plain.
        int startIndex = text.indexOf(ssid);
        SpannableString ss = new SpannableString(text);
        if (startIndex > 0) {
            // The click handler is empty; the span only draws the SSID in primaryHighlight without
            // an underline.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryHighlight);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                }
            };
            ss.setSpan(clickableSpan, startIndex, startIndex + ssid.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        label1.setText(ss);
        // A zero highlight colour keeps the span from showing a tap background when
        // LinkMovementMethod handles touches on it.
        label1.setHighlightColor(0);
        label1.setMovementMethod(LinkMovementMethod.getInstance());

        label2.setText(ThemeUtils.getLocalizedText("adddevice_3__Return_to_this_App"));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        // The view is inflated only once and then reused, but the lookup, binding and theming
        // below run on every call, so the label always shows the current selectedApScan.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.frag_directez3_another_network, null);
        }
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The match uses contains, not equals: with a target of "Home", a phone on "Home_5G" also
        // counts as being back on the target network.
        String currWifi = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
        Logger.e("DIRECT-LINK", getClassName() + " Current Network: " + currWifi);
        if (currWifi.contains(ssid)) {
            // Phone is back on the target network
            LinkDeviceAddActivity.backFromWifiSetting = true;
            FragmentNavigator.goBack(getActivity());
        }
    }
}
