/*
 * Runs on the dialog's handler after a successful timer request: hides the loading indicator,
 * looks up the shutdown row's text, switch and range bar through the options adapter, and posts a
 * CountdownUpdater with them. Without an adapter it stops after hiding the indicator.
 */
package com.galsaza.view.dlg.dlg_options;

import android.app.Activity;
import android.widget.Switch;
import android.widget.TextView;

import com.views.view.seekbar.rbalarm.AlarmRangeBar;

import app.ui.UiUtils;

class TimerSuccessRunnable implements Runnable {
    final TimerSetCallback timerSetCallback;

    TimerSuccessRunnable(TimerSetCallback timerSetCallback) {
        this.timerSetCallback = timerSetCallback;
    }

    @Override
    public void run() {
        UiUtils.hideLoading((Activity) timerSetCallback.dlgOptions.context);
        DlgPopupOptionsAdapter s = timerSetCallback.dlgOptions.getAdapter();
        if (s == null) {return;}
        TextView timeText = s.findShutdownTextView();
        Switch toggle = s.findShutdownSwitch();
        AlarmRangeBar rangeBar = s.findShutdownRangeBar();

        timerSetCallback.dlgOptions.handler.post(new CountdownUpdater(TimerSuccessRunnable.this, timeText, rangeBar, toggle));

    }
}
