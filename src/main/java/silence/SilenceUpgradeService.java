package silence;

import com.galsaza.model.DeviceItem;

import app.net.NoOpCallback;
import firmware3.FirmwareUpdater;
import firmware3.SilenceUpdater;

/**
 * Quiet updates: the speaker installs new firmware on its own within a daily window
 * ("HH:mm-HH:mm", sent in UTC), or not at all once cancelled.
 */
public final class SilenceUpgradeService {

    private SilenceUpgradeService() {
    }

    public static void setSilenceUpgrade(DeviceItem device, String window, NoOpCallback callback) {
        String[] range = window == null ? new String[0] : window.split("-");
        if (device == null || range.length != 2) {
            if (callback != null) {
                callback.onError2(new Exception("no window"));
            }
            return;
        }
        SilenceUpdater.sendSilenceUpdateRange(device, FirmwareUpdater.convertToUtc(range[0]), FirmwareUpdater.convertToUtc(range[1]), callback);
    }

    public static void cancelSilenceUpgrade(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onError2(new Exception("no device"));
            }
            return;
        }
        SilenceUpdater.sendSilenceUpdate(device, "0", callback);
    }
}
