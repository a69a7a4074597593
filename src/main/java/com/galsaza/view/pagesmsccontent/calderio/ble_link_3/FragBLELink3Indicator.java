/*
 * Setup step that asks the user whether the device's indicator light is blinking. onCreateView
 * inflates a fresh layout and runs initView, bindSlots, initUtils, the base step navigation and
 * onBleScanReady in that order, so the views are found before listeners, fonts and colors are
 * applied to them. The "blinking" button moves on to a BLE search fragment and the "not on" button
 * opens FragBLELink3IndicatorNotOn with return-to-root set. The back button either leaves the flow
 * or returns to device search, depending on feature flags and on whether devices are already
 * known.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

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

import com.skin.font.LPFontUtils;
import com.skin.font.FontManager;
import com.skin.font.FontConfig;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

public class FragBLELink3Indicator extends FragBLELink3Base {
    // ivicon
    ImageView icon;

    // tvlabel
    TextView label;

    Button blinkingButton;
    Button notOnButton;

    TextView label2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is assigned first so it is already set while the base onCreate runs.
        tag = "FragBLELink3WPS";
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();

        // With either back-to-search flag on, back finishes the whole activity when the device
        // manager already has devices and otherwise switches the activity to the device-search
        // step; with both flags off it only pops this fragment.
        if (FeatureFlags.backToSearchOnPrev || FeatureFlags.indicatorBackToSearchOnPrev) {
            if (UpnpDeviceManager.getInstance().hasDevices()) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
            }
        } else {
            FragmentNavigator.popTopFragment(getActivity());
        }
    }

    @Override
    public void bindSlots() {
        super.bindSlots();

        blinkingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new search fragment, so no state from an earlier search
                // instance carries over.
                FragBLELink3SearchBLE curf = new FragBLELink3SearchBLE();
                ((LinkDeviceAddActivity) getActivity()).showFragment(curf, true);
            }
        });

        notOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragBLELink3IndicatorNotOn curf = new FragBLELink3IndicatorNotOn();
                // With this set, the next screen's back action pops back to this screen instead of
                // finishing or jumping to search, unless that screen's own back-to-search flag is
                // on.
                curf.setReturnToRoot(true);
                ((LinkDeviceAddActivity) getActivity()).showFragment(curf, true);
            }
        });
    }

    /**
     * 初始化资源
     */
    @Override
    public void initUtils() {
        super.initUtils();

        applyFonts();
        applyThemeToStep(rootView);
        applyColors();
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        super.initView();

        icon = (ImageView) rootView.findViewById(R.id.iv_icon);
        label = (TextView) rootView.findViewById(R.id.tv_label);
        blinkingButton = (Button) rootView.findViewById(R.id.btn_indicator_blinking);
        notOnButton = (Button) rootView.findViewById(R.id.btn_indicator_not);
        label2 = (TextView) rootView.findViewById(R.id.tv_label_2);

        // Button labels come from localized text keys rather than from the layout.
        blinkingButton.setText(ThemeUtils.getLocalizedText("newadddevice_indicator_is_blinking_"));
        notOnButton.setText(ThemeUtils.getLocalizedText("newadddevice_indicator_is_not_on"));

        // With this flag the user is offered only the blinking option.
        if (FeatureFlags.hideIndicatorNotOnButton) {
            notOnButton.setVisibility(View.GONE);
        }

        // The custom variant formats the localized template with the localized add-device title as
        // its single argument; otherwise a fixed localized sentence is used.
        if (FeatureFlags.customIndicatorText)
            label.setText(String.format(ThemeUtils.getLocalizedText("newadddevice_Check_the_indicator_on_your____"), ThemeUtils.getLocalizedText("title_dev_add")));
        else
            label.setText(ThemeUtils.getLocalizedText("newadddevice_Check_the_indicator_on_your_device"));

        // The secondary label is optional in the layout, so it is null-checked; when present it is
        // always hidden on this screen.
        if (label2 != null) {
            label2.setVisibility(View.GONE);
        }

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("newadddevice_Device_setup"));
        showNextViewInVisible(rootView, false);
        showHeaderTitleView(rootView, true);
        showPrevViewInVisible(rootView, true);

    }

    private void applyFonts() {
        // Skin typefaces are applied only when the flag is on; onBleScanReady, which runs later in
        // onCreateView, applies text types to the same three views in every case.
        if (FeatureFlags.useSkinFont) {
            FontManager.getInstance().applyTypeface(label, FontConfig.getInstance().getTitleTypeface());
            FontManager.getInstance().applyTypeface(blinkingButton, FontConfig.getInstance().getButtonTypeface());
            FontManager.getInstance().applyTypeface(notOnButton, FontConfig.getInstance().getButtonTypeface());
        }
    }

    @Override
    public void onBleScanReady() {
        LPFontUtils.getInstance().applyTextType(label, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(blinkingButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
        LPFontUtils.getInstance().applyTextType(notOnButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
    }

    private void applyDeviceIcon() {
        // The icon keeps its layout image unless the skin has this drawable and it loads as
        // non-null.
        if (ThemeUtils.hasDrawable("setup_icon_device_indicator")) {
            Drawable d = ThemeUtils.getSkinDrawable("setup_icon_device_indicator");
            if (d != null) {
                icon.setImageDrawable(d);
            }
        }
    }

    /**
     * 应用动态颜色（渐变/点击态等）
     */
    private void applyColors() {
        // 标签文本
        if (label != null) {
            label.setTextColor(ThemeColors.whiteBg);
        }

        // 副标签
        if (label2 != null) {
            label2.setTextColor(ThemeColors.grayHint);
        }

        applyDeviceIcon();

        // 按钮背景
        Drawable gradient = ThemeUtils.getLayeredDrawable(
                "btn_background", ThemeColors.accentSecondary,
                "btn_background", ThemeColors.greenMuted);

        // The gradient background is set only when useButtonBackground is on, but the text color
        // is set whenever the gradient and the button both exist; the "not on" button only ever
        // gets a text color.
        if (gradient != null && blinkingButton != null) {
            if (FeatureFlags.useButtonBackground) {
                blinkingButton.setBackground(gradient);
            }
            blinkingButton.setTextColor(ThemeColors.whiteDivider);
        }

        notOnButton.setTextColor(ThemeColors.primaryHighlight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is inflated on every call, so nothing from an earlier view is reused and
        // every field is looked up again by initView.
        rootView = inflater.inflate(R.layout.frag_blelink3_indicator, null);

        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        onBleScanReady();

        return rootView;
    }
}
