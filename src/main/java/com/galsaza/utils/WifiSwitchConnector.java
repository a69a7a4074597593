/*
 * Moves the phone onto a given Wi-Fi network, then waits for a device with a given id to appear
 * over UPnP, reporting through ConnectListener. start makes a first connection attempt, registers
 * a receiver that tracks the connected state, and starts a timer. Every 3 seconds for up to 45
 * seconds, that timer checks whether the current SSID is the target and retries while it is not.
 * Once it matches, the receiver is unregistered and a second timer polls every 2 seconds for up to
 * 45 seconds for the device. Listener calls come from the timers' background threads.
 */
package com.galsaza.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import logging.Logger;
import softap.WifiManagerUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WifiSwitchConnector {

    private Context context;

    private String ssid;

    private String deviceId;

    private String password;

    private ConnectListener listener;

    private WifiManager wifiManager;

    private final String TAG = "WiFiSwitch";

    /**
     * Volatile because the receiver writes it on the main thread while the Wi-Fi timer reads it on
     * its own thread.
     */
    private volatile boolean connected = false;


    public WifiSwitchConnector(Context context, String deviceId, String ssid, String password, ConnectListener listener) {
        this.context = context;
        this.deviceId = deviceId;
        this.ssid = ssid;
        this.password = password;
        this.listener = listener;
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * A saved configuration found by WifiManagerUtils is connected to directly. With none, the
     * SSID is looked up in scan results, and a configuration is built from the scanned SSID, the
     * given password and the scanned security type, then handed to onNetworkReady. If neither
     * exists, nothing happens until the next timer retry.
     */
    private void connectWifi() {
        WifiConfigHelper wch = new WifiConfigHelper(context);
        WifiConfiguration wconfig = WifiManagerUtils.findConfiguration(context, ssid);
        if (wconfig == null) {
            Logger.e("DIRECT-LINK", "WiFiSwitch connectWiFi--- wconfig == null");

            ScanResult scanResult = findScanResult(ssid);
            if (scanResult != null) {
                Logger.e("DIRECT-LINK", "WiFiSwitch connectWiFi---  scanResult != null");
                int security = WifiManagerUtils.getSecurityType(scanResult);
                wconfig = wch.createConfiguration(scanResult.SSID, password, security);
                wch.onNetworkReady(wconfig);
            } else {
                Logger.e("DIRECT-LINK", "WiFiSwitch connectWiFi---  scanResult == null");
            }
        } else {
            Logger.e("DIRECT-LINK", "WiFiSwitch connectWiFi--- wconfig != null");
            wch.connectNetwork(wconfig);
        }
    }

    private ScanResult findScanResult(String ssid) {
        // startScan only requests a scan; getScanResults returns the last completed scan, which
        // may not yet list a network that just appeared.
        wifiManager.startScan();
        List<ScanResult> scanList = wifiManager.getScanResults();
        if (scanList != null) {
            for (ScanResult result : scanList) {
                // Quotes are stripped on both sides so quoted and unquoted forms of the same SSID
                // match.
                String sr = WAApplication.stripQuotes(result.SSID);
                if (sr.equals(WAApplication.stripQuotes(ssid))) {
                    return result;
                }
            }
        }
        return null;
    }

    final BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            }

            // Only CONNECTED and DISCONNECTED change the flag; other states leave its last value.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable paraNInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (paraNInfo != null) {
                    NetworkInfo nInfo = (NetworkInfo) paraNInfo;
                    NetworkInfo.State state = nInfo.getState();
                    if (state == NetworkInfo.State.CONNECTED) {
                        Logger.e("DIRECT-LINK", "WiFiSwitch BroadcastReceiver WIFI CONNECTED");
                        connected = true;
                    } else if (state == NetworkInfo.State.DISCONNECTED) {
                        connected = false;
                        Logger.e("DIRECT-LINK", "WiFiSwitch BroadcastReceiver WIFI DISCONNECTED");
                    }
                }
            }
        }
    };

    private void registerWifiReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if(context != null) {
            // Where the platform supports export flags the receiver is registered with
            // RECEIVER_EXPORTED; older levels use the two-argument form.
            if (SdkVersionUtils.ApiLevelChecker.supportsReceiverExportFlags()) {
                context.registerReceiver(wifiStateReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(wifiStateReceiver, intentFilter);
            }
        }
    }

    private void startDeviceTimer() {
        // The deadline counts from this call, so the device gets its own 45 seconds after Wi-Fi
        // succeeds: with ticks every 2000 ms from delay 0, that is 23 checks.
        final long startDevTime = System.currentTimeMillis();
        final Timer deviceTimer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                if (System.currentTimeMillis() - startDevTime > 45000) {
                    if (deviceTimer != null) {
                        deviceTimer.cancel();
                    }
                    if (listener != null) {
                        listener.onTimeout();
                    }
                    Logger.e("DIRECT-LINK", "WiFiSwitch startDevTimer--- device online timeout");
                } else {
                    // A hit cancels the timer, makes the device the app's selected device and
                    // notifies the listener once.
                    DeviceItem findDevice = UpnpDeviceManager.getInstance().findByUuid(deviceId);
                    if (findDevice != null) {
                        deviceTimer.cancel();
                        Logger.e("DIRECT-LINK", "WiFiSwitch startDevTimer--- device online success: " + findDevice.ssidName);
                        WAApplication.sInstance.selectedDevice = findDevice;
                        if (listener != null) {
                            listener.onDeviceOnline(findDevice);
                        }
                    } else {
                        Logger.e("DIRECT-LINK", "WiFiSwitch startDevTimer--- device not online, go on...");
                    }
                }
            }
        };
        deviceTimer.schedule(task, 0, 2000);
    }

    private void startWifiTimer() {
        final long startWifiTime = System.currentTimeMillis();
        final Timer wifiTimer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // On timeout the receiver is released and the timer cancelled so onTimeout fires
                // once.
                if (System.currentTimeMillis() - startWifiTime > 45000) {
                    unregisterWifiReceiver(context);
                    if (wifiTimer != null) {
                        wifiTimer.cancel();
                    }
                    Logger.e("DIRECT-LINK", "WiFiSwitch startTimer--- wifi connect timeout!");
                    if (listener != null) {
                        listener.onTimeout();
                    }
                } else {
                    // Ticks run every 3000 ms from delay 0, so 16 checks fit before the 45 s
                    // deadline; until the receiver reports CONNECTED a tick does nothing.
                    if (connected) {
                        Logger.e("DIRECT-LINK", "WiFiSwitch startTimer--- wifi is connected");
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                        if (wifiManager != null) {
                            String ssIdCurrent = wifiManager.getConnectionInfo().getSSID();
                            // getSSID returns a readable name in double quotes, so they are
                            // removed before comparing, and the target ssid must be given
                            // unquoted.
                            ssIdCurrent = ssIdCurrent.replaceAll("\"", "");
                            Logger.e("DIRECT-LINK", "WiFiSwitch startTimer--- want to connect to " + ssid + " current wifi is " + ssIdCurrent);
                            if (ssid.equals(ssIdCurrent) == true) {
                                Logger.e("DIRECT-LINK", "WiFiSwitch startTimer--- wifi connect successfully");
                                unregisterWifiReceiver(context);
                                // The receiver is released and this timer stopped before the
                                // device timer starts, so the two phases never overlap.
                                wifiTimer.cancel();
                                startDeviceTimer();
                            } else {
                                Logger.e("DIRECT-LINK", "WiFiSwitch startTimer--- not connected to correct wifi, go on...");
                                // Connected, but to another network: the connection is retried on
                                // each 3-second tick until the deadline.
                                connectWifi();
                            }
                        }
                    }
                }
            }
        };
        wifiTimer.schedule(task, 0, 3000);
    }

    private void unregisterWifiReceiver(Context context) {
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
        // this must run once per registration.
        context.unregisterReceiver(wifiStateReceiver);
    }

    public void start(){
        connectWifi();
        registerWifiReceiver(context);
        startWifiTimer();
    }

    public  interface ConnectListener {
        void onDeviceOnline(DeviceItem d);

        void onTimeout();
    }
}
