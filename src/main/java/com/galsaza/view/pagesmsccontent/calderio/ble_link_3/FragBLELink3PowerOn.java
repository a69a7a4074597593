/*
 * Shows the "turn on your device" step of BLE device setup: an icon, a title and a Next button
 * under a device-setup header. onCreateView finds the views, wires Next, applies fonts and
 * theming, and applies LP text types last. Next pushes the indicator step. Back finishes the
 * activity when UpnpDeviceManager already knows devices, and otherwise sends the activity back to
 * its device search step. On each resume it checks BLE permissions when the base allows asking.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.content.res.ColorStateList;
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

import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.skin.font.LPFontUtils;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

public class FragBLELink3PowerOn extends FragBLELink3Base {
    ImageView iconView;
    TextView titleLabel;
    Button nextButton;

    private void updateIcon() {
        // The themed icon is swapped in only when the theme defines it. Otherwise the layout's
        // default image stays.
        if (ThemeUtils.hasDrawable("setup_icon_device_poweron")) {
            Drawable d = ThemeUtils.getDrawable3("setup_icon_device_poweron");
            if (d != null) {
                this.iconView.setImageDrawable(d);
            }
        }
    }

    private void applyTheme() {
        if (this.titleLabel != null) {
            this.titleLabel.setTextColor(ThemeColors.whiteBg);
        }
        updateIcon();
        // The button background resource goes through mutateDrawable. If a pressed-state color
        // list of accentSecondary and greenMuted was built, it also goes through tintDrawable.
        ColorStateList colorList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable mBackground = getResources().getDrawable(R.drawable.btn_background);
        Drawable mBackground2 = ThemeUtils.mutateDrawable(mBackground);
        if (colorList != null) {
            mBackground2 = ThemeUtils.tintDrawable(mBackground2, colorList);
        }
        if (mBackground2 != null && this.nextButton != null) {
            // Bounds are set to the drawable's minimum size. The text color below is set even when
            // tintButtonBackground leaves the layout's background in place.
            mBackground2.setBounds(0, 0, mBackground2.getMinimumWidth(), mBackground2.getMinimumHeight());
            if (FeatureFlags.tintButtonBackground) {
                this.nextButton.setBackground(mBackground2);
            }
            this.nextButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    private void applyFontSettings() {
        if (FeatureFlags.useSkinFonts) {
            FontManager.getInstance().applyFont(this.titleLabel, FontConfig.getInstance().getTextFont());
            FontManager.getInstance().applyFont(this.nextButton, FontConfig.getInstance().getButtonFont());
        }
    }

    @Override
    public void onBleScanReady() {
        // This override calls no super and checks no flag. So LP text types are applied on every
        // create, after any skin fonts that applyFontSettings set during initUtils.
        LPFontUtils.getInstance().applyTextType(this.titleLabel, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(this.nextButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        // Next replaces this step with the indicator step in the hosting LinkDeviceAddActivity.
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragBLELink3Indicator frag = new FragBLELink3Indicator();
                LinkDeviceAddActivity act = (LinkDeviceAddActivity) FragBLELink3PowerOn.this.getActivity();
                act.showFragment(frag, true);
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        // Fonts come first, then step theming, then this screen's own colors. applyTheme runs
        // last, so its title, icon and button styling sit on top.
        applyFontSettings();
        applyThemeToStep(this.rootView);
        applyTheme();
    }

    @Override
    public void initView() {
        super.initView();
        this.iconView = (ImageView) this.rootView.findViewById(R.id.iv_icon);
        this.titleLabel = (TextView) this.rootView.findViewById(R.id.tv_label);
        this.nextButton = (Button) this.rootView.findViewById(R.id.btn_next);
        this.nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
        // With keepDefaultPowerOnText set, the title keeps the text that comes from the layout.
        if (!FeatureFlags.keepDefaultPowerOnText) {
            this.titleLabel.setText(ThemeUtils.getLocalizedText("newadddevice_Please_turn_on_your_device"));
        }
        setHeaderTitle(this.rootView, ThemeUtils.getLocalizedText("newadddevice_Device_setup"));
        showNextViewInVisible(this.rootView, false);
        showHeaderTitleView(this.rootView, true);
        showPrevViewInVisible(this.rootView, true);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // If devices are already known, going back closes the whole activity. Otherwise the user
        // returns to searching for devices.
        if (UpnpDeviceManager.getInstance().hasDevices()) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            LinkDeviceAddActivity act = (LinkDeviceAddActivity) getActivity();
            act.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.tag = "FragBLELink3PowerOn";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.frag_blelink3_poweron, null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(this.rootView);
        onBleScanReady();
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // canAskPermission comes from the base. While it is set, BLE permissions are checked again
        // on every resume, not only the first one.
        if (this.canAskPermission) {
            checkBlePermissions();
        }
    }
}
