/*
 * Discovers and resolves several DNS-SD service types without any enable or pause gating, keeping
 * resolved items only in its own map. startDiscovery registers one listener per configured type.
 * Found services are resolved one at a time through a single ResolveListener, with the rest queued
 * in pendingServices, and each resolve stores an OnlineResolvedServiceInfoItem by name. A lost
 * service arms a 15 s main-looper timer, which is cancelled if the service resolves again. When
 * the timer fires, a background thread probes TCP port 443 and, if the host is unreachable, drops
 * the item and reports the device offline.
 */
package app.nsd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galsaza.app.WAApplication;
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem;
import com.galsaza.utils.device.IPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

import app.discovery.ServiceInfoResolver;

public class NsdMultiServiceTypeNotResolvedManager {
    private static NsdMultiServiceTypeNotResolvedManager instance;
    /**
     * One listener per type, rebuilt on each startDiscovery and cleared by stopDiscovery.
     */
    LinkedHashMap<String, NsdManager.DiscoveryListener> discoveryListeners = new LinkedHashMap<>();
    NsdManager nsdManager;
    NsdManager.ResolveListener resolveListener;
    List<String> serviceTypes = new ArrayList<>();
    /**
     * Guards the single reused resolveListener and is true while a resolve is in flight.
     */
    AtomicBoolean resolving = new AtomicBoolean(false);
    ConcurrentLinkedQueue<NsdServiceInfo> pendingServices = new ConcurrentLinkedQueue<>();
    /**
     * Each resolved NsdServiceInfo, duplicates included; handleServiceLost removes every entry
     * with the lost name under the list lock.
     */
    final List<NsdServiceInfo> resolvedServices = Collections.synchronizedList(new ArrayList<NsdServiceInfo>());
    /**
     * Keyed by the item's ServiceName; only services with an entry here are probed when their
     * timer fires.
     */
    private Map<String, OnlineResolvedServiceInfoItem> resolvedItems = Collections.synchronizedMap(new HashMap<String, OnlineResolvedServiceInfoItem>());
    // fires once the expiry delay of a lost service has elapsed
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread; what is the service name's hashCode and obj the lost
            // NsdServiceInfo.
            Object obj = msg.obj;
            if (obj instanceof NsdServiceInfo) {
                NsdServiceInfo serviceInfo = (NsdServiceInfo) obj;
                handleExpiredService(serviceInfo);
            }
        }
    };

    private void handleServiceFound(NsdServiceInfo serviceInfo) {
        Logger.info("NSD-SERVICE", "NSDMultiServiceTypeNotResolvedManager:onServiceFound->NsdServiceInfo=" + serviceInfo.toString());

        // Only the caller that flips resolving from false to true starts a resolve; the others
        // queue. The flag is cleared when resolveNextPending finds the queue empty or discovery stopped.
        if (resolving.compareAndSet(false, true)) {
            // Without an NsdManager, before a start or after a stop, the flag is reset and this
            // service is neither resolved nor queued.
            if (nsdManager != null)
                nsdManager.resolveService(serviceInfo, resolveListener);
            else
                resolving.set(false);
        } else {
            pendingServices.add(serviceInfo);
        }
    }

    private void handleServiceLost(NsdServiceInfo serviceInfo) {
        // True if the name was pending or resolved; unknown names arm no timer.
        boolean resolved = false;

        //pending
        Iterator<NsdServiceInfo> iterator = pendingServices.iterator();
        while (iterator.hasNext()) {
            NsdServiceInfo pending = iterator.next();

            // Matched by name alone, so a queued service is dropped before it is ever resolved.
            if (pending.getServiceName().equals(serviceInfo.getServiceName())) {
                iterator.remove();

                resolved = true;
            }
        }

        //resolved
        synchronized (resolvedServices) {
            Iterator<NsdServiceInfo> iterator2 = resolvedServices.iterator();
            while (iterator2.hasNext()) {
                NsdServiceInfo r = iterator2.next();

                if (r.getServiceName().equals(serviceInfo.getServiceName())) {
                    iterator2.remove();

                    resolved = true;
                }
            }
        }

        // The 15 s give the service time to resolve again, which cancels this message in
        // onServiceResolved.
        if ( resolved == true ) {
            Logger.info("NSD-SERVICE", "NSDMultiServiceTypeNotResolvedManager:onServiceLost->NsdServiceInfo=" + (serviceInfo != null ? serviceInfo.toString() : ""));

            // Message/Handler timer for the 15s timeout
            handler.removeMessages(serviceInfo.getServiceName().hashCode());

            Message msg = handler.obtainMessage(serviceInfo.getServiceName().hashCode());
            msg.obj = serviceInfo;
            handler.sendMessageDelayed(msg, 15000);
        }
    }

    private NsdMultiServiceTypeNotResolvedManager() {
        createResolveListener();
    }

    /**
     * Lazily created singleton; only the resolve listener exists until startDiscovery.
     */
    public static NsdMultiServiceTypeNotResolvedManager getInstance() {
        if (instance == null) {
            instance = new NsdMultiServiceTypeNotResolvedManager();
        }
        return instance;
    }

    private void createDiscoveryListeners() {
        for (int i = 0; i < serviceTypes.size(); i += 1) {
            NsdManager.DiscoveryListener discoveryListener = new NsdManager.DiscoveryListener() {
                @Override
                public void onDiscoveryStarted(String serviceType) {
                    Logger.info("NSD-SERVICE", "NSDMultiServiceTypeNotResolvedManager:onDiscoveryStarted->serviceType=" + serviceType);
                }

                @Override
                public void onDiscoveryStopped(String serviceType) {
                    Logger.info("NSD-SERVICE", "NSDMultiServiceTypeNotResolvedManager:onDiscoveryStopped->serviceType=" + serviceType);
                }

                @Override
                public void onServiceFound(final NsdServiceInfo serviceInfo) {
                    handleServiceFound(serviceInfo);
                }

                @Override
                public void onServiceLost(NsdServiceInfo serviceInfo) {
                    handleServiceLost(serviceInfo);
                }

                @Override
                public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                    Logger.info("NSD-SERVICE", "NSDMultiServiceTypeNotResolvedManager:onStartDiscoveryFailed->serviceType=" + serviceType + ",errorCode=" + errorCode);
                }

                @Override
                public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                    Logger.info("NSD-SERVICE", "NSDMultiServiceTypeNotResolvedManager:onStopDiscoveryFailed->serviceType=" + serviceType + ",errorCode=" + errorCode);
                    // Retried only while nsdManager is still set; stopDiscovery clears it after
                    // its loop.
                    if (NsdMultiServiceTypeNotResolvedManager.this.nsdManager != null) {
                        try {
                            NsdMultiServiceTypeNotResolvedManager.this.nsdManager.stopServiceDiscovery(this);
                        } catch (Exception e) {
                            Logger.info("NSD-SERVICE", "NsdService stop discovery error");
                        }
                    }
                }
            };
            discoveryListeners.put(serviceTypes.get(i), discoveryListener);
        }
    }

    private void createResolveListener() {
        resolveListener = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Logger.info("NSD-SERVICE", "NSDMultiServiceTypeNotResolvedManager:onResolveFailed->NsdServiceInfo=" + serviceInfo.toString() + ", errorCoe=" + errorCode);

                //next pending
                NsdMultiServiceTypeNotResolvedManager.this.resolveNextPending();
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                // Kept even when no configured type matches, so later lost events can still find
                // it.
                NsdMultiServiceTypeNotResolvedManager.this.resolvedServices.add( serviceInfo );

                for (int i = 0; i < serviceTypes.size(); i += 1) {
                    String serviceType = serviceTypes.get(i);
                    // Substring match tolerates extra dots in the reported type; the break keeps
                    // only the first matching configured type.
                    if (!serviceInfo.getServiceType().contains(serviceType)) {
                        continue;
                    }

                    OnlineResolvedServiceInfoItem item = ServiceInfoResolver.getInstance().resolveNsdService(serviceInfo);
                    Logger.info("NSD-SERVICE", "NSDMultiServiceTypeNotResolvedManager:onServiceResolved->NsdServiceInfo=" + serviceInfo);

                    // service is back, cancel its pending expiry
                    NsdMultiServiceTypeNotResolvedManager.this.handler.removeMessages(serviceInfo.getServiceName().hashCode());

                    // Same key that handleExpiredService reads through the NsdServiceInfo name.
                    NsdMultiServiceTypeNotResolvedManager.this.resolvedItems.put(item.ServiceName, item);
                    break;
                }

                //next pending
                NsdMultiServiceTypeNotResolvedManager.this.resolveNextPending();
            }
        };
    }

    private void resolveNextPending() {
        NsdServiceInfo sinfo = pendingServices.poll();
        // If discovery stopped, the polled service goes back to the tail and the flag is cleared,
        // and the next find restarts the chain. Example: queue [A] with nsdManager null leaves A
        // re-queued; after a restart, B is found and resolved, and its callback then polls A.
        if ( sinfo != null ) {
            if (nsdManager != null)
                nsdManager.resolveService(sinfo, resolveListener);
            else {
                pendingServices.add(sinfo);
                resolving.set(false);
            }
        } else {
            resolving.set(false);
        }
    }

    private void handleExpiredService(NsdServiceInfo serviceInfo) {
        if ( serviceInfo == null )
            return;

        // No item means the service never resolved here or was already removed, so nothing is
        // probed.
        final OnlineResolvedServiceInfoItem item = this.resolvedItems.get(serviceInfo.getServiceName());
        if ( item == null )
            return;

        // probe the device off the main thread before declaring it offline
        new Thread(
                new Runnable() {
                    public void run() {
                        try {
                            // Off the main thread because this is blocking network I/O; a
                            // reachable host keeps its item, and the loss is only logged.
                            boolean tcppingStatus = IPUtils.isTcpConnected(item.host, 443);

                            if ( tcppingStatus == true )
                            {
                                Logger.info("NSD-SERVICE", "NSDMultiServiceTypeNotResolvedManager:serviceLost:connectTCP"
                                        + serviceInfo.getServiceName() + " tcp connected status=" + tcppingStatus);
                            }
                            else
                            {
                                // Removal comes before the callback, so a second expiry for the
                                // same name returns early at the lookup above.
                                NsdMultiServiceTypeNotResolvedManager.this.resolvedItems.remove(serviceInfo.getServiceName());

                                WAApplication.sInstance.deviceCallback.handleDeviceOffline(item.uuid);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
        ).start();
    }

    ///////////////////////////////////////////////
    //////////////////////////////////////////////
    public NsdMultiServiceTypeNotResolvedManager setServiceTypes(List<String> serviceTypes) {
        this.serviceTypes = serviceTypes;
        return this;
    }


    /**
     * No flag check: each call builds new listeners and registers them with NsdManager for every
     * configured type.
     */
    public synchronized void startDiscovery() {
        Logger.info("NSD-SERVICE", "NSDMultiServiceTypeNotResolvedManager:NsdService start");
        createDiscoveryListeners();
        this.nsdManager = (NsdManager) com.galsaza.app.WAApplication.sInstance.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        for (Map.Entry<String, NsdManager.DiscoveryListener> entry : discoveryListeners.entrySet()) {
            nsdManager.discoverServices(entry.getKey(), NsdManager.PROTOCOL_DNS_SD, entry.getValue());
        }
    }

    public synchronized void stopDiscovery() {
        Logger.info("NSD-SERVICE", "NSDMultiServiceTypeNotResolvedManager:NsdService stop");
        for (Map.Entry<String, NsdManager.DiscoveryListener> entry : discoveryListeners.entrySet()) {
            try {
                // Each stop is isolated in a try/catch so that one failure does not skip the rest.
                nsdManager.stopServiceDiscovery(entry.getValue());
            } catch (Exception e) {
                Logger.info("NSD-SERVICE", "NsdService stop discovery error");
            }
        }
        // Nulling nsdManager stops new resolves; resolveNextPending then re-queues polled services
        // instead of resolving them.
        nsdManager = null;
        discoveryListeners.clear();
    }
}
