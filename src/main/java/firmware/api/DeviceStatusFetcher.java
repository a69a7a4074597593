/*
 * Requests a speaker's getStatusEx status over HTTP and returns it parsed as a DeviceProperty. The
 * command URL is built from the device's IP and, when known, its security setting. Both a failed
 * request and an empty answer reach the callback's onFailure. A null callback gets neither
 * outcome.
 */
package firmware.api;

import android.text.TextUtils;

import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;

import app.device.command.CommandBuilder;
import app.net.HttpResult;
import app.net.RequestParams;

/** Reads a speaker's status (getStatusEx) as a DeviceProperty, e.g. its versions after an update. */
public class DeviceStatusFetcher {
    private static final DeviceStatusFetcher INSTANCE = new DeviceStatusFetcher();

    public static DeviceStatusFetcher getInstance() {
        return INSTANCE;
    }

    public void fetchStatus(DeviceItem device, StatusCallback callback) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = device.IP;
        // devStatus can be null, and security then stays at DeviceInfoParam's default.
        if (device.devStatus != null) {
            param.security = device.devStatus.security;
        }
        RequestParams.forDevice(device).get(CommandBuilder.getStatusExUrl(param), new RequestParams.ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // An empty answer is routed into this callback's own onFailure, so the caller sees
                // a single error path.
                if (result == null || TextUtils.isEmpty(result.url)) {
                    onFailure(new Exception("getStatusEx response empty"));
                    return;
                }
                DeviceProperty status = DeviceProperty.withJsonConvert(result.url);
                if (callback != null) {
                    callback.onSuccess(status);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    public interface StatusCallback {
        /** The parsed status; null when the answer could not be read. */
        void onSuccess(DeviceProperty status);

        void onFailure(Throwable e);
    }
}
