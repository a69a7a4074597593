/*
 * The same polling loop as JoinPollTask, for leaving a group: each round fetches the target's
 * status with a new LeaveCheckCallback until that callback marks done.
 */
package com.galsaza.action;

import com.galsaza.model.DeviceItem;
import firmware.api.DeviceStatusFetcher;

class LeavePollTask implements Runnable {
    final long startTime;
    final GroupManager.GroupCallback callback;
    final DeviceItem target;
    final GroupManager manager;
    /**
     * Set by LeaveCheckCallback once group 0 is seen.
     */
    boolean done;

    LeavePollTask(GroupManager manager, long startTime, GroupManager.GroupCallback callback, DeviceItem target) {
        this.manager = manager;
        this.startTime = startTime;
        this.callback = callback;
        this.target = target;

        this.done = false;
    }

    @Override
    public void run() {
        while (!this.done) {
            if ((System.currentTimeMillis() - startTime) > GroupManager.timeoutMillis) {
                if (this.callback != null) {
                    this.callback.onFailure(new Exception("time out"));
                }
                return;
            }
            DeviceStatusFetcher.getInstance().fetchStatus(this.target, new LeaveCheckCallback(this));
            try {
                // An interrupt during the pause is only logged; the loop keeps running until done
                // or the time limit.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
