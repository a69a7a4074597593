/*
 * Shows the help page of the direct-link flow: localized guidance that names the selected
 * product's network and holds a tappable web address, plus a hint that opens the feedback screen.
 * The text is built from the shared deviceNameHeader string that selectProduct in the base class
 * sets, so it follows the product chosen on the earlier page. Back pops this fragment off the
 * stack.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FeedbackActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

public class FragDirectHelp_Android_O extends FragDirectLinkBase {

    private TextView textMain;

    private TextView textSecond;
    private TextView hint1;
    private TextView hint2;
    private TextView hint3;
    private TextView hint4;
    private TextView hint5;
    private TextView hint6;
    private Resources resources;
    private View rootView = null;

    private void applyHelpText() {
        // deviceNameHeader holds the current product's network name, so one localized sentence
        // serves every product; every case variant of the fixed word is replaced, and the _XXXX
        // placeholder becomes --xxxx.
        String helpText = ThemeUtils.getLocalizedText("adddevice_Before_setting_up_the_speaker__please_be_sure_the_router_is_running_on_a_2_4_GHz_Wi_Fi_band_network_").replaceAll("(?i)Acmeaudio", deviceNameHeader).replaceAll("_XXXX", "--xxxx");
        int beginPos = helpText.indexOf("http://10.10.10.254");
        SpannableString spannableString = new SpannableString(helpText);
        // Only an address found past the first character becomes a link; -1 means the address is
        // absent and the text is shown plain.
        if (beginPos > 0) {
            // Tapping opens the address through a VIEW intent, so whatever app handles web links
            // shows it; the link is drawn in the highlight color without an underline.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse("http://10.10.10.254"));
                    FragDirectHelp_Android_O.this.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryHighlight);
                    ds.setUnderlineText(false);
                }
            }, beginPos, beginPos + "http://10.10.10.254".length(), 33);
        }
        this.textMain.setText(spannableString);
        this.textMain.setHighlightColor(0);
        // LinkMovementMethod routes taps on the TextView to its ClickableSpan; without it the link
        // would only be colored.
        this.textMain.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void updateTheme() {
        applyThemeToStep(this.rootView);
        this.textMain.setTextColor(ThemeColors.whiteBg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the device list page, the view is cached but setup runs on every call, so text,
        // listeners and theme are applied again whenever the view is recreated.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_direct_help_android_o, null);
        }
        this.resources = WAApplication.sInstance.getResources();
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(this.rootView);
        return this.rootView;
    }

    @Override
    protected boolean isTranslateHeaderMenuEnabled() {
        return false;
    }

    public void initView() {
        this.textMain = (TextView) this.rootView.findViewById(R.id.vtxt1);
        this.textSecond = (TextView) this.rootView.findViewById(R.id.vtxt2);
        this.hint1 = (TextView) this.rootView.findViewById(R.id.vtxt_hint1);
        this.hint2 = (TextView) this.rootView.findViewById(R.id.vtxt_hint2);
        this.hint3 = (TextView) this.rootView.findViewById(R.id.vtxt_hint3);
        this.hint4 = (TextView) this.rootView.findViewById(R.id.vtxt_hint4);
        this.hint5 = (TextView) this.rootView.findViewById(R.id.vtxt_hint5);
        this.hint6 = (TextView) this.rootView.findViewById(R.id.vtxt_hint6);
        setHeaderTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_Help").toUpperCase());
        showNextViewInVisible(this.rootView, false);
        showPrevViewInVisible(this.rootView, true);
        applyHelpText();
    }

    @Override
    public void onClickNext() {
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (getActivity() != null) {
            // Back removes this help page from the fragment stack instead of finishing the
            // activity.
            FragmentNavigator.popTopFragment(getActivity());
        }
    }

    public void bindSlots() {
        // The null check lets a layout without the sixth hint view skip the feedback link.
        if (this.hint6 != null) {
            this.hint6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragDirectHelp_Android_O.this.startActivity(new Intent(FragDirectHelp_Android_O.this.getActivity(), FeedbackActivity.class));
                }
            });
        }
    }

    public void initUtils() {
        updateTheme();
    }
}
