/*
 * Keeps one discovery-and-resolve pipeline for several DNS-SD service types and turns each lost
 * service into a delayed reachability check. startDiscovery registers one listener per type given
 * to setServiceTypes. Found services are resolved one at a time through a shared ResolveListener,
 * with the rest waiting in pendingServices. Each resolve records an OnlineResolvedServiceInfoItem,
 * hands it to ServiceInfoResolver.sendAsync and, for Spotify Connect, registers the device with
 * SpotifyConnectManager. A lost service arms a 15 s main-looper timer; when it fires, a background
 * thread probes TCP port 443 and either reports the device online or removes it and reports it
 * offline.
 */
package app.nsd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.presenter.autotrack.SpotifyInfoTrackItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.device.IPUtils;
import com.galsaza.utils.device.SpotifyConnectManager;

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

public class NsdMultiServiceTypeManager {
    private static NsdMultiServiceTypeManager instance;
    /**
     * One listener per service type, keyed by the type string; filled by createDiscoveryListeners
     * and emptied by stopDiscovery, so a repeated stop iterates nothing.
     */
    LinkedHashMap<String, NsdManager.DiscoveryListener> discoveryListeners = new LinkedHashMap();
    NsdManager nsdManager;
    /**
     * The single listener is reused for every resolve, and NsdManager rejects a listener that is
     * still in use, which is why resolving and pendingServices serialize resolves.
     */
    NsdManager.ResolveListener resolveListener;
    List<String> serviceTypes = new ArrayList<>();
    /**
     * True while a resolve is in flight; set by the compareAndSet in handleServiceFound and
     * cleared by resolveNextPending once the queue is empty or nsdManager is gone.
     */
    AtomicBoolean resolving = new AtomicBoolean(false);
    ConcurrentLinkedQueue<NsdServiceInfo> pendingServices = new ConcurrentLinkedQueue<>();
    /**
     * Every resolved NsdServiceInfo, duplicates included; lost events remove all entries with the
     * same name, and iteration must hold the list's lock, as Collections.synchronizedList
     * requires.
     */
    final List<NsdServiceInfo> resolvedServices = Collections.synchronizedList(new ArrayList());
    /**
     * Keyed by the item's ServiceName; handleExpiredService looks items up by the NsdServiceInfo
     * service name, so a service with no entry here is never probed.
     */
    private Map<String, OnlineResolvedServiceInfoItem> resolvedItems = Collections.synchronizedMap(new HashMap());
    // discovery state flags for enable/disable and pause/resume
    private int enabled = 0;
    /**
     * Both flags hold only 0 or 1: enable sets both to 1, disable both to 0, while resume and
     * pause toggle only active. Finds are ignored when enabled is 0, and discovery and expiry
     * re-arming need both at 1.
     */
    private int active = 0;

