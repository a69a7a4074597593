package com.galsaza.utils.FirmwareUpdateWithApp;

import java.io.File;

import app.settings.FeatureFlags;

import com.galsaza.model.DeviceItem;

import logging.Logger;

/**
 * Readies an upgrade of one device before its upgrade page opens.
 */
public final class FirmwareUpdateHelper {

    private FirmwareUpdateHelper() {
    }

    /**
     * Makes sure the folder that the upgrade pages serve to the speaker (wmDirectory, see
     * NanoHTTPD) exists, since the setup flow deletes it.
     */
    public static void prepare(DeviceItem device) {
        File dir = new File(FeatureFlags.wmDirectory);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Logger.e("FIRMWARE-UPDATE", "cannot create " + dir);
        }
        if (device != null) {
            Logger.e("FIRMWARE-UPDATE", "prepare " + device.uuid);
        }
    }
}
