/*
 * Timer task carrying one slave-join poll's state: the old device whose slave list is read and the
 * target expected in it. On each tick it posts a SlaveJoinCheck to the fragment's UI handler, so
 * the timeout test and the request run on the handler's thread and not the timer thread.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.DeviceItem;

import java.util.Timer;
import java.util.TimerTask;

class SlaveJoinPollTask extends TimerTask {
    final FragMenuContentRT fragment;
    final DeviceItem oldDevice;
    final DeviceItem targetDevice;
    final Timer timer;
    /**
     * Wall-clock millis that the 35 s limit in SlaveJoinCheck counts from.
     */
    final long startTime;

    SlaveJoinPollTask(FragMenuContentRT fragment, long startTime, Timer timer, DeviceItem oldDevice, DeviceItem targetDevice) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.timer = timer;
        this.oldDevice = oldDevice;
        this.targetDevice = targetDevice;
    }

    @Override
    public void run() {
        this.fragment.uiHandler.post(new SlaveJoinCheck(this));
    }
}
