/* Stand-in for Cling's Router (modified Cling 1.0; no registry serves it): the network side of
 * the UPnP service; received() handles an SSDP message as if it had arrived on the network. */
package org.teleal.cling.transport;

import org.teleal.cling.model.message.IncomingDatagramMessage;

public interface Router {
    void received(IncomingDatagramMessage message);

    /** Sends one SSDP search for the target (e.g. "ssdp:all"), waiting up to mx seconds for answers. */
    void search(String searchTarget, int mx);

    void shutdown();
}
