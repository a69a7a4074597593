/*
 * Sends silent-update settings to a device by appending a value to the command URL from
 * DeviceCommands.getRouterInfo. Times are appended unconverted, unlike in
 * FirmwareUpdater.sendSilenceUpgrade.
 */
package firmware3;

import com.galsaza.model.DeviceItem;

import app.device.command.DeviceCommands;
import app.net.NoOpCallback;
import app.net.RequestParams;
import logging.Logger;

public class SilenceUpdater {

    public static void sendSilenceUpdateRange(DeviceItem device, String utcStartTime,
            String utcEndTime, NoOpCallback restCallback) {
        RequestParams reqp = RequestParams.forDevice(device);
        String cmd = DeviceCommands.getRouterInfo(device);
        // Example: start "02:00" and end "04:00" append "02:00-04:00" to the command.
        String silenceUpdateUrl = cmd + utcStartTime + "-" + utcEndTime;
        Logger.e("MUZO-UI", "SilenceUpdateUrl: " + silenceUpdateUrl);
        reqp.get(silenceUpdateUrl, restCallback);
    }

    public static void sendSilenceUpdate(DeviceItem device, String isEnable, NoOpCallback restCallback) {
        RequestParams reqp = RequestParams.forDevice(device);
        String cmd = DeviceCommands.getRouterInfo(device);
        // isEnable is appended as given, with no separator.
        String silenceUpdateUrl = cmd + isEnable;
        Logger.e("MUZO-UI", "SilenceUpdateUrl: " + silenceUpdateUrl);
        reqp.get(silenceUpdateUrl, restCallback);
    }
}
