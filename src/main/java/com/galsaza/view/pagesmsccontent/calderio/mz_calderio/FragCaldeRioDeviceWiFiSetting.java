/*
 * A setup-wizard step that sends the user to the system Wi-Fi settings to join the speaker's
 * hotspot, then finds the speaker again once they come back. Each time the fragment resumes, it
 * checks whether the phone is on the device hotspot. If so, it builds the selected DeviceItem from
 * the gateway IP and the SSID, records the target SSID and name in LinkDeviceAddActivity's static
 * fields, and shows Next. Pressing Next shows a loading view and starts a background poller. The
 * poller looks in the UPnP device list for that SSID and then moves on to the network-connection
 * step, or reports the speaker offline on timeout.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.List;

import app.lang.ThemeUtils;
import logging.Logger;

public class FragCaldeRioDeviceWiFiSetting extends FragCaldeRioBackBase {
    private View rootView = null;
    private Button settingsButton = null;
    TextView hintTextView1;
    TextView hintTextView2;

    /**
     * Polls every 2 s with a 15 s budget, subtracting after each sleep: 13000, 11000, … 1000, then
     * -1000. The list is scanned 7 times, at about 2 s to 14 s, and the eighth wake-up (about 16
     * s) takes the timeout branch.
     */
    class DeviceOnlineWaiter extends Thread {

        boolean stopped;
        int remainingTimeout;
        int pollIntervalMs;
        public DeviceOnlineWaiter(){
            stopped = false;
            remainingTimeout = 15*1000;
            pollIntervalMs = 2*1000;
        }
        @Override
        public void run() {
            super.run();
            while (!stopped){
                try {
                    Thread.sleep(pollIntervalMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                remainingTimeout-=pollIntervalMs;
                if (remainingTimeout > 0) {
                    List<DeviceItem> deviceList = UpnpDeviceManager.getInstance().getDeviceItems();
                    for (DeviceItem deviceItem : deviceList) {
                        // onResume stores targetSsid already stripped, so both sides are compared
                        // without quotes.
                        if (WAApplication.stripQuotes(deviceItem.ssidName).equals(LinkDeviceAddActivity.targetSsid)){
                            /*Speaker is back in search*/
                            /*Next step is to select the network to connect*/
                            WAApplication.sInstance.selectedDevice = deviceItem;
                            stopped = true;

                            // If the fragment has been detached, the device stays selected and the
                            // loop ends without changing step.
                            if (getActivity() == null){
                                return;
                            }

                            // This worker thread gets its own Looper before the UI calls below.
                            // The looper is asked to quit safely, so loop() runs what is queued
                            // on it and returns, and the break after it is reached.
                            Looper.prepare();
                            dismissLoadingView();
                            ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_SET_CONNECT_NETWORK);
                            Looper.myLooper().quitSafely();
                            Looper.loop();

                            break;
                        }
                    }
                }
                else {
                    // Setting stopped ends the while loop after this branch, so the offline toast
                    // is shown only once.
                    stopped = true;
                    /*On timeout, report the speaker as offline*/
                    dismissLoadingView();
                    String message = ThemeUtils.getLocalizedText("Speaker is offline,configure failure");
                    WAApplication.sInstance.showToast(getActivity(),true,message);
                    Logger.e("CALDERIO-UI","speaker is offline");
                }
            }
        }
    }

    public void bindSlots() {
        // Opens the system Wi-Fi settings screen; the user returns to this fragment, which
        // triggers onResume's hotspot check.
        settingsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        settingsButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        if (settingsButton != null)
            settingsButton.setText(ThemeUtils.getLocalizedText("adddevice_Settings"));
        hintTextView1 = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_1);
        hintTextView2 = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_2);
        if (hintTextView2 != null)
            hintTextView2.setText(ThemeUtils.getLocalizedText("adddevice_Then__come_back_to_this_App_"));

        if (hintTextView1 != null) {
            // The localized template is formatted with the device-name header as its argument,
            // filling the placeholder for the hotspot name prefix.
            String str = String.format(ThemeUtils.getLocalizedText("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_"),ThemeUtils.getLocalizedText("Device_name_header"));
            hintTextView1.setText(str);
        }

        setPrevTitle(rootView, ThemeUtils.getLocalizedText("adddevice_BACK"));

        showNextViewInVisible(rootView,false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused if onCreateView runs again, but initView and the
        // bindings are reapplied each time.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_link_dev_wifi_setting, null);

        initView();
        bindSlots();
        initUtils();

        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        showLoadingView();
        DeviceOnlineWaiter deviceOnlineWaiter = new DeviceOnlineWaiter();
        deviceOnlineWaiter.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This check runs on every resume, so coming back from the Wi-Fi settings screen
        // re-evaluates whether Next can be offered.
        if (WifiUtils.isConnectedToDeviceHotspot()){

            /*Speaker is in our ap mode, lets continue*/
            showNextViewGone(rootView,true);
            setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_NEXT"));
            settingsButton.setVisibility(View.INVISIBLE);

            /*Construct a speaker device using ip from gateway, ssid */
            WAApplication.sInstance.selectedDevice=new DeviceItem();
            // On the device hotspot the gateway is the speaker, so the gateway address becomes the
            // device IP.
            String ipString = NetworkUtils2.getGatewayIp(getActivity());
            WAApplication.sInstance.selectedDevice.IP=ipString;
            String ssid = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
            WAApplication.sInstance.selectedDevice.ssidName=ssid;
            WAApplication.sInstance.selectedDevice.Name=ssid;
            // targetSsid is what DeviceOnlineWaiter later matches against the discovered devices'
            // SSIDs.
            LinkDeviceAddActivity.targetSsid=ssid;
            LinkDeviceAddActivity.targetName=ssid;
            Logger.e("CALDERIO-UI","device wifisetting ssid name "+ssid);
        }
        else {
            showNextViewInVisible(rootView,false);
            settingsButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isTranslateHeaderMenuEnabled() {
        return false;
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_FAILED);
    }

    private void updateTheme() {

    }
}
