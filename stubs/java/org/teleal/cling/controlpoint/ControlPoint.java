/* Stand-in for Cling's ControlPoint (modified Cling 1.0; no registry serves it): searches the
 * network and runs action and subscription callbacks. */
package org.teleal.cling.controlpoint;

import java.util.concurrent.Future;

import org.teleal.cling.model.message.header.UpnpHeader;
import org.teleal.cling.registry.Registry;

public interface ControlPoint {
    Registry getRegistry();

    /** Searches for all devices ("ssdp:all"). */
    void search();

    void search(UpnpHeader searchType);

    void search(UpnpHeader searchType, int mxSeconds);

    /** Vendor addition: tells the listeners of every known device again, then searches. */
    void refreshDevices();

    /** Runs the action on a worker thread; the callback hears of success or failure there. */
    Future execute(ActionCallback callback);

    void execute(SubscriptionCallback callback);
}
