/*
 * Discovers LAN services of serviceType with Android's NsdManager and tracks whether the devices
 * behind them stay online. Found services are resolved one at a time: the resolving flag and the
 * pendingServices queue serialise requests, and each resolve callback pulls the next one. Resolved
 * services of a matching type become OnlineResolvedServiceInfoItem entries keyed by name and are
 * passed to ServiceInfoResolver. A lost service, and each known service on resume, gets a
 * 15-second check on the main-thread handler, which a fresh resolve cancels; if the check fires, a
 * TCP probe on port 443 decides between reporting the device online or removing it as offline.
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
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.device.IPUtils;

import app.discovery.ServiceInfoResolver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

/**
 * NSD(官方api):用来做局域网设备发现<br>
 */
public class NsdServiceManager {
    private static NsdServiceManager instance;
    /**
     * Entries are keyed by the item's ServiceName, but handleServiceLost looks them up by the
     * NsdServiceInfo name, so only items whose names match can be found there.
     */
    private Map<String, OnlineResolvedServiceInfoItem> resolvedItems = Collections.synchronizedMap(new HashMap<String, OnlineResolvedServiceInfoItem>());

    /**
     * Both flags must be 1 for startDiscovery and rescheduleResolved to do anything.
     */
    private int appState = 0;// 0-后台,1-前台
    private int connectState = 0;// 0-未连接,1-已连接

    /**
     * This main-looper handler runs the delayed lost-service checks. Each message's what is the
     * service name's hashCode, which lets removeMessages cancel or replace the pending check for
     * that name.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NsdServiceInfo) {
                NsdServiceInfo serverInfo = (NsdServiceInfo) msg.obj;
                handleServiceLost(serverInfo);
            }
        }
    };

    private NsdServiceManager() {
        createResolveListener();
    }

    public static NsdServiceManager getInstance() {
        if (instance == null) {
            instance = new NsdServiceManager();
        }
        return instance;
    }

    NsdManager nsdManager;

    NsdManager.DiscoveryListener discoveryListener;
    NsdManager.ResolveListener resolveListener;

    String serviceType = "_zentalia._tcp";
    /**
     * True while a resolve is in flight. onServiceFound claims it with compareAndSet, and
     * resolveNext releases it when nothing is left to resolve.
     */
    AtomicBoolean resolving = new AtomicBoolean(false);
    ConcurrentLinkedQueue<NsdServiceInfo> pendingServices = new ConcurrentLinkedQueue<>();
    final List<NsdServiceInfo> resolvedServices = Collections.synchronizedList(new ArrayList<NsdServiceInfo>());

