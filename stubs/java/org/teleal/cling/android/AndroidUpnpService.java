/* Stand-in for Cling's AndroidUpnpService (the modified Cling 1.0 the app was built with; no
 * registry serves it): what the app gets when it binds AndroidUpnpServiceImpl. */
package org.teleal.cling.android;

import org.teleal.cling.UpnpService;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

public interface AndroidUpnpService {
    UpnpService get();

    Registry getRegistry();

    ControlPoint getControlPoint();
}
