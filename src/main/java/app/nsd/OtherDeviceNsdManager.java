/*
 * Finds DNS-SD services of the configured types through Android's NsdManager, resolves them one at
 * a time and keeps each match as an OnlineResolvedServiceInfoItem keyed by service name. Discovery
 * callbacks pass finds to onServiceFound3, which either starts a resolve or queues the info; every
 * resolve callback ends in resolveNext, which takes the next queued info or clears the resolving
 * flag, so only one resolve is in flight at a time. A lost service gets a reachability check 15
 * seconds later that probes TCP port 443 and, if that fails, drops the item and reports the device
 * offline. A resolve of the same name inside those 15 seconds cancels the check. Call
 * setServiceTypes before start4; stop ends discovery and getOnlineDevices returns a copied list of
 * the items.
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

public class OtherDeviceNsdManager {
    /**
     * One listener per service type, built by createDiscoveryListeners in serviceTypes order; stop
     * empties the map, and an empty map makes stop return at once.
     */
    LinkedHashMap<String, NsdManager.DiscoveryListener> discoveryListeners = new LinkedHashMap<>();
    List<String> serviceTypes = new ArrayList<>();
    NsdManager nsdManager;
    NsdManager.ResolveListener resolveListener;
    /**
     * True while a resolve is in flight; set by the compareAndSet in onServiceFound3 and cleared
     * by resolveNext when the queue is empty or nsdManager is null.
     */
    AtomicBoolean resolving = new AtomicBoolean(false);
    /**
     * Services found while a resolve was running; resolveNext takes one per resolve callback, and
     * onServiceLost3 removes entries by name.
     */
    ConcurrentLinkedQueue<NsdServiceInfo> pendingServices = new ConcurrentLinkedQueue<>();
    /**
     * Also serves as the lock for resolvedItems. onServiceLost3 removes entries here at once, but
     * the matching item in resolvedItems stays until a failed probe removes it.
     */
    final List<NsdServiceInfo> resolvedServices = Collections.synchronizedList(new ArrayList<NsdServiceInfo>());
    /**
     * Plain HashMap written from resolve callbacks and from probe threads, and read by
     * getOnlineDevices; all three hold the resolvedServices lock.
     */
    private Map<String, OnlineResolvedServiceInfoItem> resolvedItems = new HashMap<String, OnlineResolvedServiceInfoItem>();
    private static OtherDeviceNsdManager instance;

    /**
     * The one ResolveListener built here is reused for every resolve.
     */
    private OtherDeviceNsdManager() {
        createResolveListener();
    }

    public static OtherDeviceNsdManager getInstance() {
        if (instance != null) {

        } else {
            instance = new OtherDeviceNsdManager();
        }
        return instance;
    }

    /**
     * Only the caller that flips resolving from false to true starts a resolve; any other find is
     * queued and later picked up by resolveNext. After stop (nsdManager null) the flag is released
     * and the info is dropped, so later finds can still start a resolve.
     */
    private void onServiceFound3(NsdServiceInfo nsdServiceInfo) {
        Logger.log("NSD-SERVICE", "NSDMultiServiceTypeRecordOtherDeviceManager:onServiceFound->NsdServiceInfo="+nsdServiceInfo.toString());
        if (resolving.compareAndSet(false, true)) {
            if (nsdManager == null) {
                resolving.set(false);
                return;
            }
            nsdManager.resolveService(nsdServiceInfo, resolveListener);
        } else {
            pendingServices.add(nsdServiceInfo);
        }
    }

    // Delayed messages keyed by service name hash trigger a reachability check of the device
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages without an NsdServiceInfo in obj are ignored.
            if (msg.obj instanceof NsdServiceInfo) {
                NsdServiceInfo info = (NsdServiceInfo) msg.obj;
                verifyDeviceConnection(info);
            }
        }
    };

    /**
     * Every entry with the lost service's name is removed from both the queue and the resolved
     * list; b records whether any were found. A loss for a name that was never seen schedules
     * nothing.
     */
    private void onServiceLost3(NsdServiceInfo nsdServiceInfo) {
        boolean b = false;

        Iterator<NsdServiceInfo> ppp = pendingServices.iterator();
        while (ppp.hasNext()) {
            NsdServiceInfo ppp2 = ppp.next();
            if (ppp2.getServiceName().equals(nsdServiceInfo.getServiceName())) {
                b = true;
                ppp.remove();
            }
        }

        // Iterating a synchronizedList needs its lock held by hand, and the same lock guards
        // resolvedItems.
        synchronized (resolvedServices) {
            Iterator<NsdServiceInfo> ite = resolvedServices.iterator();
            while (ite.hasNext()) {
                NsdServiceInfo nn = ite.next();
                if (nn.getServiceName().equals(nsdServiceInfo.getServiceName())) {
                    b = true;
                    ite.remove();
                }
            }
        }

        if (b == true) {
            Logger.log("NSD-SERVICE", "NSDMultiServiceTypeRecordOtherDeviceManager:onServiceLost->NsdServiceInfo="+(nsdServiceInfo != null?nsdServiceInfo.toString():""));
            // The what code is the name's hash, so removing first keeps one pending check per
            // name; a repeated loss restarts the 15000 ms wait.
            handler.removeMessages(nsdServiceInfo.getServiceName().hashCode());
            final Message message = handler.obtainMessage(nsdServiceInfo.getServiceName().hashCode());
            message.obj = nsdServiceInfo;
            handler.sendMessageDelayed(message, 15000);
        }
    }

    /**
     * Builds a new listener for each configured type and stores it under that type. A type listed
     * twice maps to one key, so the second listener replaces the first and discovery starts once
     * for that type.
     */
    private void createDiscoveryListeners() {
        for (int i = 0; i < serviceTypes.size(); i++) {
            NsdManager.DiscoveryListener discoveryListener = new NsdManager.DiscoveryListener() {
                @Override
                public void onStartDiscoveryFailed(String serviceType, int i) {
                    Logger.log("NSD-SERVICE", "NSDMultiServiceTypeRecordOtherDeviceManager:onStartDiscoveryFailed->serviceType="+serviceType+",errorCode="+i);
                }

                @Override
                public void onStopDiscoveryFailed(String serviceType, int i) {
                    Logger.log("NSD-SERVICE", "NSDMultiServiceTypeRecordOtherDeviceManager:onStopDiscoveryFailed->serviceType="+serviceType+",errorCode="+i);
                    if (nsdManager != null) {
                        try {
                            // Stopping is tried once more on this listener, and any exception is
                            // logged.
                            nsdManager.stopServiceDiscovery(this);
                        } catch (Exception e) {
                            Logger.log("NSD-SERVICE", "NSDMultiServiceTypeRecordOtherDeviceManager:NsdService stop discovery error");
                        }
                    }
                }

                @Override
                public void onDiscoveryStarted(String serviceType) {
                    Logger.log("NSD-SERVICE", "NSDMultiServiceTypeRecordOtherDeviceManager:onDiscoveryStarted->serviceType="+serviceType);
                }

                @Override
                public void onDiscoveryStopped(String serviceType) {
                    Logger.log("NSD-SERVICE", "NSDMultiServiceTypeRecordOtherDeviceManager:onDiscoveryStopped->serviceType="+serviceType);
                }

                @Override
                public void onServiceFound(NsdServiceInfo nsdServiceInfo) {
                    // Finds and losses of every type go to the shared queue and lists.
                    onServiceFound3(nsdServiceInfo);
                }

                @Override
                public void onServiceLost(NsdServiceInfo nsdServiceInfo) {
                    onServiceLost3(nsdServiceInfo);
                }
            };
            discoveryListeners.put(serviceTypes.get(i), discoveryListener);
        }
    }

    private void createResolveListener() {
        resolveListener = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
                // The failed service is not stored; resolveNext still runs so one failure does not
                // stall the queue.
                Logger.log("NSD-SERVICE", "NSDMultiServiceTypeRecordOtherDeviceManager:onResolveFailed->NsdServiceInfo="+nsdServiceInfo.toString()+", errorCoe="+errorCode);
                resolveNext();
            }

            @Override
            public void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
                NsdServiceInfo sd = nsdServiceInfo;
                // Stored before the type test, so onServiceLost3 finds it even if no configured
                // type matches.
                resolvedServices.add(nsdServiceInfo);
                for (int i = 0; i < serviceTypes.size(); i++) {
                    String type = serviceTypes.get(i);
                    // A substring test, so a resolved type with extra characters around the
                    // configured type still matches; the first matching type wins and the loop
                    // breaks.
                    if (sd.getServiceType().contains(type)) {
                        OnlineResolvedServiceInfoItem item = ServiceInfoResolver.getInstance().resolveNsdService(sd);
                        Logger.log("NSD-SERVICE", "NSDMultiServiceTypeRecordOtherDeviceManager:onServiceResolved->NsdServiceInfo="+sd);
                        // Cancels any pending 15-second check for this name, so a service that
                        // returns in time keeps its item.
                        handler.removeMessages(nsdServiceInfo.getServiceName().hashCode());
                        synchronized (resolvedServices) {
                            // verifyDeviceConnection looks items up by the NSD service name, so
                            // its check finds only items stored under that same name.
                            resolvedItems.put(item.ServiceName, item);
                        }
                        break;
                    }
                }
                // Runs after both a match and a miss, so the queue keeps moving.
                resolveNext();

            }
        };
    }

    /**
     * Keeps the caller's list itself; createDiscoveryListeners reads it in start4, so it must be
     * set first. An empty list starts no discovery.
     */
    public OtherDeviceNsdManager setServiceTypes(List<String> serviceTypes) {
        this.serviceTypes = serviceTypes;
        return this;
    }

    /**
     * Takes one queued service and resolves it, leaving resolving true; an empty queue clears the
     * flag. When nsdManager is null the polled service is dropped, while the rest of the queue
     * stays queued.
     */
    private void resolveNext() {
        NsdServiceInfo service = pendingServices.poll();
        if (service != null) {
            if (nsdManager == null) {
                // just throw it away
                resolving.set(false);
                return;
            }
            nsdManager.resolveService(service, resolveListener);
        } else {
            resolving.set(false);
        }
    }

    /**
     * Runs on the main looper, so the probe goes on a new thread because Android forbids network
     * I/O there. A name with no item (never resolved or already removed) is skipped. Only a failed
     * probe removes the item and calls handleDeviceOffline with its uuid; a success just logs.
     */
    private void verifyDeviceConnection(final NsdServiceInfo i) {
        if (i == null)
            return;
        final OnlineResolvedServiceInfoItem item = resolvedItems.get(i.getServiceName());
        if (item == null)
            return;
        Thread tcpConnectThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean flag = IPUtils.isTcpConnected(item.host, 443);
                    if (flag) {
                        Logger.log("NSD-SERVICE", "NSDMultiServiceTypeRecordOtherDeviceManager:serviceLost:connectTCP" + i.getServiceName() + " tcp connected status=" + flag);
                    } else {
                        synchronized (resolvedServices) {
                            resolvedItems.remove(i.getServiceName());
                        }
                        WAApplication.sInstance.deviceCallback.handleDeviceOffline(item.uuid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        tcpConnectThread.start();
    }

    /**
     * Values are copied under the lock so callers can iterate while resolve callbacks and probe
     * threads change the map; the order follows the HashMap and is unspecified.
     */
    public List<OnlineResolvedServiceInfoItem> getOnlineDevices() {
        List<OnlineResolvedServiceInfoItem> list = new ArrayList<>();
        synchronized (resolvedServices) {
            for (Map.Entry<String, OnlineResolvedServiceInfoItem> entry : resolvedItems.entrySet()) {
                list.add(entry.getValue());
            }

        }
        return list;
    }

    /**
     * Builds the listeners, then gets NsdManager from the application context and starts one
     * DNS-SD discovery per map entry.
     */
    public synchronized void start4() {
        Logger.log("NSD-SERVICE", "NSDMultiServiceTypeRecordOtherDeviceManager:NsdService start");
        createDiscoveryListeners();
        nsdManager = (NsdManager) WAApplication.sInstance.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        for (Map.Entry<String, NsdManager.DiscoveryListener> entry : discoveryListeners.entrySet()) {
            nsdManager.discoverServices(entry.getKey(), NsdManager.PROTOCOL_DNS_SD, entry.getValue());
        }
    }

    /**
     * Each stopServiceDiscovery call has its own try, so one failure does not leave the other
     * types running. Clearing nsdManager makes queued and newly found services be dropped, and
     * clearing the map lets start4 build new listeners; resolved items and pending checks are
     * kept.
     */
    public synchronized void stop() {
        if (null == discoveryListeners || discoveryListeners.size() == 0)
            return;
        Logger.log("NSD-SERVICE", "NSDMultiServiceTypeRecordOtherDeviceManager:NsdService stop");
        for (Map.Entry<String, NsdManager.DiscoveryListener> entry : discoveryListeners.entrySet()) {
            try {
                if (nsdManager != null) {
                    nsdManager.stopServiceDiscovery(entry.getValue());
                }
            } catch (Exception e) {
                Logger.log("NSD-SERVICE", "NSDMultiServiceTypeRecordOtherDeviceManager:NsdService stop discovery error");
            }
        }
        nsdManager = null;
        discoveryListeners.clear();
    }


}
