package com.galsaza.action;

import com.galsaza.model.DeviceItem;

import app.device.command.DeviceCommands;
import app.net.NoOpCallback;
import app.net.RequestParams;
import logging.Logger;

/** Settings that a speaker takes over its HTTP API and that the app mirrors at once. */
public final class DeviceSyncAction {
    private static final String TAG = "DeviceSync";

    private DeviceSyncAction() {
    }

    /** Renames the speaker (setDeviceName). */
    public static void setDeviceName(DeviceItem device, String name, NoOpCallback callback) {
        if (device == null || device.devStatus == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }
        String url = DeviceCommands.setDeviceName(device, name == null ? "" : name);
        RequestParams.forDevice(device).send(url, callback == null ? new NoOpCallback() : callback);
    }

    /** Sets a group member's volume through its group's master (multiroom:SlaveVolume). */
    public static void setSlaveVolume(DeviceItem master, DeviceItem slave, int volume) {
        if (master == null || slave == null || master.devStatus == null) {
            Logger.e(TAG, "setSlaveVolume: no master or member");
            return;
        }
        int v = Math.max(0, Math.min(100, volume));
        String url = String.format("%smultiroom:SlaveVolume:%s:%d", RequestParams.getCommandPrefix(master), slave.IP, v);
        RequestParams.forDevice(master).send(url, new NoOpCallback());
    }
}