    private void createDiscoveryListener() {
        discoveryListener = new NsdManager.DiscoveryListener() {
            public void onDiscoveryStarted(String serviceType) {
                Logger.e("NSD-SERVICE", "onDiscoveryStarted->" + ("serviceType=" + serviceType));
            }

            public void onDiscoveryStopped(String serviceType) {
                Logger.e("NSD-SERVICE", "onDiscoveryStopped->" + ("serviceType=" + serviceType));
            }

            public void onServiceFound(final NsdServiceInfo foundService) {

                // Services found while the app is in the background are dropped, not queued.
                if (appState == 0) {
                    return;
                }

                Logger.e("NSD-SERVICE", "onServiceFound->" + ("NsdServiceInfo=" + foundService.toString()));

                // Only the caller that flips the flag from false to true starts a resolve; the
                // others queue, and resolveNext drains the queue. With no manager the flag is
                // released at once, so a later find can try again.
                if (resolving.compareAndSet(false, true)) {
                    if (nsdManager != null) {
                        nsdManager.resolveService(foundService, resolveListener);
                    } else {
                        resolving.set(false);
                    }
                } else {
                    pendingServices.add(foundService);
                }
            }

            public void onServiceLost(final NsdServiceInfo lostService) {

                boolean isRemove = false;

                // Every queued entry with the same name is removed, so a lost service is never
                // resolved afterwards.
                Iterator<NsdServiceInfo> itr_pending = pendingServices.iterator();
                while (itr_pending.hasNext()) {
                    NsdServiceInfo info = itr_pending.next();
                    if (info.getServiceName().equals(lostService.getServiceName())) {
                        itr_pending.remove();
                        isRemove = true;
                    }
                }

                // Iterating a synchronized list safely requires manual locking on it.
                synchronized (resolvedServices) {
                    Iterator<NsdServiceInfo> itr_resolved = resolvedServices.iterator();
                    while (itr_resolved.hasNext()) {
                        NsdServiceInfo info = itr_resolved.next();
                        if (info.getServiceName().equals(lostService.getServiceName())) {
                            itr_resolved.remove();
                            isRemove = true;
                        }
                    }
                }

                // A service that was neither queued nor resolved produces no check, for example
                // one found while the app was in the background. Otherwise any pending check for
                // the name is replaced by one due in 15,000 ms.
                if (isRemove) {
                    Logger.e("NSD-SERVICE", "onServiceLost->" + ("NsdServiceInfo=" + (lostService != null ? lostService.toString() : "")));

                    handler.removeMessages(lostService.getServiceName().hashCode());
                    Message msg = handler.obtainMessage(lostService.getServiceName().hashCode());
                    msg.obj = lostService;
                    handler.sendMessageDelayed(msg, 15 * 1000);
                }
            }

            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                Logger.e("NSD-SERVICE", "onStartDiscoveryFailed->" + ("serviceType=" + serviceType + ",errorCode=" + errorCode));
            }

            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                Logger.e("NSD-SERVICE", "onStopDiscoveryFailed->" + ("serviceType=" + serviceType + ",errorCode=" + errorCode));
                if (nsdManager != null) {
                    try {
                        // Retries the stop with this same listener; a second failure is only
                        // logged.
                        nsdManager.stopServiceDiscovery(this);
                    } catch (Exception e) {
                        Logger.e("NSD-SERVICE", "NsdService stop discovery error");
                    }
                }
            }
        };

    }

    /**
     * When the app is in the foreground and connected, this schedules a 15-second lost check for
     * every resolved service. Each service must resolve again within that time, because
     * onServiceResolved removes the message; otherwise handleServiceLost runs for it.
     */
    private void rescheduleResolved() {
        if (appState != 1 || connectState != 1) {
            Logger.e("NSD-SERVICE", "app state & connect state " + appState + "," + connectState);
            return;
        }

        if (resolvedServices == null || resolvedServices.size() <= 0) {
            Logger.e("NSD-SERVICE", "resolvedNSDServices is empty.");
            return;
        }

        synchronized (resolvedServices) {
            for (NsdServiceInfo info : resolvedServices) {
                handler.removeMessages(info.getServiceName().hashCode());
                Message msg = handler.obtainMessage(info.getServiceName().hashCode());
                msg.obj = info;
                handler.sendMessageDelayed(msg, 15 * 1000);
            }
        }
    }

    private void createResolveListener() {
        resolveListener = new NsdManager.ResolveListener() {
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Logger.e("NSD-SERVICE", "onResolveFailed->" + ("NsdServiceInfo=" + serviceInfo.toString() + ", errorCoe=" + errorCode));
                resolveNext();
            }

            public void onServiceResolved(NsdServiceInfo resolvedService) {
                // The service is added before the type test, so services of other types are also
                // kept here and rescheduled later.
                resolvedServices.add(resolvedService);
                // A contains test rather than equality, so a resolved type that holds serviceType
                // inside a longer string still matches.
                if (resolvedService.getServiceType().contains(serviceType)) {
                    OnlineResolvedServiceInfoItem item = ServiceInfoResolver.getInstance().resolveNsdService(resolvedService);
                    Logger.e("NSD-SERVICE", "onServiceResolved->" + ("NsdServiceInfo=" + item.toString()));
                    // Cancels any pending lost check for this name, since the service has just
                    // resolved.
                    handler.removeMessages(resolvedService.getServiceName().hashCode());

                    resolvedItems.put(item.ServiceName, item);
                    ServiceInfoResolver.getInstance().sendAsync(item);
                }

                // Both callbacks call resolveNext, so the resolving chain moves on whether this
                // resolve succeeded or failed.
                resolveNext();
            }
        };
    }


    /**
     * Looks up the device by IP and requests its cloud info by uuid; the result and any error are
     * only logged. An unknown IP does nothing.
     */
    private void fetchCloudDeviceInfo(String ip) {
        DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByIp(ip);
        if (deviceItem == null) return;
        ApiRequest.instance.getCloudDeviceInfo(deviceItem.uuid).subscribe(
                NsdServiceManager::logCloudResponse,
                NsdServiceManager::logCloudError
        );
    }

    private static void logCloudResponse(String json) {
        Logger.debug("NSD-SERVICE", "NSDServiceManager:getCloudDeviceInfo:respJson= " + json);
    }

    private static void logCloudError(Throwable error) {
        Logger.error("NSD-SERVICE", "NSDServiceManager:getCloudDeviceInfo:error=" + error);
    }

    /**
     * resolving is cleared once the queue is empty or discovery has stopped, leaving queued
     * services in place. Otherwise the next service is resolved with the same flag still held.
     */
    private void resolveNext() {
        // nsdManager is read once into a local, so a stopDiscovery that clears the field between
        // the null test and the call cannot cause a NullPointerException.
        NsdManager manager = nsdManager;
        NsdServiceInfo nextService = manager != null ? pendingServices.poll() : null;
        if (nextService != null) {
            manager.resolveService(nextService, resolveListener);
        } else {
            resolving.set(false);
        }
    }

    private void resumeDiscovery() {
        rescheduleResolved();
        startDiscovery();
    }

    private void disconnectDiscovery() {
        stopDiscovery();
    }

    /**
     * Runs on the main thread when a delayed check fires. A null info, or a name with no stored
     * item, ends it.
     */
    private void handleServiceLost(NsdServiceInfo serviceInfo) {
        if (serviceInfo == null) {
            return;
        }

        final OnlineResolvedServiceInfoItem item = resolvedItems.get(serviceInfo.getServiceName());
        if (item == null) {
            return;
        }

        final NsdServiceInfo info = serviceInfo;

        // The TCP probe blocks, so it runs on a new thread; network calls made on the main thread
        // throw NetworkOnMainThreadException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If port 443 is reachable, the device is reported online and its item is
                    // kept. Otherwise the cloud lookup starts, the item is removed and the uuid is
                    // reported offline.
                    boolean isTcpCon = IPUtils.isTcpConnectable(item.host, 443);
                    if (isTcpCon) {
                        Logger.e("NSD-SERVICE", "serviceLost:" + "connectTCP" + info.getServiceName() + " tcp connected status=" + isTcpCon);
                        WAApplication.sInstance.onUuidDeviceOnline(item.uuid);
                        return;
                    }

                    fetchCloudDeviceInfo(item.host);

                    resolvedItems.remove(serviceInfo.getServiceName());
                    WAApplication.deviceCallback.handleDeviceOffline(item.uuid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // 建立连接
    public void onWifiConnected() {
        // Repeated calls are ignored until onWifiDisconnected resets the state. Discovery still
        // starts only if the app is also in the foreground.
        if (connectState == 1) {
            return;
        }
        connectState = 1;
        resumeDiscovery();
    }

    // 断开连接
    public void onWifiDisconnected() {
        if (connectState == 0) {
            return;
        }
        connectState = 0;
        disconnectDiscovery();
    }

    // 进入后台
    public void onAppBackground() {
        if (appState == 0) {
            return;
        }

        // Going to the background also clears connectState.
        appState = 0;
        connectState = 0;
        stopDiscovery();
    }

    // 进入前台
    public void onAppForeground() {
        if (appState == 1) {
            return;
        }

        appState = 1;
        // connectState is set to 1 here without any network check, so discovery can start right
        // away.
        connectState = 1;
        rescheduleResolved();
        startDiscovery();
    }

    /**
     * Returns this for chaining. The new type applies from the next startDiscovery and to later
     * resolve type checks.
     */
    public NsdServiceManager setServiceType(String serviceType) {
        this.serviceType = serviceType;
        return this;
    }

    public void startDiscovery() {
        if (appState != 1) {
            return;
        }

        if (connectState != 1) {
            return;
        }

        Logger.e("NSD-SERVICE", "NsdService start");

        // A new listener is created on each start because NsdManager rejects a listener that is
        // already registered.
        createDiscoveryListener();

        nsdManager = (NsdManager) (WAApplication.sInstance.getApplicationContext().getSystemService(Context.NSD_SERVICE));
        nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
    }

    public void stopDiscovery() {
        Logger.e("NSD-SERVICE", "NsdService stop");
        if (nsdManager != null) {
            try {
                nsdManager.stopServiceDiscovery(discoveryListener);
            } catch (Exception e) {
                Logger.e("NSD-SERVICE", "NsdService stop discovery error");
            }

        }
        // Clearing the manager stops resolveNext from taking more queued services and makes
        // onServiceFound release the flag instead of resolving; the queue itself is kept.
        nsdManager = null;

        discoveryListener = null;
    }

}
