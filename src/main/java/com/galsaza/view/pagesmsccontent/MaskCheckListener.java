/*
 * Receives the router's slave list during a mask-state check started by MaskCheckRunnable. It
 * looks for the target device in the mask state the mode expects. On a match it records the router
 * on the item, stops the polling timer, stores the item in the slave list, copies its mask state
 * to the UPnP entry, and resets the fragment's UI and flags with a success toast for the mode.
 * joinPending is cleared after each reply so the next tick can send another request.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.action.DeviceCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;

import java.util.List;

import app.lang.ThemeUtils;

import upnp.UpnpUuidConverter;

class MaskCheckListener implements DeviceCommands.SlaveListCallback {
    final MaskCheckRunnable check;

    MaskCheckListener(MaskCheckRunnable maskCheckRunnable) {
        this.check = maskCheckRunnable;
    }

    @Override
    public void onSuccess(List<DeviceItem> list) {
        // Linear search. found stays false and deviceItem null when the list is empty or nothing
        // matches, so the block below is skipped and polling continues.
        boolean found;
        DeviceItem deviceItem;
        int i = 0;
        while (true) {
            if (i >= list.size()) {
                found = false;
                deviceItem = null;
                break;
            }
            deviceItem = list.get(i);
            // Single-room mode expects the target masked, multi-room mode unmasked
            if (this.check.poll.singleRoom) {
                // Devices are matched with isSameDevice rather than plain uuid equality. Each item
                // compared must have a non-null pendMask, because equals is called on it.
                if (UpnpUuidConverter.getInstance().isSameDevice(deviceItem.uuid, this.check.poll.target.uuid) && deviceItem.pendMask.equals("mask")) {
                    found = true;
                    break;
                }
                i++;
            } else if (UpnpUuidConverter.getInstance().isSameDevice(deviceItem.uuid, this.check.poll.target.uuid) && deviceItem.pendMask.equals("unmask")) {
                found = true;
                break;
            } else {
                i++;
            }
        }
        if (found) {
            // The matched item gets the router's uuid and name as its Router fields before it is
            // cached.
            deviceItem.Router = this.check.poll.router.uuid;
            deviceItem.RouterAlias = this.check.poll.router.Name;
            this.check.poll.timer.cancel();
            SlaveListDeviceManager.getInstance().addDeviceItem(deviceItem.uuid, deviceItem);
            // Only the mask state is copied to the UPnP entry. A device missing from the UPnP list
            // leaves that list unchanged.
            DeviceItem findByUuid = UpnpDeviceManager.getInstance().findByUuid(deviceItem.uuid);
            if (findByUuid != null) {
                findByUuid.pendMask = deviceItem.pendMask;
            }
            WAApplication.sInstance.currentDevice = null;
            this.check.poll.fragment.refreshDeviceListIfReady();
            this.check.poll.fragment.dismissLoadingView();
            if (this.check.poll.singleRoom) {
                WAApplication.sInstance.showToast(this.check.poll.fragment.getActivity(), true, ThemeUtils.getLocalizedText("devicelist_Single_room_mode_successful"));
            } else {
                WAApplication.sInstance.showToast(this.check.poll.fragment.getActivity(), true, ThemeUtils.getLocalizedText("devicelist_Multi_room_mode_successful"));
            }
            this.check.poll.fragment.groupActionPending = false;
            WAApplication.sInstance.isReady = true;
        }
        // This runs after a match, after no match and on an empty list, and onFailure does the
        // same, so MaskCheckRunnable can issue the next request.
        this.check.poll.fragment.joinPending = false;
    }

    @Override
    public void onFailure(Throwable e) {
        this.check.poll.fragment.joinPending = false;
    }
}
