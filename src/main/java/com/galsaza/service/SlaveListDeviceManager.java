/*
 * Stores slave speakers, meaning devices grouped under a master, keyed by UUID behind one
 * ReentrantLock. It answers lookups by UUID, IP, MAC or master. UUID lookups resolve the stored
 * key through UpnpUuidConverter.isSameUuid, so callers may pass another form of the same UUID.
 * Group queries pick entries whose Router or devStatus.master_uuid matches the master and sort
 * them by speaker name. Adding a new key notifies RightFragObservable, and removing a present key
 * notifies it of the removal.
 */
package com.galsaza.service;

import android.text.TextUtils;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.service.errordevice.ErrorDeviceManager;
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairEvent;

import app.settings.FeatureFlags;
import logging.Logger;
import upnp.UpnpUuidConverter;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class SlaveListDeviceManager {
    /**
     * Insertion-ordered. Keys are passed through toUuid only when FeatureFlags.normalizeSlaveUuid
     * is set.
     */
    private LinkedHashMap<String, DeviceItem> devices;
    private ReentrantLock lock;

    public static final SlaveListDeviceManager instance = new SlaveListDeviceManager();

    public static SlaveListDeviceManager getInstance() {
        return instance;
    }

    private SlaveListDeviceManager() {
        devices = new LinkedHashMap<String, DeviceItem>();
        lock = new ReentrantLock();
    }

    public void unlock() {
        lock.unlock();
    }

    /**
     * The UUID is normalized while the lock is already held. An empty result returns early with no
     * notification and no repair event. An existing key is overwritten with the new item.
     */
    public void addDeviceItem(String uuid, DeviceItem item) {
        lock.lock();
        boolean exsit = false;
        if (FeatureFlags.normalizeSlaveUuid) {
            uuid = UpnpUuidConverter.getInstance().toUuid(uuid);
        }

        try {
            if (TextUtils.isEmpty(uuid)) {
                return;
            }
            if (devices.containsKey(uuid) == true) {
                exsit = true;
                Logger.error("UPnP", "WASlaveListDeviceManager:addDeviceItemByuuid: update slave into upnpDevices " + item.ssidName + ", uuid-> " + uuid + ", slave " + item.pendSlave);
            } else {
                Logger.error("UPnP", "WASlaveListDeviceManager:addDeviceItemByuuid: add slave into upnpDevices " + item.ssidName + ", uuid-> " + uuid + ", slave " + item.pendSlave);
            }

            devices.put(uuid, item);
        } finally {
            lock.unlock();
        }

        // Only a new key triggers notifyDeviceAdded, not an update. This and the repair event run
        // after the lock is released.
        if (exsit == false) {
            RightFragObservable.getInstance().notifyDeviceAdded();
        }

        // Runs for updates as well as additions, clearing the device from ErrorDeviceManager and
        // posting a DeviceRepairEvent with its UUID.
        if (FeatureFlags.deviceRepairEnabled) {
            ErrorDeviceManager.getInstance().removeDevice(uuid);

            DeviceRepairEvent event = new DeviceRepairEvent();
            event.setUuid(uuid);
            EventBus.getDefault().post(event);
        }
    }

    public void clearDevices() {
        lock.lock();
        try {
            devices.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * An item belongs to the group if either its Router or its master_uuid matches under
     * isSameUuid. An unknown master yields an empty list. getGroupDevicesOf uses the same logic.
     */
    public List<DeviceItem> getGroupDevices(String master_uuid) {
        try {
            List<DeviceItem> list = new ArrayList<DeviceItem>();

            lock.lock();
            {
                Collection<DeviceItem> devcoll = devices.values();
                for (DeviceItem item : devcoll) {
                    if (UpnpUuidConverter.getInstance().isSameUuid(item.Router, master_uuid) || UpnpUuidConverter.getInstance().isSameUuid(item.devStatus.master_uuid, master_uuid)) {
                        list.add(item);
                    }
                }
                Collections.sort(list, new Comparator<DeviceItem>() {
                    public int compare(DeviceItem sr1, DeviceItem sr2) {
                        return sr1.getSpeakerName().compareTo(sr2.getSpeakerName());
                    }
                });
            }

            return list;
        } finally {
            lock.unlock();
        }
    }

    public int getDeviceCount() {
        lock.lock();
        try {
            return devices.size();
        } finally {
            lock.unlock();
        }
    }

    public DeviceItem getDeviceByIp(String ip) {
        try {
            lock.lock();

            String uuid = "";
            Set<Map.Entry<String, DeviceItem>> devs = devices.entrySet();


            for (Map.Entry<String, DeviceItem> dev : devs) {
                // Returns the first match in insertion order. TextUtils.equals treats two nulls as
                // equal, so a null ip matches an entry whose IP is null.
                if (TextUtils.equals(dev.getValue().IP, ip)) {
                    uuid = dev.getKey();
                    break;
                }
            }

            return devices.get(uuid);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Compares MACs after turning '-' into ':' and ignoring case, so "AA-BB-CC" matches
     * "aa:bb:cc". Entries with no devStatus or an empty MAC are skipped. An empty argument returns
     * null without taking the lock.
     */
    public DeviceItem getDeviceByMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return null;
        }

        DeviceItem item = null;

        lock.lock();
        {
            Collection<DeviceItem> devcoll = devices.values();
            for (DeviceItem dev : devcoll) {
                if (dev.devStatus != null && !TextUtils.isEmpty(dev.devStatus.mac)) {
                    if (dev.devStatus.mac.replace("-", ":").equalsIgnoreCase(mac.replace("-", ":"))) {
                        item = dev;
                        break;
                    }
                }
            }
        }
        lock.unlock();

        return item;
    }

    /**
     * Resolves the argument to a stored key through isSameUuid, then returns that entry. If no key
     * matches, the argument itself is looked up.
     */
    public DeviceItem getDeviceByUuid(String uuid) {
        try {
            lock.lock();

            String[] keys = new String[devices.size()];
            devices.keySet().toArray(keys);

            for (String akey : keys) {
                if (UpnpUuidConverter.getInstance().isSameUuid(uuid, akey)) {
                    uuid = akey;
                    break;
                }
            }

            return devices.get(uuid);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns a new list sorted by getSpeakerName that callers may change without touching the
     * map. The DeviceItem objects inside are the same ones the map holds.
     */
    public List<DeviceItem> getAllDevices() {
        try {
            lock.lock();

            List<DeviceItem> items = new ArrayList<DeviceItem>();
            Collection<DeviceItem> coll = devices.values();

            // An empty map returns the empty list without sorting.
            if (coll == null || coll.size() == 0) {
                return items;
            }

            for (DeviceItem item : coll) {
                items.add(item);
            }

            Collections.sort(items, new Comparator<DeviceItem>() {
                public int compare(DeviceItem sr1, DeviceItem sr2) {
                    return sr1.getSpeakerName().compareTo(sr2.getSpeakerName());
                }
            });

            return items;
        } finally {
            lock.unlock();
        }
    }

    public List<DeviceItem> getGroupDevicesOf(String master_uuid) {
        try {
            List<DeviceItem> list = new ArrayList<DeviceItem>();

            lock.lock();
            {
                Collection<DeviceItem> devcoll = devices.values();
                for (DeviceItem item : devcoll) {
                    if (UpnpUuidConverter.getInstance().isSameUuid(item.Router, master_uuid) || UpnpUuidConverter.getInstance().isSameUuid(item.devStatus.master_uuid, master_uuid)) {
                        list.add(item);
                    }
                }
                Collections.sort(list, new Comparator<DeviceItem>() {
                    public int compare(DeviceItem sr1, DeviceItem sr2) {
                        return sr1.getSpeakerName().compareTo(sr2.getSpeakerName());
                    }
                });
            }

            return list;
        } finally {
            lock.unlock();
        }
    }

    /** The slaves of the master, as getGroupDevices. */
    public List<DeviceItem> getSlaveDevices(String master_uuid) {
        return getGroupDevices(master_uuid);
    }

    /**
     * Returns the map's live values view, which reflects later adds and removes. A caller that
     * iterates it can hold lock() around the loop.
     */
    public Collection<DeviceItem> getDeviceValues() {
        lock.lock();
        try {
            return devices.values();
        } finally {
            lock.unlock();
        }
    }

    /**
     * True as soon as any key matches under isSameUuid. Returning from inside the loop still
     * releases the lock through finally.
     */
    public boolean containsDevice(String uuid) {
        try {
            lock.lock();

            Set<Map.Entry<String, DeviceItem>> devs = devices.entrySet();
            for (Map.Entry<String, DeviceItem> dev : devs) {
                if (UpnpUuidConverter.getInstance().isSameUuid(uuid, dev.getKey())) {
                    return true;
                }
            }

            return false;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Uses the same Router/master_uuid match as getGroupDevices, but stops at the first hit
     * without building a list.
     */
    public boolean hasGroupDevice(String master_uuid) {
        try {
            lock.lock();

            Collection<DeviceItem> devcoll = devices.values();
            for (DeviceItem item : devcoll) {
                if (UpnpUuidConverter.getInstance().isSameUuid(item.Router, master_uuid) || UpnpUuidConverter.getInstance().isSameUuid(item.devStatus.master_uuid, master_uuid)) {
                    return true;
                }
            }

            return false;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Lets callers hold the lock across several calls; the methods here re-acquire it reentrantly
     * on the same thread.
     */
    public void lock() {
        lock.lock();
    }

    /**
     * Resolves the stored key through isSameUuid. notifyDeviceRemoved fires only when an entry is
     * actually removed, and unlike in addDeviceItem it is called while the lock is still held.
     */
    public void removeDevice(String uuid) {
        lock.lock();
        try {
            String[] keys = new String[devices.size()];
            devices.keySet().toArray(keys);

            for (String akey : keys) {
                if (UpnpUuidConverter.getInstance().isSameUuid(uuid, akey)) {
                    uuid = akey;
                    break;
                }
            }

            if (devices.containsKey(uuid) == true) {
                devices.remove(uuid);
                Logger.error("UPnP", "WASlaveListDeviceManager:removeDeviceItemByuuid: remove slave into upnpDevices  , uuid-> " + uuid);

                RightFragObservable.getInstance().notifyDeviceRemoved();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Takes a snapshot of the group, then removes each member by its own UUID. Each removal locks
     * on its own, so the map may change between steps. An empty group does nothing.
     */
    public void removeGroupDevices(String master_uuid) {
        List<DeviceItem> list = getGroupDevicesOf(master_uuid);
        if (list == null || list.size() == 0) {
            return;
        }

        for (DeviceItem item : list) {
            removeDevice(item.uuid);
        }
    }

}
