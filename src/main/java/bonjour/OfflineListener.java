/*
 * Receives a device's internal record after a failed probe removes it.
 */
package bonjour;

import model.DeviceInfo;

public interface OfflineListener {
    void onDeviceOffline(DeviceInfo device);
}
