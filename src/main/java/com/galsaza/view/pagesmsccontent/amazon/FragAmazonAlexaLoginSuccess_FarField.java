/*
 * Builds the far-field version of the post-login screen: a localized ready title, a heading, four
 * sample requests to say to Alexa, the device name, a Next button and a settings icon.
 * onCreateView inflates the layout once and then runs initView, bindSlots and initUtils in that
 * order on every call. The device data and the ezlink flag must be set beforehand. Unlike the
 * near-field page, it shows no GIF, skip button or delayed image, and texts and colors are applied
 * together in updateTexts and updateTheme.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import ui.ViewUtils;

public class FragAmazonAlexaLoginSuccess_FarField extends FragAmazonBase {
    private View rootView = null;
    private Resources resources = null;

    private Button nextButton = null;

    private TextView deviceNameText = null;
    DataInfo dataInfo = null;
    private boolean fromEzlink = false;

    private ImageView backgroundImage;
    private TextView weatherText;
    private TextView flashBriefingText;
    private TextView restaurantsText;
    private TextView timerText;
    private TextView readyText;
    private TextView thingsToAskText;
    private ImageView settingsIcon = null;



    /**
     * Styles and labels the Next button, then fills each sample-request view the layout provides.
     * The weather and restaurant views also get drawable backgrounds. In monochrome mode these are
     * passed through ThemeUtils.applyAlpha with the primary color, and they are set only when the
     * result is non-null.
     */
    private void updateTexts() {
        Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        drawable = ThemeUtils.mutateDrawable(drawable);

        ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        drawable = ThemeUtils.tintDrawable(drawable, colorStateList);

        // The tinted background is applied only in monochrome mode. The text color and localized
        // label are set in every mode.
        if (FeatureFlags.useMonochrome)
            nextButton.setBackground(drawable);

        nextButton.setTextColor(ThemeColors.whiteDivider);

        nextButton.setText(ThemeUtils.getLocalizedText("alexa_Next"));

        if (readyText != null)
            readyText.setTextColor(ThemeColors.whitePlain);

        // Read once so that both background drawables use the same color.
        int primaryColor = ThemeColors.primaryColor;
        if (weatherText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_Alexa__what_s_the_weather_");
            TextViewHelper.setText(weatherText, text, 0);

            Drawable backgroundDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_alexa_a_004);
            if (FeatureFlags.useMonochrome) {
                backgroundDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, backgroundDrawable, primaryColor);
            }

            if (backgroundDrawable != null) {
                weatherText.setBackground(backgroundDrawable);
            }
        }

        if (flashBriefingText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_Alexa__play_my_Flash_Briefing_");
            TextViewHelper.setText(flashBriefingText, text, 0);
        }

        if (restaurantsText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_Alexa__what_are_some_top_rated_Indian_restaurants_");
            TextViewHelper.setText(restaurantsText, text, 0);

            Drawable backgroundDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_amazon_alexa_002);
            if (FeatureFlags.useMonochrome) {
                backgroundDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, backgroundDrawable, primaryColor);
            }

            if (backgroundDrawable != null) {
                restaurantsText.setBackground(backgroundDrawable);
            }
        }

        if (timerText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_Alexa__set_a_timer_for_20_mins_");
            TextViewHelper.setText(timerText, text, 0);
        }

    }


    /**
     * readyText is used here without a null check, so the layout must contain vtxt5 even though
     * updateTexts checks it.
     */
    private void updateTheme() {
        updateTexts();

        readyText.setText(ThemeUtils.getLocalizedText("alexa_Alexa_is_ready"));

        if (thingsToAskText != null) {
            thingsToAskText.setTextColor(ThemeColors.grayLabel);
            thingsToAskText.setText(ThemeUtils.getLocalizedText("alexa_Here_are_some_of_the_many_things_you_can_ask_Alexa_"));
        }
    }

    @Override
    public void bindSlots() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches create FragAmazonAlexaOption_FraField with this page's data and
                // flag. The ezlink branch requires a LinkDeviceAddActivity host for its cast. The
                // other branch needs a non-null dataInfo for frameId.
                if (isFromEzlink()) {
                    FragAmazonAlexaOption_FraField frag = new FragAmazonAlexaOption_FraField();
                    frag.setDataInfo(dataInfo);
                    frag.setFromEzlink(isFromEzlink());
                    ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
                } else {
                    FragAmazonAlexaOption_FraField frag = new FragAmazonAlexaOption_FraField();
                    frag.setDataInfo(dataInfo);
                    frag.setFromEzlink(isFromEzlink());
                    FragmentNavigator.addFragment(getActivity(), dataInfo.frameId, frag, false);
                }
            }
        });

        if (settingsIcon != null) {
            settingsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The device is passed through a static setter before the settings activity is
                    // launched. dataInfo must not be null here.
                    AlexaSettingsActivity.setDevice(dataInfo.deviceItem);
                    startActivity(new Intent(getActivity(), AlexaSettingsActivity.class));
                }
            });
        }

    }

    @Override
    public void initUtils() {
        // Runs after initView and bindSlots, so nextButton and readyText have been looked up
        // before updateTheme styles them.
        ViewUtils.applyStyle(rootView, true);
        updateTheme();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        nextButton = (Button) rootView.findViewById(R.id.vbtn1);
        settingsIcon = (ImageView) rootView.findViewById(R.id.alexa_setting);
        deviceNameText = (TextView) rootView.findViewById(R.id.device_name);

        backgroundImage = (ImageView) rootView.findViewById(R.id.vimg2);

        weatherText = (TextView) rootView.findViewById(R.id.vtxt1);
        flashBriefingText = (TextView) rootView.findViewById(R.id.vtxt2);
        restaurantsText = (TextView) rootView.findViewById(R.id.vtxt3);
        timerText = (TextView) rootView.findViewById(R.id.vtxt4);

        readyText = (TextView) rootView.findViewById(R.id.vtxt5);
        thingsToAskText = (TextView) rootView.findViewById(R.id.vtxt6);


        initPageView(rootView);

        // The device name falls back to ssidName when Name is blank. It is left as in the layout
        // when there is no device data.
        if (dataInfo != null && dataInfo.deviceItem != null) {
            String title = dataInfo.deviceItem.Name;
            if (StringUtils2.isBlank(title)) {
                title = dataInfo.deviceItem.ssidName;
            }

            if (deviceNameText != null) {
                TextViewHelper.setText(deviceNameText, title, 0);
            }
        }
    }

    public boolean isFromEzlink() {
        return fromEzlink;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated once and reused, and the three setup steps rerun on every call.
        // Inflating with a null parent means the XML root's layout parameters are not resolved
        // against container.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_amazon_alexa_login_success_far_filed, null);

        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    /**
     * Set this before the view is created, since initView and the click handlers read it.
     */
    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setFromEzlink(boolean fromEzlink) {
        this.fromEzlink = fromEzlink;
    }
}
