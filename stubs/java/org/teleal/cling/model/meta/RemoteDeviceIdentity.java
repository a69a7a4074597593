/* Stand-in for Cling's RemoteDeviceIdentity (modified Cling 1.0; no registry serves it): the UDN
 * and where the description was read. toString() ends with "Descriptor: <url>", which the app parses. */
package org.teleal.cling.model.meta;

import java.net.InetAddress;
import java.net.URL;

import org.teleal.cling.model.types.UDN;

public class RemoteDeviceIdentity extends DeviceIdentity {
    private final URL descriptorURL;
    private final InetAddress discoveredOnLocalAddress;

    public RemoteDeviceIdentity(UDN udn, int maxAgeSeconds, URL descriptorURL, InetAddress discoveredOnLocalAddress) {
        super(udn, maxAgeSeconds);
        this.descriptorURL = descriptorURL;
        this.discoveredOnLocalAddress = discoveredOnLocalAddress;
    }

    public URL getDescriptorURL() {
        return descriptorURL;
    }

    public InetAddress getDiscoveredOnLocalAddress() {
        return discoveredOnLocalAddress;
    }

    @Override
    public String toString() {
        return "(RemoteDeviceIdentity) UDN: " + getUdn() + ", Descriptor: " + descriptorURL;
    }
}
