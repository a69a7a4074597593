/*
 * Shows the failure page of a direct device-link step and lets the user retry, cancel, open help
 * or fix the phone's Wi-Fi. onCreateView inflates the layout once, sets up the header and then
 * runs initView, bindSlots and initUtils in that order, because the last two read the view fields
 * that initView fills. initView also builds a description that highlights the phone's current
 * Wi-Fi name and the target network name, with a tappable link to the system Wi-Fi settings. On
 * each resume except the first, the current SSID is compared with the selected scan's SSID, and a
 * match moves the host activity to the LINK_DIRECT_RESEARCH step.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import app.lang.ThemeUtils;
import logging.Logger;

public class FragDirectConnectFailed_Android_O extends FragDirectLinkBase {

    /**
     * Cached across onCreateView calls, so the layout is inflated only the first time and the same
     * view tree is reused afterwards.
     */
    private View rootView = null;
    private ImageView img_failed;
    private TextView vtxt_Description;
    private TextView vtxt_connd;
    private TextView vtxt_help;
    private TextView tv_retry, tv_cancel;
    /**
     * Read and set by onResume and reset by the help click handler; while false, the next onResume
     * only sets it to true and skips the SSID check.
     */
    boolean initialResumeDone = false;

    public FragDirectConnectFailed_Android_O() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation happens only while no cached view exists, so later calls rebind and restyle
        // the existing views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_connect_failed_android_o, null);

        }

        bindSlots4StepPrevNext(rootView);

        showHeaderTitleView(rootView, true);
        // Both the previous and next slots are hidden; this page navigates only through its own
        // retry, cancel and help controls.
        showPrevViewInVisible(rootView, false);

         showNextViewInVisible(rootView, false);

        String strTitle = ThemeUtils.getLocalizedText("adddevice_connection_failed").toUpperCase();
        setHeaderTitle(rootView, strTitle);

        // initView must come first, since bindSlots and initUtils null-check and use the fields it
        // assigns.
        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("DIRECT-LINK", " FragDirectConnectFailed_Android_O onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The activity is cast to LinkDeviceAddActivity below, so a detached fragment returns
        // here.
        if (getActivity() == null) return;

        // The first resume follows creation; later ones re-check the connected network
        if (!initialResumeDone) {
            initialResumeDone = true;
            return;
        }

        if (WAApplication.sInstance.selectedDevice == null) return;
        if (LinkDeviceAddActivity.selectedApScan == null) return;
        // The target goes through SsidUtils.formatSsid and the current name has its quotes
        // stripped, so the same network yields equal strings.
        String targetSSID = SsidUtils.formatSsid(LinkDeviceAddActivity.selectedApScan.SSID);
        String currNetwork = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
        Logger.e("DIRECT-LINK", " FragDirectConnectFailed_Android_O targetSSID:" + targetSSID + ",currNetwork:" + currNetwork);
        // A mismatch only logs and leaves this page showing; a match sends the flow to the
        // research step.
        if (!targetSSID.equals(currNetwork)) {
            Logger.e("DIRECT-LINK", " FragDirectConnectFailed_Android_O onResume connected to " + currNetwork);
        } else {
            LinkDeviceAddActivity p = (LinkDeviceAddActivity) getActivity();
            p.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_RESEARCH);
        }
    }

    @Override
    public void onClickNext() {

    }

    @Override
    public void onClickPrev() {

    }

    /**
     * Each name is found by searching the finished text, so spans land wherever the localized
     * template places the placeholders. In "A HomeNet B Spk C Spk", index1 is 2, index2 is the
     * first "Spk" at or after 2, which is 12, and index3 is the last "Spk", at 18.
     */
    private void buildStatusText() {
        // With no selected scan the target name is empty.
        String strssid = LinkDeviceAddActivity.selectedApScan == null ? "" : SsidUtils.formatSsid(LinkDeviceAddActivity.selectedApScan.SSID);
        String strapssid = WifiUtils.getWifiInfo().getSSID();
        strapssid = WAApplication.stripQuotes(strapssid);
        // When the stripped SSID is exactly "0x", the literal "unkown" is shown instead.
        if(strapssid.equals("0x")) strapssid = "unkown";

        String str_connect = ThemeUtils.getLocalizedText("adddevice_1__Your_device_is_connected_to_wireless_network_XXXX_and_your_speaker_is_connected_to_YYYY__Please_g");
        String str_wifiititle = ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Settings");

        // String.format fills the Wi-Fi settings title into the template's format specifier; the
        // XXXX and YYYY placeholders are then replaced as plain text.
        String strformat = String.format(str_connect, str_wifiititle);
        strformat = strformat.replace("XXXX", strapssid);
        strformat = strformat.replace("YYYY", strssid);

        int index1 = strformat.indexOf(strapssid);
        // Searching from index1 finds the target name after the current network name, not an
        // earlier match.
        int index2 = strformat.indexOf(strssid, index1);
        int index3 = strformat.lastIndexOf(strssid);

        int idx4 = strformat.indexOf(str_wifiititle);
        String strhelp2 = ThemeUtils.getLocalizedText("adddevice_2__Failed_to_setup_your_speaker__Please_retry_if_you_entered_the_password_incorrectly__Check_help_fo");

        // The help text is appended after a blank line; since every index was taken from
        // strformat, the span ranges still fall inside the combined text.
        SpannableString strTxt = new SpannableString(strformat + "\r\n\r\n" + strhelp2);
        // A match at position 0, or no match (-1), gets no span, and the same rule applies to the
        // other three spans.
        if (index1 > 0) {
            // Its onClick does nothing; the span only draws the name in the primary color without
            // an underline.
            ClickableSpan txtSpan = new ClickableSpan() {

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
            strTxt.setSpan(txtSpan, index1, index1 + strapssid.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (index2 > 0) {
            ClickableSpan txtSpan1 = new ClickableSpan() {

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
            strTxt.setSpan(txtSpan1, index2, index2 + strssid.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (index3 > 0) {
            ClickableSpan txtSpan2 = new ClickableSpan() {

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
            strTxt.setSpan(txtSpan2, index3, index3 + strssid.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // This is the one span that acts on a tap, opening the system Wi-Fi settings screen, and
        // it is drawn underlined.
        if (idx4 > 0) {
            ClickableSpan txtSpan3 = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Intent it = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(it);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(true);
                }
            };
            strTxt.setSpan(txtSpan3, idx4, idx4 + str_wifiititle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        vtxt_Description.setText(strTxt);
        // A transparent highlight hides the background flash when a span is tapped.
        vtxt_Description.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is needed for ClickableSpan taps to reach their onClick.
        vtxt_Description.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The icon is loaded by resource name and tinted with the primary accent; the image is set
     * only when both the drawable and the view exist.
     */
    private void loadFailedIcon() {
        Drawable raw = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_addfail_001_an_2");
        Drawable accent = ThemeUtils.applyAlpha(WAApplication.sInstance, raw, ThemeColors.primaryAccent);
        if (accent != null && img_failed != null) img_failed.setImageDrawable(accent);
    }

    private void applyFonts() {
        // Fonts change only when the custom-font feature flag is on; otherwise the layout fonts
        // stay.
        if (!FeatureFlags.customFontEnabled) return;
        FontManager.getInstance().setFont(vtxt_Description, FontConfig.getInstance().getTextFont());
        FontManager.getInstance().setFont(vtxt_connd, FontConfig.getInstance().getTextFont());
        FontManager.getInstance().setFont(vtxt_help, FontConfig.getInstance().getTextFont());
        FontManager.getInstance().setFont(tv_retry, FontConfig.getInstance().getButtonFont());
        FontManager.getInstance().setFont(tv_cancel, FontConfig.getInstance().getButtonFont());
    }

    /**
     * The description and connection texts are colored without null checks, unlike the other
     * views, so both IDs must be present in the layout.
     */
    private void updateTheme() {
        vtxt_Description.setTextColor(ThemeColors.whiteBg);
        vtxt_connd.setTextColor(ThemeColors.whiteBg);
        if (vtxt_help != null) vtxt_help.setTextColor(ThemeColors.primaryColor);
        if (tv_retry != null) tv_retry.setTextColor(ThemeColors.whiteDivider);
        Drawable normal = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        normal = ThemeUtils.mutateDrawable(normal);
        // Each button background gets a pressed-state color list built from accentSecondary and
        // greenMuted.
        normal = ThemeUtils.tintDrawable(normal, ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        if (tv_retry != null) tv_retry.setBackground(normal);
        if (tv_cancel != null) tv_cancel.setTextColor(ThemeColors.primaryAccent);
        Drawable cancelBg = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background2);
        cancelBg = ThemeUtils.mutateDrawable(cancelBg);
        cancelBg = ThemeUtils.tintDrawable(cancelBg, ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        if (tv_cancel != null) tv_cancel.setBackground(cancelBg);
        loadFailedIcon();
        // Runs last so the shared step styling from the base class is applied after the
        // page-specific colors.
        applyThemeToStep(rootView);
    }

    /**
     * A listener is attached only when its view was found, so a layout without a control simply
     * has no handler for it.
     */
    public void bindSlots() {
        if (vtxt_help != null)
            vtxt_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resetting the flag makes the resume after returning from help skip the SSID
                    // check, just like the first resume.
                    initialResumeDone = false;
                    Logger.e("DIRECT-LINK", " FragDirectConnectFailed_Android_O Click help button & ip: " + WAApplication.sInstance.selectedDevice.IP);
                    FragDirectLinkBase wahelp = new FragDirectHelp_Android_O();
                    LinkDeviceAddActivity parent = (LinkDeviceAddActivity) getActivity();
                    parent.showFragment(wahelp, true);
                }
            });

        if (tv_retry != null)
            tv_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.e("DIRECT-LINK", " FragDirectConnectFailed_Android_O Click retry button.");
                    // The retry flag is set before the activity check, so it stays true even if
                    // the fragment has been detached.
                    LinkDeviceAddActivity.isRetryLink = true;
                    if (getActivity() == null) return;
                    LinkDeviceAddActivity p = (LinkDeviceAddActivity) getActivity();
                    // Retry sends the flow back to the device-selection step.
                    p.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                }
            });

        if (tv_cancel != null)
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.e("DIRECT-LINK", " FragDirectConnectFailed_Android_O Click cancel button.");

                    if (getActivity() == null) return;

                    // Cancel leaves the page through the base class's back-step navigation.
                    navigateBackStep();
                }
            });
    }

    public void initUtils() {
        applyFonts();
        updateTheme();
    }

    /**
     * The help label is underlined through its paint flags and starts INVISIBLE.
     */
    public void initView() {
        img_failed = (ImageView) (rootView.findViewById(R.id.img_failed));
        vtxt_Description = (TextView) (rootView.findViewById(R.id.vtxt1));
        vtxt_connd = (TextView) (rootView.findViewById(R.id.vtxt2));
        vtxt_help = (TextView) (rootView.findViewById(R.id.vtxt_help));
        tv_retry = (TextView) (rootView.findViewById(R.id.tv_retry));
        tv_cancel = (TextView) (rootView.findViewById(R.id.tv_cancel));
        if (vtxt_help != null) {
            vtxt_help.setText(ThemeUtils.getLocalizedText("adddevice_Help"));
            vtxt_help.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            vtxt_help.getPaint().setAntiAlias(true);
            vtxt_help.setVisibility(View.INVISIBLE);
        }

        if (tv_retry != null)
            tv_retry.setText(ThemeUtils.getLocalizedText("adddevice_Retry"));

        if (tv_cancel != null){
            tv_cancel.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));
        }
        // The status text needs vtxt_Description, so it is built only after every view lookup.
        buildStatusText();
    }
}
