/*
 * Applies one committed move of the group-volume slider as a relative step to the host and to each
 * group member. The step is the slider's change since the dialog's lastProgress, passed through
 * calcAdjustedVolume, added to each device's own current volume, clamped to 0..100 and sent
 * through setDeviceVolume. Devices with volum_control == 1 have their mute reset instead of
 * getting a volume.
 */
package app.dialog;

import app.settings.FeatureFlags;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.MultiRoomGroupHelper;

import java.util.List;

class VolumeChangeTask implements Runnable {
    final int i;
    final VolumeSeekListener listener;

    VolumeChangeTask(VolumeSeekListener finalOld, int i) {
        this.listener = finalOld;
        this.i = i;
    }

    @Override
    public void run() {
        // Example: lastProgress 40 and i 50 give 10; if the helper keeps that value, a host at 30
        // goes to 40 and a member at 95 clamps to 100.
        int diff = i - listener.outer.lastProgress;

        if (listener.outer.device != null) {
            diff = MultiRoomGroupHelper.calcAdjustedVolume(listener.outer.device, diff);
        }

        int finalVolume = 0;
        if (listener.outer.device != null) {
            finalVolume = listener.outer.device.devInfoExt.getDlnaCurrentVolume() + diff;
            if (finalVolume <= 0) {
                finalVolume = 0;
            } else if (finalVolume >= 100) {
                finalVolume = 100;
            }
        }

        if (listener.outer.device != null && listener.outer.device.devStatus != null && listener.outer.device.devStatus.volum_control == 1) {
            MultiRoomGroupHelper.resetDlnaMute(listener.outer.device);
        } else {
            // Without directVolumeMode the slider's ends override the relative result, so a drag
            // to 0 or 100 sets the device to exactly that value.
            if (FeatureFlags.directVolumeMode) {
                if (listener.outer.device != null) {
                    listener.outer.setDeviceVolume(listener.outer.device, finalVolume);
                }

            } else {
                if (i <= 0) {
                    if (listener.outer.device != null) {
                        listener.outer.setDeviceVolume(listener.outer.device, 0);
                    }
                } else if (i >= 100) {
                    if (listener.outer.device != null) {
                        listener.outer.setDeviceVolume(listener.outer.device, 100);
                    }

                } else {
                    if (listener.outer.device != null) {
                        listener.outer.setDeviceVolume(listener.outer.device, finalVolume);
                    }
                }
            }
        }

        List<DeviceItem> deviceItems = null;
        if (listener.outer.device != null && listener.outer.device.devStatus != null) {
            deviceItems = SlaveListDeviceManager.getInstance().getGroupDevicesOf(listener.outer.device.devStatus.uuid);
        }

        // The baseline advances on every commit, whether or not the group has members.
        listener.outer.lastProgress = i;

        if (deviceItems != null && deviceItems.size() > 0) {
            for (int j = 0; j < deviceItems.size(); j++) {
                DeviceItem item = deviceItems.get(j);
                if (item == null) continue;

                if (item.devStatus != null && item.devStatus.volum_control == 1) {
                    MultiRoomGroupHelper.resetDlnaMute(item);
                } else {
                    // Each member steps from its own current volume, so relative differences
                    // between rooms are kept until one hits a bound.
                    finalVolume = item.devInfoExt.getDlnaCurrentVolume() + diff;
                    if (finalVolume <= 0) {
                        finalVolume = 0;
                    } else if (finalVolume >= 100) {
                        finalVolume = 100;
                    }

                    if (FeatureFlags.directVolumeMode) {
                        listener.outer.setDeviceVolume(item, finalVolume);
                    } else {
                        if (i <= 0) {
                            listener.outer.setDeviceVolume(item, 0);
                        } else if (i >= 100) {
                            listener.outer.setDeviceVolume(item, 100);
                        } else {
                            listener.outer.setDeviceVolume(item, finalVolume);
                        }
                    }
                }
            }

            // The row icon follows the slider position and is updated only when the group has
            // members.
            if (i <= 0) {
                if (listener.outer.muteIcon != null) listener.view.setImageDrawable(listener.outer.muteIcon);
            } else {
                if (listener.outer.volumeIcon != null) listener.view.setImageDrawable(listener.outer.volumeIcon);
            }
        }
    }
}
