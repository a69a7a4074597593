/*
 * Holds the online master devices keyed by normalized UUID and reconciles them with
 * SlaveListDeviceManager and UpnpDeviceManager. syncDeviceList expands each master's slave-list
 * JSON into slave items and merges them with slaves already known. It then rebuilds the slave list
 * and classifies each master: one whose UUID shows up among the slaves is moved to the slave list
 * and dropped from UpnpDeviceManager, and any other is marked master and registered there. A
 * ReentrantLock guards the map, and lock/unlock are public so callers can hold it across several
 * calls.
 */
package com.galsaza.service;

import android.text.TextUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import app.settings.FeatureFlags;
import logging.Logger;
import upnp.UpnpUuidConverter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class OnlineDeviceListManager {
    /**
     * Keys come from UpnpUuidConverter.toUuid, so lookups by another UUID form first resolve the
     * stored key through isSameUuid.
     */
    private LinkedHashMap<String, DeviceItem> deviceItems;
    private ReentrantLock lock;

    private static OnlineDeviceListManager instance = new OnlineDeviceListManager();

    public static OnlineDeviceListManager getInstance() {
        return instance;
    }

    /**
     * Public, so instances besides the one from getInstance can be made; each gets its own map and
     * lock.
     */
    public OnlineDeviceListManager() {
        deviceItems = new LinkedHashMap<>();
        lock = new ReentrantLock();
    }

    /**
     * A UUID that converts to empty is dropped. Any exception during conversion or put is caught
     * and ignored, so the entry is simply not added, and finally still releases the lock.
     */
    public void addDeviceItemByUuid(String uuid, DeviceItem item) {
        lock();
        try {
            String realUuid = UpnpUuidConverter.getInstance().toUuid(uuid);
            if (TextUtils.isEmpty(realUuid)) {
                return;
            }
            Logger.error("UPnP", "WAOnlineDeviceListManager:addDeviceItemByUuid: " + realUuid);
            deviceItems.put(realUuid, item);
        } catch (Exception e) {
        } finally {
            unlock();
        }
    }

    public void syncDeviceList() {
        lock();
        try {
            // With no masters there is nothing to reconcile, and the slave list is left untouched.
            if (deviceItems == null) {
                return;
            }

            if (deviceItems.size() == 0) {
                return;
            }

            // A snapshot of the masters, because the loop at the end writes back into deviceItems
            // while walking them.
            List<DeviceItem> master_online_deviceList_final = new ArrayList<DeviceItem>();
            master_online_deviceList_final.addAll(deviceItems.values());


            List<DeviceItem> dlna_online_slave_devices = new ArrayList<DeviceItem>();

            for (DeviceItem device : master_online_deviceList_final) {
                String myUuid = device.uuid;
                // parseSlaveList may return null. Each parsed slave is tagged with its master's
                // UUID in both Router and master_uuid, and gets group 1.
                List<DeviceItem> list = UpnpUuidConverter.getInstance().parseSlaveList(device.slaveListJson);
                if (list != null) {
                    for (DeviceItem item : list) {
                        item.Router = device.uuid;
                        item.devStatus.master_uuid = myUuid;
                        item.devStatus.group = 1;
                        dlna_online_slave_devices.add(item);
                    }
                }
            }

            List<DeviceItem> slave_online_deviceList_final = new ArrayList<DeviceItem>();

            // getAllDevices returns a new sorted list, so this loop reads a copy that later
            // clearDevices calls do not change.
            List<DeviceItem> dlna_slave_devices = SlaveListDeviceManager.getInstance().getAllDevices();
            for (DeviceItem dlna_slave_item : dlna_online_slave_devices) {
                boolean exist = false;
                String dlna_slave_uuid = dlna_slave_item.uuid;

                // A slave already known keeps its existing object but takes volume, channel and
                // wmrm_version from the fresh parse. An unknown slave is added as parsed. Example:
                // master A lists slave S, and the known list holds S' with isSameUuid(S, S') true,
                // so S' is updated and kept.
                for (DeviceItem sldi : dlna_slave_devices) {
                    String device_uuid = sldi.uuid;
                    if (UpnpUuidConverter.getInstance().isSameUuid(dlna_slave_uuid, device_uuid)) {
                        exist = true;

                        sldi.devInfoExt.setDlnaCurrentVolume(dlna_slave_item.devInfoExt.getDlnaCurrentVolume());
                        sldi.devInfoExt.setDlnaChannel(dlna_slave_item.devInfoExt.getDlnaChannel());
                        sldi.devStatus.wmrm_version = dlna_slave_item.devStatus.wmrm_version;
                        slave_online_deviceList_final.add(sldi);

                        break;
                    }
                }

                if (!exist) {
                    slave_online_deviceList_final.add(dlna_slave_item);
                }
            }

            // The slave list is rebuilt from scratch unless both preserveSlaveList and debug mode
            // are on. In that case old entries stay and new ones overwrite by key.
            if (!(FeatureFlags.preserveSlaveList && WAApplication.isDebugMode)) {
                SlaveListDeviceManager.getInstance().clearDevices();
            }

            for (DeviceItem devi : slave_online_deviceList_final) {
                String slave_uuid = devi.uuid;
                SlaveListDeviceManager.getInstance().addDeviceItem(slave_uuid, devi);
            }

            for (DeviceItem device : master_online_deviceList_final) {
                String master_uuid = device.uuid;

                boolean slave = false;

                // A master whose UUID appears among some master's slaves has joined a group, so it
                // takes that slave entry's group and network fields.
                for (DeviceItem slaveDevice : slave_online_deviceList_final) {
                    String slave_uuid = slaveDevice.uuid;
                    if (UpnpUuidConverter.getInstance().isSameUuid(master_uuid, slave_uuid)) {
                        slave = true;
                        // update master device's group info
                        {
                            device.Router = slaveDevice.Router;
                            device.devStatus.master_uuid = slaveDevice.devStatus.master_uuid;

                            device.IP = slaveDevice.IP;
                            device.devStatus.apcli0 = slaveDevice.IP;
                            device.devStatus.group = 1;
                            device.devInfoExt.setDlnaChannel(slaveDevice.devInfoExt.getDlnaChannel());
                            device.devInfoExt.setDlnaCurrentVolume(slaveDevice.devInfoExt.getDlnaCurrentVolume());
                            device.devStatus.wmrm_version = slaveDevice.devStatus.wmrm_version;
                        }
                        break;
                    }
                }
                // Grouped masters stay in this map but leave UpnpDeviceManager and join the slave
                // list. The remove and add calls pass the UUID as stored on the item, not the
                // normalized key.
                if (slave) {
                    device.pendSlave = "slave";

                    // Stored under the normalized UUID, the same form addDeviceItemByUuid uses, so
                    // the existing entry is replaced rather than added twice.
                    deviceItems.put(UpnpUuidConverter.getInstance().toUuid(device.uuid), device);
                    UpnpDeviceManager.getInstance().removeDeviceItemByUuid(master_uuid);
                    SlaveListDeviceManager.getInstance().addDeviceItem(master_uuid, device);
                } else {
                    // A standalone master has its group fields reset (empty Router and
                    // master_uuid, group 0). It is removed from the slave list before being added
                    // to UpnpDeviceManager.
                    device.pendSlave = "master";
                    device.Router = "";
                    device.devStatus.master_uuid = "";
                    device.devStatus.group = 0;
                    deviceItems.put(UpnpUuidConverter.getInstance().toUuid(device.uuid), device);
                    SlaveListDeviceManager.getInstance().removeDevice(master_uuid);

                    Logger.error("UPnP", "WAOnlineDeviceListManager:WAUpnpDeviceManager.addDeviceItemByUuid" + device.uuid);
                    UpnpDeviceManager.getInstance().addDeviceItem(master_uuid, device);
                }
            }
        } finally {
            unlock();
        }
    }

    /**
     * Counts every master, including those marked slave by syncDeviceList, since those stay in the
     * map.
     */
    public int getDeviceCount() {
        lock.lock();
        try {
            return deviceItems.size();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Resolves the argument to a stored key through isSameUuid, then looks it up. If no key
     * matches, the argument itself is tried as a key. The keys are copied into an array first.
     */
    public DeviceItem getDeviceItem(String uuid) {
        lock();
        try {
            String[] keys = new String[deviceItems.size()];
            deviceItems.keySet().toArray(keys);

            for (String akey : keys) {
                if (UpnpUuidConverter.getInstance().isSameUuid(uuid, akey)) {
                    uuid = akey;
                    break;
                }
            }

            return deviceItems.get(uuid);
        } finally {
            unlock();
        }
    }

    /**
     * Each lock() needs a matching unlock() on the same thread, because ReentrantLock counts holds
     * per thread.
     */
    public void lock() {
        lock.lock();
    }

    public void removeDeviceItem(String uuid) {
        lock();
        try {
            String[] keys = new String[deviceItems.size()];
            deviceItems.keySet().toArray(keys);

            for (String key : keys) {
                if (UpnpUuidConverter.getInstance().isSameUuid(uuid, key)) {
                    uuid = key;
                    break;
                }
            }

            // A UUID matching no key removes nothing.
            DeviceItem item = deviceItems.remove(uuid);
        } finally {
            unlock();
        }
    }

    public void unlock() {
        lock.unlock();
    }

}
