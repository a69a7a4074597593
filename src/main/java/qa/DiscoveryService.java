/*
 * start sets the running flag and hands DiscoveryManager a target for both device types along with
 * a listener. The listener queues each answer onto a single worker thread, where DiscoveryFinder
 * describes it, and failures are only logged. stop only clears the flag that the listener checks.
 */
package qa;

import android.content.Context;

import com.zentalia.ixbenix.common.support.dlna.discovery.finder.info.DiscoveryInfo;
import com.zentalia.ixbenix.common.support.dlna.discovery.finder.info.HostPort;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.discovery2.DiscoveryManager;
import dlna.DlnaDiscovery;
import target.DiscoveryTarget;
import ta.DiscoveryFinder;

/**
 * The DLNA search the app runs for media servers and renderers: SSDP searches on the standard
 * group (239.255.255.250:1900) every few seconds, each answer described by DiscoveryFinder off
 * the receiving thread. Between stop() and the next start() answers are ignored.
 */
public class DiscoveryService {

    public static final String SSDP_HOST = "239.255.255.250";
    public static final int SSDP_PORT = 1900;
    public static final long SEARCH_INTERVAL_MS = 5000L;

    private final Context context;
    /**
     * A single thread describes the answers one at a time, in the order they arrive.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * The flag is volatile so the thread that delivers answers sees changes made by start and
     * stop.
     */
    private volatile boolean running;

    private DiscoveryService(Context context) {
        this.context = context;
    }

    public static DiscoveryService create(Context context) {
        return new DiscoveryService(context);
    }

    /** What the search asks for. */
    public static DiscoveryTarget createTarget() {
        // The LinkedHashSet keeps the server type ahead of the renderer type and drops duplicates.
        return new DiscoveryTarget(new HostPort(SSDP_HOST, SSDP_PORT), new LinkedHashSet<>(Arrays.asList(
                "urn:schemas-upnp-org:device:MediaServer:1",
                "urn:schemas-upnp-org:device:MediaRenderer:1")), SEARCH_INTERVAL_MS);
    }

    /**
     * Each call to start gives DiscoveryManager a new target and a new listener.
     */
    public void start() {
        running = true;
        DiscoveryManager.startDiscovery(createTarget(), new DlnaDiscovery.DiscoveryListener() {
            @Override
            public void onDiscovered(final DiscoveryInfo discoveryInfo) {
                // The flag is checked when an answer arrives, so an answer that was already queued
                // before stop is still described.
                if (!running) {
                    return;
                }
                worker.execute(() -> {
                    try {
                        DiscoveryFinder.getInstance().find(discoveryInfo);
                    } catch (Exception e) {
                        DlnaDiscovery.log("describe failed: " + e);
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                DlnaDiscovery.log("search failed: " + throwable);
            }
        });
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public Context getContext() {
        return context;
    }
}
