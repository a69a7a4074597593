/*
 * Shows instructions for putting the device into setup mode, with a themed next button leading
 * into the Bluetooth search. Next opens the searching fragment when Bluetooth is on, or the
 * Bluetooth permission screen when it is off. Going back closes the hosting activity when the UPnP
 * device manager already has devices, and otherwise returns the activity to its device-search
 * step. Each resume logs and runs the base class's location-permission check.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_2.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;
import logging.Logger;

/**
 * Setup Mode
 */
public class FragBLELink2SetupMode extends FragBLELink2Base {

    ImageView ivIcon;

    Button btnNext;

    TextView tvInfo1;

    /**
     * The cast requires the host to be a LinkDeviceAddActivity and the fragment to still be
     * attached.
     */
    private void openSearching() {
        FragBLELink2Searching fragment = new FragBLELink2Searching();
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, true);
    }

    private void applyTheme() {
        if (this.tvInfo1 != null) {
            this.tvInfo1.setTextColor(ThemeColors.whiteBg);
        }
        applyNextButtonTheme();
    }

    /**
     * Builds a background that changes tint between two theme colors when pressed. The untinted
     * drawable is kept if no color list is produced, and nothing is applied if the drawable or
     * button is missing.
     */
    private void applyNextButtonTheme() {
        ColorStateList buttonBg = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable drawable = ThemeUtils.mutateDrawable(getResources().getDrawable(R.drawable.btn_background));
        if (buttonBg != null) {
            drawable = ThemeUtils.tintDrawable(drawable, buttonBg);
        }
        if (drawable != null && this.btnNext != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.btnNext.setBackground(drawable);
            this.btnNext.setTextColor(ThemeColors.whiteDivider);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink2_setup_mode, null);

        initView();
        bindSlots();
        initUtils();
        // Runs after initUtils so the base class wires its previous and next controls last.
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();

        ivIcon = rootView.findViewById(R.id.iv_icon);
        tvInfo1 = rootView.findViewById(R.id.tv_info1);

        btnNext = rootView.findViewById(R.id.btn_next);
        btnNext.setText(ThemeUtils.getLocalizedText("newble_002"));
        tvInfo1.setText(ThemeUtils.getLocalizedText("newble_001"));

        // The shared next control is hidden, leaving btnNext as the only way forward.
        showNextViewInVisible(rootView, false);
        showHeaderTitleView(rootView, true);
        showPrevViewInVisible(rootView, true);
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bluetooth state is read at click time, so turning Bluetooth on while on this
                // screen takes effect without reopening it.
                if (isBluetoothEnabled()) {
                    openSearching();
                } else {
                    FragBLELink2BTPermission fragment = new FragBLELink2BTPermission();
                    ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, true);
                }
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        applyTheme();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Back has two targets: finishing the activity when known devices exist, or returning to
        // the activity's device-search step when there are none.
        if (UpnpDeviceManager.getInstance().hasDevices()) {
            if (getActivity() != null) getActivity().finish();
        } else {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.e("BLE-SETUP", "FragBLELink2SetupMode onResume");

        // Runs on every resume, including a return from the permission screen.
        checkLocationPermission();
    }
}
