/*
 * Builds the screen that lists sample spoken requests for a device, shows the device name with a
 * settings shortcut, offers a link to open or download the Amazon Alexa app, and has a Next button
 * that moves on to AlexaPrivacyFragment. onCreateView inflates the layout once and then runs
 * initView, bindSlots, initUtils and applyFonts in that order, because each later step uses the
 * views that initView looks up. Callers supply dataInfo and the fromEzlink flag through the
 * setters. The first inflation reads dataInfo to fill in the device name and pick the hint texts.
 * Click handlers read dataInfo and fromEzlink again later.
 */
package com.zentalia.alexa;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;

import com.zentalia.ixbenix.common.utils.StringUtils;
import com.skin.font.LPFontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.ClickableSpanBuilder;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceUi;
import com.galsaza.view.pagesmsccontent.amazon.AlexaSettingsActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;

public class AlexaOptions_Far extends BaseAlexaFragment {
    /**
     * Cached inflated layout; while it is non-null, onCreateView returns it as is and skips all
     * setup.
     */
    private View rootView3 = null;

    private TextView hintLabel;

    private TextView weatherHint;
    private TextView briefingHint;
    private TextView restaurantHint;
    private TextView timerHint;

    private Button nextButton;
    private ImageView settingsIcon;
    private TextView deviceName;
    TextView learnMoreText;

    private Resources resources = null;

    /**
     * Read only during the first onCreateView and by the settings click, so setDataInfo has to run
     * before the view is created for its device to show on screen.
     */
    DataInfo dataInfo = null;

    /**
     * Not used on this screen; the Next click passes it on to the privacy fragment.
     */
    private boolean fromEzlink = false;

