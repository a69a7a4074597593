/*
 * Entry point for DLNA device discovery. Loading the class initialises the DLNA runtime once and
 * registers two interceptors on the shared DiscoveryFinder. start runs the discovery service and
 * stops DiscoveryManager's discovery, while stop halts the service and pauses DiscoveryManager's
 * discovery.
 */
package dlna;

import app.discovery2.DiscoveryManager;
import app.dlna.action.DeviceInterceptor;
import app.dlna.action.RenderingControlInterceptor;
import app.dlna.action.SearchCapabilitiesInterceptor;

import com.zentalia.ixbenix.common.support.dlna.discovery.finder.info.DiscoveryInfo;

import logging.Log2;

import qa.DiscoveryService;

import ta.DiscoveryFinder;
import ta.DlnaRuntime;

public class DlnaDiscovery {
    static {
        // The runtime is initialised before any interceptor is added and before ServiceHolder
        // reads its context.
        DlnaRuntime.init();
        createFinder(new SearchCapabilitiesInterceptor());
        createFinder(new RenderingControlInterceptor());
    }

    public static DiscoveryFinder createFinder(DeviceInterceptor device) {
        // Returns the shared finder, so repeated calls add more interceptors to the same instance.
        return DiscoveryFinder.getInstance().addInterceptor(device);
    }

    public static void log(String msg) {
        Log2.log("dlna-discovery", msg);
    }

    public static void start() {
        ServiceHolder.discoveryService.start();
        DiscoveryManager.stopDiscovery();
    }

    public static void stop() {
        ServiceHolder.discoveryService.stop();
        DiscoveryManager.pauseDiscovery();
    }

    // Lazily creates the discovery service on first use.
    static class ServiceHolder {
        /**
         * Built on the first start or stop call; since those are static methods of the outer
         * class, its static block has already run DlnaRuntime.init by then.
         */
        private static DiscoveryService discoveryService = DiscoveryService.create(DlnaRuntime.getContext());
    }

    public interface DiscoveryListener {
        void onDiscovered(DiscoveryInfo discoveryInfo);

        void onFailure(Throwable throwable);
    }
}
