/* Stand-in for Cling's UDAServiceType (modified Cling 1.0; no registry serves it). */
package org.teleal.cling.model.types;

public class UDAServiceType extends ServiceType {
    public UDAServiceType(String type, int version) {
        super(UDADeviceType.DEFAULT_NAMESPACE, type, version);
    }

    public UDAServiceType(String type) {
        this(type, 1);
    }
}
