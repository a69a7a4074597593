/* Stand-in for Cling's STAllHeader (modified Cling 1.0; no registry serves it): the search target
 * "ssdp:all". */
package org.teleal.cling.model.message.header;

public class STAllHeader extends UpnpHeader<String> {
    public STAllHeader() {
        setValue("ssdp:all");
    }
}
