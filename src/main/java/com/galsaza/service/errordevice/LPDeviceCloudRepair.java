package com.galsaza.service.errordevice;

import android.annotation.SuppressLint;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;

import java.util.Timer;
import java.util.TimerTask;

import logging.Logger;
import upnp.UpnpUuidConverter;

/**
 * The automatic repair of a speaker that is online in the cloud but lost on the local network: the
 * cloud tells it to reset its Wi-Fi (network.wlanReset), then the device list is checked every
 * second. When the speaker is found again the repair ends with onDeviceFindSuccess; when it is still
 * missing after timeoutMs the repair ends with onTimeout, or, with a reboot allowed, the cloud tells
 * it to reboot (system.silenceReboot) and it gets extraTimeoutMs more. The same steps and times as
 * the repair page (RepairDeviceView).
 */
public class LPDeviceCloudRepair {
    static long timeoutMs = 65000L;
    static long extraTimeoutMs = 90000L;

    public interface RepairCallback {
        void onTimeout();

        void onStartRepair();

        void onDeviceFindSuccess();
    }

    private final DeviceItem device;
    private final RepairCallback callback;
    private boolean bDeviceSendReboot = true;
    private boolean rebootSent;
    private Timer timer;
    private long startTime;

    public LPDeviceCloudRepair(DeviceItem device, RepairCallback callback) {
        this.device = device;
        this.callback = callback;
    }

    /** Whether a speaker still missing after the first timeout is told to reboot. */
    public void setBDeviceSendReboot(boolean bDeviceSendReboot) {
        this.bDeviceSendReboot = bDeviceSendReboot;
    }

    public synchronized void start() {
        cancel();
        rebootSent = false;
        sendCommand("network.wlanReset", 1);
        if (callback != null) {
            callback.onStartRepair();
        }
        startTime = System.currentTimeMillis();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                poll();
            }
        }, 1000, 1000);
    }

    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void poll() {
        if (UpnpDeviceManager.getInstance().findByUuid(device.uuid) != null) {
            cancel();
            if (callback != null) {
                callback.onDeviceFindSuccess();
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed < timeoutMs) {
            return;
        }
        if (bDeviceSendReboot && !rebootSent) {
            rebootSent = true;
            sendCommand("system.silenceReboot", 0);
            return;
        }
        if (!rebootSent || elapsed >= timeoutMs + extraTimeoutMs) {
            cancel();
            if (callback != null) {
                callback.onTimeout();
            }
        }
    }

    @SuppressLint("CheckResult")
    private void sendCommand(String cmd, Object value) {
        ApiRequest.INSTANCE.configParams(UpnpUuidConverter.getInstance().convert(device.uuid), cmd, value)
                .subscribe(respJson -> Logger.log("Device", "LPDeviceCloudRepair:" + cmd + ":respJson=" + respJson),
                        error -> Logger.e("Device", "LPDeviceCloudRepair:" + cmd + ":error=" + error));
    }
}
