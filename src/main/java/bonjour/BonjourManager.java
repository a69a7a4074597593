/*
 * Discovers devices on the local network over mDNS/DNS-SD and keeps them in DeviceStore, reporting
 * changes to a DeviceCallback. Each browse hit is resolved for host name, port and TXT entries,
 * then the host's A record is queried for its address, and the result is classed as online, ready
 * or updated against the stored copy. Browsing runs only while both enabled and networkReady are
 * 1; enable/disable and the Wi-Fi methods flip these flags and start or stop the browse. A lost
 * service, or resumed discovery, posts a 15 s check per device keyed by the uuid's hash; a new
 * resolve cancels it, otherwise a TCP probe decides between reachable and offline (removed from
 * the store).
 */
package bonjour;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDBindable;
import com.github.druk.dnssd.DNSSDEmbedded;
import com.github.druk.dnssd.DNSSDException;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.ResolveListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import model.DeviceInfo;
import logging.Logger;
import config.AppConfig;
import store.DeviceStore;

public class BonjourManager {
    private DNSSD dnssd;
    private Application app;
    private DNSSDService browse;
    private DeviceCallback listener;
    private OfflineListener offlineListener;
    private DeviceResolvedListener resolvedListener;
    /**
     * Maps a browse service name to the uuid from its TXT record; filled when a service resolves,
     * removed when it is lost, emptied by reset.
     */
    private Map<String, String> deviceUuids = new HashMap<>();
    /**
     * Used both as the browse type and as a substring filter in the browse callbacks; a new value
     * only reaches the daemon on the next startBrowse.
     */
    private String serviceType = "_zentalia._tcp";

    /**
     * Runs on the main looper; each message's what is the device uuid's hashCode, so
     * removeMessages with that hash cancels a pending offline check for the same device, and obj
     * carries the DeviceInfo to probe.
     */
    private Handler offlineHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            final DeviceInfo device = (DeviceInfo) msg.obj;
            final String deviceId = device.getUuid();

