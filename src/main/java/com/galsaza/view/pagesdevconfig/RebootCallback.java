/*
 * A RebootConfirmDialog listener holding the activity, device and uuid captured when the dialog
 * opened. Cancel does nothing. Confirm shows the rebooting text and starts DeviceSettingAction's
 * reboot timer, and RebootResultCallback handles the outcome.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;

import logging.Logger;

import app.lang.ThemeUtils;

import app.dialog.RebootConfirmDialog;

class RebootCallback implements RebootConfirmDialog.Listener {

    final AboutDeviceActivity activity;
    final DeviceItem device;
    final String uuid;

    RebootCallback(AboutDeviceActivity aboutdeviceactivity, DeviceItem deviceitem, String s) {
        activity = aboutdeviceactivity;
        device = deviceitem;
        uuid = s;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        activity.showLoadingText(ThemeUtils.getLocalizedText("devicelist_Rebooting____"));
        Logger.error("Device-Setting", "showReboot:setReboot++");
        DeviceSettingAction.startRebootTimer(device, new RebootResultCallback(this));
    }
}
