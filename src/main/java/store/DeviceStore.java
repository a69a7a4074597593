package store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.DeviceInfo;

/** The speakers BonjourManager has resolved, by uuid, in the order they were first resolved. */
public final class DeviceStore {
    private static final Map<String, DeviceInfo> devices = new LinkedHashMap<>();

    private DeviceStore() {
    }

    /** Stores the device under its uuid and returns the one stored before, or null. */
    public static synchronized DeviceInfo putDevice(String uuid, DeviceInfo device) {
        if (uuid == null || device == null) {
            return null;
        }
        return devices.put(uuid, device);
    }

    public static synchronized DeviceInfo getDevice(String uuid) {
        return uuid == null ? null : devices.get(uuid);
    }

    public static synchronized List<DeviceInfo> getDevices() {
        return new ArrayList<>(devices.values());
    }

    /**
     * Removes the device only while it is still stored under that address, so a speaker that came
     * back at a new address in the meantime stays.
     */
    public static synchronized void removeDevice(String uuid, String address) {
        DeviceInfo device = getDevice(uuid);
        if (device == null) {
            return;
        }
        String stored = device.getAddress();
        if (address == null || stored == null || stored.isEmpty() || stored.equals(address)) {
            devices.remove(uuid);
        }
    }

    public static synchronized void clear() {
        devices.clear();
    }
}
