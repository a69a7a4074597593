/*
 * Shows the step of the BLE device setup flow where the phone has no Wi-Fi: an icon and two
 * localized labels. onCreateView builds the screen in a fixed order: it finds the views, binds the
 * base slots, applies theming, wires the prev/next bar and then applies fonts. When the base class
 * reports Wi-Fi as connected, this step hands over to the device list fragment. Losing Wi-Fi only
 * logs, and Back pops this fragment off the stack.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.skin.font.LPFontUtils;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;
import logging.Logger;

public class FragBLELink3NoWiFi extends FragBLELink3Base {
    ImageView iconView;
    TextView titleLabel;
    TextView descriptionLabel;

    private void updateTheme() {
        // The icon is redrawn with the primary highlight color. If no drawable can be built, the
        // layout's own image stays.
        if (iconView != null) {
            Drawable d = ThemeUtils.getDrawableWithAlpha("deviceaddflow_addfail_001_an_2", ThemeColors.primaryHighlight);
            if (d != null) {
                iconView.setImageDrawable(d);
            }
        }
        if (titleLabel != null) {
            titleLabel.setTextColor(ThemeColors.whiteBg);
        }
        if (descriptionLabel != null) {
            descriptionLabel.setTextColor(ThemeColors.whiteBg);
        }
    }

    @Override
    public void onBleScanReady() {
        super.onBleScanReady();
        // Skin fonts and LP text types are alternatives. With the flag on, the early return skips
        // the LP styling.
        if (FeatureFlags.useSkinFonts) {
            FontManager.getInstance().applyFont(this.titleLabel, FontConfig.getInstance().getTextFont());
            FontManager.getInstance().applyFont(this.descriptionLabel, FontConfig.getInstance().getTextFont());
            return;
        }
        LPFontUtils.getInstance().applyTextType(this.titleLabel, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(this.descriptionLabel, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
    }

    @Override
    public void initUtils() {
        super.initUtils();
        // The base's step-wide theming runs before updateTheme, so the icon and label colors set
        // in updateTheme are applied on top of it.
        applyThemeToStep(this.rootView);
        updateTheme();
    }

    @Override
    public void initView() {
        super.initView();
        // These fields must be filled before the labels get their text, and before initUtils and
        // onBleScanReady read them to apply colors and fonts.
        this.iconView = (ImageView) this.rootView.findViewById(R.id.iv_icon);
        this.titleLabel = (TextView) this.rootView.findViewById(R.id.tv_label1);
        this.descriptionLabel = (TextView) this.rootView.findViewById(R.id.tv_label2);
        this.titleLabel.setText(ThemeUtils.getLocalizedText("adddevice_Your_device_is_not_connected_to_Wi_Fi"));
        this.descriptionLabel.setText(ThemeUtils.getLocalizedText("adddevice_Lost_Wi_Fi_connection"));
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // getActivity is null once the fragment is detached, so the pop is skipped in that case.
        if (getActivity() != null) {
            FragmentNavigator.popTopFragment(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.tag = "FragBLELink3NoDevice";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.frag_blelink3_no_wifi, null);
        // The order matters: initView fills the view fields that bindSlots, initUtils and
        // onBleScanReady use afterwards.
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(this.rootView);
        onBleScanReady();
        return this.rootView;
    }

    @Override
    public void wifiContented() {
        super.wifiContented();
        Logger.e("BLE-SETUP", getClassName() + " from no wi-fi to input password page");
        // Once Wi-Fi is back, the flow moves on to the device list. The cast assumes a
        // LinkDeviceAddActivity hosts this step.
        FragBLELink3DeviceList frag = new FragBLELink3DeviceList();
        LinkDeviceAddActivity act = (LinkDeviceAddActivity) getActivity();
        act.showFragment(frag, true);
    }

    @Override
    public void wifiDiscontented() {
        super.wifiDiscontented();
        Logger.e("BLE-SETUP", getClassName() + " no wi-fi");
    }
}
