/*
 * Runs on GroupManager's worker thread, fetching the target's status about once a second and
 * handing each response to a new JoinCheckCallback until that callback sets done.
 */
package com.galsaza.action;

import com.galsaza.model.DeviceItem;
import firmware.api.DeviceStatusFetcher;

class JoinPollTask implements Runnable {
    final long startTime;
    final GroupManager.GroupCallback callback;
    final DeviceItem target;
    final DeviceItem source;
    final GroupManager manager;
    /**
     * Set by JoinCheckCallback when the join is seen; read before each fetch.
     */
    boolean done;

    JoinPollTask(GroupManager manager, long startTime, GroupManager.GroupCallback callback, DeviceItem target, DeviceItem source) {
        this.manager = manager;
        this.startTime = startTime;
        this.callback = callback;
        this.target = target;
        this.source = source;
        this.done = false;
    }

    @Override
    public void run() {
        while (!this.done) {
            // With the default 10000 ms, about ten one-second rounds pass before "time out" is
            // reported and the task ends, unless done was set first.
            if ((System.currentTimeMillis() - startTime) > GroupManager.timeoutMillis) {
                if (this.callback != null) {
                    this.callback.onFailure(new Exception("time out"));
                }
                return;
            }
            DeviceStatusFetcher.getInstance().fetchStatus(this.target, new JoinCheckCallback(this));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
