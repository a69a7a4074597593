package com.galsaza.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calvato.wificonfig.ReenableAllApsWhenNetworkStateChanged;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * Brings the phone onto a speaker's network during setup and watches until it is there: the
 * target is a DeviceItem (ssidName the network, uuid the speaker when known). Every second it
 * checks the phone's Wi-Fi (and, with polling on, whether the speaker is online in the device
 * list) and tells the listeners; after the time limit they hear onTimeout.
 */
public class WifiHelper {
    private static final String TAG = "WifiHelper";
    private static final long CHECK_INTERVAL_MS = 1000L;
    /** How long a watch runs before onTimeout. */
    public static long timeoutMs = 60_000L;

    /** What a watch tells; a page overrides the steps it cares about. */
    public abstract static class ConnectionListener {
        public void onConnecting(DeviceItem device) {
        }

        public void onConnected(DeviceItem device) {
        }

        public void onDeviceOnline(DeviceItem device) {
        }

        public void onDeviceReady(DeviceItem device) {
        }

        public void onDeviceUpdated(DeviceItem device) {
        }

        public void onDisconnected(DeviceItem device) {
        }

        public void onConnectFailed(DeviceItem device) {
        }

        public void onConnectRejected(DeviceItem device) {
        }

        public void onFailed(DeviceItem device) {
        }

        public void onTimeout(DeviceItem device) {
        }
    }

