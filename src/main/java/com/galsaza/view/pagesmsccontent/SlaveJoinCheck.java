/*
 * Runs on the UI handler for each SlaveJoinPollTask tick. After 35 s it gives up with a multi-room
 * timeout toast and a full reset. Otherwise, if no request is in flight, it asks the old device
 * for its slave list and hands the reply to SlaveJoinListener.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.action.DeviceCommands;
import com.galsaza.app.WAApplication;

import app.lang.ThemeUtils;

class SlaveJoinCheck implements Runnable {
    final SlaveJoinPollTask poll;

    SlaveJoinCheck(SlaveJoinPollTask poll) {
        this.poll = poll;
    }

    @Override
    public void run() {
        if (System.currentTimeMillis() - this.poll.startTime >= 35000L) {
            this.poll.timer.cancel();
            this.poll.fragment.joinPending = false;
            this.poll.fragment.refreshDeviceListIfReady();
            this.poll.fragment.dismissLoadingView();
            WAApplication.sInstance.showToast(this.poll.fragment.getActivity(), true, ThemeUtils.getLocalizedText("devicelist_Multi_room_mode_timed_out__refresh_system"));
            this.poll.fragment.groupActionPending = false;
            WAApplication.sInstance.isReady = true;
        } else if (!this.poll.fragment.joinPending) {
            this.poll.fragment.joinPending = true;
            // The slave list is read from oldDevice, the device the target is expected to join.
            // joinPending stays set until the listener clears it.
            DeviceCommands.getSlaveList(this.poll.oldDevice, new SlaveJoinListener(this));
        }
    }
}
