/* Stand-in for Cling's RemoteDevice (modified Cling 1.0; no registry serves it): a device found on
 * the network, built from its description. */
package org.teleal.cling.model.meta;

import org.teleal.cling.model.types.DeviceType;

public class RemoteDevice extends Device<RemoteDeviceIdentity, RemoteService> {
    private final RemoteService[] services;
    private final RemoteDevice[] embeddedDevices;

    public RemoteDevice(RemoteDeviceIdentity identity, DeviceType type, DeviceDetails details, Icon[] icons,
                        RemoteService[] services, RemoteDevice[] embeddedDevices) {
        super(identity, type, details, icons);
        this.services = services == null ? new RemoteService[0] : services;
        this.embeddedDevices = embeddedDevices == null ? new RemoteDevice[0] : embeddedDevices;
        for (RemoteService s : this.services) {
            s.setDevice(this);
        }
        for (RemoteDevice d : this.embeddedDevices) {
            d.parentDevice = this;
        }
    }

    @Override
    public RemoteService[] getServices() {
        return services;
    }

    @Override
    public RemoteDevice[] getEmbeddedDevices() {
        return embeddedDevices;
    }
}
