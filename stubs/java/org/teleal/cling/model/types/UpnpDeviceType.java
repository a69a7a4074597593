/* Stand-in for the modified Cling 1.0's UpnpDeviceType (no registry serves it): the standard
 * service names the app looks up, each giving the name used in its service type. */
package org.teleal.cling.model.types;

public enum UpnpDeviceType {
    ContentDirectory("ContentDirectory");

    private final String headerString;

    UpnpDeviceType(String headerString) {
        this.headerString = headerString;
    }

    public String getHeaderString() {
        return headerString;
    }
}
