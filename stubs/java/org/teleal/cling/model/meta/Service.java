/* Stand-in for Cling's Service (modified Cling 1.0; no registry serves it): a service's type, id
 * and the actions its description (SCPD) lists. */
package org.teleal.cling.model.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.types.ServiceId;
import org.teleal.cling.model.types.ServiceType;

public abstract class Service<D extends Device, S extends Service> {
    private final ServiceType serviceType;
    private final ServiceId serviceId;
    private final Map<String, Action<S>> actions = new LinkedHashMap<>();
    private D device;

    @SuppressWarnings("unchecked")
    protected Service(ServiceType serviceType, ServiceId serviceId, Action<S>[] actions) {
        this.serviceType = serviceType;
        this.serviceId = serviceId;
        if (actions != null) {
            for (Action<S> a : actions) {
                this.actions.put(a.getName(), a);
                a.setService((S) this);
            }
        }
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public ServiceId getServiceId() {
        return serviceId;
    }

    /** The named action, or null when the service has none of that name. */
    public Action<S> getAction(String name) {
        return actions.get(name);
    }

    @SuppressWarnings("unchecked")
    public Action<S>[] getActions() {
        return actions.values().toArray(new Action[0]);
    }

    public boolean hasActions() {
        return !actions.isEmpty();
    }

    public D getDevice() {
        return device;
    }

    void setDevice(D device) {
        this.device = device;
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + serviceId;
    }
}
