/* Stand-in for Cling's Device (the modified Cling 1.0 the app was built with; no registry serves it).
 * Written from the app's calls: a device's identity, type, details, icons, services and embedded
 * devices as read from its description, plus the vendor's customAttribute. */
package org.teleal.cling.model.meta;

import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.model.types.ServiceId;
import org.teleal.cling.model.types.ServiceType;

public abstract class Device<DI extends DeviceIdentity, S extends Service> {
    /** Vendor addition: search support flags the app keeps per media server. */
    public DeviceCustomAttribute customAttribute;

    protected final DI identity;
    protected final DeviceType type;
    protected final DeviceDetails details;
    protected final Icon[] icons;
    protected Device parentDevice;

    protected Device(DI identity, DeviceType type, DeviceDetails details, Icon[] icons) {
        this.identity = identity;
        this.type = type;
        this.details = details;
        this.icons = icons == null ? new Icon[0] : icons;
    }

    public DI getIdentity() {
        return identity;
    }

    public DeviceType getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public Icon[] getIcons() {
        return icons;
    }

    public boolean hasIcons() {
        return icons.length > 0;
    }

    public abstract S[] getServices();

    public abstract Device[] getEmbeddedDevices();

    public boolean hasServices() {
        return getServices().length > 0;
    }

    public boolean hasEmbeddedDevices() {
        return getEmbeddedDevices().length > 0;
    }

    public Device getParentDevice() {
        return parentDevice;
    }

    public boolean isRoot() {
        return parentDevice == null;
    }

    public Device getRoot() {
        Device d = this;
        while (d.parentDevice != null) {
            d = d.parentDevice;
        }
        return d;
    }

    /** True when this device's type is a MediaServer. */
    public boolean isMediaServer() {
        return type != null && "MediaServer".equals(type.getType());
    }

    /** The first service of this device (not its embedded devices) that implements the type. */
    public S findService(ServiceType serviceType) {
        for (S s : getServices()) {
            if (s.getServiceType() != null && s.getServiceType().implementsVersion(serviceType)) {
                return s;
            }
        }
        return null;
    }

    public S findService(ServiceId serviceId) {
        for (S s : getServices()) {
            if (serviceId.equals(s.getServiceId())) {
                return s;
            }
        }
        return null;
    }

    public String getDisplayString() {
        return details != null && details.getFriendlyName() != null ? details.getFriendlyName() : String.valueOf(identity);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Device && identity.getUdn().equals(((Device) o).identity.getUdn());
    }

    @Override
    public int hashCode() {
        return identity.getUdn().hashCode();
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + identity + ", Type: " + type;
    }
}
