/*
 * Keeps one process-wide registry of discovered master devices, keyed by UPnP uuid and guarded by
 * a single ReentrantLock that a background poller thread also uses. Devices enter through
 * addDeviceItem, which validates them and notifies observers, or through putDeviceItem, which does
 * neither. They leave through three remove variants that differ in how they resolve the key and
 * whether they notify. The static maps next to the registry hold uuid-to-IP and device-uuid-to-key
 * links for other components. Lookups hold the lock while they scan, and lockDevices/unlockDevices
 * let callers keep it across several calls.
 */
package com.galsaza.service;

import android.text.TextUtils;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.service.errordevice.ErrorDeviceManager;
import com.galsaza.utils.device.DeviceStateCache;
import com.galsaza.utils.device.DeviceStatusManager;
import com.galsaza.view.pagesdevcenter.device_unity_test.EventDevOnlineMessage;
import com.galsaza.view.pagesdevcenter.device_unity_test.EventRebootMessage;
import com.galsaza.view.pagesdevcenter.device_unity_test.FragDevRebootUnitTest;
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairEvent;

import app.settings.FeatureFlags;
import logging.Logger;
import upnp.UpnpUuidConverter;
import org.greenrobot.eventbus.EventBus;
import xg.PlayingStateNotifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.Registry;

public class UpnpDeviceManager {

    public static boolean pendingScan = false;

    public static ConcurrentHashMap<String, String> aliasMap = new ConcurrentHashMap<>();

    public static ConcurrentHashMap<String, DeviceItem> itemsByUuid = new ConcurrentHashMap<>();

    /**
     * Keyed by deviceItem.uuid rather than the possibly normalized registry key, so removals clear
     * both forms.
     */
    public static ConcurrentHashMap<String, String> ipByUuid = new ConcurrentHashMap<>();

    /**
     * Maps devStatus.uuid to the key the item is stored under; it is kept up to date only while
     * streamingEnabled is set.
     */
    public static ConcurrentHashMap<String, String> uuidByDeviceUuid = new ConcurrentHashMap<>();

    StatusPoller statusPoller;

    /**
     * Insertion-ordered, so findByIp and findByMac return the earliest-added match; reads and
     * writes go through lock, and the poller shares this same map instance.
     */
    private LinkedHashMap<String, DeviceItem> deviceItems = new LinkedHashMap<>();

    /**
     * Reentrant, so a thread that already holds it via lockDevices can still call the locking
     * methods without blocking itself.
     */
    private ReentrantLock lock = new ReentrantLock();

    /**
     * Created eagerly, so loading this class also starts the poller thread.
     */
    private static UpnpDeviceManager instance = new UpnpDeviceManager();

    /**
     * Checks every 8 seconds whether any known device is playing and
     * forwards the result to the menu bar and the playing state notifier.
     */
    private static class StatusPoller extends Thread {

        private LinkedHashMap<String, DeviceItem> devices;

        /**
         * Volatile so that a stopPolling call from another thread is seen by the loop in run.
         */
        private volatile boolean running = true;

        public StatusPoller(LinkedHashMap<String, DeviceItem> devices) {
            this.devices = devices;
        }

        /**
         * Copies the values under the shared lock and scans the copy unlocked, so menu and
         * notifier callbacks run without holding it. An empty registry gives anyPlaying false,
         * which reports onStopped on every cycle.
         */
        private void updatePlayStatus() {
            DeviceItem[] items;
            instance.lock.lock();
            try {
                items = devices.values().toArray(new DeviceItem[0]);
            } finally {
                instance.lock.unlock();
            }
            boolean anyPlaying = false;
            for (DeviceItem item : items) {
                if (item != null) {
                    if(item.devInfoExt.getDlnaPlayStatus()!=null
                            && item.devInfoExt.getDlnaPlayStatus().equals("PLAYING")) {
                        anyPlaying = true;
                        break;
                    }
                }
            }
            MenuSlideManager.getInstance().getMenuBarModel().setPlaying(anyPlaying);
            if(anyPlaying) {
                PlayingStateNotifier.getInstance().onPlaying();
            }else {
                PlayingStateNotifier.getInstance().onStopped();
            }
        }

        public void stopPolling() {
            this.running = false;
        }

        @Override
        public void run() {
            super.run();
            // If running is cleared mid-sleep, one more updatePlayStatus still runs before the
            // loop exits.
            while (running) {
                try {
                    Thread.sleep(8000);
                } catch (InterruptedException e) {
                    // An interrupt is only logged and the loop goes on; only stopPolling ends the
                    // thread.
                    e.printStackTrace();
                }
                updatePlayStatus();
            }
        }

    };

