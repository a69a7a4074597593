/*
 * Turns hardware volume key presses into volume changes on the current speaker or its whole
 * multi-room group, shown in a ring-shaped overlay. One shared instance builds the overlay once.
 * handleKeyEvent stores the target device, seeds the overlay with the group volume and hands the
 * key to it, and the overlay's increase and decrease callbacks reach adjustVolume. That method
 * sets a lone speaker's volume directly or calls applyVolume, which shifts the master and each
 * slave by the same step, clamped to 0..100, and posts a group volume event.
 */
package com.galsaza.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import com.views.view.progress.VolumeProgressView;
import com.galsaza.action.DeviceCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.multidev.MultiDeviceEventItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;

import java.util.List;

import logging.Logger;
import org.greenrobot.eventbus.EventBus;

public class VolumeController {
    /**
     * Created lazily by getInstance; only the context passed on the first call is used.
     */
    private static VolumeController instance;
    /**
     * Group volume taken at the last key event; applyVolume subtracts it from the overlay's value
     * to get the change asked for.
     */
    int volumeOffset = 0;
    protected VolumeProgressView volumeView;
    /**
     * Set on each handleKeyEvent call and read later by the overlay callbacks, so a key event must
     * come before any adjustment.
     */
    private DeviceItem device;
    private Context context;

    private VolumeController(Context mContext) {
        this.context = mContext;
        initVolumeView(mContext);
    }

    public static VolumeController getInstance(Context mContext) {
        if (instance == null) {
            synchronized (VolumeController.class) {
                if (instance == null) {
                    instance = new VolumeController(mContext);
                }
            }
        }
        return instance;
    }

    private void adjustVolume(int volume, boolean isIncrease) {

        if (device == null) {
            return;
        }

        // A device counts as a single speaker only as a master with no group devices; a slave, or
        // a master with members, goes through applyVolume.
        boolean isSingleSpeaker;
        if (device.pendSlave.equals("master")) {
            List<DeviceItem> slaveList = SlaveListDeviceManager.getInstance().getGroupDevices(device.uuid);

            if (slaveList != null && !slaveList.isEmpty()) {
                isSingleSpeaker = false;
            } else {
                isSingleSpeaker = true;
            }
        } else {
            isSingleSpeaker = false;
        }

        if (isSingleSpeaker) {
            // A volum_control of 1 leaves a lone speaker untouched; otherwise the overlay value is
            // sent as the absolute volume and mirrored into the local copy.
            if (device.devStatus.volum_control != 1) {
                DeviceService deviceService = DlnaServiceProviderPool.getInstance().getProvider(device.uuid);
                if (deviceService != null) {
                    deviceService.setVolume(volume);
                    device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    device.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                }
            }
            return;
        } else {
            applyVolume(volume, isIncrease);
        }
    }

    private void applyVolume(int volume, boolean isIncrease) {
        if (device == null) return;
        String masterUUID = device.uuid;

        // Overlay value minus the group volume seen at key time: 45 with an offset of 40 gives 5.
        int oldVolume = volume - volumeOffset;

        int deltaVolume;
        // With fixedVolumeStep the step is FeatureFlags.timeoutSeconds, signed by direction;
        // otherwise MultiRoomGroupHelper.calcAdjustedVolume derives it from the difference above.
        if (FeatureFlags.fixedVolumeStep) {
            deltaVolume = (int) (isIncrease ? FeatureFlags.timeoutSeconds : -FeatureFlags.timeoutSeconds);
        } else {
            deltaVolume = MultiRoomGroupHelper.calcAdjustedVolume(device, oldVolume);
        }

        // The master moves from its own last known volume, not the overlay value: 98 plus a step
        // of 5 clamps to 100.
        int masterNewVolum = device.devInfoExt.getDlnaCurrentVolume() + deltaVolume;
        if (masterNewVolum <= 0) {
            masterNewVolum = 0;
        } else if (masterNewVolum >= 100) {
            masterNewVolum = 100;
        }

        if (device.pendSlave.equals("master")) {
            DeviceService deviceService = DlnaServiceProviderPool.getInstance().getProvider(masterUUID);
            if (deviceService != null) {
                if (device.devStatus.volum_control == 1) {
                    MultiRoomGroupHelper.resetDlnaMute(device);
                } else {
                    deviceService.setVolume(masterNewVolum);
                    device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    device.devInfoExt.setDlnaCurrentVolumeByLocal(masterNewVolum);
                }

                // apply the same volume change to every slave of the group
                List<DeviceItem> slaveList = SlaveListDeviceManager.getInstance().getGroupDevices(masterUUID);
                // Each slave moves by the same step from its own current volume and is clamped on
                // its own, so relative levels hold until one reaches 0 or 100.
                for (int i = 0; i < slaveList.size(); i++) {
                    DeviceItem item = slaveList.get(i);

                    if (item != null) {
                        if (item.devStatus != null && item.devStatus.volum_control == 1) {
                            MultiRoomGroupHelper.resetDlnaMute(item);
                        } else {
                            int newVolume = item.devInfoExt.getDlnaCurrentVolume() + deltaVolume;
                            if (newVolume <= 0) {
                                newVolume = 0;
                            } else if (newVolume >= 100) {
                                newVolume = 100;
                            }

                            // Offline, the slave's volume goes through the master with
                            // DeviceCommands; online, it goes to the slave's own DeviceService and
                            // is skipped if none is registered.
                            if (WAApplication.sInstance.isOffline) {
                                item.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                                DeviceCommands.setSlaveVolume(device, item, newVolume);
                                item.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                                item.devInfoExt.setDlnaCurrentVolumeByLocal(newVolume);
                            } else {
                                DeviceService slaveDeviceSer = DlnaServiceProviderPool.getInstance().getProvider(item.uuid);
                                if (slaveDeviceSer != null) {
                                    item.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                                    slaveDeviceSer.setVolume(newVolume);
                                    item.devInfoExt.setDlnaCurrentVolumeByLocal(newVolume);
                                    item.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                                }
                            }
                        }
                    }
                }
                // Posted once per master adjustment, after every slave is handled, and only when
                // the master's DeviceService exists.
                MultiDeviceEventItem event = new MultiDeviceEventItem();
                event.setType("volume type");
                EventBus.getDefault().post(event);
            }
        } else if (device.pendSlave.equals("slave")) {

            // A slave gets the absolute overlay value, not a step. Offline, the command goes
            // through the master found by the device's Router uuid; online, through the device's
            // own service.
            if (WAApplication.sInstance.isOffline) {
                DeviceItem masterDev = UpnpDeviceManager.getInstance().findByUuid(device.Router);

                Logger.info("MUZO-UI", "masterDev=" + masterDev);
                if (masterDev != null) {
                    DeviceCommands.setSlaveVolume(masterDev, device, volume);
                }
            } else {
                DeviceService deviceService = DlnaServiceProviderPool.getInstance().getProvider(masterUUID);
                if (deviceService != null) {
                    deviceService.setVolume(volume);
                    device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    device.devInfoExt.setDlnaCurrentVolumeByLocal(volume);

                    device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                }
            }

            // The entry SlaveListDeviceManager keeps for this uuid also gets the new local volume,
            // whichever path sent the command.
            DeviceItem D = SlaveListDeviceManager.getInstance().getDeviceByUuid(device.uuid);
            if (D != null) {
                D.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                D.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            }
        }
    }

