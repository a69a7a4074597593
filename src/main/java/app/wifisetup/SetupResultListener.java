package app.wifisetup;

import com.galsaza.model.DeviceItem;

/**
 * Receives the outcome of a setup check: a found device or an error.
 */
public interface SetupResultListener {
    void onDeviceFound(DeviceItem device);
    void onError(Exception ex);
}
