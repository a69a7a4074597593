/*
 * Runs as the last screen of the BLE Wi-Fi setup flow, reached once the speaker is online. It
 * shows a message and a continue button that opens the device update check and closes the host
 * activity. On resume, setup mode 1 either closes the activity when devices are known or goes back
 * to the device search step. Any other mode starts a device property refresh. onActivityResult
 * sends the user on to Alexa, DuerOS or third-party setup based on the result extras, or to the
 * network switch screen, or closes the activity.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_2.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import app.activity.ThirdPartyManager;
import logging.Logger;
import app.lang.ThemeUtils;
import xmlyapi.TimeFormatter;

public class FragBLELink2ConnectSuccess extends FragBLELink2Base {
    /**
     * Read from the host activity in initView. loadDeviceProperty uses this copy, so later changes
     * to the activity's device are not seen here.
     */
    DeviceItem deviceItem = null;

    ImageView iconBg;
    ImageView icon;
    TextView infoText;
    Button continueButton;


    private android.os.Handler handler = new android.os.Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink2_connect_success, null);
        // initView must come first, because bindSlots and initUtils use the views it looks up.
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        iconBg = rootView.findViewById(R.id.iv_icon_bg);
        icon = rootView.findViewById(R.id.iv_icon);
        infoText = rootView.findViewById(R.id.tv_info1);
        continueButton = rootView.findViewById(R.id.btn_continue);

        infoText.setText(ThemeUtils.getLocalizedText("newble_030"));
        continueButton.setText(ThemeUtils.getLocalizedText("newble_031"));

        // Assumes the host is a LinkDeviceAddActivity; any other host throws ClassCastException
        // here.
        deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        // The setup step is reported only when the flag is on and a device is known, so a null
        // item is never passed to the formatter.
        if (FeatureFlags.reportSetupSteps && deviceItem != null) {
            TimeFormatter.format(deviceItem, "2:0", "5:0", null);
        }
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNext();
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        applyTextColors();
        applyButtonBackground();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In mode 1 this screen only routes: it finishes the activity if UpnpDeviceManager has any
        // device, else it returns to the search step. Mode 1 never refreshes the device property.
        if (LinkDeviceAddActivity.setupMode == 1) {
            if (getActivity() == null) {
                return;
            }
            if (UpnpDeviceManager.getInstance().hasDevices()) {
                getActivity().finish();
            } else {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
            }
        } else {
            // Both callbacks are empty, so the refresh result does not change this screen.
            loadDeviceProperty();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair requestCode 1 and resultCode 2 is inspected for voice-assistant extras.
        // Every other pair skips to the hotspot-or-finish choice at the end.
        if (requestCode == 1 && resultCode == 2) {
            Logger.info("BLE-SETUP", getClassName() + "coming back to choose resource");

            if (getActivity() == null) {
                return;
            }

            final DeviceItem item = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
            if (item == null) {
                return;
            }

            // The extras are checked in a fixed order: Alexa, then tvs, then DUEROS. The first one
            // present decides the route.
            if (data.hasExtra("Alexa")) {
                boolean logined = data.getBooleanExtra("Alexa", false);
                // With the splash flag on, a failed login goes to the splash only when a profile
                // came back; otherwise it shows the ready page as not logged in. With the flag
                // off, the login result is passed straight on.
                if (FeatureFlags.alexaSplashEnabled) {
                    Logger.info("BLE-SETUP", getClassName() + "alexa login:" + logined);
                    if (logined) {
                        showAlexaReadyInfo(item, true);
                    } else if (data.hasExtra("AlexaSplash")) {
                        Logger.info("BLE-SETUP", getClassName() + "goto AlexaSplash");
                        AlexaProfileInfo profile = (AlexaProfileInfo) data.getSerializableExtra("AlexaSplash");
                        showAlexaSplash(item, profile);
                    } else {
                        showAlexaReadyInfo(item, false);
                    }
                } else {
                    showAlexaReadyInfo(item, logined);
                }
            } else if (data.hasExtra("tvs")) {
                ThirdPartyManager.getInstance().connectDevice(getActivity(), item);
            } else if (data.hasExtra("DUEROS")) {
                showDuerosReadyInfo(item, data.getBooleanExtra("DUEROS", false));
            } else if (FeatureFlags.directSwitchNetworkEnabled && WifiUtils.isConnectedToDeviceHotspot()) {
                FragDirectSwitchNetwork_Android_O f = new FragDirectSwitchNetwork_Android_O();
                ((LinkDeviceAddActivity) getActivity()).showFragment(f, false);
            } else {
                getActivity().finish();
            }
        } else if (FeatureFlags.directSwitchNetworkEnabled && WifiUtils.isConnectedToDeviceHotspot()) {
            FragDirectSwitchNetwork_Android_O f = new FragDirectSwitchNetwork_Android_O();
            ((LinkDeviceAddActivity) getActivity()).showFragment(f, false);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        if (getActivity() == null) {
            return;
        }

        // Without a device item the click does nothing, and the activity stays open.
        if (((LinkDeviceAddActivity) getActivity()).getDeviceItem() != null) {
            Intent intent = new Intent(getActivity(), DeviceUpgradeActivity.class);
            // These extras open the update activity on its check-for-update view and mark that it
            // was started from setup. The activity finishes next, so Back does not return here.
            intent.putExtra("ZENTALIA_OTA_VIEW", "ZENTALIA_CHECK_FOR_UPDATE");
            intent.putExtra("ZENTALIA_OTA_FROM_SETUP", true);
            startActivity(intent);
            getActivity().finish();
        }
    }

    private void loadDeviceProperty() {
        DeviceSettingAction.refreshDeviceProperty(deviceItem, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onSuccess(String ver, DeviceProperty property) {
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Shows the Alexa splash screen for a user who is not logged in. It uses the same frame id and
     * ezlink marker as the ready page, and the profile returned in the result.
     */
    private void showAlexaSplash(DeviceItem device, AlexaProfileInfo profile) {
        FragAlexaSplash s = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = device;
        dataInfo.frameId = R.id.vlink_add_frame;
        s.setDataInfo(dataInfo);
        s.setProfileInfo(profile);
        s.setFromEzlink(true);
        ((LinkDeviceAddActivity) getActivity()).showFragment(s, false);
    }

    /**
     * The login flag tells the Alexa ready page which state to show. The fragment is placed in the
     * vlink_add_frame container of the host.
     */
    private void showAlexaReadyInfo(DeviceItem device, boolean logined) {
        FragAmazonAlexaReadyInfo f = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = device;
        dataInfo.frameId = R.id.vlink_add_frame;
        f.setDataInfo(dataInfo);
        f.setLoginIn(logined);
        f.setFromEzlink(true);
        ((LinkDeviceAddActivity) getActivity()).showFragment(f, false);
    }

    private void showDuerosReadyInfo(DeviceItem device, boolean logined) {
        FragDuerosReadyInfo f = new FragDuerosReadyInfo();
        DuerosDataInfo dataInfo = new DuerosDataInfo(1);
        dataInfo.deviceItem = device;
        dataInfo.frameId = R.id.vlink_add_frame;
        f.setDataInfo(dataInfo);
        f.setLoginStatus(logined);
        // Returns quietly if the fragment has already been detached. The fragment built above is
        // then dropped.
        if (getActivity() == null) return;

        ((LinkDeviceAddActivity) getActivity()).showFragment(f, false);
    }

    private void applyTextColors() {
        if (infoText != null) {
            infoText.setTextColor(ThemeColors.whiteBg);
        }
        if (continueButton != null) {
            continueButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    private void applyButtonBackground() {
        // Builds a color list with separate normal and pressed colors from the two theme colors,
        // used to tint the button background.
        ColorStateList tint = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable baseDrawable = getResources().getDrawable(R.drawable.btn_background);
        Drawable drawable = ThemeUtils.mutateDrawable(baseDrawable);
        // If no color list could be built, the drawable keeps its untinted look.
        if (tint != null) {
            drawable = ThemeUtils.tintDrawable(drawable, tint);
        }
        // Bounds are set to the drawable's minimum size before it becomes the background. A null
        // drawable or a missing button leaves the default background.
        if (drawable != null && continueButton != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            continueButton.setBackground(drawable);
        }
    }
}
