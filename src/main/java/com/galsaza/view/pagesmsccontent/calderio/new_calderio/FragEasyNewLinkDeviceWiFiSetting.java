/*
 * Shows the step that asks the user to join the device's hotspot in the system Wi-Fi settings. The
 * hint text includes the hotspot SSID from LinkDeviceAddActivity. onResume detects whether the
 * phone is on that hotspot. If so, it builds a provisional selectedDevice from the gateway IP and
 * SSID, records the SSID in LinkDeviceAddActivity's static fields and enables Next. Next starts
 * DeviceWaitThread, which polls the discovered devices for that SSID and then moves the activity
 * on to the network-selection step.
 */
package com.galsaza.view.pagesmsccontent.calderio.new_calderio;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.Iterator;
import java.util.List;

public class FragEasyNewLinkDeviceWiFiSetting extends FragEasyNewLinkBackBase {
    private View rootView = null;
    private Button wifiSettingsButton = null;
    private TextView wifiHintTextView1 = null;
    private TextView wifiHintTextView2 = null;
    private Resources resources = null;

    public void bindSlots() {
        this.wifiSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system Wi-Fi settings screen through the standard settings action, so
                // the user can join the hotspot and then come back, which triggers onResume.
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                FragEasyNewLinkDeviceWiFiSetting.this.startActivity(wifiSettingsIntent);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        resources = WAApplication.sInstance.getResources();
        this.wifiSettingsButton = (Button) this.rootView.findViewById(R.id.btn_dev_wifi_setting);
        this.wifiHintTextView1 = (TextView) this.rootView.findViewById(R.id.txt_dev_setting_wifi_1);
        this.wifiHintTextView2 = (TextView) this.rootView.findViewById(R.id.txt_dev_setting_wifi_2);
        this.wifiSettingsButton.setText(ThemeUtils.getLocalizedText("adddevice_Settings"));
        // The SSID is substituted into the localized hint through String.format, so that text has
        // to contain a matching format specifier.
        String wifiName = LinkDeviceAddActivity.deviceHotspot.ssid;
        String hintPage2Desc = String.format(ThemeUtils.getLocalizedText("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_"), wifiName);
        this.wifiHintTextView1.setText("1. " + hintPage2Desc);
        this.wifiHintTextView2.setText("2. " + ThemeUtils.getLocalizedText("adddevice_Then__come_back_to_this_App_"));
        setPrevTitle(this.rootView, ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("adddevice_BACK")));
        showNextViewInVisible(this.rootView, false);
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        // The loading view stays up until DeviceWaitThread finds the device or times out.
        showLoadingView(ThemeUtils.getLocalizedText("adddevice_Please_wait") + "...");
        DeviceWaitThread wait = new DeviceWaitThread();
        wait.start();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_STEP_DEVICE_CONFIG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_new_link_dev_wifi_setting, (ViewGroup) null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(this.rootView);
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (WifiUtils.isConnectedToDeviceHotspot()) {
            showNextViewGone(this.rootView, true);
            setNextTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_NEXT"));
            this.wifiSettingsButton.setVisibility(View.INVISIBLE);
            // The provisional device uses the gateway IP as its address and the unquoted SSID as
            // both name and ssidName. linkDeviceSsid set here is the key DeviceWaitThread matches
            // discovered devices against.
            WAApplication.sInstance.selectedDevice = new DeviceItem();
            String ip = NetworkUtils2.getGatewayIp(getActivity());
            WAApplication.sInstance.selectedDevice.IP = ip;
            String ssid2 = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
            DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
            deviceItem.Name = ssid2;
            deviceItem.ssidName = ssid2;
            LinkDeviceAddActivity.linkDeviceSsid = ssid2;
            LinkDeviceAddActivity.linkDeviceName = ssid2;
            return;
        }
        showNextViewInVisible(this.rootView, false);
        this.wifiSettingsButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isTranslateHeaderMenuEnabled() {
        return false;
    }

    public void updateTheme() {
    }

    // Polls for the device to show up on the network until the time runs out
    class DeviceWaitThread extends Thread {
        boolean finished = false;
        /**
         * Each loop sleeps 2000 ms and then subtracts it. The remaining time goes 13000, 11000 and
         * so on down to 1000, so there are seven searches (at about 2 to 14 s), and the eighth
         * step reaches -1000 and reports failure at about 16 s.
         */
        int remainingMs = 15000;
        int intervalMs = 2000;

        DeviceWaitThread() {
        }

        @Override
        public void run() {
            super.run();
            while (true) {
                if (!this.finished) {
                    try {
                        Thread.sleep(this.intervalMs);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    this.remainingMs -= this.intervalMs;
                    if (this.remainingMs <= 0) {
                        this.finished = true;
                        FragEasyNewLinkDeviceWiFiSetting.this.dismissLoadingView();
                        String falureDesc = ThemeUtils.getLocalizedText("adddevice_Fail");
                        WAApplication.sInstance.showToast(FragEasyNewLinkDeviceWiFiSetting.this.getActivity(), true, falureDesc);
                        return;
                    }
                    // Uses the full device list and compares the unquoted ssidName with the SSID
                    // recorded in onResume, keeping the first match as selectedDevice.
                    List<DeviceItem> deviceItems = UpnpDeviceManager.getInstance().getDeviceItems();
                    Iterator<DeviceItem> it = deviceItems.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            DeviceItem item = it.next();
                            if (WAApplication.stripQuotes(item.ssidName).equals(LinkDeviceAddActivity.linkDeviceSsid)) {
                                WAApplication.sInstance.selectedDevice = item;
                                // Gives this background thread a Looper before it calls into the
                                // UI. Calling quitSafely before loop makes loop return once the
                                // queue is drained instead of blocking, so the thread can set
                                // finished and end. The thread reaches this point only once, so
                                // prepare is never called twice on it.
                                Looper.prepare();
                                FragEasyNewLinkDeviceWiFiSetting.this.dismissLoadingView();
                                ((LinkDeviceAddActivity) FragEasyNewLinkDeviceWiFiSetting.this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_SET_CONNECT_NETWORK);
                                Looper.myLooper().quitSafely();
                                Looper.loop();
                                this.finished = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                } else {
                    return;
                }
            }
        }
    }
}
