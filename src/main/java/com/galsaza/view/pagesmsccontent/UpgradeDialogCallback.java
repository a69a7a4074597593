/*
 * Reacts to the firmware upgrade dialog shown by UpgradeDialogShower. Confirm marks the device as
 * selected, prepares the firmware update, keeps the multicast lock, opens the upgrade activity,
 * turns off the auto-shown dialog and saves the offered version for the device. Cancel only turns
 * off the auto-shown dialog. Both clear the fragment's fwTipDialog reference.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;

import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.DeviceVersionStore;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareUpdateHelper;

import logging.Logger;

import app.dialog.FirmwareUpgradeDialog;

class UpgradeDialogCallback implements FirmwareUpgradeDialog.Listener {
    final UpgradeDialogShower shower;

    UpgradeDialogCallback(UpgradeDialogShower shower) {
        this.shower = shower;
    }

    @Override
    public void onConfirm() {
        UpgradeDialogShower upgradeDialogShower = this.shower;
        // With the reference cleared, UpgradeDialogShower, which needs a non-null fwTipDialog,
        // shows nothing until a new dialog is assigned.
        upgradeDialogShower.fragment.fwTipDialog = null;
        WAApplication.sInstance.selectedDevice = this.shower.device;
        Logger.e("FIRMWARE-UPDATE", "showUpgradeCustomDlg confirm");
        this.shower.device.devStatus.setCancelClick(true);
        FirmwareUpdateHelper.prepare(this.shower.device);
        WAApplication.keepMulticastLock = true;
        Intent intent = new Intent(this.shower.context, DeviceUpgradeActivity.class);
        this.shower.context.startActivity(intent);
        AppFirstTimeSessions.saveAutoShowUpgradeDlg(false);
        DeviceVersionStore.Companion companion = DeviceVersionStore.Companion;
        UpgradeDialogShower upgradeDialogShower2 = this.shower;
        // Stores latestVersion, the version offered in the dialog, under the device uuid.
        companion.saveVersion(upgradeDialogShower2.device.uuid, upgradeDialogShower2.latestVersion);
    }

    @Override
    public void onCancel() {
        this.shower.fragment.fwTipDialog = null;
        Logger.e("FIRMWARE-UPDATE", "showUpgradeCustomDlg cancel");
        // Unlike confirm, cancel saves no version.
        AppFirstTimeSessions.saveAutoShowUpgradeDlg(false);
    }
}
