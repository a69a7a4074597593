/*
 * Judges one status response for LeavePollTask: a non-null status with group 0 means the target
 * has left, so the cached device found by its uuid takes the new status and callback.onSuccess
 * runs unless the task is already done. Any other response, or a failed fetch, lets polling go on.
 */
package com.galsaza.action;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;
import firmware.api.DeviceStatusFetcher;

class LeaveCheckCallback implements DeviceStatusFetcher.StatusCallback {

    final LeavePollTask task;

    LeaveCheckCallback(LeavePollTask task) {
        this.task = task;
    }


    @Override
    public void onSuccess(DeviceProperty devStatus) {
        if (devStatus != null && devStatus.group == 0) {
            DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(this.task.target.uuid);// 更新已缓存设备的状态
            if (device != null) {
                device.devStatus = devStatus;
            }
            if (this.task.callback != null && !this.task.done) {
                this.task.callback.onSuccess();
            }
            this.task.done = true;
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
