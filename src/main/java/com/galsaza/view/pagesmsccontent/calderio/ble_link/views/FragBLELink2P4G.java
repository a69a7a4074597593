/*
 * Shows the device-add step that asks the user to be on 2.4G Wi-Fi rather than 5G, with a Next
 * button that moves to the BLE WPS step. onCreateView inflates the layout once and keeps it, then
 * runs initView, bindSlots and initUtils in that order: initView finds the views and sets their
 * localized text, bindSlots wires Next, and initUtils applies the theme colours. Going back either
 * returns to the device search step or closes the activity, depending on a static flag held by
 * LinkDeviceAddActivity.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link.views;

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

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.AppState;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

public class FragBLELink2P4G extends FragBLEBase {
    private View contentView = null;
    ImageView illustrationView;
    TextView hintText1, hintText2;
    private Button nextButton = null;
    /**
     * Taken from the application instance when the fragment is constructed, so it exists before
     * any view; updateTheme uses it to load the button background.
     */
    Resources resources = WAApplication.sInstance.getResources();

    public void bindSlots() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without location permission the user gets a toast and stays on this step; the
                // activity only advances once the permission is granted.
                if (!AppState.isLocationPermissionGranted()) {
                    WAApplication.sInstance.showToast(FragBLELink2P4G.this.getActivity(), true, ThemeUtils.getLocalizedText("Please open location permissions"));
                    return;
                }
                ((LinkDeviceAddActivity) FragBLELink2P4G.this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE_WPS);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        nextButton = contentView.findViewById(R.id.vnext);
        hintText1 = contentView.findViewById(R.id.vtxt1);
        hintText2 = contentView.findViewById(R.id.vtxt2);
        illustrationView = contentView.findViewById(R.id.vimg);

        nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
        hintText1.setText(ThemeUtils.getLocalizedText("adddevice_Make_sure_your_phone_is_connected_to_2_4G_Wi_Fi__not_5G_"));
        hintText2.setText(ThemeUtils.getLocalizedText("adddevice_Not_sure_what_you_re_currently_using__Refer_to_your_router_s_user_guide_for_more_info_"));
        // If no drawable is found under this name, the illustration keeps whatever background the
        // layout gives it.
        Drawable d = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_001");
        if (d != null) {
            illustrationView.setBackgroundDrawable(d);
        }

        this.setHeaderTitle(this.contentView, ThemeUtils.getLocalizedText("adddevice_Add_Device").toUpperCase());
        // The header's Next control is hidden and Prev is shown, so moving forward goes only
        // through the in-page button.
        showNextViewInVisible(this.contentView, false);
        showPrevViewInVisible(this.contentView, true);
        showHeaderTitleView(contentView, true);
        bindSlots4StepPrevNext(contentView);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // The static flag chooses the target: when set, go back to the device search step;
        // otherwise close the whole add-device activity.
        if (LinkDeviceAddActivity.backToDeviceSearch) {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        } else {
            getActivity().finish();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused on later calls, but initView still runs every time, finding
        // the views again and resetting their text.
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.frag_ble_link_24g, null);
        }

        initView();
        bindSlots();
        initUtils();
        return contentView;
    }

    public void updateTheme() {
        applyBaseTheme(this.contentView);

        Drawable drawable = resources.getDrawable(R.drawable.btn_background);
        Drawable tintedDrawable = ThemeUtils.mutateDrawable(drawable);
        // The pressed and normal colours come from two theme colours; if the list is null, the
        // button gets the untinted drawable instead.
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (colorStateList != null) {
            tintedDrawable = ThemeUtils.tintDrawable(tintedDrawable, colorStateList);
        }
        // updateTheme can run before initView has found the button, so both the drawable and the
        // button are checked first.
        if (drawable != null && nextButton != null) {
            nextButton.setBackground(tintedDrawable);
            nextButton.setTextColor(ThemeColors.whiteDivider);
        }

        if (hintText1 != null) {
            hintText1.setTextColor(ThemeColors.whiteBg);
        }
    }
}
