/*
 * Judges one status response for JoinPollTask: the join is confirmed once the target reports group
 * above 0 and a master_uuid equal to the source's uuid. Then the cached device found by the
 * target's uuid takes the new status, and callback.onSuccess runs unless an earlier response
 * already set done. Null responses and failed fetches are ignored, so polling goes on.
 */
package com.galsaza.action;

import android.util.Log;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;
import firmware.api.DeviceStatusFetcher;

class JoinCheckCallback implements DeviceStatusFetcher.StatusCallback {
    final JoinPollTask task;

    JoinCheckCallback(JoinPollTask task) {
        this.task = task;
    }


    @Override
    public void onSuccess(DeviceProperty devStatus) {
        if (devStatus == null) {
            return;
        }
        Log.i("GroupActivity", "checkoutJoinResult:" + devStatus.group + "  " + devStatus.group + "  " + devStatus.master_uuid + "  targetuuid:" + this.task.source.devStatus.uuid);
        if (devStatus.group > 0 && this.task.source.devStatus.uuid.equals(devStatus.master_uuid)) {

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