    public static UpnpDeviceManager getInstance() {
        return instance;
    }

    private UpnpDeviceManager() {
        // Starts the poller on the same deviceItems map, so the poller sees every add and remove
        // made here.
        if (this.statusPoller == null) {
            this.statusPoller = new StatusPoller(deviceItems);
            this.statusPoller.start();
        }
    }

    /**
     * Only LocalDevice and RemoteDevice are handled; for a null device or any other type nothing
     * is removed, and registry errors are swallowed.
     */
    private void removeFromRegistry(Device device) {
        Registry registry = WAApplication.sInstance.deviceManager.getRegistry();
        if (registry != null) {
            try {
                if (device instanceof LocalDevice) {
                    registry.removeDevice((LocalDevice)device);
                } else if (device instanceof RemoteDevice) {
                    registry.removeDevice((RemoteDevice)
                            device);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Stores a master device under its UPnP uuid, provided the uuid matches the
     * device's upnp_uuid, and notifies observers.
     * */
    public void addDeviceItem(String uuid, DeviceItem deviceItem) {
        if (deviceItem == null) {
            return;
        }

        // A substring test, whereas getMasterDevices needs pendSlave to equal "master" exactly.
        if (!deviceItem.pendSlave.contains("master")) {
            return;
        }

        // TextUtils.equals counts two nulls as equal, so a null uuid passes when upnp_uuid is also
        // null.
        if (!TextUtils.equals(uuid, deviceItem.devStatus.upnp_uuid)) {
            return;
        }

        boolean exist = false;
        lock.lock();
        DeviceStatusManager.isActive(uuid);
        try {
            String newUuid = uuid;
            // Normalizing under groupA makes different spellings of one uuid share a single
            // registry key.
            if (FeatureFlags.groupA) {
                newUuid = UpnpUuidConverter.getInstance().normalizeUuid(newUuid);
            }
            // Returning here still releases the lock in finally, and no observer is notified.
            if (TextUtils.isEmpty(newUuid)) {

                return;
            }

            if (FeatureFlags.offlineDeviceEnabled) {
                deviceItem.bOfflineDevice = false;
            }
            DeviceStateCache.INSTANCE.saveWifiSetupState(deviceItem.uuid, deviceItem.devStatus.initialConfiguration);

            // put replaces the entry either way; exist only decides below whether observers hear
            // of a new device.
            if (deviceItems.containsKey(newUuid)) {
                exist = true;
                Logger.e("UPnP", "WAUpnpDeviceManager:addDeviceItemByUuid:deviceName=" + deviceItem.ssidName + ":device exist");
            } else {
                Logger.e("UPnP", "WAUpnpDeviceManager:addDeviceItemByUuid:deviceName=" + deviceItem.ssidName + ":device add");
            }

            deviceItems.put(newUuid, deviceItem);
            ipByUuid.put(deviceItem.uuid, deviceItem.IP);

            if (FeatureFlags.streamingEnabled) {
                if ((deviceItem != null) && (deviceItem.devStatus != null) && !TextUtils.isEmpty(deviceItem.devStatus.uuid)) {
                    uuidByDeviceUuid.put(deviceItem.devStatus.uuid, newUuid);
                }
            }

            //---加入测试重启callback  部分---
            if (FeatureFlags.deviceUnitTestEnabled && FragDevRebootUnitTest.rebootIdle) {
                Logger.e("UPnP", "WAUpnpDeviceManager:addDeviceItemByUuid: RebootUnitTest Device Added");
                String ip = deviceItem.IP;
                String mUdnId = deviceItem.uuid;
                EventRebootMessage eventM = new EventRebootMessage(ip, 4);
                eventM.setUpnp_uuid(mUdnId);
                EventBus.getDefault().post(eventM);

                FragDevRebootUnitTest.rebootIdle = false;
            }


            //---加入测试上下线callback  部分---
            if (FeatureFlags.onlineUnitTestEnabled) {
                Logger.e("UPnP", "WAUpnpDeviceManager:addDeviceItemByUuid: OnOffLineUnitTest Device Added");
                String mUdnId = deviceItem.uuid;
                EventDevOnlineMessage eventM = new EventDevOnlineMessage();
                eventM.setDevIP(deviceItem.IP);
                eventM.setStatus(4);
                eventM.setUuid(mUdnId);
                EventBus.getDefault().post(eventM);
            }

            // A device that shows up again leaves the error list and is announced to the repair
            // screen under its registry key.
            if (FeatureFlags.deviceRepairEnabled) {
                ErrorDeviceManager.getInstance().removeDevice(newUuid);
                DeviceRepairEvent mDeviceRepairEvent=new DeviceRepairEvent();
                mDeviceRepairEvent.setUuid(newUuid);
                EventBus.getDefault().post(mDeviceRepairEvent);
            }

        } finally {
            lock.unlock();
        }

        // Fired after unlock; notifyDeviceChanged runs even when an existing entry was replaced.
        if (!exist) {
            RightFragObservable.getInstance().notifyDeviceAdded();
        }

        RightFragObservable.getInstance().notifyDeviceChanged(deviceItem.uuid);
    }

    /**
     * Only empties the registry; the static uuid maps keep their entries.
     */
    public void clear() {
        lock.lock();
        try {
            deviceItems.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns a copy, so callers can iterate without the lock while the registry changes.
     */
    public List<DeviceItem> getDeviceItems() {
        lock.lock();
        try {
            List<DeviceItem> items = new ArrayList<>();
            items.addAll(deviceItems.values());
            return items;
        } finally {
            lock.unlock();
        }
    }

    public int getDeviceCount() {
        lock.lock();
        try {
            return deviceItems.size();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Compares the IP exactly and returns the first match in insertion order, or null.
     */
    public DeviceItem findByIp(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return null;
        }
        lockDevices();
        DeviceItem item = null;
        for (Map.Entry<String, DeviceItem> entry : deviceItems.entrySet()) {
            DeviceItem i = entry.getValue();
            if (TextUtils.equals(i.IP, ip)) {
                item = i;
                break;
            }
        }
        unlockDevices();
        return item;
    }

    /**
     * Turns '-' into ':' on both sides and ignores case, so "AA-BB-CC" matches "aa:bb:cc". Items
     * with no devStatus or an empty mac are skipped.
     */
    public DeviceItem findByMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return null;
        }

        lockDevices();
        DeviceItem deviceItem = null;
        for (Map.Entry<String, DeviceItem> entry : deviceItems.entrySet()) {
            DeviceItem i = entry.getValue();
            if (i.devStatus != null) {
                DeviceProperty status = i.devStatus;
                if (!TextUtils.isEmpty(status.mac)
                        && status.mac.replace("-", ":").equalsIgnoreCase(mac.replace("-", ":"))) {
                    deviceItem = i;
                    break;
                }
            }
        }
        unlockDevices();
        return deviceItem;
    }

    public DeviceItem findByUuid(String uuid) {
        lock.lock();
        try {
            // storedKey maps an equivalent uuid spelling to the real key; with no match the raw
            // uuid is looked up.
            return deviceItems.get(storedKey(uuid));
        } finally {
            lock.unlock();
        }
    }

    /**
     * Resolves the stored key through isSameUuid. When nothing matches, it falls back to the given
     * uuid. The caller holds the lock.
     */
    private String storedKey(String uuid) {
        // A linear scan, so each lookup costs one isSameUuid call per stored device.
        for (String key : deviceItems.keySet()) {
            if (UpnpUuidConverter.getInstance().isSameUuid(uuid, key)) {
                return key;
            }
        }
        return uuid;
    }

    /**
     * Returns a new list of exact "master" entries, sorted by speaker name while the lock is held.
     */
    public List<DeviceItem> getMasterDevices() {
        List<DeviceItem> devices = new ArrayList<>();
        lock.lock();
        try {
            for (DeviceItem item: deviceItems.values()) {
                if (item.pendSlave.equals("master")) {
                    devices.add(item);
                }
            }

            Collections.sort(devices, new Comparator<DeviceItem>() {
                @Override
                public int compare(DeviceItem item1, DeviceItem item2) {
                    String n1 = item1.getSpeakerName();
                    String n2 = item2.getSpeakerName();
                    return n1.compareTo(n2);
                }
            });
        } finally {
            lock.unlock();
        }
        return devices;
    }

    public boolean containsDeviceItem(DeviceItem deviceItem) {
        // Looks up deviceItem.uuid directly as a key, without isSameUuid resolution.
        return deviceItems.containsKey(deviceItem.uuid);
    }

    public boolean hasDevices() {
        return deviceItems.size() > 0;
    }

    /**
     * Each call must be matched by unlockDevices on the same thread; a ReentrantLock unlocked by a
     * thread that does not hold it throws IllegalMonitorStateException.
     */
    public void lockDevices() {
        lock.lock();
    }

    public void removeDeviceItem(String uuid) {
        // Acts only when deviceUnitTestEnabled is set and uuid is not blank; otherwise the call
        // does nothing.
        if (FeatureFlags.deviceUnitTestEnabled) {
            if (!StringUtils2.isBlank(uuid)) {
                lock.lock();
                try {
                    deviceItems.remove(storedKey(uuid));
                } finally {
                    lock.unlock();
                }
                // The provider, list and registry removals use the raw uuid, not the resolved
                // registry key.
                DlnaServiceProviderPool.getInstance().removeProvider(uuid);

                DeviceListManager deviceListManager = DeviceListManager.getInstance();
                // Fetched before removeUpnpDeviceByUdn so the Device object is still available for
                // the registry removal.
                Device dev = deviceListManager.findDeviceByUdn(uuid);
                deviceListManager.removeUpnpDeviceByUdn(uuid);

                removeFromRegistry(dev);

             }
        }
    }

    /**
     * Resolves the stored key through isSameUuid, then drops the entry and its IP and streaming
     * links. Observers are notified, while the lock is still held, only when a matching key was
     * found.
     */
    public void removeDeviceItemByUuid(String uuid) {
        lock.lock();
        boolean existFlg = false;
        try {
            for (Map.Entry<String, DeviceItem> entry : deviceItems.entrySet()) {
                String localUuid = entry.getKey();
                if (UpnpUuidConverter.getInstance().isSameUuid(uuid, localUuid)) {
                    uuid = localUuid;
                    existFlg = true;
                    Logger.log("UPnP", "find removeDeviceItemByuuid:" + uuid);
                    break;
                }
            }
            DeviceItem deviceItem = deviceItems.remove(uuid);
            ipByUuid.remove(uuid);
            if (deviceItem != null && deviceItem.uuid != null) {
                // Also clears the item's own uuid, since ipByUuid is keyed that way even when the
                // registry key was normalized.
                ipByUuid.remove(deviceItem.uuid);
            }
            if (FeatureFlags.streamingEnabled) {
                if ((deviceItem != null) && (deviceItem.devStatus != null) && !TextUtils.isEmpty(deviceItem.devStatus.uuid)) {
                    uuidByDeviceUuid.remove(deviceItem.devStatus.uuid);
                }

            }
            if (existFlg) {
                RightFragObservable.getInstance().notifyDeviceRemoved();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Removes by exact key with no isSameUuid resolution and no observer notification, and clears
     * ipByUuid only under the given uuid.
     */
    public void removeDeviceItemQuietly(String uuid) {
        lock.lock();
        try {
            DeviceItem deviceItem = deviceItems.remove(uuid);
            ipByUuid.remove(uuid);
            if (FeatureFlags.streamingEnabled)
            {
                if ((deviceItem != null) && (deviceItem.devStatus != null) && !TextUtils.isEmpty(deviceItem.devStatus.uuid)) {
                    uuidByDeviceUuid.remove(deviceItem.devStatus.uuid);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Stopping is final: the poller is created only in the constructor, which runs once for the
     * singleton.
     */
    public void stopStatusPoller() {
        if (this.statusPoller != null) {
            this.statusPoller.stopPolling();
        }
    }

    public void unlockDevices() {
        lock.unlock();
    }

    public void putDeviceItem(DeviceItem deviceItem) {

        if (deviceItem == null) {
            return;
        }

        if (!deviceItem.pendSlave.contains("master")) {
            return;
        }

        lock.lock();
        try {
            if (FeatureFlags.offlineDeviceEnabled) {
                deviceItem.bOfflineDevice = false;
            }
            // Keyed as addDeviceItem keys it (normalized with groupA), so one device has one entry;
            // no upnp_uuid check, and observers are not notified.
            String key = FeatureFlags.groupA ? UpnpUuidConverter.getInstance().normalizeUuid(deviceItem.uuid) : deviceItem.uuid;
            deviceItems.put(key, deviceItem);
            // Keyed by deviceItem.uuid as in addDeviceItem, so removeDeviceItemByUuid can clear it
            // later.
            ipByUuid.put(deviceItem.uuid, deviceItem.IP);
            if (FeatureFlags.streamingEnabled) {
                if ((deviceItem != null) && (deviceItem.devStatus != null) && !TextUtils.isEmpty(deviceItem.devStatus.uuid)) {
                    uuidByDeviceUuid.put(deviceItem.devStatus.uuid, key);
                }

            }
        } finally {
            lock.unlock();
        }
    }

}
