/* Stand-in for the modified Cling 1.0's DeviceCustomAttribute (no registry serves it): flags the
 * app keeps on a media server device (whether it is remote and offers search). */
package org.teleal.cling.model.meta;

public class DeviceCustomAttribute {
    public boolean bRemoteService;
    public boolean bSupportSearch;

    public boolean isbRemoteService() {
        return bRemoteService;
    }

    public boolean isbSupportSearch() {
        return bSupportSearch;
    }
}
