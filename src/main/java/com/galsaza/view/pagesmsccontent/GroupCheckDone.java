/*
 * Completes an ungroup (single-room) operation. GroupCheckTask posts it on the UI handler 10 s
 * after the check first succeeded. It clears the fragment's static operation flags, cancels the
 * polling timer, restores the fragment's pending state and shows a success toast.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;

import java.util.List;

import logging.Logger;

import app.lang.ThemeUtils;

class GroupCheckDone implements Runnable {
    final GroupCheckTask task;

    GroupCheckDone(GroupCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        FragMenuContentRT.groupOperating = false;
        FragMenuContentRT.singleRoomOperating = false;
        // Cancelling here stops the GroupCheckTask ticks, which keep firing during the 10 s delay.
        this.task.timer.cancel();
        this.task.fragment.refreshDeviceListIfReady();
        this.task.fragment.groupActionPending = false;
        WAApplication.sInstance.isReady = true;
        Logger.e("Device-Setting", FragMenuContentRT.TAG + " doCheckingGroup 单独播放成功 size:" + UpnpDeviceManager.getInstance().getDeviceItems().size());
        this.task.fragment.dismissLoadingView();
        WAApplication.sInstance.showToast(this.task.fragment.getActivity(), true, ThemeUtils.getLocalizedText("devicelist_Single_room_mode_successful"));
        // Outside slave mode, when the master no longer has any devices in the slave list (null or
        // empty), a device command is posted to the master with a null second argument.
        if (!this.task.slaveMode && this.task.groupMaster != null) {
            List<DeviceItem> groupDevices = SlaveListDeviceManager.getInstance().getGroupDevices(this.task.groupMaster.uuid);
            if (groupDevices == null || groupDevices.size() == 0) {
                DeviceSettingAction.postDeviceCommand(this.task.groupMaster, null);
                Logger.e("Device-Setting", FragMenuContentRT.TAG + " doCheckingGroup ,发送DeviceDebugAction.setUnGroup");
            }
        }
    }
}
