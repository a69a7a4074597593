/*
 * Shows a screen telling the user Bluetooth must be turned on, with back navigation and themed
 * info text. Each time it resumes it checks the adapter, and if Bluetooth is now enabled it moves
 * straight on to the BLE searching screen. Going back either closes the add-device activity when
 * UPnP devices are already known, or returns to the device search step.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_2.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

import logging.Logger;

public class FragBLELink2BTPermission extends FragBLELink2Base {

    ImageView iconImage;
    TextView infoText1;
    TextView infoText2;

    @Override
    public void bindSlots() {
        super.bindSlots();
    }

    @Override
    public void initUtils() {
        super.initUtils();

        updateTheme();
    }

    @Override
    public void initView() {
        super.initView();

        infoText1 = rootView.findViewById(R.id.tv_info1);
        infoText2 = rootView.findViewById(R.id.tv_info2);
        iconImage = rootView.findViewById(R.id.iv_icon);

        // Text keys are resolved at view creation, so the strings follow the current language.
        infoText1.setText(ThemeUtils.getLocalizedText("newble_003"));
        infoText2.setText(ThemeUtils.getLocalizedText("newble_004"));

        // The Next control is hidden here because this screen advances on its own from onResume.
        this.showNextViewInVisible(rootView, false);
        this.showHeaderTitleView(rootView, true);
        this.showPrevViewInVisible(rootView, true);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // With UPnP devices already known, going back closes the whole activity; otherwise it
        // shows the search step.
        if (UpnpDeviceManager.getInstance().hasDevices()) {
            if (getActivity() != null)
                getActivity().finish();
        } else {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike FragBLEWPS, the layout is inflated fresh on every onCreateView call.
        rootView = inflater.inflate(R.layout.frag_blelink2_bt_permission, null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    private void updateTheme() {
        infoText1.setTextColor(ThemeColors.whiteBg);
        infoText2.setTextColor(ThemeColors.grayHint);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning from system Bluetooth settings with the radio on advances automatically,
        // because this check runs on every resume.
        if (isBluetoothEnabled()) {
            Logger.e("BLE-SETUP", getClassName()+" BLE Enable");
            FragBLELink2Searching fragment = new FragBLELink2Searching();
            ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, true);
        }
    }
}
