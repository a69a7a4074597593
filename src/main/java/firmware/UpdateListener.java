/*
 * Callbacks through which an update reports progress, its stop, and the finished device.
 */
package firmware;

import com.galsaza.model.DeviceItem;

import firmware.ota.OtaStatus;

public interface UpdateListener {
    void onStatus(OtaStatus status);
    void onStop(OtaStatus status);
    void onStart(DeviceItem device);
}
