package devicestatus;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

/** What the selected speaker's status says about the links the app may hand it. */
public class DeviceStatusChecker {
    public static final DeviceStatusChecker INSTANCE = new DeviceStatusChecker();

    /**
     * The speaker's HTTP API is plain http (its status reports no "https" security), so it can't
     * open https stream links either and gets them as http.
     */
    public boolean shouldUseHttp() {
        DeviceItem device = WAApplication.sInstance == null ? null : WAApplication.sInstance.selectedDevice;
        return device != null && device.devStatus != null && !"https".equalsIgnoreCase(device.devStatus.security);
    }
}
