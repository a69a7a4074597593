/*
 * Polls on each Timer tick whether an ungroup operation has taken effect, with a 50 s limit. In
 * slave mode it is done once any member is back in the UPnP device list. Otherwise, when at least
 * one of the fragment's static slaveOperating and singleRoomOperating flags is false, it rewrites
 * the cached slave entry as a standalone master and counts as done after 5 s. When both flags are
 * set, it updates the first member from the UPnP cache instead. Success sets groupCheckFinished
 * and posts GroupCheckDone 10 s later, and every tick also starts a new device search.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import logging.Logger;

import app.lang.ThemeUtils;

class GroupCheckTask extends TimerTask {
    final FragMenuContentRT fragment;
    /**
     * Raw list of DeviceItem. The branch where both static flags are true reads element 0, so the
     * list must be non-empty there.
     */
    final List members;
    final boolean slaveMode;
    final DeviceItem groupMaster;
    final Timer timer;
    /**
     * Wall-clock millis when polling began. Both the 50 s timeout and the 5 s minimum are measured
     * from it.
     */
    final long startTime;

    GroupCheckTask(FragMenuContentRT fragment, long startTime, Timer timer, boolean slaveMode, List members, DeviceItem groupMaster) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.timer = timer;
        this.slaveMode = slaveMode;
        this.members = members;
        this.groupMaster = groupMaster;
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - this.startTime;
        // The timeout applies only before a success is recorded. For example, with startTime 0, a
        // tick at 50 000 ms while groupCheckFinished is false cancels the timer and resets every
        // flag. Once groupCheckFinished is true, later ticks skip this and leave cleanup to
        // GroupCheckDone.
        if (elapsed >= 50000 && !this.fragment.groupCheckFinished) {
            this.timer.cancel();
            FragMenuContentRT.groupOperating = false;
            FragMenuContentRT.singleRoomOperating = false;
            this.fragment.refreshDeviceListIfReady();
            this.fragment.dismissLoadingView();
            WAApplication.sInstance.showToast(this.fragment.getActivity(), true, ThemeUtils.getLocalizedText("devicelist_Single_room_mode_timed_out__refresh_system"));
            this.fragment.groupActionPending = false;
            WAApplication.sInstance.isReady = true;
            Logger.e("Device-Setting", FragMenuContentRT.TAG + " doCheckingGroup 等待已超时");
            return;
        }
        boolean done = false;
        if (this.slaveMode) {
            // Finished as soon as any member is visible over UPnP again
            for (Object member : this.members) {
                DeviceItem deviceItem = (DeviceItem) member;
                if (UpnpDeviceManager.getInstance().findByUuid(deviceItem.uuid) != null) {
                    done = true;
                    break;
                }
            }
        } else {
            Logger.e("Device-Setting", FragMenuContentRT.TAG + " doCheckingGroup removeFromSlaveList:" + FragMenuContentRT.slaveOperating + ", onlineFromUPNP:" + FragMenuContentRT.singleRoomOperating);
            // The else branch runs only when both static flags are true.
            if (!FragMenuContentRT.slaveOperating || !FragMenuContentRT.singleRoomOperating) {
                // Done requires more than 5 s. A tick at 4 000 ms leaves done false, but the local
                // rewrite below still runs on that tick.
                if (System.currentTimeMillis() - this.startTime > 5000) {
                    done = true;
                }
                // While the slave-group device is still in the slave list, it is turned into a
                // standalone master locally: router links are cleared, the internet flag is set
                // and ssid is taken from its own name. It is then pushed through updateDlna and
                // removed from the slave list, so later ticks find nothing here.
                DeviceItem deviceByUuid = SlaveListDeviceManager.getInstance().getDeviceByUuid(FragMenuContentRT.slaveGroupUuid);
                if (deviceByUuid != null) {
                    Logger.e("Device-Setting", "本地解组，找到子设备，本地更改为主设备");
                    deviceByUuid.pendSlave = "master";
                    deviceByUuid.Router = "";
                    deviceByUuid.RouterAlias = "";
                    deviceByUuid.devStatus.setInternet(1);
                    deviceByUuid.devStatus.ssid = deviceByUuid.ssidName;
                    WAApplication.deviceCallback.updateDlna(deviceByUuid);
                    SlaveListDeviceManager.getInstance().removeDevice(FragMenuContentRT.slaveGroupUuid);
                }
            } else {
                SlaveListDeviceManager.getInstance().removeDevice(FragMenuContentRT.slaveGroupUuid);
                // The device lock is held while itemsByUuid is read, and the finally releases it
                // even if the update throws.
                UpnpDeviceManager.getInstance().lockDevices();
                try {
                    if (UpnpDeviceManager.getInstance().findByUuid(FragMenuContentRT.slaveGroupUuid) == null) {
                        DeviceItem firstMember = (DeviceItem) this.members.get(0);
                        DeviceItem upnpItem = UpnpDeviceManager.itemsByUuid.get(firstMember.uuid);
                        if (upnpItem != null) {
                            // IP is first set from the UPnP item and then overwritten with that
                            // item's apcli0 status value, so the final IP is apcli0.
                            firstMember.IP = upnpItem.IP;
                            firstMember.pendSlave = "master";
                            firstMember.Router = "";
                            firstMember.RouterAlias = "";
                            firstMember.devStatus.setInternet(1);
                            firstMember.IP = upnpItem.devStatus.apcli0;
                            firstMember.devStatus.ssid = firstMember.ssidName;
                            WAApplication.deviceCallback.updateDlna(firstMember);
                        }
                    }
                } finally {
                    UpnpDeviceManager.getInstance().unlockDevices();
                }
                // This branch marks done on its first tick whether or not a UPnP item was found.
                done = true;
            }
        }
        // groupCheckFinished makes the completion run at most once. It runs 10 s later, and ticks keep
        // firing until it cancels the timer.
        if (done && !this.fragment.groupCheckFinished) {
            this.fragment.groupCheckFinished = true;
            this.fragment.uiHandler.postDelayed(new GroupCheckDone(this), 10000);
        }
        // This runs on every tick, including ticks after success, until the timer is cancelled.
        WAApplication.sInstance.deviceManager.executeSearch();
        long currentTimeMillis2 = System.currentTimeMillis();
        System.out.println("实际耗时(ms) " + (currentTimeMillis2 - currentTimeMillis));
    }
}
