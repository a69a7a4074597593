package device;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

/** What the selected speaker can take. */
public class DeviceStatusChecker {
    public static final DeviceStatusChecker instance = new DeviceStatusChecker();

    public static DeviceStatusChecker instance() {
        return instance;
    }

    /** The speaker talks plain HTTP only (no "https" security), so stream links must be http. */
    public boolean isHttpRequired() {
        DeviceItem device = WAApplication.sInstance == null ? null : WAApplication.sInstance.selectedDevice;
        return device != null && device.devStatus != null && !"https".equalsIgnoreCase(device.devStatus.security);
    }
}
