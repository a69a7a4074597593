/*
 * Handles the reply to a request for a device's network settings during a multi-room join. On
 * success it copies any returned password and security mode into the device status. It then either
 * connects the device to the master's access point and starts the group join, or, when the cached
 * Wi-Fi channel is "0", first reloads the device properties through ChannelResetCallback, which
 * finishes the same join. On failure it clears the fragment's pending flags, refreshes the list,
 * hides the loading view and shows a multi-room timeout toast.
 */
package com.galsaza.view.pagesmsccontent;

import android.text.TextUtils;

import com.galsaza.action.DeviceCommands;
import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.GetNetWorkItems;
import com.galsaza.app.WAApplication;

import logging.Logger;

import app.lang.ThemeUtils;

class ApConnectCallback implements DeviceCommands.NetworkItemsCallback {
    final FragMenuContentRT fragment;
    final DeviceItem device;
    final DeviceItem master;

    ApConnectCallback(FragMenuContentRT fragment, DeviceItem device, DeviceItem master) {
        this.fragment = fragment;
        this.device = device;
        this.master = master;
    }

    @Override
    public void onItems(GetNetWorkItems getNetWorkItems) {
        // The status is overwritten only when at least one of the two fields is non-empty, so two
        // empty fields keep the cached psk and secure mode. One non-empty field with an empty one
        // still overwrites both.
        if (!TextUtils.isEmpty(getNetWorkItems.secureMode) || !TextUtils.isEmpty(getNetWorkItems.pwd)) {
            this.device.devStatus.psk = getNetWorkItems.pwd;
            this.device.devStatus.securemode = getNetWorkItems.secureMode;
        }
        Logger.e("DEVICE-UI", "wlanConnectAp WifiChannel: " + this.device.devStatus.WifiChannel);
        // Channel "0" means the device properties must be reloaded before joining
        if (this.device.devStatus.WifiChannel.equals("0")) {
            // The return skips the direct join below, and ChannelResetCallback runs it after the
            // reload succeeds, so the join starts on only one of the two paths.
            DeviceSettingAction.refreshDeviceProperty(this.device, new ChannelResetCallback(this));
            return;
        }
        Logger.e("DEVICE-UI", "主音箱加组2");
        // The access point connection is requested before startGroupJoin, the same order used in
        // ChannelResetCallback.onSuccess.
        DeviceConnectHelper.connectMasterAp(this.master, this.device);
        this.fragment.startGroupJoin(this.master, this.device);
    }

    @Override
    public void onFailure(Throwable e) {
        // Clearing joinPending and groupActionPending lets a new group action start. The same
        // reset sequence is used in the other failure and timeout paths.
        this.fragment.joinPending = false;
        this.fragment.refreshDeviceListIfReady();
        this.fragment.dismissLoadingView();
        WAApplication.sInstance.showToast(this.fragment.getActivity(), true, ThemeUtils.getLocalizedText("devicelist_Multi_room_mode_timed_out__refresh_system"));
        this.fragment.groupActionPending = false;
        WAApplication.sInstance.isReady = true;
    }
}
