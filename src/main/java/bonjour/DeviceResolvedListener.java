package bonjour;

import model.DeviceInfo;

/** Told of every speaker BonjourManager resolves (online, ready or updated alike). */
public interface DeviceResolvedListener {
    void onDeviceResolved(DeviceInfo device);
}
