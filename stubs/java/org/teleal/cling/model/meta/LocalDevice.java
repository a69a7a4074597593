/* Stand-in for Cling's LocalDevice (modified Cling 1.0; no registry serves it): a device this app
 * itself offers. */
package org.teleal.cling.model.meta;

import org.teleal.cling.model.types.DeviceType;

public class LocalDevice extends Device<DeviceIdentity, LocalService> {
    private final LocalService[] services;

    public LocalDevice(DeviceIdentity identity, DeviceType type, DeviceDetails details, Icon[] icons,
                       LocalService[] services) {
        super(identity, type, details, icons);
        this.services = services == null ? new LocalService[0] : services;
        for (LocalService s : this.services) {
            s.setDevice(this);
        }
    }

    @Override
    public LocalService[] getServices() {
        return services;
    }

    @Override
    public LocalDevice[] getEmbeddedDevices() {
        return new LocalDevice[0];
    }
}
