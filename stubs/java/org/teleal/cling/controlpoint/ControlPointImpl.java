/* Stand-in for Cling's ControlPointImpl (modified Cling 1.0; no registry serves it). */
package org.teleal.cling.controlpoint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.teleal.cling.model.message.header.STAllHeader;
import org.teleal.cling.model.message.header.UpnpHeader;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryImpl;
import org.teleal.cling.transport.Router;

/**
 * Unlike Cling's ControlPointImpl, which is built from a configuration, a protocol factory and a
 * registry, this stub takes the router and one executor directly, and runs searches, actions and
 * subscriptions all on that executor.
 */
public class ControlPointImpl implements ControlPoint {
    public static final int DEFAULT_MX = 3;

    private final Registry registry;
    private final Router router;
    private final ExecutorService executor;

    public ControlPointImpl(Registry registry, Router router, ExecutorService executor) {
        this.registry = registry;
        this.router = router;
        this.executor = executor;
    }

    @Override
    public Registry getRegistry() {
        return registry;
    }

    @Override
    public void search() {
        search(new STAllHeader(), DEFAULT_MX);
    }

    @Override
    public void search(UpnpHeader searchType) {
        search(searchType, DEFAULT_MX);
    }

    @Override
    public void search(final UpnpHeader searchType, final int mxSeconds) {
        executor.execute(() -> router.search(searchType.getString(), mxSeconds));
    }

    @Override
    public void refreshDevices() {
        if (registry instanceof RegistryImpl) {
            for (RemoteDevice d : registry.getRemoteDevices()) {
                ((RegistryImpl) registry).update(d.getIdentity().getUdn());
            }
        }
        search();
    }

    @Override
    public Future execute(ActionCallback callback) {
        callback.setControlPoint(this);
        return executor.submit(callback);
    }

    @Override
    public void execute(SubscriptionCallback callback) {
        callback.setControlPoint(this);
        executor.execute(callback);
    }
}
