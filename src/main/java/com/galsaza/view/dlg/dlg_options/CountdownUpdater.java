/*
 * Refreshes the shutdown-timer row on the UI thread after the device accepted a timer, and
 * restarts the dialog's SleepCountDown for the new number of seconds. It reaches seconds and the
 * shared sleepTimer through TimerSuccessRunnable's TimerSetCallback and its DlgOptions, so an
 * earlier countdown is cancelled before a new one replaces it.
 */
package com.galsaza.view.dlg.dlg_options;

import android.widget.Switch;
import android.widget.TextView;

import com.views.view.seekbar.rbalarm.AlarmRangeBar;

class CountdownUpdater implements Runnable {
    final TimerSuccessRunnable timerSuccessRunnable;

    final TextView timeText;
    final AlarmRangeBar rangeBar;
    final Switch toggle;

    CountdownUpdater(TimerSuccessRunnable timerSuccessRunnable, TextView timeText, AlarmRangeBar rangeBar, Switch toggle) {
        this.timerSuccessRunnable = timerSuccessRunnable;
        this.timeText = timeText;
        this.rangeBar = rangeBar;
        this.toggle = toggle;
    }
    @Override
    public void run() {
        if (timeText != null) {
            // With zero or fewer seconds the text is cleared, any running countdown is stopped and
            // the range bar thumb goes back to index 0; no new countdown is started.
            if (timerSuccessRunnable.timerSetCallback.seconds <= 0) {
                timeText.setText("");
                if (timerSuccessRunnable.timerSetCallback.dlgOptions.sleepTimer != null) {
                    timerSuccessRunnable.timerSetCallback.dlgOptions.sleepTimer.cancel();
                    timerSuccessRunnable.timerSetCallback.dlgOptions.sleepTimer = null;
                }
                if (rangeBar != null) {
                    rangeBar.setThumbIndices(0);
                }

                return;
            }
            if (toggle != null) {
                toggle.setChecked(true);
            }
            timeText.setText(timerSuccessRunnable.timerSetCallback.dlgOptions.formatTime(timerSuccessRunnable.timerSetCallback.seconds));
        }

        // Cancelling first keeps a single SleepCountDown alive, and this also runs when timeText
        // is null.
        if (timerSuccessRunnable.timerSetCallback.dlgOptions.sleepTimer != null) {
            timerSuccessRunnable.timerSetCallback.dlgOptions.sleepTimer.cancel();
            timerSuccessRunnable.timerSetCallback.dlgOptions.sleepTimer = null;
        }

        if (timerSuccessRunnable.timerSetCallback.seconds <= 0) {
            return;
        }

        // Seconds become milliseconds with a one-second tick, e.g. 90 seconds gives a 90000 ms
        // countdown.
        timerSuccessRunnable.timerSetCallback.dlgOptions.sleepTimer = timerSuccessRunnable.timerSetCallback.dlgOptions.new SleepCountDown(timerSuccessRunnable.timerSetCallback.seconds * 1000, 1000L);
        timerSuccessRunnable.timerSetCallback.dlgOptions.sleepTimer.start();

    }
}
