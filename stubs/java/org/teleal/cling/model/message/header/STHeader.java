/* Stand-in for a Cling search-target header (modified Cling 1.0; no registry serves it): any
 * search target string, e.g. a device or service type. */
package org.teleal.cling.model.message.header;

public class STHeader extends UpnpHeader<String> {
    public STHeader(String target) {
        setValue(target);
    }
}
