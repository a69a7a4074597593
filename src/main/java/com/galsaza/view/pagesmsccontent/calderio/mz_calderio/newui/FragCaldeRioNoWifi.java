/*
 * Shows the notice that the phone's Wi-Fi is off during device adding. initView builds a message
 * naming the phone with that name highlighted, and hides the Wi-Fi settings and feedback buttons;
 * initUtils then applies fonts and theme colours. When the base class reports a Wi-Fi connection
 * through wifiContented, the flow moves to device search.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.ClickableTextBuilder;
import com.galsaza.view.pagesmsccontent.FeedbackActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity.STEPLINK;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

public class FragCaldeRioNoWifi extends FragCaldeRioBackBase {
    private View rootView = null;
    private TextView noticeText;
    private TextView detailText;
    private Button wifiSettingsButton;
    private Button feedbackButton;
    private ImageView wifiIcon;
    private boolean ready = false;

    private void applyFonts() {
        // Font skinning applies only with the flag on; the feedback button gets no font here.
        if (!FeatureFlags.fontSkinEnabled) return;
        FontManager.getInstance().applyFont(noticeText, FontConfig.getInstance().getTextFont());
        FontManager.getInstance().applyFont(detailText, FontConfig.getInstance().getTextFont());
        FontManager.getInstance().applyFont(wifiSettingsButton, FontConfig.getInstance().getButtonFont());
    }

    /**
     * Must run after initView, because noticeText and detailText are dereferenced without null
     * checks.
     */
    private void updateTheme() {
        applyThemeToStep(rootView);

        // Theme: 文字颜色
        noticeText.setTextColor(ThemeColors.whiteBg);
        detailText.setTextColor(ThemeColors.whiteBg);

        // Theme: WiFi 图标着色
        Drawable wifiDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.launchflow_wificonnecttips_001_an);
        // Colours the Wi-Fi icon with the gradient start colour, replacing it only when the result
        // and the view exist.
        Drawable tintedWifi = ThemeUtils.applyAlpha(WAApplication.sInstance, wifiDrawable, ThemeColors.gradientStartColor);
        if (null != tintedWifi && null != wifiIcon) {
            wifiIcon.setImageDrawable(tintedWifi);
        }

        // Theme: 动态着色 WiFi Settings 按钮
        Drawable originalBtnDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable coloredBtnDrawable = ThemeUtils.mutateDrawable(originalBtnDrawable);
        ColorStateList pressedColors = ThemeUtils.createPressedColorList(
                ThemeColors.gradientStartColor, ThemeColors.gradientEndColor);
        // Tinted with the pressed colour list without checking it; the result is applied only when
        // it and the button exist.
        coloredBtnDrawable = ThemeUtils.tintDrawable(coloredBtnDrawable, pressedColors);
        if (null != coloredBtnDrawable && null != wifiSettingsButton) {
            wifiSettingsButton.setBackground(coloredBtnDrawable);
            wifiSettingsButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    /**
     * Both buttons get listeners even though initView hides them; one opens the system Wi-Fi
     * settings screen, the other opens FeedbackActivity.
     */
    public void bindSlots() {
        wifiSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });

        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), FeedbackActivity.class));
            }
        });
    }

    public void initUtils() {
        applyFonts();
        updateTheme();
    }

    public void initView() {
        wifiIcon = (ImageView) rootView.findViewById(R.id.iv_wifi_icon);
        noticeText = (TextView) rootView.findViewById(R.id.tv_device_notice);
        detailText = (TextView) rootView.findViewById(R.id.tv_txt2);
        wifiSettingsButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        feedbackButton = (Button) rootView.findViewById(R.id.btn_feedback);

        String deviceName = "";
        // Any exception from the secure-settings lookup is swallowed, and the finally block uses
        // Build.MODEL whenever the result is null or empty.
        try {
            deviceName = Settings.Secure.getString(getActivity().getContentResolver(), "bluetooth_name");
        } catch (Exception ex) {
            // falls back to the device model below
        } finally {
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = Build.MODEL;
            }
        }
        String pattern = ThemeUtils.getLocalizedText("adddevice_Your_device_____doesn_t_enable_Wi_Fi_connection");
        // String.format places deviceName into the localized pattern, and the builder then
        // highlights that name in primaryColor at the font_18 size, with no underline and no click
        // action.
        String deviceNotice = String.format(pattern, deviceName);
        ClickableTextBuilder builder = new ClickableTextBuilder();
        builder.setText(deviceNotice);
        builder.highlight(deviceName, ThemeColors.primaryColor);
        builder.setTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_18));
        builder.setUnderline(false);
        builder.setClickListener(null);
        TextViewHelper.setText(noticeText, builder.build(), 0);
        // LinkMovementMethod routes touches to the spans, and the transparent highlight keeps a
        // touch from painting a coloured block over the text.
        noticeText.setHighlightColor(Color.TRANSPARENT);
        noticeText.setMovementMethod(LinkMovementMethod.getInstance());

        String detail = ThemeUtils.getLocalizedText("adddevice_Please_enable_Wi_Fi_connection_then_search_again");
        detail = String.format(detail, deviceName);
        TextViewHelper.setText(detailText, detail, 0);

        wifiSettingsButton.setText(ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Settings"));
        // Both buttons get localized labels but start hidden, and nothing in this class shows them
        // again.
        wifiSettingsButton.setVisibility(View.GONE);
        if (feedbackButton != null) {
            feedbackButton.setText(ThemeUtils.getLocalizedText("adddevice_Give_Us_Feedback"));
            feedbackButton.setVisibility(View.GONE);
        }
    }

    /**
     * Back does nothing on this screen, and the base implementation is not called.
     */
    @Override
    public void onClickPrev() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_no_wifi, null);
        }
        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void wifiContented() {
        super.wifiContented();
        ((LinkDeviceAddActivity) getActivity()).showStep(STEPLINK.LINK_DEVICES_SEARCH);
    }

    @Override
    public void wifiDiscontented() {
        super.wifiDiscontented();
    }
}
