/*
 * Keeps one entry per uuid in a LinkedHashMap. Reporting an offline speaker again replaces its
 * entry with a fresh snapshot but keeps its first position in the order. Every method locks the
 * single instance.
 */
package com.galsaza.service.offlinedevice;

import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The speakers that were seen and have gone offline, so the device list can still show them: a
 * speaker reported offline (bOfflineDevice) is kept by uuid; reported online again, it is
 * dropped.
 */
public class OfflineDeviceManager {

    public static final OfflineDeviceManager INSTANCE = new OfflineDeviceManager();

    private final Map<String, OfflineDeviceItem> offline = new LinkedHashMap<>();

    private OfflineDeviceManager() {
    }

    public synchronized void updateDevice(DeviceItem device) {
        // A device without a uuid cannot be keyed, so it is skipped.
        if (device == null || device.uuid == null) {
            return;
        }
        if (!device.bOfflineDevice) {
            offline.remove(device.uuid);
            return;
        }
        // Null fields are stored as empty strings. Project and MAC stay unset when devStatus is
        // missing.
        String upnpUuid = device.devStatus == null ? "" : device.devStatus.upnp_uuid;
        String security = device.devStatus == null ? "" : device.devStatus.security;
        OfflineDeviceItem item = new OfflineDeviceItem(device.IP == null ? "" : device.IP, device.uuid,
                upnpUuid == null ? "" : upnpUuid, security == null ? "" : security);
        item.setName(device.Name == null ? "" : device.Name);
        if (device.devStatus != null) {
            item.setProject(device.devStatus.project == null ? "" : device.devStatus.project);
            item.setMAC(device.devStatus.mac == null ? "" : device.devStatus.mac);
        }
        offline.put(device.uuid, item);
    }

    public synchronized boolean hasOfflineDevices() {
        return !offline.isEmpty();
    }

    public synchronized List<OfflineDeviceItem> getOfflineDevices() {
        // Returns a copy, so callers can iterate while updateDevice runs on another thread.
        return new ArrayList<>(offline.values());
    }
}
