/*
 * Polls every three seconds on a Timer thread until the phone is on the router's network and the
 * device is found there. During the first 45 seconds, each run either confirms success or tries
 * again to join the network. After that it cancels the fragment's scanTimer and hands control to
 * ConnectWifiRunnable on uiHandler. It shares the fragment's scanTimer, uiHandler and
 * caldeRioManager, and writes the application's selected device.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.utils.WifiConfigHelper;
import com.galsaza.utils.WifiHelper;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.TimerTask;

import logging.Logger;

import softap.WifiManagerUtils;

class WifiPollTask extends TimerTask {
    final FragCaldeRioNetWorkConfig outer;
    final long startTime;
    final String ssid;
    final WifiConfigHelper configHelper;
    final String password;
    final String deviceUuid;

    WifiPollTask(FragCaldeRioNetWorkConfig fragCaldeRioNetWorkConfig, long startTime, String ssid, WifiConfigHelper configHelper, String password, String deviceUuid) {
        this.outer = fragCaldeRioNetWorkConfig;
        this.startTime = startTime;
        this.ssid = ssid;
        this.configHelper = configHelper;
        this.password = password;
        this.deviceUuid = deviceUuid;
    }

    @Override
    public void run() {
        // Example: a run at startTime plus 48000 ms is past the 45000 ms limit, so polling stops
        // and the last retry goes to the UI thread. If the fragment is detached, the else branch
        // below does nothing and the timer keeps ticking.
        if (System.currentTimeMillis() - startTime > 45 * 1000 && outer.isAdded()) {
            outer.scanTimer.cancel();
            outer.uiHandler.post(new ConnectWifiRunnable(this));
        } else {
            if (outer.getActivity() != null && outer.isAdded()) {
                if (WifiHelper.isConnectedTo(WAApplication.sInstance, ssid)) {
                    // Being on the router's network is not enough: the device must also be found
                    // by its UUID, otherwise the next tick tries again.
                    DeviceItem root = UpnpDeviceManager.getInstance().findByUuid(deviceUuid);
                    if (root != null) {
                        WAApplication.sInstance.selectedDevice = root;
                        Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig ezlink FragEasySpeakerWirelesses device = " + root.ssidName);
                        if (outer.getActivity() != null && outer.getActivity() instanceof LinkDeviceAddActivity) {
                            ((LinkDeviceAddActivity) outer.getActivity()).setWifiPassword(password);
                            ((LinkDeviceAddActivity) outer.getActivity()).setDeviceItem(root);
                            // Cancelling here stops further ticks, so success is reported only
                            // once.
                            if (outer.scanTimer != null) {
                                outer.scanTimer.cancel();
                            }
                            LinkDeviceAddActivity.directLinkSuccess = true;
                            Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig ezlink setupIsFailed ---setup");
                            ((LinkDeviceAddActivity) outer.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SUCCESS);
                        }
                    }
                } else if (outer.getActivity() != null && outer.isAdded()) {
                    // A configuration the system already holds for this SSID is preferred. Only
                    // when none exists is one built from the latest scan result and its security
                    // type. If the SSID is not in the scan either, this tick does nothing.
                    WifiConfiguration wconfig = WifiManagerUtils.getConfiguration(WAApplication.sInstance, ssid);
                    if (wconfig == null) {
                        ScanResult wifiScanResult = outer.caldeRioManager.getScanResult(ssid);
                        if (wifiScanResult != null) {
                            int security = WifiManagerUtils.getSecurity(wifiScanResult);
                            Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig ezlink wconfig == null security: " + security);
                            wconfig = configHelper.createConfiguration(ssid, password, security);
                            configHelper.onNetworkReady(wconfig);
                        }
                    } else {
                        configHelper.connectNetwork(wconfig);
                    }
                }
            }
        }
    }
}
