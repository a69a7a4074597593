/*
 * Takes a committed group-slider position, turns the movement since volumeBase into a delta scaled
 * by MultiRoomGroupHelper.calcAdjustedVolume, and adds it to the master and to each member,
 * clamping every result to 0–100. Speakers flagged with volum_control equal to 1 are not given a
 * volume; resetDlnaMute is called on them instead.
 */
package app.dialog;

import app.settings.FeatureFlags;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.MultiRoomGroupHelper;

import java.util.List;

// Applies a group volume change to the master and every group member
class VolumeApplyTask implements Runnable {
    /**
     * The slider row that committed the change; its owner dialog supplies the device, volumeBase
     * and icons, and its volumeBar is the row icon.
     */
    final VolumeSeekHandler seekHandler;
    final int progress;

    VolumeApplyTask(VolumeSeekHandler seekHandler, int progress) {
        this.seekHandler = seekHandler;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Example: volumeBase 40 and progress 55 give a delta of 15; if the scaled delta stays 15,
        // a master at 30 goes to 45.
        int delta = (progress - seekHandler.owner.volumeBase);
        int scaledDelta = delta;
        if (seekHandler.owner.device != null) {
            scaledDelta = MultiRoomGroupHelper.calcAdjustedVolume(seekHandler.owner.device, delta);
        }
        int master = 0;
        if (seekHandler.owner.device != null) {
            master = seekHandler.owner.device.devInfoExt.getDlnaCurrentVolume();
            master = master + scaledDelta;
        }
        if (master <= 0) {
            master = 0;
        } else if (master >= 100) {
            master = 100;
        }

        if (seekHandler.owner.device == null || seekHandler.owner.device.devStatus == null || seekHandler.owner.device.devStatus.volum_control != 1) {
            // With volumeSyncEnabled off, a slider at either end forces 0 or 100 instead of
            // applying the offset. Example: progress 100 sets every speaker to 100.
            if (FeatureFlags.volumeSyncEnabled == true) {
                if (seekHandler.owner.device != null) {
                    seekHandler.owner.setDeviceVolume(seekHandler.owner.device, master);
                }
            } else {
                if (progress <= 0) {
                    if (seekHandler.owner.device != null) {
                        seekHandler.owner.setDeviceVolume(seekHandler.owner.device, 0);
                    }
                } else if (progress >= 100) {
                    if (seekHandler.owner.device != null) {
                        seekHandler.owner.setDeviceVolume(seekHandler.owner.device, 100);
                    }
                } else {
                    if (seekHandler.owner.device != null) {
                        seekHandler.owner.setDeviceVolume(seekHandler.owner.device, master);
                    }
                }
            }
        } else {
            MultiRoomGroupHelper.resetDlnaMute(seekHandler.owner.device);
        }

        List<DeviceItem> slaves = null;
        if (seekHandler.owner.device != null && seekHandler.owner.device.devStatus != null) {
            slaves = SlaveListDeviceManager.getInstance().getGroupDevicesOf(seekHandler.owner.device.devStatus.uuid);
        }

        // volumeBase advances before the members are processed, so the next commit measures only
        // the new movement.
        seekHandler.owner.volumeBase = progress;
        if (slaves != null && slaves.size() > 0) {
            int n = slaves.size();
            for (int i = 0; i < n; i++) {
                DeviceItem cpInfo = slaves.get(i);
                if (cpInfo == null) continue;
                if (cpInfo.devStatus != null && cpInfo.devStatus.volum_control == 1) {
                    MultiRoomGroupHelper.resetDlnaMute(cpInfo);
                } else {
                    int v = cpInfo.devInfoExt.getDlnaCurrentVolume() + scaledDelta;
                    if (v <= 0) {
                        v = 0;
                    } else if (v >= 100) {
                        v = 100;
                    }
                    if (FeatureFlags.volumeSyncEnabled == true) {
                        seekHandler.owner.setDeviceVolume(cpInfo, v);
                    } else {
                        if (progress <= 0) {
                            seekHandler.owner.setDeviceVolume(cpInfo, 0);
                        } else if (progress >= 100) {
                            seekHandler.owner.setDeviceVolume(cpInfo, 100);
                        } else {
                            seekHandler.owner.setDeviceVolume(cpInfo, v);
                        }
                    }

                }
            }
            // The row icon changes only when the group has members: progress 0 shows the mute
            // icon, anything higher shows the normal one.
            if (progress <= 0) {
                if (seekHandler.owner.muteDrawable != null) {
                    seekHandler.volumeBar.setImageDrawable(seekHandler.owner.muteDrawable);
                }
            } else {
                if (seekHandler.owner.volumeDrawable != null) {
                    seekHandler.volumeBar.setImageDrawable(seekHandler.owner.volumeDrawable);
                }
            }
        }
    }
}
