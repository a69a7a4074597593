/*
 * Reacts to the reboot confirmation dialog: on confirm it shows a loading indicator with a 15000
 * ms limit and sends the reboot request for options.device. It passes itself inside a
 * RebootCallback so later steps can reach the options and the value used for polling. Cancel does
 * nothing.
 */
package com.galsaza.view.dlg.dlg_options;

import android.app.Activity;

import com.galsaza.action.DeviceSettingAction;

import app.dialog.RebootConfirmDialog;
import app.lang.ThemeUtils;
import app.ui.UiUtils;
import logging.Logger;

class RebootConfirmListener implements RebootConfirmDialog.Listener{
    final DlgDevSettingOptions_2 options;
    final String value;

    RebootConfirmListener(DlgDevSettingOptions_2 options, String value) {
        this.options = options;
        this.value = value;

    }

    @Override
    public void onConfirm() {
        // The indicator is given a 15000 ms limit. That covers the 5-second wait before
        // PollingTimer starts.
        UiUtils.setLoadingVisible((Activity) options.context, true, 15000, ThemeUtils.getLocalizedText("devicelist_Rebooting____"));
        Logger.e("Device-Setting", "showReboot:setReboot++");
        DeviceSettingAction.startRebootTimer(options.device, new RebootCallback(this));
    }

    @Override
    public void onCancel() {

    }
}
