/*
 * Guides the user to join the device's own Wi-Fi through the system settings, then waits for the
 * device to be found. onCreateView inflates the layout once and runs initView, bindSlots and
 * initUtils in that order, because the later two use the views that initView looks up. On each
 * onResume, if WifiUtils reports a device hotspot connection, a new DeviceItem is built from the
 * gateway address and the current SSID, that SSID is stored as LinkDeviceAddActivity.targetSsid,
 * and onClickNext starts a WifiConnectWaiter thread. That thread polls UpnpDeviceManager for a
 * device with that SSID, then either moves the activity to LINK_SET_CONNECT_NETWORK or shows a
 * timeout toast.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import logging.Logger;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

public class FragCaldeRioNewDeviceWiFiSetting extends FragCaldeRioBackBase {

    private View rootView = null;

    private Button settingsButton = null;

    int[] pageIds = null;

    String[] labels = null;
    String[] sections = null;
    String[] tabTitles = null;

    private ImageView imgWifiIcon1, imgWifiIcon2;
    private TextView cancelText;
    private TextView hintText;
    private RelativeLayout contentLayout;
    TextView wifiTipText;
    private ImageView imgNetworkStatus;

    /**
     * Applies theme colors after initView has looked up the views, and checks each view for null
     * so that views missing from the layout are skipped. The first tip text is rebuilt here the
     * same way as in initView: the device-name header is inserted into the localized template with
     * String.format, and the result is parsed with Html.fromHtml so that markup in the translation
     * is rendered.
     */
    private void updateTheme() {
        applyThemeToStep(rootView);

        TextView txt1 = rootView.findViewById(R.id.txt_dev_setting_wifi_1);
        if (txt1 != null) {
            txt1.setTextColor(ThemeColors.whiteBg);
            String targetName = ThemeUtils.localizeText("Device_name_header");
            String mkText = ThemeUtils.localizeText("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_");
            String content = String.format(mkText, targetName);
            txt1.setText(
                    Html.fromHtml(content));
        }

        if (hintText != null) hintText.setTextColor(ThemeColors.whiteBg);

        // The button background comes from btn_background, goes through mutateDrawable and is
        // tinted with the color list built from accentSecondary and greenMuted. It is applied only
        // when both the loaded drawable and the button exist.
        Drawable bgSelector = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable bg = ThemeUtils.mutateDrawable(bgSelector);
        ColorStateList normal = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (normal != null) {
            bg = ThemeUtils.tintDrawable(bg, normal);
        }
        if (bgSelector != null && settingsButton != null) {
            settingsButton.setBackground(bg);
            settingsButton.setTextColor(ThemeColors.whiteDivider);
        }

        // Both Wi-Fi icons load the same named drawable and recolor it with primaryAccent through
        // applyAlpha.
        Drawable img11 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "devicemanage_devicerename_002_selected");
        if (imgWifiIcon1 != null && img11 != null)
            imgWifiIcon1.setImageDrawable(ThemeUtils.applyAlpha(WAApplication.sInstance, img11, ThemeColors.primaryAccent));
        Drawable img22 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "devicemanage_devicerename_002_selected");
        if (imgWifiIcon2 != null && img22 != null)
            imgWifiIcon2.setImageDrawable(ThemeUtils.applyAlpha(WAApplication.sInstance, img22, ThemeColors.primaryAccent));

        if (cancelText != null) cancelText.setTextColor(ThemeColors.primaryHighlight);
    }

    /**
     * Needs initView to have run first, since settingsButton is used without a null check while
     * the cancel link is optional. The settings button opens the system Wi-Fi settings screen, and
     * when the user comes back, onResume runs and checks the connection again.
     */
    public void bindSlots() {
        settingsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });

        if (cancelText != null)
            cancelText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    navigateBackStep();
                }

            });
    }

    public void initUtils() {
        updateTheme();
    }

    /**
     * Stores the current SSID without quotes in networkTag, when there is one. The view lookups
     * below run either way.
     */
    public void initView() {
        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
        String ssid = wifiInfo == null ? null : wifiInfo.getSSID();

        String displaySsid = ssid == null ? null : WifiUtils.stripQuotes(ssid);
        if (displaySsid != null) {
            WAApplication.sInstance.networkTag = displaySsid;
        }
        settingsButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        imgWifiIcon1 = (ImageView) rootView.findViewById(R.id.img1);
        imgWifiIcon2 = (ImageView) rootView.findViewById(R.id.img2);
        hintText = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_2);
        contentLayout = (RelativeLayout) rootView.findViewById(com.galsaza.triangle.R.id.content);
        cancelText = (TextView) rootView.findViewById(R.id.cancel_all);
        imgNetworkStatus = (ImageView) rootView.findViewById(R.id.img_network_status);
        imgNetworkStatus.setImageResource(R.drawable.deviceaddflow_directlyconnecttips_002_an);

        // Same view as txt1 in updateTheme, so the formatted tip is set here and set again when
        // initUtils runs.
        wifiTipText = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_1);
        if (cancelText != null)
            cancelText.setText(ThemeUtils.localizeText("adddevice_Cancel_setup"));
        settingsButton.setText(ThemeUtils.localizeText("adddevice_Settings"));
        if (hintText != null)
            hintText.setText(ThemeUtils.localizeText("adddevice_Then__come_back_to_this_App_"));
        String targetName = ThemeUtils.localizeText("Device_name_header");
        String mkText = ThemeUtils.localizeText("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_");
        String content = String.format(mkText, targetName);
        wifiTipText.setText(Html.fromHtml(content));
        // The localized header is upper-cased with the default locale before it is shown.
        setHeaderTitle(rootView, ThemeUtils.localizeText("adddevice_Alternate_Way_to_Setup").toUpperCase());
        showNextViewInVisible(rootView, false);
    }

    @Override
    public void onClickNext() {
        // The parent handling runs before the waiter starts, and each call starts its own
        // WifiConnectWaiter thread.
        super.onClickNext();
        new WifiConnectWaiter().start();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // With the direct-link flag on, going back pops the host activity's support fragment back
        // stack. Otherwise the activity jumps to the LINK_FAILED step, which requires the host to
        // be a LinkDeviceAddActivity.
        if (FeatureFlags.directLinkEnabled) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_FAILED);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused when the view is created again, so the
        // init steps below rerun on the same views and set their listeners again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_dev_wifi_setting_new, null);
        }
        initView();
        bindSlots();
        initUtils();
        showPrevViewInVisible(rootView, false);
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    protected boolean isTranslateHeaderMenuEnabled() {
        return false;
    }

    // Polls the known devices until one with the target SSID shows up, or gives up after the timeout.
    class WifiConnectWaiter extends Thread {

        /**
         * stop ends the loop after a match or a timeout; timeout is the remaining budget in
         * milliseconds and timeInterval is the pause between scans.
         */
        boolean stop = false;
        int timeout = 1000 * 30;
        int timeInterval = 1000 * 2;

        @Override
        public void run() {
            super.run();
            showLoadingView();
            while (!stop) {
                try {
                    Thread.sleep(timeInterval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Worked example: starting at 30000 and subtracting 2000 per pass, passes one to
                // fourteen leave 28000 down to 2000 and scan the devices. The fifteenth pass
                // leaves 0 and takes the timeout branch, about 30 seconds after the start. An
                // interrupted sleep still counts as a full interval.
                timeout -= timeInterval;
                if (timeout > 0) {
                    UpnpDeviceManager manager = UpnpDeviceManager.getInstance();
                    // Each pass scans the whole current device list. Each device SSID is unquoted
                    // before it is compared with the static targetSsid, which onResume sets from
                    // the hotspot SSID.
                    for (DeviceItem device : manager.getDeviceItems()) {
                        String displaySsid = WAApplication.stripQuotes(device.ssidName);
                        String targetSsid = LinkDeviceAddActivity.targetSsid;
                        if (displaySsid.equals(targetSsid)) {
                            // The matched device replaces selectedDevice before the step change,
                            // so the next step can read it. If the fragment is no longer attached,
                            // the thread ends here.
                            WAApplication.sInstance.selectedDevice = device;
                            Activity act = getActivity();
                            if (act == null) {
                                return;
                            }
                            // Gives this worker thread a looper for the calls below. The looper
                            // is asked to quit safely, so Looper.loop runs what is queued on it
                            // and returns, and stop and break are reached.
                            Looper.prepare();
                            dismissLoadingView();
                            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_SET_CONNECT_NETWORK);
                            Looper.myLooper().quitSafely();
                            Looper.loop();
                            stop = true;
                            break;
                        }
                    }
                } else {
                    // On timeout the thread stops polling, hides the loading view and shows the
                    // localized timeout message as a toast.
                    Logger.e("ACME-UI", "FragCaldeRioNewDeviceWiFiSetting direct 设备连接失败");
                    stop = true;
                    dismissLoadingView();
                    String result = ThemeUtils.localizeText("adddevice_Wi_Fi_Setup_Timeout");
                    WAApplication.sInstance.showToast(getActivity(), true, result);
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the system Wi-Fi settings opened by the
        // button.
        if (WifiUtils.isConnectedToDeviceHotspot()) {
            Logger.e("EZLINK", "FragCaldeRioNewDeviceWiFiSetting Device WiFi Setting");
            // A fresh DeviceItem replaces any earlier selection. Its IP is the gateway address
            // from NetworkUtils2, and both its SSID and its name are the unquoted current SSID.
            WAApplication.sInstance.selectedDevice = new DeviceItem();
            String ip = NetworkUtils2.getGatewayIp(getActivity());
            WAApplication.sInstance.selectedDevice.IP = ip;
            String ssid = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
            WAApplication.sInstance.selectedDevice.ssidName = ssid;
            WAApplication.sInstance.selectedDevice.Name = ssid;
            // The same SSID becomes both the target that the waiter matches and the retry SSID.
            com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity.targetSsid = ssid;
            com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity.retrySsid = ssid;
            Logger.e("ACME-UI", "FragCaldeRioNewDeviceWiFiSetting direct curr wifi " + ssid);
            onClickNext();
        } else {
            // When the phone is not on the hotspot, the next control stays hidden and the settings
            // button is shown so the user can switch networks.
            showNextViewInVisible(rootView, false);
            settingsButton.setVisibility(View.VISIBLE);
        }
    }
}
