/*
 * Shows the setup help page: two localized tips, the first naming the selected access point, and a
 * feedback link that opens FeedbackActivity. onCreateView inflates the layout once, then runs
 * initView, bindSlots, initUtils and the base-class step binding, and after that sets up the
 * header. Prev pops the fragment back stack instead of choosing a step, so going back depends on
 * the fragment manager's stack.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.view.pagesmsccontent.FeedbackActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;
import app.lang.ThemeUtils;

/**
 * 帮助页面
 **/
public class FragCaldeRioHelp extends FragCaldeRioBackBase {
    private View rootView = null;
    private TextView helpText1;
    private TextView helpText2;
    private ImageView helpImage1 = null;
    private ImageView helpImage2 = null;

    private TextView feedbackLink;

    private void updateTheme() {
        applyThemeToStep(rootView);
        if (helpText1 != null) helpText1.setTextColor(ThemeColors.whiteBg);
        if (helpText2 != null) helpText2.setTextColor(ThemeColors.whiteBg);
        if (feedbackLink != null) feedbackLink.setTextColor(ThemeColors.whiteBg);
    }

    public void bindSlots() {
        // Taps anywhere on the TextView open feedback. The ClickableSpan added in initView only
        // styles the label.
        feedbackLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), FeedbackActivity.class));
            }
        });
    }

    public void initUtils() {
        this.updateTheme();
    }

    public void initView() {
        feedbackLink = (TextView) rootView.findViewById(R.id.feedback);
        helpText1 = (TextView) rootView.findViewById(R.id.help_txt_01);
        helpText2 = (TextView) rootView.findViewById(R.id.help_txt_02);
        String txt1 = ThemeUtils.getLocalizedText("adddevice_1_Make_sure_the_speaker_is_within_range_of_the_router__");
        String txt1id2 = ThemeUtils.getLocalizedText("adddevice____signal_strength_is_too_weak_");
        // Stays empty unless both a selected device and a selected AP scan result exist, so the
        // format below then inserts an empty name.
        String devicename = "";
        if (WAApplication.sInstance.selectedDevice != null && LinkDeviceAddActivity.selectedApScan != null) {
            devicename = SsidUtils.formatSsid(LinkDeviceAddActivity.selectedApScan.SSID);
        }
        // The localized text itself serves as the format pattern, and its placeholder receives
        // devicename.
        txt1id2 = String.format(txt1id2, devicename);
        helpText1.setText(txt1 + " " + txt1id2);
        helpText2.setText(ThemeUtils.getLocalizedText("adddevice_2_If_the_speaker_notifies_you_that_your_password_was_incorrect__please_try_entering_your_p"));

        ClickableSpan clickableSpan = null;


        // The label defaults to the feedback text and is replaced by the request text when
        // FeatureFlags.requestFeedback is on.
        SpannableString spannableString = new SpannableString(ThemeUtils.getLocalizedText("adddevice_Send_us_feedback"));
        if (FeatureFlags.requestFeedback) {
            spannableString = new SpannableString(ThemeUtils.getLocalizedText("adddevice_Submit_a_request"));
        }
        // Its onClick is empty: this class sets no movement method on feedbackLink, and the tap is
        // handled by the OnClickListener from bindSlots.
        clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeColors.primaryHighlight);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {

            }
        };
        // Covers the whole label, from 0 to its length, so all of it is underlined in
        // primaryHighlight.
        spannableString.setSpan(clickableSpan, 0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append adds the label after any text the TextView already holds instead of replacing it.
        feedbackLink.append(spannableString);

    }

    @Override
    public void onClickNext() {
        super.onClickNext();
    }

    @Override
    public void onClickPrev() {
        // The guard covers a detached fragment; popping returns to whatever fragment this page was
        // pushed over.
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().popBackStack();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_help, null);
        }

        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);

        // Header settings come after the base binding and are applied on every view creation.
        this.showHeaderTitleView(rootView, true);
        showPrevViewInVisible(rootView, true);
        showNextViewInVisible(rootView, false);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Help"));
        return rootView;
    }

}
