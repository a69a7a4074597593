/*
 * Shows the screen for a failed direct link to a speaker, offering retry, cancel setup and a
 * hidden help link. The description names the Wi-Fi the phone is on and the speaker's network
 * taken from LinkDeviceAddActivity.selectedApScan. It colors both names and turns a "Wi-Fi
 * Settings" phrase into a link to the system Wi-Fi settings. The resumeHandled flag makes onResume
 * skip its first call. Each later resume checks whether the phone is now on the speaker's SSID
 * and, if so, moves the activity to the research step. initView must run before bindSlots and
 * updateTheme because they use the views it finds.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.fabriq;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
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
import com.galsaza.model.ApScanItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectHelp_Android_O;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FragCaldeRioBackBase;
import app.lang.ThemeUtils;

import logging.Logger;

public class FragFabriqDirectConnectFailed extends FragDirectLinkBase {
    private View rootView = null;
    /**
     * False until the first onResume sets it; the help click clears it again so the next resume is
     * also skipped.
     */
    boolean resumeHandled = false;

    private ImageView topImage;
    private ImageView stepImage;
    private TextView descriptionText;
    private TextView failureText;
    private TextView helpLink;
    private TextView retryText;
    private TextView cancelText;

    /**
     * Builds the description with styled network names and a tappable settings link, then sets the
     * failure message.
     */
    private void buildConnectedNetworkText() {

        // With no scanned item the speaker name is empty.
        ApScanItem item = LinkDeviceAddActivity.selectedApScan;
        String ssidDevice = "";
        if (item == null) {
            ssidDevice = "";
        } else {
            ssidDevice = SsidUtils.decodeSsid(item.SSID);
        }

        // The current network name comes from the live Wi-Fi info with surrounding quotes
        // stripped.
        String routerSSID = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
        // A reported SSID of "0x" is shown as the fixed placeholder text instead.
        if (routerSSID.equals("0x"))
            routerSSID = "unkown";
        String format = ThemeUtils.getLocalizedText("adddevice_1__Your_device_is_connected_to_wireless_network_XXXX_and_your_speaker_is_connected_to_YYYY__Please_g");
        String wifiSettings = ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Settings");
        // The localized format's placeholder takes the settings phrase first; the XXXX and YYYY
        // markers are then replaced by the router and speaker names.
        String description = String.format(format, wifiSettings);
        description = description.replace("XXXX", routerSSID);
        description = description.replace("YYYY", ssidDevice);

        // Spans are placed by searching for the names in the final text. For example, in "on
        // HomeNet ... speaker on Spk1 ... Spk1", indexDevice is the first Spk1 after HomeNet and
        // lastIndex is the last Spk1. If Spk1 appears only once, both point to the same range.
        final int indexRouter = description.indexOf(routerSSID);
        final int indexDevice = description.indexOf(ssidDevice, indexRouter);
        final int lastIndex = description.lastIndexOf(ssidDevice);
        final int indexSetting = description.indexOf(wifiSettings);
        SpannableString spannableString = new SpannableString(description);
        // A test of > 0 leaves unstyled both a missing name (-1) and one that starts the string.
        if (indexRouter > 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(false);
                }

                // The name spans only recolor the text; tapping them does nothing.
                @Override
                public void onClick(View widget) {
                }

            }, indexRouter, indexRouter + routerSSID.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (indexDevice > 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                }

            }, indexDevice, indexDevice + ssidDevice.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (lastIndex > 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                }

            }, lastIndex, lastIndex + ssidDevice.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (indexSetting > 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(true);
                }

                // Tapping the settings phrase opens the system Wi-Fi settings; the onResume check
                // then runs when the user comes back.
                @Override
                public void onClick(View widget) {
                    Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(wifiSettingsIntent);
                }

            }, indexSetting, indexSetting + wifiSettings.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        descriptionText.setText(spannableString);
        // A transparent highlight keeps a colored box from flashing behind a tapped span, and
        // LinkMovementMethod is needed for ClickableSpan clicks to reach onClick.
        descriptionText.setHighlightColor(android.graphics.Color.TRANSPARENT);
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());


        String failed = ThemeUtils.getLocalizedText("adddevice_2__Failed_to_setup_your_speaker__Please_retry_if_you_entered_the_password_incorrectly__Check_help_fo");
        failureText.setText(failed);
    }

    private void updateTheme() {

        setStepBottomBackground(rootView, new ColorDrawable(ThemeColors.darkBg));

        Drawable img = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_addfail_fabriq_001");
        if (img != null) {
            topImage.setImageDrawable(img);
        } else {
            topImage.setBackgroundColor(Color.TRANSPARENT);
        }

        Drawable img2 = null;
        // The step image depends on the base flow's SelectMode: 1 and 2 each pick their own image.
        // Any other value leaves the view with only a transparent background.
        if (FragCaldeRioBackBase.SelectMode == 1) {
            img2 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_connectprocess_fabriq_005");
        } else if (FragCaldeRioBackBase.SelectMode == 2) {
            img2 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_connectprocess_fabriq_005_1");
        }

        if (img2 != null) {
            stepImage.setImageDrawable(img2);
        } else {
            stepImage.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Empty, so a call from the base step controls has no effect here; leaving this screen goes
     * through the retry and cancel texts.
     */
    @Override
    public void onClickPrev() {

    }

    @Override
    public void onClickNext() {

    }

    public void bindSlots() {
        helpLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the flag makes the next onResume skip the SSID check, as it does after
                // the first creation.
                resumeHandled = false;
                Logger.log("DIRECT-LINK", "ip:" + WAApplication.sInstance.selectedDevice.IP);
                FragDirectHelp_Android_O f = new FragDirectHelp_Android_O();
                LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
                activity.showFragment(f, true);
            }
        });

        retryText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Retry always opens a new step-2 fragment rather than reusing an earlier one.
                    FragFabriqDirectStep2 f = new FragFabriqDirectStep2();
                    LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
                    activity.showFragment(f, true);
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Cancel goes through the base class's back navigation.
                    navigateBackStep();
                }
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        topImage = (ImageView) rootView.findViewById(R.id.vimg1);
        stepImage = (ImageView) rootView.findViewById(R.id.vimg2);
        descriptionText = (TextView) rootView.findViewById(R.id.vtxt1);
        failureText = (TextView) rootView.findViewById(R.id.vtxt2);
        helpLink = (TextView) rootView.findViewById(R.id.vtxt_help);
        retryText = (TextView) rootView.findViewById(R.id.tv_retry);
        cancelText = (TextView) rootView.findViewById(R.id.tv_cancel);

        helpLink.setTextColor(ThemeColors.primaryHighlight);
        helpLink.setText(ThemeUtils.getLocalizedText("adddevice_Help"));
        helpLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        helpLink.getPaint().setAntiAlias(true);// 抗锯齿
        // The help link is styled and labeled but starts invisible.
        helpLink.setVisibility(View.INVISIBLE);

        retryText.setText(ThemeUtils.getLocalizedText("RETRY"));
        cancelText.setText(ThemeUtils.getLocalizedText("CANCEL SETUP"));

        // Runs last because it writes into descriptionText and failureText found above.
        buildConnectedNetworkText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated only once per fragment instance; later calls rebuild texts, listeners and
            // theme on the same views.
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_link_failed, null);
        }
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        showHeaderTitleView(rootView, true);
        showPrevViewInVisible(rootView, false);
        showNextViewInVisible(rootView, false);
        String headerText = ThemeUtils.getLocalizedText("CONNECTION FAILED");
        setHeaderTitle(rootView, headerText);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
		Logger.log("DIRECT-LINK", " FragFabriqDirectConnectFailed onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() == null)
            return;
        // The first resume follows creation, before any trip to Wi-Fi settings, so it only sets
        // the flag and returns.
        if (resumeHandled == false) {
            resumeHandled = true;
            return;
        }

        // Without a selected device or scanned item there is nothing to compare, so the step stays
        // put.
        if (WAApplication.sInstance.selectedDevice == null)
            return;

        ApScanItem item = LinkDeviceAddActivity.selectedApScan;
        if (item == null)
            return;

        // this is the SSID of the device
        String ssidDevice = SsidUtils.decodeSsid(item.SSID);

        String ssid = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());

        // A match means the user joined the speaker's network from settings, so the flow moves
        // straight to searching; otherwise it only logs the current SSID.
        if (ssidDevice.equals(ssid)) {
            Logger.log("DIRECT-LINK", " FragFabriqDirectConnectFailed onResume connected to " + ssidDevice + " ready to research...");
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_RESEARCH);

        } else {
            Logger.log("DIRECT-LINK", " FragFabriqDirectConnectFailed onResume connected to " + ssid);
        }

    }

}
