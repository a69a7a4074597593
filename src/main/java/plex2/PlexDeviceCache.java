package plex2;

import com.galsaza.service.online_service.plex.LPPlexDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The Plex media servers found on the network, kept once each (by host name) while they answer;
 * found by their service name or host.
 */
public class PlexDeviceCache {

    public static final PlexDeviceCache instance = new PlexDeviceCache();

    private static final List<LPPlexDevice> devices = new ArrayList<>();

    /** Adds the server, or replaces the one of the same host. */
    public static synchronized void addDevice(LPPlexDevice device) {
        if (device == null) {
            return;
        }
        removeHost(device.hostName);
        devices.add(device);
    }

    public static synchronized void updateDevice(LPPlexDevice device) {
        addDevice(device);
    }

    /** The server of this service name (or host), null when there is none. */
    public static synchronized LPPlexDevice getDevice(String name) {
        for (LPPlexDevice d : devices) {
            if (same(d.name, name) || same(d.hostName, name)) {
                return d;
            }
        }
        return null;
    }

    public static synchronized boolean containsDevice(String hostName) {
        return containsHost(hostName);
    }

    public static synchronized boolean containsHost(String hostName) {
        for (LPPlexDevice d : devices) {
            if (same(d.hostName, hostName)) {
                return true;
            }
        }
        return false;
    }

    /** Removes the server of this service name. */
    public static synchronized void removeDevice(String name) {
        LPPlexDevice d = getDevice(name);
        if (d != null) {
            devices.remove(d);
        }
    }

    public static synchronized void removeHost(String hostName) {
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (same(devices.get(i).hostName, hostName)) {
                devices.remove(i);
            }
        }
    }

    private static boolean same(String a, String b) {
        return a != null && a.equals(b);
    }
}
