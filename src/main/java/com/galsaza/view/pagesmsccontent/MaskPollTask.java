/*
 * Timer task that holds one mask-state poll's fragment, router, target, timer, mode and start
 * time. On each tick it hands the work to the fragment's UI handler as a MaskCheckRunnable, so the
 * checks and UI updates run on the handler's thread and not the timer thread.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.DeviceItem;

import java.util.Timer;
import java.util.TimerTask;

class MaskPollTask extends TimerTask {
    final FragMenuContentRT fragment;
    final DeviceItem router;
    final DeviceItem target;
    final Timer timer;
    /**
     * true expects the target masked and selects the single-room toasts; false expects it
     * unmasked.
     */
    final boolean singleRoom;
    final long startTime;

    MaskPollTask(FragMenuContentRT fragment, long startTime, Timer timer, boolean singleRoom, DeviceItem router, DeviceItem target) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.timer = timer;
        this.singleRoom = singleRoom;
        this.router = router;
        this.target = target;
    }

    @Override
    public void run() {
        this.fragment.uiHandler.post(new MaskCheckRunnable(this));
    }
}
