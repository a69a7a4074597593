/*
 * Handles the device's reply to the reboot request sent by RebootConfirmListener: on success it
 * waits 5000 ms on the options handler, then runs RebootDelayRunnable to start polling; on error
 * it only hides the loading indicator.
 */
package com.galsaza.view.dlg.dlg_options;

import android.app.Activity;

import app.net.NoOpCallback;
import logging.Logger;
import app.ui.UiUtils;

class RebootCallback extends NoOpCallback {
    final RebootConfirmListener confirmListener;

    RebootCallback(RebootConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess2(Object response) {
        Logger.e("Device-Setting", "showReboot:setReboot success--");
        confirmListener.options.handler.postDelayed(new RebootDelayRunnable(this), 5000);
    }

    @Override
    public void onError2(Exception error) {
        Logger.e("Device-Setting", "showReboot:setReboot failed--");
        UiUtils.hideLoading((Activity) confirmListener.options.context);
    }
}
