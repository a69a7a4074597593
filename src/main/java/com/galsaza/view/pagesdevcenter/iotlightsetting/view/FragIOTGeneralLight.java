/*
 * Shows a lighting-mode screen for the currently selected device, with a themed header, a
 * localized title and a back button that finishes the hosting activity. onCreateView inflates the
 * layout once and reuses it on later calls. It then runs initView, bindSlots and initUtils in that
 * order, because wiring and theming use the views that initView looks up. When no device is
 * selected, initView stops before finding any view, and the later steps skip the views that stay
 * null.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerBase;

/**
 * 通用 灯定制
 */

public class FragIOTGeneralLight extends FragSpeakerBase {

    private DeviceItem deviceItem = null;
    private View header;
    private TextView titleView;
    private Button backButton;
    private RadioButton radioButton1, radioButton2, radioButton3;

    public FragIOTGeneralLight() {
    }

    private void applyTheme() {
        View headerView = header;
        if (headerView != null) headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        if (titleView != null) titleView.setTextColor(ThemeColors.whiteTitle);
        if (rootView != null) rootView.setBackgroundColor(ThemeColors.whiteBackground2);

        // Back button with theme
        Drawable d = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);

        // The back icon goes through mutateDrawable and is then tinted with a pressed-state color
        // list built from whiteTitle and grayLabel before it becomes the button's background.
        d = ThemeUtils.mutateDrawable(d);
        ColorStateList btnBackCSList = ThemeUtils.createPressedColorList(ThemeColors.whiteTitle, ThemeColors.grayLabel);
        //Button Tint
        final Drawable drawable = ThemeUtils.tintDrawable(d, btnBackCSList);
        if (drawable != null && backButton != null) backButton.setBackground(drawable);
    }

    private void updateTheme() {
        applyTheme();
    }


    public void bindSlots() {
        // backButton is null when initView stopped early because no device was selected.
        if (backButton == null) return;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity rather than going back one fragment.
                getActivity().finish();
            }
        });
    }


    public void initUtils() {
        updateTheme();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initView() {
        // Read again on every onCreateView, so a reused view follows the device selected at that
        // moment.
        deviceItem = WAApplication.sInstance.selectedDevice;
        if (deviceItem == null) return;
        header = rootView.findViewById(R.id.vheader);
        titleView = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        radioButton1 = rootView.findViewById(R.id.radio_btn_1);
        radioButton2 = rootView.findViewById(R.id.radio_btn_2);
        radioButton3 = rootView.findViewById(R.id.radio_btn_3);

        titleView.setText(ThemeUtils.getLocalizedText("LIGHTING MODE"));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused when the fragment's view is created
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_light_general_light, null);
        } else {
            // A reused view can still be attached to its previous container, and a view that has a
            // parent cannot be added to another one, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }
}
