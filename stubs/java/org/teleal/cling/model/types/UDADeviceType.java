/* Stand-in for Cling's UDADeviceType (modified Cling 1.0; no registry serves it). */
package org.teleal.cling.model.types;

public class UDADeviceType extends DeviceType {
    public static final String DEFAULT_NAMESPACE = "schemas-upnp-org";

    public UDADeviceType(String type, int version) {
        super(DEFAULT_NAMESPACE, type, version);
    }

    public UDADeviceType(String type) {
        this(type, 1);
    }
}
