/*
 * Receives firmware progress callbacks for one device, logs each status and progress pair, and
 * posts a StatusUpdateTask that reads the list, index and updater kept here.
 */
package com.galsaza.view.pagesdevconfig;

import device.firmware.FirmwareUpdater;
import device.firmware.UpdateProgressListener;

import java.util.List;

import logging.Logger;

class UpgradeStatusListener implements UpdateProgressListener {
    final DeviceFabriqUpgradeActivity activity;
    final FirmwareUpdater updater;
    final List devices;
    final int index;

    UpgradeStatusListener(DeviceFabriqUpgradeActivity activity, List list, int index, FirmwareUpdater updater) {
        this.activity = activity;
        this.devices = list;
        this.index = index;
        this.updater = updater;
    }

    @Override
    public void onProgress(int status, int progress) {
        Logger.e("FIRMWARE-UPDATE", "status=" + status + "||progress=" + progress);
        // List and button changes happen on the UI thread, whatever thread calls onProgress.
        this.activity.runOnUiThread(new StatusUpdateTask(this, status, progress));
    }
}