    /** A listener named as a callback by some pages. */
    public abstract static class ConnectionCallback extends ConnectionListener {
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ConnectionListener> listeners = new ArrayList<>();
    private DeviceItem target;
    private boolean pollingEnabled;
    private boolean scanEnabled = true;
    private boolean autoRetry;
    private boolean busy;
    private boolean canceled;
    private boolean connecting;
    private boolean wasConnected;
    private long startedAt;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkOnce();
        }
    };

    public WifiHelper(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    // ---- the phone's Wi-Fi ----

    private static WifiManager wifi(Context context) {
        return context == null ? null : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** The network the phone is on, without quotes; "" when none. */
    @SuppressLint("MissingPermission")
    private static String currentSsid(Context context) {
        WifiManager manager = wifi(context);
        if (manager == null) {
            return "";
        }
        WifiInfo info = manager.getConnectionInfo();
        return info == null ? "" : SsidUtils.decodeSsid(info.getSSID());
    }

    /** Whether the phone is on the network ssid (names compared without quotes). */
    public static boolean isConnectedTo(Context context, String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        return SsidUtils.decodeSsid(ssid).equals(currentSsid(context));
    }

    public static boolean isConnectedToSsid(Context context, String ssid) {
        return isConnectedTo(context, ssid);
    }

    /** The last scan's entry of ssid, or null. */
    @SuppressLint("MissingPermission")
    public ScanResult findScanResult(String ssid) {
        WifiManager manager = wifi(context);
        if (manager == null || TextUtils.isEmpty(ssid)) {
            return null;
        }
        String wanted = SsidUtils.decodeSsid(ssid);
        List<ScanResult> results = manager.getScanResults();
        if (results == null) {
            return null;
        }
        for (ScanResult result : results) {
            if (wanted.equals(SsidUtils.decodeSsid(result.SSID))) {
                return result;
            }
        }
        return null;
    }

    public ScanResult getScanResult(String ssid) {
        return findScanResult(ssid);
    }

    // ---- settings ----

    public void addListener(ConnectionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Makes listener the only one. */
    public void setConnectionListener(ConnectionListener listener) {
        listeners.clear();
        addListener(listener);
    }

    /** With polling on, a watch of a known speaker waits until it is online in the device list. */
    public void setPollingEnabled(boolean enabled) {
        this.pollingEnabled = enabled;
    }

    /** With scanning on, the watch asks the phone for new scans while it waits. */
    public void setScanEnabled(boolean enabled) {
        this.scanEnabled = enabled;
    }

    /** With auto retry on, a watch that times out starts again instead of failing. */
    public void setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** A canceled watch stops at its next check and tells nobody. */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
        if (canceled) {
            handler.removeCallbacks(check);
        }
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    /** Starts watching device. */
    public void setTargetDevice(DeviceItem device) {
        monitorDevice(device);
    }

    // ---- watching and joining ----

    /** Watches until the phone is on device's network (or the speaker is online). */
    public void monitorDevice(DeviceItem device) {
        target = device;
        canceled = false;
        wasConnected = false;
        startedAt = System.currentTimeMillis();
        handler.removeCallbacks(check);
        if (device == null) {
            return;
        }
        handler.post(check);
    }

    /** Asks the phone to join device's network (one it knows, or an open one), then watches. */
    @SuppressLint("MissingPermission")
    public void connect(DeviceItem device) {
        if (device == null) {
            return;
        }
        connecting = true;
        for (ConnectionListener l : new ArrayList<>(listeners)) {
            l.onConnecting(device);
        }
        WifiManager manager = wifi(context);
        String ssid = SsidUtils.decodeSsid(device.ssidName);
        if (manager != null && !TextUtils.isEmpty(ssid) && !isConnectedTo(context, ssid)) {
            try {
                int networkId = -1;
                List<WifiConfiguration> configured = manager.getConfiguredNetworks();
                if (configured != null) {
                    for (WifiConfiguration config : configured) {
                        if (ssid.equals(SsidUtils.decodeSsid(config.SSID))) {
                            networkId = config.networkId;
                            break;
                        }
                    }
                }
                if (networkId < 0) {
                    WifiConfiguration config = new WifiConfiguration();
                    config.SSID = "\"" + ssid + "\"";
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    networkId = manager.addNetwork(config);
                }
                if (networkId < 0 || !manager.enableNetwork(networkId, true)) {
                    for (ConnectionListener l : new ArrayList<>(listeners)) {
                        l.onConnectRejected(device);
                    }
                } else {
                    // The others are enabled again once the phone has settled on this one.
                    context.startService(new Intent(context, ReenableAllApsWhenNetworkStateChanged.BackgroundService.class));
                }
            } catch (RuntimeException e) {
                // newer Android lets the user switch networks himself; the watch still runs
                Logger.log(TAG, "join " + ssid + " refused: " + e.getMessage());
            }
        }
        monitorDevice(device);
    }

    public void connectTo(DeviceItem device) {
        connect(device);
    }

    public void connectDevice(DeviceItem device) {
        connect(device);
    }

    public void connectToDevice(DeviceItem device) {
        connect(device);
    }

    private boolean speakerOnline(DeviceItem device) {
        if (device == null || TextUtils.isEmpty(device.uuid)) {
            return false;
        }
        return UpnpDeviceManager.getInstance().findByUuid(device.uuid) != null;
    }

    private void checkOnce() {
        DeviceItem device = target;
        if (canceled || device == null) {
            return;
        }
        boolean onNetwork = isConnectedTo(context, device.ssidName);
        boolean online = pollingEnabled && speakerOnline(device);
        List<ConnectionListener> current = new ArrayList<>(listeners);
        if (online) {
            finish();
            for (ConnectionListener l : current) {
                l.onDeviceOnline(device);
                l.onConnected(device);
            }
            return;
        }
        if (onNetwork && (!pollingEnabled || TextUtils.isEmpty(device.uuid))) {
            finish();
            for (ConnectionListener l : current) {
                l.onConnected(device);
            }
            return;
        }
        if (wasConnected && !onNetwork && TextUtils.isEmpty(device.uuid)) {
            for (ConnectionListener l : current) {
                l.onDisconnected(device);
            }
        }
        wasConnected = onNetwork;
        if (System.currentTimeMillis() - startedAt >= timeoutMs) {
            if (autoRetry) {
                startedAt = System.currentTimeMillis();
            } else {
                finish();
                for (ConnectionListener l : current) {
                    l.onTimeout(device);
                }
                return;
            }
        }
        if (scanEnabled) {
            WifiManager manager = wifi(context);
            if (manager != null) {
                try {
                    manager.startScan();
                } catch (RuntimeException e) {
                    // scanning is throttled or not allowed: the last results stay
                }
            }
        }
        handler.postDelayed(check, CHECK_INTERVAL_MS);
    }

    private void finish() {
        handler.removeCallbacks(check);
        connecting = false;
        busy = false;
        target = null;
    }
}
