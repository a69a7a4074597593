/*
 * Receives the device's answer to a shutdown-timer request for a given number of seconds and hands
 * the outcome to the UI thread through the dialog's handler. Success posts TimerSuccessRunnable
 * and failure posts TimerFailureRunnable, each after refreshing AlarmContextStore.
 */
package com.galsaza.view.dlg.dlg_options;

import android.app.Activity;

import com.galsaza.action.DeviceSettingAction;

import logging.Logger;
import alarm.AlarmContextStore;
import app.ui.UiUtils;

class TimerSetCallback implements DeviceSettingAction.StringResponseCallback {

    final DlgDevSettingOptions_2.DlgOptions dlgOptions;

    final int seconds;

    TimerSetCallback(DlgDevSettingOptions_2.DlgOptions dlgOptions, int seconds) {
        this.dlgOptions = dlgOptions;
        this.seconds = seconds;
    }

    @Override
    public void onFailure(Throwable error) {
        Logger.e("MUZO-UI", "set timer makeDeviceShutdownAt failure = " + seconds);
        AlarmContextStore.getInstance().refresh();
        
        // Without a handler the failure is only logged and the store refreshed; no toast appears.
        if(dlgOptions.handler == null) return;
        dlgOptions.handler.post(new TimerFailureRunnable(TimerSetCallback.this));
    }

    @Override
    public void onSuccess(String data) {
        // Any reply lacking "ok" in any letter case counts as failure, e.g. "OK" passes and
        // "error" goes to onFailure.
        if (!data.toLowerCase().contains("ok")) {
            onFailure(new Exception(data));
            return;
        }
        
        // With no handler the result can't be posted, so only the loading indicator is hidden and
        // the store is not refreshed.
        if(dlgOptions.handler == null) {
            UiUtils.hideLoading((Activity) dlgOptions.context);
            return;
        }
        
        AlarmContextStore.getInstance().refresh();
        dlgOptions.handler.post(new TimerSuccessRunnable(TimerSetCallback.this));
    }

}
