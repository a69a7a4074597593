/* Stand-in for Cling's RegistryImpl (modified Cling 1.0; no registry serves it): keeps the known
 * devices, tells the listeners (each call on the caller's thread) and drops remote devices whose
 * announcement expired (max-age) when maintain() runs. */
package org.teleal.cling.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.types.UDN;

public class RegistryImpl implements Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<UDN, RemoteDevice> remoteDevices = new LinkedHashMap<>();
    private final Map<UDN, Long> expiresAt = new LinkedHashMap<>();
    private final Map<UDN, LocalDevice> localDevices = new LinkedHashMap<>();

    @Override
    public void addListener(RegistryListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Collection<RegistryListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    @Override
    public synchronized Collection<Device> getDevices() {
        List<Device> all = new ArrayList<>(localDevices.values());
        all.addAll(remoteDevices.values());
        return all;
    }

    @Override
    public synchronized Collection<RemoteDevice> getRemoteDevices() {
        return new ArrayList<>(remoteDevices.values());
    }

    @Override
    public synchronized Collection<LocalDevice> getLocalDevices() {
        return new ArrayList<>(localDevices.values());
    }

    @Override
    public synchronized Device getDevice(UDN udn, boolean rootOnly) {
        // Only root local devices are looked up here, so an embedded local device's UDN falls
        // through to the remote search even when rootOnly is false; Cling's registry also searches
        // embedded local devices.
        LocalDevice local = localDevices.get(udn);
        if (local != null) {
            return local;
        }
        return getRemoteDevice(udn, rootOnly);
    }

    @Override
    public synchronized RemoteDevice getRemoteDevice(UDN udn, boolean rootOnly) {
        RemoteDevice root = remoteDevices.get(udn);
        if (root != null || rootOnly) {
            return root;
        }
        for (RemoteDevice d : remoteDevices.values()) {
            RemoteDevice found = findEmbedded(d, udn);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static RemoteDevice findEmbedded(RemoteDevice device, UDN udn) {
        for (RemoteDevice e : device.getEmbeddedDevices()) {
            if (e.getIdentity().getUdn().equals(udn)) {
                return e;
            }
            RemoteDevice deeper = findEmbedded(e, udn);
            if (deeper != null) {
                return deeper;
            }
        }
        return null;
    }

    @Override
    public void addDevice(RemoteDevice device) {
        UDN udn = device.getIdentity().getUdn();
        boolean known;
        synchronized (this) {
            known = remoteDevices.containsKey(udn);
            remoteDevices.put(udn, device);
            expiresAt.put(udn, expiry(device));
        }
        // Listeners run on the calling thread after the lock is released; Cling's registry instead
        // hands each notification to its listener executor.
        for (RegistryListener l : listeners) {
            if (known) {
                l.remoteDeviceUpdated(this, device);
            } else {
                l.remoteDeviceAdded(this, device);
            }
        }
    }

    /** A known device announced itself again: its expiry moves on and the listeners hear of it. */
    public boolean update(UDN udn) {
        RemoteDevice device;
        synchronized (this) {
            device = remoteDevices.get(udn);
            if (device == null) {
                return false;
            }
            expiresAt.put(udn, expiry(device));
        }
        for (RegistryListener l : listeners) {
            l.remoteDeviceUpdated(this, device);
        }
        return true;
    }

    private static long expiry(RemoteDevice device) {
        int maxAge = device.getIdentity().getMaxAgeSeconds();
        // A max-age of 0 still expires after one second here (0 gives now plus 1000 ms), while
        // Cling treats a max-age of 0 as never expiring.
        return System.currentTimeMillis() + Math.max(maxAge, 1) * 1000L;
    }

    @Override
    public void addDevice(LocalDevice device) {
        synchronized (this) {
            localDevices.put(device.getIdentity().getUdn(), device);
        }
        for (RegistryListener l : listeners) {
            l.localDeviceAdded(this, device);
        }
    }

    @Override
    public boolean removeDevice(RemoteDevice device) {
        if (device == null) {
            return false;
        }
        RemoteDevice removed;
        synchronized (this) {
            removed = remoteDevices.remove(device.getIdentity().getUdn());
            expiresAt.remove(device.getIdentity().getUdn());
        }
        if (removed == null) {
            return false;
        }
        for (RegistryListener l : listeners) {
            l.remoteDeviceRemoved(this, removed);
        }
        return true;
    }

    @Override
    public boolean removeDevice(LocalDevice device) {
        if (device == null) {
            return false;
        }
        LocalDevice removed;
        synchronized (this) {
            removed = localDevices.remove(device.getIdentity().getUdn());
        }
        if (removed == null) {
            return false;
        }
        for (RegistryListener l : listeners) {
            l.localDeviceRemoved(this, removed);
        }
        return true;
    }

    @Override
    public boolean removeDevice(UDN udn) {
        Device d = getDevice(udn, true);
        if (d instanceof LocalDevice) {
            return removeDevice((LocalDevice) d);
        }
        return d instanceof RemoteDevice && removeDevice((RemoteDevice) d);
    }

    @Override
    public void removeAllRemoteDevices() {
        for (RemoteDevice d : getRemoteDevices()) {
            removeDevice(d);
        }
    }

    @Override
    public void removeAllLocalDevices() {
        for (LocalDevice d : getLocalDevices()) {
            removeDevice(d);
        }
    }

    /** Removes the remote devices whose last announcement is older than their max-age. */
    public void maintain() {
        // Nothing in this stub schedules this, so expired devices stay until a caller runs it;
        // Cling's registry runs its maintenance on a background thread.
        long now = System.currentTimeMillis();
        List<RemoteDevice> expired = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<UDN, Long> e : expiresAt.entrySet()) {
                if (e.getValue() < now) {
                    expired.add(remoteDevices.get(e.getKey()));
                }
            }
        }
        for (RemoteDevice d : expired) {
            removeDevice(d);
        }
    }

    @Override
    public void shutdown() {
        for (RegistryListener l : listeners) {
            l.beforeShutdown(this);
        }
        synchronized (this) {
            remoteDevices.clear();
            expiresAt.clear();
            localDevices.clear();
        }
        for (RegistryListener l : listeners) {
            l.afterShutdown();
        }
    }
}
