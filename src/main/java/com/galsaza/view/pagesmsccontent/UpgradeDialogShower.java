/*
 * Runnable that shows the fragment's existing firmware upgrade dialog for one device. It wires in
 * UpgradeDialogCallback and fills in the version, the detail text and the device's project.
 */
package com.galsaza.view.pagesmsccontent;

import android.text.TextUtils;

import com.galsaza.model.DeviceItem;

import android.content.Context;

import app.dialog.FirmwareUpgradeDialog;

class UpgradeDialogShower implements Runnable {
    final FragMenuContentRT fragment;
    final String latestVersion;
    final DeviceItem device;
    final Context context;
    final String detail;

    UpgradeDialogShower(FragMenuContentRT fragment, String latestVersion, DeviceItem deviceItem, Context context, String detail) {
        this.fragment = fragment;
        this.latestVersion = latestVersion;
        this.device = deviceItem;
        this.context = context;
        this.detail = detail;
    }

    @Override
    public void run() {
        FirmwareUpgradeDialog firmwareUpgradeDialog = this.fragment.fwTipDialog;
        // Nothing happens when there is no dialog, the dialog is already showing, or latestVersion
        // is null or empty. The listener is set before show so the buttons reach the callback.
        if (firmwareUpgradeDialog != null && !firmwareUpgradeDialog.isShowing() && !TextUtils.isEmpty(this.latestVersion)) {
            firmwareUpgradeDialog.setListener(new UpgradeDialogCallback(this));
            firmwareUpgradeDialog.setVersionInfo(this.latestVersion, this.detail, this.device.devStatus.project);
            firmwareUpgradeDialog.show();
        }
    }
}
