/* Stand-in for Cling's LocalService (modified Cling 1.0; no registry serves it). */
package org.teleal.cling.model.meta;

import org.teleal.cling.model.types.ServiceId;
import org.teleal.cling.model.types.ServiceType;

public class LocalService extends Service<LocalDevice, LocalService> {
    public LocalService(ServiceType serviceType, ServiceId serviceId, Action<LocalService>[] actions) {
        super(serviceType, serviceId, actions);
    }
}