    /**
     * Shared handler for both clickable views, told apart by identity. updateNormalTheme later
     * gives the settings icon its own lambda, which replaces this listener but calls the same
     * onSettingsClicked.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == nextButton) {
                AlexaPrivacyFragment fragment = new AlexaPrivacyFragment();
                fragment.setFromEzlink(isFromEzlink());
                showFragment(fragment, false);
            } else if (v == settingsIcon) {
                onSettingsClicked(v);
            }
        }
    };

    /**
     * The device reaches AlexaSettingsActivity through its static setter rather than an Intent
     * extra, so setDevice runs before startActivity.
     */
    private void onSettingsClicked(View v) {
        AlexaSettingsActivity.setDevice(dataInfo.deviceItem);
        Intent intent = new Intent(getActivity(), AlexaSettingsActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the "learn more" sentence and makes the app name inside it tappable. It does nothing
     * when the layout has no tv_learnMore view.
     */
    private void setupLearnMore() {
        String mainColor = HtmlUtils.colorToHex(ThemeColors.primaryColor);
        String alexaAppName_Region = ThemeUtils.getLocalizedText("alexa__Amazon_Alexa_App");
        if (learnMoreText != null) {
            Spanned sp_amazon_alexa_app;
            // The call with false acts as a check here. A true result gives the "open the" wording
            // and a false one gives the "download the" wording, so the sentence reads prefix, verb
            // phrase, then the app name and a full stop.
            if (AlexaDeviceUi.openAmazonApp(getActivity(), false)) {
                String str_Prefix = ThemeUtils.getLocalizedText("alexa_To_learn_more_and_access_additional");
                String str_Open = ThemeUtils.getLocalizedText("alexa__features__open_the");
                String str = str_Prefix.trim() + " " + str_Open.trim() + " ";
                sp_amazon_alexa_app = Html.fromHtml(String.format("%s %s.", str, "<font color=" + mainColor + ">" + alexaAppName_Region + "</font>"));
            } else {
                String str_Prefix = ThemeUtils.getLocalizedText("alexa_To_learn_more_and_access_additional");
                String str_Download = ThemeUtils.getLocalizedText("alexa__features__download_the");
                String str = str_Prefix.trim() + " " + str_Download.trim() + " ";
                sp_amazon_alexa_app = Html.fromHtml(String.format("%s %s.", str, "<font color=" + mainColor + ">" + alexaAppName_Region + "</font>"));
            }

            ClickableSpanBuilder sb = new ClickableSpanBuilder();
            // toString keeps only the plain text, so the font colour from the HTML is dropped.
            // setClickableText below colours the app name again.
            sb.setText(sp_amazon_alexa_app.toString());
            sb.setClickableText(alexaAppName_Region, ThemeColors.primaryColor);
            sb.setUnderline(false);
            sb.setOnSpanClickListener(new ClickableSpanBuilder.OnSpanClickListener() {
                @Override
                public void onSpanClick() {
                    // Checks again at tap time, so an app installed or removed since the text was
                    // built still leads to the right action: the call with true to open the app,
                    // or the store page.
                    if (AlexaDeviceUi.openAmazonApp(getActivity(), false)) {
                        AlexaDeviceUi.openAmazonApp(getActivity(), true);
                    } else {
                        AlexaDeviceUi.openAlexaStorePage(getActivity());//open store;
                    }

                }
            });
            TextViewHelper.setText(learnMoreText, sb.build(), -1);
            // A highlight colour of 0 is fully transparent, so tapping the link leaves no coloured
            // box behind.
            learnMoreText.setHighlightColor(0);
            // Without LinkMovementMethod, taps are not sent to the clickable span and the link
            // does nothing.
            learnMoreText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    private void applyRegionOptions() {

    }

    /**
     * Writes the sample phrases without the "Alexa," prefix. updateTheme uses it for state code 0.
     */
    private void setDefaultHints() {
        if (weatherHint != null) {
            TextViewHelper.setText(weatherHint, ThemeUtils.getLocalizedText("alexa_What_s_the_weather_"), 0);
        }

        if (briefingHint != null) {
            TextViewHelper.setText(briefingHint, ThemeUtils.getLocalizedText("alexa_Play_my_Flash_Briefing_"), 0);
        }

        if (restaurantHint != null) {
            TextViewHelper.setText(restaurantHint, ThemeUtils.getLocalizedText("alexa_What_are_some_top_rated_Indian_restaurants_"), 0);
        }

        if (timerHint != null) {
            TextViewHelper.setText(timerHint, ThemeUtils.getLocalizedText("alexa_Set_a_timer_for_20_mins_"), 0);
        }
    }

    /**
     * Writes the sample phrases that begin with "Alexa,". updateTheme uses it for state codes 3
     * and 4.
     */
    private void setPrefixedHints() {
        if(weatherHint != null){
            String str = ThemeUtils.getLocalizedText("alexa_Alexa__what_s_the_weather_");
            TextViewHelper.setText(weatherHint, str, 0);
        }

        if(briefingHint != null){
            String str = ThemeUtils.getLocalizedText("alexa_Alexa__play_my_Flash_Briefing_");
            TextViewHelper.setText(briefingHint, str, 0);
        }

        if(restaurantHint != null){
            String str = ThemeUtils.getLocalizedText("alexa_Alexa__what_are_some_top_rated_Indian_restaurants_");
            TextViewHelper.setText(restaurantHint, str, 0);
        }

        if(timerHint != null){
            String str = ThemeUtils.getLocalizedText("alexa_Alexa__set_a_timer_for_20_mins_");
            TextViewHelper.setText(timerHint, str, 0);
        }
    }

/**
 * Writes the unprefixed sample phrases. updateTheme uses it for state codes 1 and 2.
 */
private void setRegionDefaultHints() {
    if (weatherHint != null) {
        TextViewHelper.setText(weatherHint, ThemeUtils.getLocalizedText("alexa_What_s_the_weather_"), 0);
    }

    if (briefingHint != null) {
        TextViewHelper.setText(briefingHint, ThemeUtils.getLocalizedText("alexa_Play_my_Flash_Briefing_"), 0);
    }

    if (restaurantHint != null) {
        TextViewHelper.setText(restaurantHint, ThemeUtils.getLocalizedText("alexa_What_are_some_top_rated_Indian_restaurants_"), 0);
    }

    if (timerHint != null) {
        TextViewHelper.setText(timerHint, ThemeUtils.getLocalizedText("alexa_Set_a_timer_for_20_mins_"), 0);
    }
}

    private void applyRegionOptionsAlt() {

    }

    /**
     * Applies colours and backgrounds and fills every hint with its unprefixed text. updateTheme
     * may then overwrite the hint texts depending on the device state.
     */
    private void updateNormalTheme() {
        if (hintLabel != null) {
            hintLabel.setTextColor(ThemeColors.whitePlain);
        }

        // The button drawable is tinted with a colour list built from accentSecondary and
        // greenMuted. It becomes the background only when FeatureFlags.customButtonBackground is
        // set, but the text colour is applied either way.
        Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        drawable = ThemeUtils.mutateDrawable(drawable);
        int pressedColor = ThemeColors.accentSecondary;
        int grayColor = ThemeColors.greenMuted;
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(pressedColor, grayColor);
        drawable = ThemeUtils.tintDrawable(drawable, colorStateList);
        if(FeatureFlags.customButtonBackground){nextButton.setBackground(drawable);}
        nextButton.setTextColor(ThemeColors.whiteDivider);

        if (weatherHint != null) {
            TextViewHelper.setText(weatherHint, ThemeUtils.getLocalizedText("alexa_What_s_the_weather_"), 0);

            // Only the weather and restaurant hints get a background image; the briefing and timer
            // hints get text only. A null result from applyAlpha leaves the layout's own
            // background in place.
            drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_alexa_a_004);
            drawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, ThemeColors.primaryColor);
            if (drawable != null) {
                weatherHint.setBackground(drawable);
            }
        }

        if (briefingHint != null) {
            TextViewHelper.setText(briefingHint, ThemeUtils.getLocalizedText("alexa_Play_my_Flash_Briefing_"), 0);
        }

        if (restaurantHint != null) {
            TextViewHelper.setText(restaurantHint, ThemeUtils.getLocalizedText("alexa_What_are_some_top_rated_Indian_restaurants_"), 0);

            drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_amazon_alexa_002);
            drawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, ThemeColors.primaryColor);
            if (drawable != null) {
                restaurantHint.setBackground(drawable);
            }
        }

        if (timerHint != null) {
            TextViewHelper.setText(timerHint, ThemeUtils.getLocalizedText("alexa_Set_a_timer_for_20_mins_"), 0);
        }

        if (deviceName != null) {
            if (dataInfo != null && dataInfo.deviceItem != null) {
                // Replaces the upper-cased Name or SSID that initView wrote, because initUtils
                // runs after initView. Without a device the upper-cased text stays and only the
                // colour changes.
                deviceName.setText(dataInfo.deviceItem.getSpeakerName());
            }
            deviceName.setTextColor(ThemeColors.whitePlain);
        }

        if (settingsIcon != null) {
            int pressedColor1 = ThemeColors.whitePlain;
            int grayColor1 = ThemeColors.grayLabel;
            Drawable drawable1 = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_dev_setting);
            drawable1 = ThemeUtils.mutateDrawable(drawable1);
            ColorStateList colorStateList1 = ThemeUtils.createPressedColorList(pressedColor1, grayColor1);
            drawable1 = ThemeUtils.tintDrawable(drawable1, colorStateList1);
            this.settingsIcon.setImageDrawable(drawable1);
            // Replaces the shared clickListener that bindSlots set on this icon.
            settingsIcon.setOnClickListener(v -> onSettingsClicked(v));
        }
    }

    /**
     * updateNormalTheme runs first so the state-specific hint setters below have the last word.
     * Any state code other than 0 to 4, or a missing device, keeps the texts from
     * updateNormalTheme.
     */
    private void updateTheme() {
        updateNormalTheme();

        if (dataInfo != null && dataInfo.deviceItem != null) {
            DeviceItem deviceItem = dataInfo.deviceItem;
            int alexaStateCode = AlexaDeviceUi.getAlexaStateCode(deviceItem);
            // Example: code 3 gives the phrases starting with "Alexa,"; code 1 gives the
            // unprefixed phrases from setRegionDefaultHints.
            if (alexaStateCode == 3) {
                setPrefixedHints();
                applyRegionOptions();
            } else if (alexaStateCode == 4) {
                setPrefixedHints();
                applyRegionOptionsAlt();
            } else if (alexaStateCode == 1) {
                setRegionDefaultHints();
                applyRegionOptions();
            } else if (alexaStateCode == 2) {
                setRegionDefaultHints();
                applyRegionOptionsAlt();
            } else if (alexaStateCode == 0) {
                setDefaultHints();
                applyRegionOptions();
            }
        }
    }

    /**
     * Uses nextButton and the hint views found by initView, so it runs after it.
     */
    public void applyFonts() {
        LPFontUtils.getInstance().applyButtonFont(nextButton);

        LPFontUtils.getInstance().applyTextFont(deviceName);
        LPFontUtils.getInstance().applyTextFont(weatherHint);
        LPFontUtils.getInstance().applyTextFont(briefingHint);
        LPFontUtils.getInstance().applyTextFont(restaurantHint);
        LPFontUtils.getInstance().applyTextFont(timerHint);

        //background
        setPageBackground(rootView3);
    }

    /**
     * settingsIcon is already set here because initView looks it up at its end; without that, the
     * null check would skip the icon.
     */
    public void bindSlots() {

        if (nextButton != null) {
            nextButton.setOnClickListener(clickListener);
        }
        if (settingsIcon != null) {
            settingsIcon.setOnClickListener(clickListener);
        }
    }

    /**
     * Runs after initView and bindSlots, so the theme step can override the settings listener and
     * the initial device name.
     */
    public void initUtils() {
        updateTheme();
    }

    /**
     * Looks up the views and writes the first texts. Every later setup step depends on the fields
     * set here.
     */
    public void initView() {

        hintLabel = rootView3.findViewById(R.id.vtxt_label);

        weatherHint = rootView3.findViewById(R.id.vtxt1);
        briefingHint = rootView3.findViewById(R.id.vtxt2);
        restaurantHint = rootView3.findViewById(R.id.vtxt3);
        timerHint = rootView3.findViewById(R.id.vtxt4);

        nextButton = rootView3.findViewById(R.id.vbtn2);

        deviceName = rootView3.findViewById(R.id.device_name);

        learnMoreText = rootView3.findViewById(R.id.tv_learnMore);

        TextViewHelper.setButtonText(nextButton, ThemeUtils.getLocalizedText("alexa_Next"), 0);
        hintLabel.setText(ThemeUtils.getLocalizedText("alexa_Here_are_some_of_the_many_things_you_can_ask_Alexa_"));

        // Uses the device Name, or the SSID name when Name is blank, in upper case. For example, a
        // blank Name with SSID "kitchen" shows "KITCHEN".
        if (dataInfo != null && dataInfo.deviceItem != null) {
            String name = dataInfo.deviceItem.Name;
            if (StringUtils.isBlank(name)) {
                name = dataInfo.deviceItem.ssidName;
            }
            if (deviceName != null)
                TextViewHelper.setText(deviceName, name.toUpperCase(), 0);
        }
        LinearLayout ll_devname = rootView3.findViewById(R.id.ll_devname);
        if(ll_devname != null){
            // The cast holds only while ll_devname sits directly inside a RelativeLayout. Centring
            // it in its parent centres the name row.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_devname.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ll_devname.setLayoutParams(layoutParams);
        }

        // Looked up last, after setupLearnMore, but still before bindSlots and updateNormalTheme
        // use it.
        settingsIcon = rootView3.findViewById(R.id.alexa_setting);

        setupLearnMore();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = WAApplication.sInstance.getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and setup happen once per fragment instance. A later call returns the same
        // view without reading dataInfo again.
        if (rootView3 == null) {
            // No parent is passed, so the view is not attached here and its root layout parameters
            // are not resolved against the container.
            rootView3 = inflater.inflate(R.layout.fragment_alexa_options_far, null);
            initView();
            bindSlots();
            initUtils();
            applyFonts();
        }
        return rootView3;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public boolean isFromEzlink() {
        return fromEzlink;
    }

    /**
     * Only meaningful before Next is tapped, since the click handler reads it then.
     */
    public void setFromEzlink(boolean fromEzlink) {
        this.fromEzlink = fromEzlink;
    }
}
