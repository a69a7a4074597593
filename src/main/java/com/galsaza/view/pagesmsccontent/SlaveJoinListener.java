/*
 * Checks the slave list returned for the old device and finishes a multi-room join once the target
 * appears in it. On a match it stops polling, caches the item in the slave list, optionally copies
 * and syncs the old device's volume, pushes the item through updateDlna and removes it from the
 * UPnP list. It then resets the fragment with a success toast and, if enabled, opens the rename
 * dialog. joinPending is cleared after every reply so polling can continue.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.action.DeviceCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;

import java.util.List;

import app.lang.ThemeUtils;

import app.settings.FeatureFlags;

import upnp.UpnpUuidConverter;

class SlaveJoinListener implements DeviceCommands.SlaveListCallback {
    final SlaveJoinCheck check;

    SlaveJoinListener(SlaveJoinCheck check) {
        this.check = check;
    }

    @Override
    public void onSuccess(List<DeviceItem> list) {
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
            // Matching uses isSameDevice alone, with no mask check. An empty list or no match
            // leaves found false and polling continues.
            if (UpnpUuidConverter.getInstance().isSameDevice(deviceItem.uuid, this.check.poll.targetDevice.uuid)) {
                found = true;
                break;
            }
            i++;
        }
        if (found) {
            this.check.poll.timer.cancel();
            // The flag is read once, so both volume steps below use the same value.
            boolean syncVolume = FeatureFlags.syncVolumeEnabled;
            SlaveListDeviceManager.getInstance().addDeviceItem(deviceItem.uuid, deviceItem);
            if (syncVolume) {
                // Volume is copied before updateDlna, so the cached item already carries the old
                // device's volume.
                deviceItem.devInfoExt.setDlnaCurrentVolume(this.check.poll.oldDevice.devInfoExt.getDlnaCurrentVolume());
            }
            WAApplication.deviceCallback.updateDlna(deviceItem);
            // The item is taken off the UPnP list and stays in the slave list it was added to
            // above.
            UpnpDeviceManager.getInstance().removeDeviceItemByUuid(deviceItem.uuid);
            if (syncVolume) {
                this.check.poll.fragment.syncVolumeToSlave(this.check.poll.oldDevice, deviceItem);
            }
            this.check.poll.fragment.refreshDeviceListIfReady();
            this.check.poll.fragment.dismissLoadingView();
            WAApplication.sInstance.showToast(this.check.poll.fragment.getActivity(), true, ThemeUtils.getLocalizedText("devicelist_Multi_room_mode_successful"));
            this.check.poll.fragment.groupActionPending = false;
            WAApplication.sInstance.isReady = true;
            if (FeatureFlags.renameAfterGroupEnabled) {
                this.check.poll.fragment.showRenameGroupDialog(this.check.poll.oldDevice);
            }
        }
        this.check.poll.fragment.joinPending = false;
    }

    @Override
    public void onFailure(Throwable e) {
        // Failure refreshes the list but leaves the timer running and groupActionPending set, so
        // the next tick retries until the 35 s timeout.
        this.check.poll.fragment.refreshDeviceListIfReady();
        this.check.poll.fragment.joinPending = false;
    }
}
