package com.galsaza.action.lpmslib.soundtrack.bean;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.soundtrack.bean.SoundtrackDeviceItem;

import java.util.ArrayList;
import java.util.List;

import soundtrack.listener.SoundtrackCallback;

/**
 * Gathers the pairing state of every speaker that supports the business music service: each
 * speaker asked is counted (addTotal), each answer recorded (setResult); once every speaker has
 * answered, the list goes to the callback in the order the answers came.
 */
public class SoundtrackDevicesResult {
    private int total;
    private final List<SoundtrackDeviceItem> devices = new ArrayList<>();

    public synchronized void addTotal() {
        total++;
    }

    public synchronized boolean noDevices() {
        return total == 0;
    }

    public void setResult(boolean paired, DeviceItem device, SoundtrackCallback callback) {
        List<SoundtrackDeviceItem> done = null;
        synchronized (this) {
            SoundtrackDeviceItem item = new SoundtrackDeviceItem();
            item.setDevice(device);
            item.setPaired(paired);
            devices.add(item);
            if (devices.size() == total) {
                done = new ArrayList<>(devices);
            }
        }
        if (done != null && callback != null) {
            callback.onSuccess(done);
        }
    }
}
