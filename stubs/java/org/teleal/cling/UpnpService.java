/* Stand-in for Cling's UpnpService (the modified Cling 1.0 the app was built with; no registry
 * serves it): the registry, the control point and the network router together. */
package org.teleal.cling;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.transport.Router;

public interface UpnpService {
    Registry getRegistry();

    ControlPoint getControlPoint();

    Router getRouter();

    void shutdown();
}
