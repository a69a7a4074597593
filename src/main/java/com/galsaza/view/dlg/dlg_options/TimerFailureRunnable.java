/*
 * Posted by TimerSetCallback when setting the timer fails; on the handler's thread it hides the
 * loading indicator and shows the localized failure text as a toast in the dialog's activity.
 */
package com.galsaza.view.dlg.dlg_options;

import android.app.Activity;

import com.galsaza.app.WAApplication;

import app.lang.ThemeUtils;
import app.ui.UiUtils;

class TimerFailureRunnable implements Runnable {

    final TimerSetCallback timerSetCallback;

    TimerFailureRunnable(TimerSetCallback timerSetCallback) {
        this.timerSetCallback = timerSetCallback;
    }


    @Override
    public void run() {
        UiUtils.hideLoading((Activity) timerSetCallback.dlgOptions.context);
        String fail = ThemeUtils.getLocalizedText("devicelist_Set_fail");
        WAApplication.sInstance.showToast((Activity) timerSetCallback.dlgOptions.context, true, fail);
    }
}
