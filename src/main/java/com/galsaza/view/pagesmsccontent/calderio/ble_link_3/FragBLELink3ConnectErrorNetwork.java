/*
 * Error screen of the Bluetooth Wi-Fi setup flow, shown when the speaker and the phone are on
 * different networks. It shows the target network name, and its button opens the system Wi-Fi
 * settings. Each time the screen resumes, it checks whether the phone's current SSID contains the
 * target SSID and then moves on to the success, checking or researching screen. The caller must
 * supply the AP item and the device identifiers through the setters before the view is created,
 * because initView and onResume read them.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.ApItem;
import com.skin.font.LPFontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;
import logging.Logger;

public class FragBLELink3ConnectErrorNetwork extends FragBLELink3Base {
    private TextView failedText;
    private TextView messageText;
    private String deviceId;
    private String deviceName;
    private String deviceAddress;
    private String password;
    private ApItem apItem;
    private BleDeviceInfo device;
    private Button nextButton;
    private ImageView failedImage;


    /**
     * Logs the target SSID and only whether a password is set, shown as "***", then opens the
     * system Wi-Fi settings. After the user switches networks and comes back, onResume checks the
     * network again.
     */
    private void openWifiSettings(View view) {
        String ssid = apItem != null ? apItem.getDisplaySSID() : "";
        Logger.e("BLE-SETUP", "change target wifi:" + ssid + ", pas=" + (password != null ? "***" : null));

        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    /**
     * Neither field is ever assigned in this class, so both stay empty strings and are passed
     * unchanged into the next fragment's device parameters.
     */
    private String extraOne = "";
    private String extraTwo = "";

    /**
     * Each view is null-checked, so this is harmless if a view is missing from the layout. The
     * button's background is replaced only when solidButtons is on, but its text color is set
     * whenever a background drawable exists.
     */
    private void applyStyles() {
        if (failedImage != null) {
            Drawable drawable = ThemeUtils.getTintedDrawable("deviceaddflow_alternateaddfail_002", ThemeColors.primaryHighlight);
            if (drawable != null) {
                failedImage.setImageDrawable(drawable);
            }
        }
        if (failedText != null) {
            failedText.setTextColor(ThemeColors.whiteBg);
        }
        if (messageText != null) {
            messageText.setTextColor(ThemeColors.whiteBg);
        }

        ColorStateList colors = ThemeUtils.createColorStateList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable bgItem= ThemeUtils.wrapDrawable(getResources().getDrawable(R.drawable.btn_background));
        if(colors!=null)
            bgItem=ThemeUtils.tintDrawable(bgItem,colors);

        if(bgItem!=null && nextButton!=null)
        {
            // Gives the tinted drawable its minimum size as bounds before it is used as a
            // background.
            bgItem.setBounds(0,0,bgItem.getMinimumWidth(),bgItem.getMinimumHeight());
            if (FeatureFlags.solidButtons) {
                nextButton.setBackground(bgItem);
            }
            nextButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    @Override
    public void onBleScanReady() {
        LPFontUtils.getInstance().applyFont(failedText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyFont(messageText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(nextButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
    }

    @Override
    public void bindSlots() {
        // Must run after initView, because nextButton is only assigned there and would otherwise
        // be null.
        nextButton.setOnClickListener(view -> openWifiSettings(view));
    }

    private int stepIndex = 0;
    // Message 1 enables the next button, message 2 disables it.
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (nextButton != null) {
                        nextButton.setEnabled(true);
                    }
                    break;
                case 2:
                    if (nextButton != null) {
                        nextButton.setEnabled(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The setters below only store values. They must be called before onCreateView and onResume,
     * which read these fields.
     */
    public void setDeviceAddress(String devAddr) {
        this.deviceAddress = devAddr;
    }

    public void setDevice(BleDeviceInfo device) {
        this.device = device;
    }

    public void setDeviceNameAndId(String devName, String devId) {
        this.deviceName = devName;
        this.deviceId = devId;
    }

    public void setApAndPassword(ApItem ap, String pwd) {
        this.apItem = ap;
        this.password = pwd;
    }

    @Override
    public void initUtils() {
        super.initUtils();
        applyThemeToStep(rootView);
        applyStyles();
    }

    @Override
    public void initView() {
        // The base next control is either styled or hidden depending on the flag, while the base
        // previous control is always hidden here.
        if (FeatureFlags.showNextButton) {
            styleNextButton(rootView, true);
        } else {
            showNextViewInVisible(rootView, false);
        }
        showPrevViewInVisible(rootView, false);
        showHeaderTitleView(rootView, true);

        setHeaderTitle(rootView, ThemeUtils.getString("adddevice_Wi_Fi_Setup_Timeout").toUpperCase());
        failedImage = (ImageView) rootView.findViewById(R.id.img_failed);
        failedText = (TextView) rootView.findViewById(R.id.tv_failed);
        messageText = (TextView) rootView.findViewById(R.id.tv_message);
        nextButton = (Button) rootView.findViewById(R.id.btn_next);

        nextButton.setText(ThemeUtils.getString("adddevice_Next"));

        failedText.setText(ThemeUtils.getString("adddevice_connection_failed"));

        // An empty name is used when no AP item was set, so the format call below still gets a
        // value.
        String apName = apItem != null ? apItem.getDisplaySSID() : "";

        // The localized template's placeholder is filled with the SSID wrapped in font and big
        // tags. For SSID Home the argument is "<font color='…'><big>Home</big></font>", and
        // Html.fromHtml turns it into a styled Spanned.
        String ssidHTML = String.format(ThemeUtils.getString("adddevice_Change_the_Wi_Fi_of_your_mobile_device_to__________that_is_the_same_network_as_the_speaker_"),
                                "<font color='" + HtmlUtils.colorToHex(0xffff0000) + "'" + "><big>" + apName + "</big></font>");
        Spanned sp = Html.fromHtml(ssidHTML);
        messageText.setText(sp);

        // The alternate text set hides the header and replaces all three texts. It overwrites the
        // HTML message with a plain string that has no SSID.
        if (FeatureFlags.altNetworkText) {
            showHeaderTitleView(rootView, false);
            failedText.setText(ThemeUtils.getString("newadddevice_Fail_to_Connect"));
            nextButton.setText(ThemeUtils.getString("newadddevice_Go_to_Settings"));
            messageText.setText(ThemeUtils.getString("newadddevice_Device_and_your_mobile_device_are_connected_to_two_different_networks_even_though_the_two_have_the_s"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is set before super.onCreate, so it is already in place while the base onCreate
        // runs.
        this.tag = "FragBLELink3ConnectErrorNetwork";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The views must exist before initView, and the listeners and
        // styles are applied to them in the order below.
        rootView = inflater.inflate(R.layout.frag_blelink3_connect_error_network, null);
        initView();
        bindSlots();
        initUtils();

        bindSlots4StepPrevNext(rootView);
        onBleScanReady();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Continue the setup once the phone has joined the target network.
        String wifiSSID = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
        Logger.e("BLE-SETUP", " Current Network: " + wifiSSID);
        // This is a substring test, not equality: a current network named Home_5G matches a target
        // of Home. It calls apItem directly, so an AP item must have been set by this point.
        if (wifiSSID.contains(apItem.getDisplaySSID())) {
            // Looks the device up by its id first, then falls back to the IP lookup using the
            // stored deviceName value.
            DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(deviceId);
            if (deviceItem == null) {
                deviceItem = UpnpDeviceManager.getInstance().findByIp(deviceName);
            }
            // A device that is already known goes straight to the success screen. Otherwise
            // discovery is started, and the flag picks between the checking screen and the
            // researching screen.
            if (deviceItem != null) {
                FragBLELink3ConnectSuccess fragNext = new FragBLELink3ConnectSuccess();
                fragNext.setApItem(apItem);

                fragNext.setDeviceParams(deviceName, deviceId, extraOne, deviceAddress, extraTwo);
                ((LinkDeviceAddActivity) getActivity()).showFragment(fragNext, true);
            } else {
                WAApplication.sInstance.startDiscovery();

                if (FeatureFlags.useDeviceChecking) {
                    FragBLELink3CheckingDevice nextFrag = new FragBLELink3CheckingDevice();
                    nextFrag.setDeviceInfo(deviceName, deviceId, extraOne, deviceAddress, extraTwo);
                    nextFrag.setBleDevice(device);
                    nextFrag.setApItem(apItem);
                    // The checking screen is told not to send a network status report on this
                    // path.
                    nextFrag.setNeedNetStatusReport(false);

                    ((LinkDeviceAddActivity) getActivity()).showFragment(nextFrag, false);
                } else {
                    FragBLELink3Researching fragNext = new FragBLELink3Researching();
                    fragNext.setDeviceInfo(deviceName, deviceId);

                    ((LinkDeviceAddActivity) getActivity()).showFragment(fragNext, true);
                }
            }
        }
    }
}
