/*
 * Finishes a multi-room join after ApConnectCallback found the device's Wi-Fi channel at "0". On
 * success it replaces the device's whole status with the freshly loaded properties, then connects
 * to the master's access point and starts the group join. On failure it runs the same reset and
 * timeout toast as ApConnectCallback.onFailure.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;

import logging.Logger;

import app.lang.ThemeUtils;

class ChannelResetCallback implements DeviceSettingAction.DevicePropertyCallback {
    final ApConnectCallback parent;

    ChannelResetCallback(ApConnectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response, DeviceProperty deviceProperty) {
        // Replacing devStatus drops the psk and secure mode copied in ApConnectCallback.onItems
        // unless the reloaded properties carry them too.
        this.parent.device.devStatus = deviceProperty;
        Logger.e("DEVICE-UI", "主音箱加组1");
        DeviceConnectHelper.connectMasterAp(this.parent.master, this.parent.device);
        this.parent.fragment.startGroupJoin(this.parent.master, this.parent.device);
    }

    @Override
    public void onFailure(Throwable e) {
        ApConnectCallback apConnectCallback = this.parent;
        apConnectCallback.fragment.joinPending = false;
        this.parent.fragment.refreshDeviceListIfReady();
        this.parent.fragment.dismissLoadingView();
        WAApplication.sInstance.showToast(this.parent.fragment.getActivity(), true, ThemeUtils.getLocalizedText("devicelist_Multi_room_mode_timed_out__refresh_system"));
        this.parent.fragment.groupActionPending = false;
        WAApplication.sInstance.isReady = true;
    }
}
