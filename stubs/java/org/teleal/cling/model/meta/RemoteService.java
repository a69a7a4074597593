/* Stand-in for Cling's RemoteService (modified Cling 1.0; no registry serves it): a service of a
 * network device, with the addresses of its description, control and events. */
package org.teleal.cling.model.meta;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import org.teleal.cling.model.types.ServiceId;
import org.teleal.cling.model.types.ServiceType;

public class RemoteService extends Service<RemoteDevice, RemoteService> {
    private final URI descriptorURI;
    private final URI controlURI;
    private final URI eventSubscriptionURI;

    public RemoteService(ServiceType serviceType, ServiceId serviceId, URI descriptorURI, URI controlURI,
                         URI eventSubscriptionURI, Action<RemoteService>[] actions) {
        super(serviceType, serviceId, actions);
        this.descriptorURI = descriptorURI;
        this.controlURI = controlURI;
        this.eventSubscriptionURI = eventSubscriptionURI;
    }

    public URI getDescriptorURI() {
        return descriptorURI;
    }

    public URI getControlURI() {
        return controlURI;
    }

    public URI getEventSubscriptionURI() {
        return eventSubscriptionURI;
    }

    /** An address of this service resolved against the root device's description address. */
    public URL resolve(URI uri) {
        try {
            RemoteDevice root = (RemoteDevice) getDevice().getRoot();
            return root.getIdentity().getDescriptorURL().toURI().resolve(uri).toURL();
        } catch (Exception e) {
            throw new IllegalStateException("Can't resolve " + uri + " of " + this, e);
        }
    }

    public URL getControlURL() throws MalformedURLException {
        return resolve(controlURI);
    }

    public URL getEventSubscriptionURL() throws MalformedURLException {
        return resolve(eventSubscriptionURI);
    }
}