    // fires once the expiry delay of a lost service has elapsed
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread; the message's what is the service name's hashCode and obj
            // the NsdServiceInfo, as set by handleServiceLost and scheduleExpiry.
            Object obj = msg.obj;
            if (obj instanceof NsdServiceInfo) {
                NsdServiceInfo serviceInfo = (NsdServiceInfo) obj;
                handleExpiredService(serviceInfo);
            }
        }
    };

    // re-arms the 15s expiry timer for every resolved service while enabled and active
    private void scheduleExpiry()
    {
        // Example: after resume with two resolved services, two timers are set for 15 s later; a
        // service resolved again before then has its timer cancelled in onServiceResolved, and the
        // other goes through handleExpiredService and its TCP probe.
        if ( enabled == 1 && active == 1 && resolvedServices != null && resolvedServices.size() > 0)
        {
            // An explicit lock is needed because iterating a synchronizedList is not atomic;
            // removing first leaves at most one timer per name hash.
            synchronized (resolvedServices)
            {
                for (NsdServiceInfo r : resolvedServices) {
                    handler.removeMessages( r.getServiceName().hashCode() );

                    Message msg = handler.obtainMessage( r.getServiceName().hashCode() );
                    msg.obj = r;
                    handler.sendMessageDelayed(msg, 15000);
                }
            }
        }
    }

    private void handleServiceFound(NsdServiceInfo serviceInfo)
    {
        //disabled?
        if ( enabled == 0 )
            return;

        Logger.info("NSD-SERVICE", "onServiceFound->NsdServiceInfo=" + serviceInfo.toString());

        // Only the caller that flips resolving from false to true starts a resolve, and later
        // finds queue until resolveNextPending drains them. Example: three services found in a
        // burst give one resolve and two queued entries.
        if (resolving.compareAndSet(false, true)) {
            // With no NsdManager the flag is reset so a later find can try again; this service is
            // not queued.
            if (nsdManager != null)
                nsdManager.resolveService(serviceInfo, resolveListener);
            else
                resolving.set(false);
        } else {
            // a resolve is already running, queue this one
            pendingServices.add(serviceInfo);
        }
    }

    private void handleServiceLost(NsdServiceInfo serviceInfo)
    {
        // Set when the name was known, pending or resolved; a lost event for a name never seen
        // schedules nothing.
        boolean resolved = false;

        //pending
        Iterator<NsdServiceInfo> iterator = pendingServices.iterator();
        while (iterator.hasNext()) {
            NsdServiceInfo pending = iterator.next();

            // Matching is by service name only, so every entry with that name is removed, whatever
            // its type.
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

        // The timer gives the service 15 s to be resolved again, which cancels it in
        // onServiceResolved, before handleExpiredService probes it.
        if ( resolved == true ) {
            Logger.info("NSD-SERVICE", "onServiceLost->NsdServiceInfo=" + (serviceInfo != null ? serviceInfo.toString() : ""));

            // Message/Handler timer for the 15s timeout
            handler.removeMessages(serviceInfo.getServiceName().hashCode());

            Message msg = handler.obtainMessage(serviceInfo.getServiceName().hashCode());
            msg.obj = serviceInfo;
            handler.sendMessageDelayed(msg, 15000);
        }
    }

    private void requestCloudInfo(final String host) {
        // Maps the host IP to a known UPnP device; without one no cloud request is made, and the
        // response only reaches the two logging callbacks below.
        DeviceItem devItem = UpnpDeviceManager.getInstance().findByIp(host);
        if (devItem == null) {
            return;
        }
        ApiRequest.Companion.getCloudDeviceInfo(devItem.uuid).subscribe(NsdMultiServiceTypeManager::onCloudInfoLoaded, NsdMultiServiceTypeManager::onCloudInfoError);
    }

    private NsdMultiServiceTypeManager() {
        createResolveListener();
    }

    /**
     * Lazily created singleton; the constructor builds the shared ResolveListener, while discovery
     * listeners wait for startDiscovery.
     */
    public static NsdMultiServiceTypeManager getInstance() {
        if (instance == null) {
            instance = new NsdMultiServiceTypeManager();
        }
        return instance;
    }

    private void createDiscoveryListeners() {
        // A fresh set of listeners is built on each start, since stopDiscovery clears the map; put
        // replaces any listener already stored for the same type.
        for (int i = 0; i < serviceTypes.size(); i += 1) {
            NsdManager.DiscoveryListener discoveryListener = new NsdManager.DiscoveryListener() {
                @Override
                public void onDiscoveryStarted(String serviceType) {
                    Logger.info("NSD-SERVICE", "onDiscoveryStarted->serviceType=" + serviceType);
                }

                @Override
                public void onDiscoveryStopped(String serviceType) {
                    Logger.info("NSD-SERVICE", "onDiscoveryStopped->serviceType=" + serviceType);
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
                    Logger.info("NSD-SERVICE", "onStartDiscoveryFailed->serviceType=" + serviceType + ",errorCode=" + errorCode);
                }

                @Override
                public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                    Logger.info("NSD-SERVICE", "onStopDiscoveryFailed->serviceType=" + serviceType + ",errorCode=" + errorCode);
                    // The stop is retried only while nsdManager is still set; stopDiscovery nulls
                    // it right after its loop, so a late failure callback then just logs.
                    if (NsdMultiServiceTypeManager.this.nsdManager != null) {
                        try {
                            NsdMultiServiceTypeManager.this.nsdManager.stopServiceDiscovery(this);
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
                Logger.info("NSD-SERVICE", "onResolveFailed->NsdServiceInfo=" + serviceInfo.toString() + ", errorCoe=" + errorCode);

                //next pending
                NsdMultiServiceTypeManager.this.resolveNextPending();
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                //store resolved
                NsdMultiServiceTypeManager.this.resolvedServices.add(serviceInfo);

                for (int i = 0; i < serviceTypes.size(); i += 1) {
                    String serviceType = serviceTypes.get(i);
                    // Substring match, so a reported type with extra dots such as "_http._tcp."
                    // still matches a configured "_http._tcp"; the break below means the first
                    // matching type wins.
                    if (!serviceInfo.getServiceType().contains(serviceType)) {
                        continue;
                    }

                    OnlineResolvedServiceInfoItem item = ServiceInfoResolver.getInstance().resolveNsdService(serviceInfo);
                    Logger.info("NSD-SERVICE", "onServiceResolved->NsdServiceInfo=" + serviceInfo);

                    String s = "_spotify-connect._tcp";
                    // Spotify Connect services use the trimmed service name as uuid; an existing
                    // uuid is left unchanged, and any exception, for example from a null host, is
                    // swallowed so the resolve still completes.
                    if (serviceInfo.getServiceType().contains(s)) {
                        try {
                            String uuid = serviceInfo.getServiceName().trim();
                            SpotifyConnectManager manager = SpotifyConnectManager.INSTANCE;
                            if (!manager.isExist(uuid)) {
                                SpotifyInfoTrackItem spotifyInfo = new SpotifyInfoTrackItem();
                                spotifyInfo.setUuid(uuid);
                                spotifyInfo.setPort(serviceInfo.getPort());
                                spotifyInfo.setIp(serviceInfo.getHost().getHostName());
                                manager.addSpotifyItem(spotifyInfo);
                            }
                        } catch (Exception e) {
                            // ignored
                        }
                    }

                    // service is back, cancel its pending expiry
                    NsdMultiServiceTypeManager.this.handler.removeMessages(serviceInfo.getServiceName().hashCode());

                    // Stored under item.ServiceName, which handleExpiredService later looks up
                    // with the NsdServiceInfo service name.
                    NsdMultiServiceTypeManager.this.resolvedItems.put(item.ServiceName, item);
                    ServiceInfoResolver.getInstance().sendAsync(item);

                    break;
                }

                //next pending
                NsdMultiServiceTypeManager.this.resolveNextPending();
            }
        };
    }

    private static void onCloudInfoLoaded(String response) {
        Logger.debug("NSD-SERVICE", "NSDMultiServiceTypeManager:getCloudDeviceInfo:respJson= " + response);
    }

    private static void onCloudInfoError(Throwable throwable) {
        Logger.error("NSD-SERVICE", "NSDMultiServiceTypeManager:getCloudDeviceInfo:error=" + throwable);
    }

    // resolves the next pending service, if any
    private void resolveNextPending()
    {
        // Polls first: if nsdManager is null, the polled service is dropped and the flag cleared,
        // so a stopped manager ends the chain.
        NsdServiceInfo sinfo = this.pendingServices.poll();
        if ( sinfo != null && this.nsdManager != null )
        {
            this.nsdManager.resolveService(sinfo, resolveListener);
        }
        else
            this.resolving.set(false);
    }

    ////////////////////////////////////////////////
    //////////////////////////////////////////////
    // service lifecycle pause/resume
    private void resumeServices()
    {
        // Timers are re-armed before discovery restarts, so services not seen again within 15 s of
        // resume are probed.
        scheduleExpiry();
        startDiscovery();
    }
    private void pauseServices()
    {
        stopDiscovery();
    }

    private void handleExpiredService(NsdServiceInfo serviceInfo) {
        if ( serviceInfo == null )
            return;

        // A service that was lost but never produced an item, or whose item was already removed,
        // is ignored here.
        final OnlineResolvedServiceInfoItem item = this.resolvedItems.get(serviceInfo.getServiceName());
        if ( item == null )
            return;

        // While paused or disabled the service is kept so scheduleExpiry re-arms its timer later.
        if ( enabled != 1 || active != 1 ) {
            // Example: paused at 10 s with a timer due at 15 s; the service goes back into
            // resolvedServices, and resume gives it another 15 s.
            this.resolvedServices.add(serviceInfo);
            return;
        }

        // probe the device off the main thread before declaring it offline
        new Thread(
                new Runnable() {
                    public void run() {
                        try {
                            // Android does not allow network I/O on the main looper thread, hence
                            // the separate thread; reachability on port 443 overrides the mDNS
                            // loss.
                            boolean tcppingStatus = IPUtils.isTcpConnected(item.host, 443);

                            Logger.info("NSD-SERVICE", "serviceLost:connectTCP:"
                                    + serviceInfo.getServiceName() + " host: " + item.host + " tcp connected status=" + tcppingStatus);

                            if ( tcppingStatus == true )
                            {
                                com.galsaza.app.WAApplication.sInstance.onUuidDeviceOnline(item.uuid);
                                return;
                            }

                            // Only unreachable devices get here; the cloud lookup, item removal,
                            // Spotify entry removal and offline callback run in that order, and an
                            // exception skips the rest.
                            requestCloudInfo(item.host);

                            NsdMultiServiceTypeManager.this.resolvedItems.remove(serviceInfo.getServiceName());

                            SpotifyConnectManager.INSTANCE.removeSpotifyItem(serviceInfo.getServiceName());

                            WAApplication.sInstance.deviceCallback.handleDeviceOffline(item.uuid);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
        ).start();
    }

    ///////////////////////////////////////////////
    //////////////////////////////////////////////
    public NsdMultiServiceTypeManager setServiceTypes(List<String> serviceTypes) {
        this.serviceTypes = serviceTypes;
        return this;
    }


    /**
     * Runs only when both flags are 1, so calls made while paused or disabled do nothing; enable
     * and resume call it after setting the flags.
     */
    public synchronized void startDiscovery() {
        // only start while enabled and active
        if ( enabled != 1 )
            return;
        if ( active != 1 )
            return;

        Logger.info("NSD-SERVICE", "NsdService start");
        createDiscoveryListeners();
        // The NsdManager is fetched on each start from the application context and dropped by
        // stopDiscovery.
        this.nsdManager = (NsdManager) com.galsaza.app.WAApplication.sInstance.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        for (Map.Entry<String, NsdManager.DiscoveryListener> entry : discoveryListeners.entrySet()) {
            nsdManager.discoverServices(entry.getKey(), NsdManager.PROTOCOL_DNS_SD, entry.getValue());
        }
    }

    public synchronized void stopDiscovery() {
        Logger.info("NSD-SERVICE", "NsdService stop");

        for (Map.Entry<String, NsdManager.DiscoveryListener> entry : discoveryListeners.entrySet()) {
            try {
                // Each stop is guarded so that one failing listener does not keep the others from
                // being stopped.
                nsdManager.stopServiceDiscovery(entry.getValue());
            } catch (Exception e) {
                Logger.info("NSD-SERVICE", "NsdService stop discovery error");
            }
        }
        // Clearing nsdManager makes handleServiceFound and resolveNextPending stop issuing
        // resolves until the next start.
        nsdManager = null;
        discoveryListeners.clear();
    }

    /// mark as active and resume discovery
    public synchronized void resume() {
        // Repeat calls are no-ops; resume does not check enabled, but startDiscovery and
        // scheduleExpiry still require it.
        if ( this.active == 1 )
            return;
        this.active = 1;
        this.resumeServices();
    }
    /// mark as paused
    public synchronized void pause() {
        if ( this.active == 0 )
            return;
        this.active = 0;
        this.pauseServices();
    }
    // mark discovery as disabled
    public synchronized void disable() {
        if ( this.enabled == 0 )
            return;
        // Clears active too, so a later resume alone cannot restart discovery while disabled; only
        // enable does.
        this.enabled = 0;
        this.active = 0;
        this.stopDiscovery();
    }
    // mark discovery as enabled
    public synchronized void enable() {
        if ( this.enabled == 1 )
            return;
        this.enabled = 1;
        this.active = 1;
        this.scheduleExpiry();
        this.startDiscovery();
    }
}
