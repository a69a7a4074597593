/* Stand-in for Cling's UpnpServiceImpl (modified Cling 1.0; no registry serves it). Searches go
 * to the SSDP address in the system property "org.teleal.cling.ssdp.target" (host:port, several
 * separated by commas; default the multicast group 239.255.255.250:1900), so tests and the start
 * command point it at the stand-in speaker on loopback. */
package org.teleal.cling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.controlpoint.ControlPointImpl;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryImpl;
import org.teleal.cling.registry.RegistryListener;
import org.teleal.cling.transport.Router;
import org.teleal.cling.transport.impl.SsdpRouter;

public class UpnpServiceImpl implements UpnpService {
    private final RegistryImpl registry = new RegistryImpl();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cling-worker");
        t.setDaemon(true);
        return t;
    });
    private final ScheduledExecutorService maintenance = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "cling-maintenance");
        t.setDaemon(true);
        return t;
    });
    private final SsdpRouter router;
    private final ControlPointImpl controlPoint;
    private ScheduledFuture<?> polling;

    public UpnpServiceImpl(RegistryListener... listeners) {
        for (RegistryListener l : listeners) {
            registry.addListener(l);
        }
        router = new SsdpRouter(registry, executor);
        controlPoint = new ControlPointImpl(registry, router, executor);
    }

    /** Every interval: drops expired devices and searches again (0 stops it). */
    public synchronized void setPollingIntervalSeconds(int seconds) {
        if (polling != null) {
            polling.cancel(false);
            polling = null;
        }
        if (seconds > 0) {
            polling = maintenance.scheduleWithFixedDelay(() -> {
                registry.maintain();
                controlPoint.search();
            }, seconds, seconds, TimeUnit.SECONDS);
        }
    }

    @Override
    public Registry getRegistry() {
        return registry;
    }

    @Override
    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    @Override
    public Router getRouter() {
        return router;
    }

    @Override
    public synchronized void shutdown() {
        setPollingIntervalSeconds(0);
        maintenance.shutdownNow();
        router.shutdown();
        registry.shutdown();
        executor.shutdownNow();
    }
}
