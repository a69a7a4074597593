/* Stand-in for Cling's Registry (modified Cling 1.0; no registry serves it): the devices known
 * now and the listeners told of changes. */
package org.teleal.cling.registry;

import java.util.Collection;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.types.UDN;

public interface Registry {
    void addListener(RegistryListener listener);

    void removeListener(RegistryListener listener);

    Collection<RegistryListener> getListeners();

    Collection<Device> getDevices();

    Collection<RemoteDevice> getRemoteDevices();

    Collection<LocalDevice> getLocalDevices();

    /** A known device (root or embedded) of this UDN, or null. */
    Device getDevice(UDN udn, boolean rootOnly);

    RemoteDevice getRemoteDevice(UDN udn, boolean rootOnly);

    void addDevice(RemoteDevice device);

    void addDevice(LocalDevice device);

    boolean removeDevice(RemoteDevice device);

    boolean removeDevice(LocalDevice device);

    boolean removeDevice(UDN udn);

    void removeAllRemoteDevices();

    void removeAllLocalDevices();

    void shutdown();
}