    private void initVolumeView(Context mContext) {
        if (mContext == null) {
            return;
        }

        volumeView = new VolumeProgressView(mContext);
        // coreA selects the alternate layout, colours and ring image; both branches start the ring
        // at 270.
        if (FeatureFlags.coreA) {
            volumeView.inflate(R.layout.volume_controller_muzo2, R.id.volumeView);
            volumeView.getRing().setVolumeStyle(1);
            volumeView.getRing().setBGColor(Color.parseColor("#BC000000"));
        } else
            volumeView.inflate(R.layout.volume_controller, R.id.volumeView);
        if (FeatureFlags.coreA) {
            volumeView.getRing().setHintTextColor(ThemeColors.whitePlain);
            volumeView.getRing().setProgressBGColor(ThemeColors.whitePlain);
            volumeView.getRing().setProgressColor(ThemeColors.primaryColor);
            if (device != null) {
                String name = device.Name;
                if (TextUtils.isEmpty(name))
                    name = device.devStatus.ssid;
                volumeView.getRing().setTextLing(name);
            }
        }
        else
            volumeView.getRing().setProgressColor(WAApplication.sInstance.getResources().getColor(R.color.white));
        volumeView.getRing().setStartAngel(270);
        if (FeatureFlags.coreA)
            volumeView.getRing().setImageResource(R.drawable.icon_ling_muzo2);
        else
            volumeView.getRing().setImageResource(R.drawable.icon_ling);

        // Both directions pass the overlay's value to adjustVolume; returning true reports the
        // change as handled.
        volumeView.setListener(new VolumeProgressView.OnVolumeListener() {
            @Override
            public boolean onIncrease(int value, int maxValue) {
                adjustVolume(value, true);
                return true;
            }

            @Override
            public boolean onDecrease(int value, int maxValue) {
                adjustVolume(value, false);
                return true;
            }
        });
    }

    public boolean onKeyEvent(int keyCode, float axisValue, KeyEvent keyEvent) {
        return handleKeyEvent(WAApplication.sInstance.currentDevice, keyCode, axisValue, keyEvent);
    }

    public boolean handleKeyEvent(DeviceItem item, int keyCode, float axisValue, KeyEvent keyEvent) {
        device = item;

        if (device == null)
            return false;

        // With key interception on and MultiRoomGroupHelper.allVolumeControlEnabled true, the
        // three volume keys are consumed without any change.
        if (FeatureFlags.interceptVolumeKeys
                && MultiRoomGroupHelper.allVolumeControlEnabled(device)
                && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE)) {
            return true;
        }

        // The overlay starts from the group volume, which also becomes the base for applyVolume's
        // step.
        volumeOffset = MultiRoomGroupHelper.getGroupVolume(device);

        if (volumeView != null) {
            volumeView.setCurrentVolume(volumeOffset);

            if (FeatureFlags.coreA) {
                String name = device.Name;
                if (TextUtils.isEmpty(name))
                    name = device.devStatus.ssid;
                volumeView.getRing().setTextLing(name);
            }

            // The result is the overlay's own handling; with no overlay, after a null context at
            // construction, the key is not handled.
            return this.volumeView.handleKey(keyCode, axisValue, keyEvent);
        }

        return false;
    }
}
