package firmware.api;

import com.galsaza.model.DeviceInfoParam;

import app.net.RequestParams;

/** The URLs of the firmware update's commands on a speaker. */
public final class RequestEncoder {

    private RequestEncoder() {
    }

    /** Starts the update: the speaker downloads and installs its new firmware. */
    public static String encodeStartUpdate(DeviceInfoParam param) {
        return RequestParams.baseUrl(param) + "getMvRemoteUpdateStart";
    }

    /** The state of the running update (status, download, write and reboot percent). */
    public static String encodeDownloadStatus(DeviceInfoParam param) {
        return RequestParams.baseUrl(param) + "getMvRomDownloadV2Status";
    }
}
