package bonjour;

import mdns.DeviceInfo2;

/**
 * What BonjourManager reports about the speakers it finds over mDNS. Online: first resolved;
 * ready: resolved again unchanged; updated: resolved again with another address, port, security or
 * boot id; offline: lost and no longer answering (reported as removed unless overridden);
 * reachable: lost from mDNS but still answering on TCP.
 */
public interface DeviceCallback {
    void onDeviceOnline(DeviceInfo2 deviceInfo);

    void onDeviceFound(DeviceInfo2 deviceInfo);

    void onDeviceUpdated(DeviceInfo2 deviceInfo);

    void onDeviceReady(DeviceInfo2 deviceInfo);

    void onDeviceRemoved(DeviceInfo2 deviceInfo);

    default void onDeviceOffline(DeviceInfo2 deviceInfo) {
        onDeviceRemoved(deviceInfo);
    }

    default void onDeviceReachable(DeviceInfo2 deviceInfo) {
    }

    void logInfo(String tag, String msg);
}
