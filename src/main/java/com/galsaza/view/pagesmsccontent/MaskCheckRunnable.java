/*
 * Runs on the UI thread for each MaskPollTask tick. After 15 s it cancels the timer and shows a
 * timeout toast for the mode. Otherwise it requests the router's slave list for MaskCheckListener,
 * unless a request is already in flight.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.action.DeviceCommands;
import com.galsaza.app.WAApplication;

import app.lang.ThemeUtils;

class MaskCheckRunnable implements Runnable {
    final MaskPollTask poll;

    MaskCheckRunnable(MaskPollTask poll) {
        this.poll = poll;
    }

    @Override
    public void run() {
        // For example, with a start at 0, a tick at 14 999 ms still polls, while one at 15 000 ms
        // times out.
        if (System.currentTimeMillis() - this.poll.startTime >= 15000) {
            this.poll.timer.cancel();
            this.poll.fragment.joinPending = false;
            this.poll.fragment.refreshDeviceListIfReady();
            this.poll.fragment.dismissLoadingView();
            if (this.poll.singleRoom) {
                WAApplication.sInstance.showToast(this.poll.fragment.getActivity(), true, ThemeUtils.getLocalizedText("devicelist_Single_room_mode_timed_out__refresh_system"));
            } else {
                WAApplication.sInstance.showToast(this.poll.fragment.getActivity(), true, ThemeUtils.getLocalizedText("devicelist_Multi_room_mode_timed_out__refresh_system"));
            }
            this.poll.fragment.groupActionPending = false;
            WAApplication.sInstance.isReady = true;
        } else if (!this.poll.fragment.joinPending) {
            this.poll.fragment.joinPending = true;
            DeviceCommands.getSlaveList(this.poll.router, new MaskCheckListener(this));
        }
    }
}
