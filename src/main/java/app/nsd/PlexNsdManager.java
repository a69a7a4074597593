/*
 * Finds DNS-SD services of the configured types through NsdManager, resolves them one at a time
 * and turns each match into an LPPlexDevice. That device is reported to a PlexDeviceListener as
 * added or updated, and PlexDeviceCache is kept in step. Finds go through onServiceFound2, which
 * resolves or queues; Serv_ResolveListener handles each result and calls resolveNext to move the
 * queue on. Lost services, and on resume every resolved service, get a reachability check 15
 * seconds later that is cancelled if the service resolves again first. Call setServiceTypes and
 * setListener before start3; pause stops discovery and resume schedules the checks and starts it
 * again.
 */
package app.nsd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galsaza.app.WAApplication;
import com.galsaza.service.online_service.plex.LPPlexDevice;
import com.galsaza.utils.device.IPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

import plex2.PlexDeviceCache;
import plex2.PlexDeviceListener;

import app.discovery.ServiceInfoResolver;

public class PlexNsdManager {
    LinkedHashMap<String, NsdManager.DiscoveryListener> discoveryListeners = new LinkedHashMap<>();
    List<String> serviceTypes = new ArrayList<>();
    NsdManager nsdManager;
    NsdManager.ResolveListener resolveListener;
    /**
     * True while a resolve is in flight; cleared by resolveNext when the queue is empty or the
     * manager is gone.
     */
    AtomicBoolean resolving = new AtomicBoolean(false);
    ConcurrentLinkedQueue<NsdServiceInfo> pendingServices = new ConcurrentLinkedQueue<>();
    /**
     * Resolved infos kept across pause and stop, so resume can schedule a check for each of them.
     */
    final List<NsdServiceInfo> resolvedServices = Collections.synchronizedList(new ArrayList<NsdServiceInfo>());
    /**
     * When null, resolved devices are neither reported nor cached, because the cache is only
     * changed inside the listener branch; a failed probe still removes a device from the cache.
     */
    private PlexDeviceListener listener;

    private static PlexNsdManager instance;

    private PlexNsdManager() {
        createResolveListener();
    }

    /**
     * Creates the instance on first call; later calls return the same one.
     */
    public static PlexNsdManager getInstance() {
        if (instance != null) {

        } else {
            instance = new PlexNsdManager();
        }
        return instance;
    }

