/*
 * Runs once on the UI thread after WifiPollTask stops polling. When automatic reconnect is on, it
 * makes one more attempt to put the phone on the router's network. It reuses a saved configuration
 * or builds one from a fresh scan result, then schedules device setup ten seconds later. When
 * automatic reconnect is off, it sends the user to the manual device settings step.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import softap.WifiManagerUtils;

class ConnectWifiRunnable implements Runnable {
    final WifiPollTask pollTask;

    ConnectWifiRunnable(WifiPollTask pollTask) {
        this.pollTask = pollTask;
    }

    @Override
    public void run() {
        if (FeatureFlags.autoReconnectWifi) {
            WifiConfiguration config = WifiManagerUtils.getConfiguration(WAApplication.sInstance, pollTask.ssid);
            WifiConfiguration wconfig;
            if (config != null) {
                wconfig = config;
                pollTask.configHelper.connectNetwork(wconfig);
            } else {
                ScanResult wifiScanResult = pollTask.outer.caldeRioManager.getScanResult(pollTask.ssid);
                if (wifiScanResult != null) {
                    int security = WifiManagerUtils.getSecurity(wifiScanResult);
                    wconfig = pollTask.configHelper.createConfiguration(pollTask.ssid, pollTask.password, security);
                    pollTask.configHelper.onNetworkReady(wconfig);
                }
            }
            // The retry is scheduled whether or not a configuration was found, so startDeviceSetup
            // still runs when the router is missing from the scan.
            pollTask.outer.uiHandler.postDelayed(new RetryConnectRunnable(this), 10000);
        } else {
            ((LinkDeviceAddActivity) pollTask.outer.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
        }
    }
}