            // The socket probe runs on its own thread because Android does not allow network I/O
            // on the main thread, and a connect can block for up to 5 s.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // isTcpReachable turns connect failures into false, so an IOException here
                        // can only come from closing the socket.
                        final Boolean isTcpConnected = isTcpReachable(device.getAddress());
                        Logger.d("BonjourSDK", logPrefix() + "deviceName=" + device.getName() + " tcp connected status=" + isTcpConnected);
                        // A device that still accepts a connection is reported reachable and kept
                        // in the store; neither offline callback runs.
                        if (isTcpConnected) {
                            if (listener != null) {
                                listener.onDeviceReachable(toDeviceInfo2(device));
                            }
                            return;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Reached when the connect failed or the probe threw.
                    Logger.d("BonjourSDK", logPrefix() + "deviceName=" + device.getName() + ":device offline");
                    DeviceStore.removeDevice(deviceId, device.getAddress());
                    if (listener != null) {
                        listener.onDeviceOffline(toDeviceInfo2(device));
                    }

                    if (offlineListener != null) {
                        offlineListener.onDeviceOffline(device);
                    }
                }
            }).start();

        }
    };

    /**
     * Elapsed-realtime timestamp of the last browse start, 0 before the first one; drives the 5 s
     * restart rule in serviceLost.
     */
    private long browseStartTime = 0L;
    /**
     * Both flags hold 0 or 1; startBrowse and scheduleOfflineChecks do nothing unless both are 1.
     */
    private int enabled = 0;
    private int networkReady = 0;


    /**
     * Only an Application instance is accepted, so getApplicationContext() is what callers must
     * pass. The embedded DNSSD implementation is chosen for one device model and for Android 12
     * (S) and later, the bindable one otherwise.
     */
    public BonjourManager(Context context, DeviceCallback callback) {
        if (context == null || !(context instanceof Application)) {
            throw new IllegalArgumentException("Context must be your ApplicationContext");
        }
        app = (Application) context;
        this.listener = callback;
        if (Build.BRAND.equals("samsung") && Build.MODEL.equals("SM-C7100")) {
            dnssd = new DNSSDEmbedded(context, 0);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            dnssd = new DNSSDEmbedded(context, 0);
        } else {
            dnssd = new DNSSDBindable(context);
        }
    }

    /**
     * Each guard makes a repeat call a no-op: a non-null browse handle means a browse is already
     * running. The method is synchronized with stopBrowse, resolveDevice and queryDeviceRecord so
     * they see a consistent handle.
     */
    private synchronized void startBrowse() {
        if (browse != null) {
            return;
        }

        if (enabled != 1) {
            return;
        }

        if (networkReady != 1) {
            return;
        }

        try {
            Logger.d("BonjourSDK", logPrefix() + "mDNS start");
            browseStartTime = SystemClock.elapsedRealtime();
            browse = dnssd.browse(serviceType, new BrowseListener() {
                @Override
                public void serviceFound(DNSSDService browser, int flags, int ifIndex, final String serviceName, final String regType, String domain) {
                    // Ignores callbacks whose registration type does not contain the configured
                    // service type.
                    if (!regType.contains(serviceType)) {
                        return;
                    }
                    DeviceInfo device = new DeviceInfo.DeviceInfoBuilder(flags, ifIndex, serviceName, regType, domain).build();
                    Logger.d("BonjourSDK", logPrefix() + "deviceName=" + serviceName + device + ":device find");
                    resolveDevice(device);
                }

                @Override
                public void serviceLost(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain) {
                    if (!regType.contains(serviceType)) {
                        return;
                    }

                    // Removing the entry makes a repeated serviceLost for the same name a no-op;
                    // services that were never resolved, or whose TXT had no uuid, have no usable
                    // id here and are ignored.
                    final String deviceId = deviceUuids.remove(serviceName);
                    if (TextUtils.isEmpty(deviceId)) {
                        return;
                    }

                    Logger.d("BonjourSDK", logPrefix() + "deviceName=" + serviceName + ",flags=" + flags + ": device serviceLost ");
                    // Example: browse started at 1000 ms and the loss arrives at 7000 ms, 6000 ≥
                    // 5000, so the browse is restarted and browseStartTime resets; a loss at 4000
                    // ms restarts nothing. After a restart, services still present are found and
                    // resolved again, which cancels the check posted below.
                    if (browseStartTime > 0 && (SystemClock.elapsedRealtime() - browseStartTime >= 5000L)) {
                        Logger.d("BonjourSDK", logPrefix() + "restart mdns: the interval between both `start` is more than 5s");

                        stopBrowse();
                        startBrowse();
                    }

                    DeviceInfo device = new DeviceInfo.DeviceInfoBuilder(flags, ifIndex, serviceName, regType, domain)
                            .setUuid(deviceId)
                            .build();

                    // Dropping the old message first keeps one pending check per uuid and restarts
                    // the 15 s window on every loss.
                    offlineHandler.removeMessages(deviceId.hashCode());
                    Message message = offlineHandler.obtainMessage(deviceId.hashCode());
                    message.obj = device;
                    offlineHandler.sendMessageDelayed(message, 15000L);
                }

                @Override
                public void operationFailed(DNSSDService service, int errorCode) {
                    Logger.e("BonjourSDK", logPrefix() + "browse operationFailed errorCode:" + errorCode + "  " + service.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("BonjourSDK", logPrefix() + "mDNS start DNSSDException: " + e.getLocalizedMessage());
        }
    }

    /**
     * The handle is cleared only after stop() returns normally; if stop throws, browse stays
     * non-null and startBrowse keeps returning early.
     */
    private synchronized void stopBrowse() {
        if (browse == null) {
            return;
        }
        try {
            Logger.d("BonjourSDK", logPrefix() + "mDNS stop");
            browse.stop();
            browse = null;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("BonjourSDK", logPrefix() + "mDNS stop Exception:" + e.getLocalizedMessage());
        }
    }

    /**
     * On resume every stored device gets a 15 s offline check; devices that resolve again within
     * that window have it cancelled in serviceResolved, the rest are probed. Stored devices need a
     * non-null uuid here.
     */
    private void scheduleOfflineChecks() {
        if (enabled != 1) {
            return;
        }

        if (networkReady != 1) {
            return;
        }

        List<DeviceInfo> devices = DeviceStore.getDevices();
        if (devices != null && devices.size() > 0) {
            for (int i = 0; i < devices.size(); i++) {
                DeviceInfo device = devices.get(i);
                offlineHandler.removeMessages(device.getUuid().hashCode());
                Message message = offlineHandler.obtainMessage(device.getUuid().hashCode());
                message.obj = device;
                offlineHandler.sendMessageDelayed(message, 15000L);
            }
        }
    }

    /**
     * Tries a TCP connection to port 443 with a 5 s connect timeout and returns true on success
     * and false on any connect error. The socket is closed in finally, and an error from close is
     * thrown to the caller.
     */
    private Boolean isTcpReachable(String deviceAddress) throws IOException {
        Socket sock = new Socket();
        try {
            sock.setSoTimeout(5000);

            int port = 443;
            sock.connect(new InetSocketAddress(deviceAddress, port), 5000);
            return sock.isConnected();
        } catch (Exception e) {
            return Boolean.FALSE;
        } finally {
            sock.close();
        }
    }


    /*-------------- mDNS 解析逻辑 --------------*/
    private synchronized void queryDeviceRecord(final DeviceInfo device) {
        // After a stop no new address query is started, so late resolves do not add devices while
        // paused.
        if (browse == null) {
            return;
        }

        try {
            // rrtype 1 = A record, rrclass 1 = IN
            dnssd.queryRecord(0, device.getInterfaceIndex(), device.getHostName(),
                    1, 1, new QueryListener() {
                        private AtomicBoolean answered = new AtomicBoolean(false);

                        @Override
                        public void queryAnswered(DNSSDService dnssdService, int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata, int ttl) {
                            // The query can deliver several answers; the flag lets only the first
                            // through and stops the query, and a later failure callback is
                            // ignored.
                            if (answered.compareAndSet(false, true)) {
                                dnssdService.stop();
                                String addressStr = "";
                                try {
                                    // getByAddress accepts only 4- or 16-byte arrays; otherwise
                                    // addressStr stays empty and the device is still stored
                                    // without an address.
                                    InetAddress address = InetAddress.getByAddress(rdata);
                                    addressStr = address.getHostAddress();
                                } catch (UnknownHostException e) {
                                    e.printStackTrace();
                                    Logger.e("BonjourSDK", logPrefix() + "queryAnswered getByAddress Exception: " + e.getLocalizedMessage());
                                }

                                final DeviceInfo updateDevice = new DeviceInfo.DeviceInfoBuilder(device)
                                        .setFullName(fullName)
                                        .setRrType(rrtype)
                                        .setRrClass(rrclass)
                                        .setRData(rdata)
                                        .setTtl(ttl)
                                        .setHostAddress(addressStr)
                                        .setResolvedAt(new Date())
                                        .build();

                                Logger.d("BonjourSDK", logPrefix() + "deviceName=" + updateDevice.getName() + updateDevice + ":device resolved");
                                // putDevice returns the previous entry for this uuid, or null for
                                // a new device. An existing device counts as updated when its
                                // address, port, security or boot id changed, with an empty stored
                                // address, security or boot id never counting as a change;
                                // otherwise it is ready. Example: stored port 8080, resolved port
                                // 8081 gives onDeviceUpdated.
                                DeviceInfo originalDevice = DeviceStore.putDevice(updateDevice.getUuid(), updateDevice);
                                if (originalDevice != null) {
                                    if ((!TextUtils.isEmpty(originalDevice.getAddress()) && !originalDevice.getAddress().equals(updateDevice.getAddress())) ||
                                            originalDevice.getPort() != updateDevice.getPort() ||
                                            ((!TextUtils.isEmpty(originalDevice.getSecurity())) && !originalDevice.getSecurity().equals(updateDevice.getSecurity()) ||
                                                    ((!TextUtils.isEmpty(originalDevice.getBootId())) && !originalDevice.getBootId().equals(updateDevice.getBootId())))) {
                                        Logger.d("BonjourSDK", logPrefix() + "deviceName=" + updateDevice.getName() + updateDevice + ":device update");
                                        if (listener != null) {
                                            listener.onDeviceUpdated(toDeviceInfo2(updateDevice));
                                        }
                                    } else {
                                        Logger.d("BonjourSDK", logPrefix() + "deviceName=" + updateDevice.getName() + updateDevice + ":device ready");
                                        if (listener != null) {
                                            listener.onDeviceReady(toDeviceInfo2(updateDevice));
                                        }
                                    }
                                } else {
                                    Logger.d("BonjourSDK", logPrefix() + "deviceName=" + updateDevice.getName() + updateDevice + ":device online");
                                    if (listener != null) {
                                        listener.onDeviceOnline(toDeviceInfo2(updateDevice));
                                    }
                                }
                                if (resolvedListener != null) {
                                    resolvedListener.onDeviceResolved(updateDevice);
                                }
                            }
                        }

                        @Override
                        public void operationFailed(DNSSDService dnssdService, int errorCode) {
                            if (answered.compareAndSet(false, true)) {
                                Logger.d("BonjourSDK", logPrefix() + "queryRecord operationFailed errorCode: " + errorCode + "  " + dnssdService.toString());
                            }
                        }
                    });
        } catch (DNSSDException e) {
            e.printStackTrace();
            Logger.d("BonjourSDK", logPrefix() + "queryRecord DNSSDException: " + e.getLocalizedMessage());
        }
    }

    /**
     * Asks the daemon to recheck the record using the flags, name, type, class and data saved from
     * the address query.
     */
    private synchronized int reconfirmRecord(DeviceInfo device) {
        if (dnssd != null) {
            dnssd.reconfirmRecord(device.getFlags(), device.getInterfaceIndex(), device.getFullName(), device.getRrType(), device.getRrClass(), device.getRData());
        }
        return -1;
    }

    /**
     * First of two lookups: the resolve yields full name, host name, port and TXT, then
     * queryDeviceRecord adds the address.
     */
    private synchronized void resolveDevice(final DeviceInfo device) {
        if (browse == null) {
            return;
        }

        try {
            dnssd.resolve(device.getFlags(), device.getInterfaceIndex(),
                    device.getName(),
                    device.getRegType(),
                    device.getDomain(),
                    new ResolveListener() {
                        // Same first-callback-only guard as the address query: the resolve is
                        // stopped after its first result.
                        private AtomicBoolean resolving = new AtomicBoolean(false);

                        @Override
                        public void operationFailed(DNSSDService dnssdService, int errorCode) {
                            if (resolving.compareAndSet(false, true)) {
                                Logger.e("BonjourSDK", logPrefix() + "resolve operationFailed errorCode:" + errorCode + "  " + dnssdService.toString());
                            }
                        }

                        @Override
                        public void serviceResolved(DNSSDService dnssdService, int flags, int ifIndex, String s, String s1, int port, Map<String, String> map) {
                            if (resolving.compareAndSet(false, true)) {
                                dnssdService.stop();
                                // Without a uuid key the id stays empty, so a later serviceLost
                                // for this name is ignored.
                                String deviceId = "";
                                if (map != null && map.containsKey("uuid")) {
                                    deviceId = map.get("uuid");
                                }
                                deviceUuids.put(device.getName(), deviceId);

                                // The device has answered again, so any pending offline check for
                                // its uuid is cancelled.
                                offlineHandler.removeMessages(deviceId.hashCode());

                                String security = "";
                                if (map != null && map.containsKey("security")) {
                                    security = map.get("security");
                                }

                                String bootId = "";
                                if (map != null && map.containsKey("bootid")) {
                                    bootId = map.get("bootid");
                                }

                                DeviceInfo updateDevice = new DeviceInfo.DeviceInfoBuilder(device)
                                        .setFullName(s)
                                        .setHostName(s1)
                                        .setPort(port)
                                        .setTxt(map)
                                        .setUuid(deviceId)
                                        .setSecurity(security)
                                        .setBootId(bootId)
                                        .build();

                                queryDeviceRecord(updateDevice);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("BonjourSDK", logPrefix() + "resolve DNSSDException:" + e.getLocalizedMessage());
        }
    }

    /**
     * Offline checks are posted before the browse starts so that a resolve from the new browse
     * cancels them, instead of being followed by a fresh check.
     */
    private void resumeDiscovery() {
        scheduleOfflineChecks();
        startBrowse();
    }

    /** The listeners take the service as the mDNS browser reports it: name, type, host, address, port and TXT. */
    private static mdns.DeviceInfo2 toDeviceInfo2(DeviceInfo device) {
        // The TXT map is copied and the parsed uuid, security and boot id are written back over it
        // only when non-empty.
        Map<String, String> txt = new HashMap<>();
        if (device.getTxt() != null) {
            txt.putAll(device.getTxt());
        }
        if (!TextUtils.isEmpty(device.getUuid())) {
            txt.put("uuid", device.getUuid());
        }
        if (!TextUtils.isEmpty(device.getSecurity())) {
            txt.put("security", device.getSecurity());
        }
        if (!TextUtils.isEmpty(device.getBootId())) {
            txt.put("bootid", device.getBootId());
        }
        return new mdns.DeviceInfo2(device.getName(), device.getRegType(), device.getHostName(),
                device.getAddress(), device.getPort(), txt);
    }

    /**
     * Only the browse stops; stored devices and already posted offline checks stay in place.
     */
    private void pauseDiscovery() {
        stopBrowse();
    }

    /*-------------- appliction 有关 -------------*/
    public void setAppConfig(AppConfig appConfig) {
        if (appConfig == null) {
            return;
        }
        // These are static fields, so the values apply to every user of AppConfig in the process.
        AppConfig.APP_NAME = appConfig.getAppName();
        AppConfig.APP_VERSION = appConfig.getAppVersion();
    }

    public void setLogConfig(Logger.LoggerConfig log) {
        Logger.setConfig(log);
    }

    public void setServiceType(String type) {
        // A running browse keeps its old type while its callbacks already filter with the new one.
        this.serviceType = type;
    }

    private String logPrefix() {
        return "";
    }

    /*-------------- app 接口 -------------*/
    public void reset() {
        // Pending offline checks and the enabled and networkReady flags are left as they are, so
        // the browse restarts only when one of those flags goes from 0 to 1 again.
        stopBrowse();
        DeviceStore.clear();
        deviceUuids.clear();
    }

    public void notifyExistingDevices() {
        // Replays onDeviceOnline for every stored device, whatever its last reported state.
        List<DeviceInfo> devices = DeviceStore.getDevices();
        if (devices == null) return;
        for (DeviceInfo device : devices) {
            if (listener != null) {
                listener.onDeviceOnline(toDeviceInfo2(device));
            }
        }
    }

    public void onWifiConnected(String ssid, String password) {
        // Only the 0 to 1 transition resumes discovery; repeated calls while connected do nothing.
        if (networkReady == 1) {
            return;
        }
        networkReady = 1;

        resumeDiscovery();
    }

    public void onWifiDisconnected() {
        if (networkReady == 0) {
            return;
        }
        // Discovery pauses but stored devices remain until offline checks or reset remove them.
        networkReady = 0;

        pauseDiscovery();
    }

    public void reconfirmDevice(String deviceId) {
        DeviceInfo device = DeviceStore.getDevice(deviceId);
        if (device != null) {
            this.reconfirmRecord(device);
        }
    }

    public void disable() {
        if (enabled == 0) {
            return;
        }
        enabled = 0;
        // networkReady is cleared too, so after the next enable browsing waits for
        // onWifiConnected.
        networkReady = 0;

        stopBrowse();
    }

    public void enable() {
        if (enabled == 1) {
            return;
        }
        enabled = 1;

        // Checks are posted first, as in resumeDiscovery; startBrowse still returns early unless
        // the network is ready.
        scheduleOfflineChecks();
        startBrowse();

    }

}