    // Delayed messages keyed by service name hash trigger a reachability check of the device
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NsdServiceInfo) {
                NsdServiceInfo info = (NsdServiceInfo) msg.obj;
                verifyDeviceConnection(info);
            }
        }
    };

    /**
     * For each resolved service, any pending check is replaced by one 15000 ms ahead. Services
     * that vanished while paused are probed then, unless discovery finds and resolves them first.
     * An empty list schedules nothing.
     */
    private void scheduleAllRemovals() {
        if (null != resolvedServices && resolvedServices.size() > 0) {
            synchronized (resolvedServices) {
                for (NsdServiceInfo info : resolvedServices) {
                    handler.removeMessages(info.getServiceName().hashCode());
                    final Message message = handler.obtainMessage(info.getServiceName().hashCode());
                    message.obj = info;
                    handler.sendMessageDelayed(message, 15000);
                }
            }
        }
    }

    /**
     * nsdManager is read once into a local, so a stop that nulls the field cannot change it
     * between the null test and the resolve call. Only the caller that sets resolving starts a
     * resolve; others queue.
     */
    private void onServiceFound2(NsdServiceInfo nsdServiceInfo) {
        Logger.log("NSD-SERVICE", "NSDMultiServiceTypePlexDeviceManager:onServiceFound->NsdServiceInfo="+nsdServiceInfo.toString());
        if (resolving.compareAndSet(false, true)) {
            NsdManager manager = nsdManager;
            if (manager == null) {
                resolving.set(false);
                return;
            }
            manager.resolveService(nsdServiceInfo, resolveListener);
        } else {
            pendingServices.add(nsdServiceInfo);
        }
    }

    /**
     * Removes every entry with this name from the queue and the resolved list. Only if one was
     * found is a single check (re)scheduled under the name's hash, 15000 ms ahead.
     */
    private void onServiceLost2(NsdServiceInfo info) {
        boolean b = false;
        Iterator<NsdServiceInfo> ppp = pendingServices.iterator();
        while (ppp.hasNext()) {
            NsdServiceInfo ppp2 = ppp.next();
            if (ppp2.getServiceName().equals(info.getServiceName())) {
                b = true;
                ppp.remove();
            }
        }
        synchronized (resolvedServices) {
            Iterator<NsdServiceInfo> ite = resolvedServices.iterator();
            while (ite.hasNext()) {
                NsdServiceInfo nn = ite.next();
                if (nn.getServiceName().equals(info.getServiceName())) {
                    b = true;
                    ite.remove();
                }
            }
        }
        if (b == true) {
            Logger.log("NSD-SERVICE", "NSDMultiServiceTypePlexDeviceManager:onServiceLost->NsdServiceInfo=" + (info != null?info.toString():""));
            handler.removeMessages(info.getServiceName().hashCode());
            final Message message = handler.obtainMessage(info.getServiceName().hashCode());
            message.obj = info;
            handler.sendMessageDelayed(message, 15000);
        }
    }

    /**
     * One new listener per configured type, keyed by type; a repeated type replaces the earlier
     * listener.
     */
    private void createDiscoveryListeners() {
        for (int i = 0; i < serviceTypes.size(); i++) {
            NsdManager.DiscoveryListener discoveryListener = new NsdManager.DiscoveryListener() {
                @Override
                public void onStartDiscoveryFailed(String serviceType, int i) {
                    Logger.log("NSD-SERVICE", "NSDMultiServiceTypePlexDeviceManager:onStartDiscoveryFailed->serviceType="+serviceType+",errorCode="+i);
                }

                @Override
                public void onStopDiscoveryFailed(String serviceType, int i) {
                    Logger.log("NSD-SERVICE", "NSDMultiServiceTypePlexDeviceManager:onStopDiscoveryFailed->serviceType="+serviceType+",errorCode="+i);
                    if (nsdManager != null) {
                        try {
                            // Stopping is tried once more on this listener; an exception is only
                            // logged.
                            nsdManager.stopServiceDiscovery(this);
                        } catch (Exception e) {
                            Logger.log("NSD-SERVICE", "NSDMultiServiceTypePlexDeviceManager:NsdService stop discovery error");
                        }
                    }
                }

                @Override
                public void onDiscoveryStarted(String serviceType) {
                    Logger.log("NSD-SERVICE", "NSDMultiServiceTypePlexDeviceManager:onDiscoveryStarted->serviceType="+serviceType);
                }

                @Override
                public void onDiscoveryStopped(String serviceType) {
                    Logger.log("NSD-SERVICE", "NSDMultiServiceTypePlexDeviceManager:onDiscoveryStopped->serviceType="+serviceType);
                }

                @Override
                public void onServiceFound(NsdServiceInfo nsdServiceInfo) {
                    onServiceFound2(nsdServiceInfo);
                }

                @Override
                public void onServiceLost(NsdServiceInfo nsdServiceInfo) {
                    onServiceLost2(nsdServiceInfo);
                }
            };
            discoveryListeners.put(serviceTypes.get(i), discoveryListener);
        }
    }

    private void createResolveListener() {
        // A single Serv_ResolveListener is reused for every resolve in the chain.
        resolveListener = new Serv_ResolveListener();
    }

    /**
     * Returns this for chaining; the stored listener is read later on resolve threads and probe
     * threads.
     */
    public PlexNsdManager setListener(PlexDeviceListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The list is kept, not copied, and read by start3 and by every resolve result.
     */
    public PlexNsdManager setServiceTypes(List<String> serviceTypes) {
        this.serviceTypes = serviceTypes;
        return this;
    }

    /**
     * Resolves the next queued service or, with an empty queue, releases the flag. The local copy
     * of nsdManager guards against a stop in between; with no manager the polled service is
     * dropped.
     */
    private void resolveNext() {
        NsdServiceInfo service = pendingServices.poll();
        if (service != null) {
            NsdManager manager = nsdManager;
            if (manager == null) {
                // just throw it away
                resolving.set(false);
                return;
            }
            manager.resolveService(service, resolveListener);
        } else {
            resolving.set(false);
        }
    }

    /**
     * Runs on the main looper via the handler, so the TCP probe runs on a new thread; Android
     * forbids network I/O on the main thread. Devices not in PlexDeviceCache under this service
     * name are ignored. A failed connect removes the device and reports it through
     * onDeviceRemoved. An IOException is only printed and leaves the device cached.
     */
    private void verifyDeviceConnection(final NsdServiceInfo i) {
        if (i == null)
            return;
        final LPPlexDevice device = PlexDeviceCache.instance.getDevice(i.getServiceName());
        if (device == null)
            return;
        Thread tcpConnectThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Port 443 is fixed; the result decides whether the device stays cached.
                    boolean flag = IPUtils.isTcpConnected(device.ip, 443);
                    if (flag) {
                        Logger.log("NSD-SERVICE", "NSDMultiServiceTypePlexDeviceManager:serviceLost:connectTCP" + i.getServiceName() + " tcp connected status=" + flag);
                    } else {
                        PlexDeviceCache.instance.removeDevice(i.getServiceName());
                        if (listener != null) {
                            listener.onDeviceRemoved(device);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        tcpConnectThread.start();


    }

    /**
     * Builds listeners, gets NsdManager from the application context and starts one DNS-SD
     * discovery per type.
     */
    public synchronized void start3() {
        Logger.log("NSD-SERVICE", "NSDMultiServiceTypePlexDeviceManager:NsdService start");
        createDiscoveryListeners();
        nsdManager = (NsdManager) WAApplication.sInstance.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        for (Map.Entry<String, NsdManager.DiscoveryListener> entry : discoveryListeners.entrySet()) {
            nsdManager.discoverServices(entry.getKey(), NsdManager.PROTOCOL_DNS_SD, entry.getValue());
        }
    }


    /**
     * Same as stop; the resolved list and the cache are kept so resume can check them.
     */
    public synchronized void pause() {
        stop();
    }

    /**
     * Checks are scheduled before discovery restarts, so each service that resolves again
     * afterwards cancels its own check.
     */
    public synchronized void resume() {
        scheduleAllRemovals();
        start3();
    }

    /**
     * Returns at once if never started or already stopped. Each stop is tried on its own, then the
     * manager and listeners are released so start3 can build new ones.
     */
    public synchronized void stop() {
        if (null == discoveryListeners || discoveryListeners.size() == 0)
            return;
        Logger.log("NSD-SERVICE", "NSDMultiServiceTypePlexDeviceManager:NsdService stop");
        for (Map.Entry<String, NsdManager.DiscoveryListener> entry : discoveryListeners.entrySet()) {
            try {
                if (nsdManager != null) {
                    nsdManager.stopServiceDiscovery(entry.getValue());
                }
            } catch (Exception e) {
                Logger.log("NSD-SERVICE", "NSDMultiServiceTypePlexDeviceManager:NsdService stop discovery error");
            }
        }
        nsdManager = null;
        discoveryListeners.clear();
    }

    /**
     * Handles every resolve result and always ends in resolveNext, so the queue keeps moving.
     */
    private class Serv_ResolveListener implements NsdManager.ResolveListener {

        @Override
        public void onResolveFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
            // The failed service is not stored or reported; the next queued one is tried.
            Logger.log("NSD-SERVICE", "NSDMultiServiceTypePlexDeviceManager:onResolveFailed->NsdServiceInfo=" + nsdServiceInfo.toString() + ", errorCoe=" + errorCode);
            resolveNext();
        }

        @Override
        public void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
            NsdServiceInfo sd = nsdServiceInfo;
            // Stored before the type test, so onServiceLost2 and scheduleAllRemovals can still
            // find it.
            resolvedServices.add(nsdServiceInfo);
            for (int i = 0; i < serviceTypes.size(); i++) {
                String type = serviceTypes.get(i);
                // A substring test; the first configured type contained in the resolved type wins
                // and the loop breaks.
                if (sd.getServiceType().contains(type)) {
                    LPPlexDevice device = ServiceInfoResolver.getInstance().nsdToPlexDevice(sd);
                    Logger.log("NSD-SERVICE", "NSDMultiServiceTypePlexDeviceManager:onServiceResolved->NsdServiceInfo="+sd);
                    // A resolve inside the 15-second window cancels the pending check for this
                    // name.
                    handler.removeMessages(nsdServiceInfo.getServiceName().hashCode());
                    if (listener != null) {
                        // Whether the cache already holds the host name decides update or add; the
                        // listener is told before the cache changes.
                        if (PlexDeviceCache.instance.containsDevice(device.hostName)) {
                            listener.onDeviceUpdated(device);
                            PlexDeviceCache.instance.updateDevice(device);

                        } else {
                            listener.onDeviceAdded(device);
                            PlexDeviceCache.instance.addDevice(device);
                        }
                    }
                    break;
                }
            }
            resolveNext();

        }
    }

}
