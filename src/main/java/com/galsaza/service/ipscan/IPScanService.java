/*
 * Finds devices on the local network by probing port 8819 through IpScanUtil.isHostAlive and
 * sending an "IPSCAN_NOTIFY_DEVICE" broadcast, limited to this package, for each host that
 * answers. Two paths do the work: a ScanRunnable loop on scanExecutor probes up to 40 neighbours
 * of the local address, and a Timer that fires every 5 s runs CachedEntryLoader on ioExecutor,
 * which re-probes addresses from a per-SSID cache file and then rewrites that file. The scanning
 * flag and the scanRunnable field let other threads stop a loop or replace it with a new one.
 * StringCache.cache carries addresses the loop found alive over to the loader. onCreate starts
 * both paths, EventBus Wi-Fi events restart or stop them, and onDestroy tears everything down.
 */
package com.galsaza.service.ipscan;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.text.TextUtils;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.WiFiCheckStatus;
import com.galsaza.service.StringCache;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.service.ipscan.entity.IPScanEntity;
import com.galsaza.service.ipscan.receiver.IPScanReceiver;
import com.galsaza.utils.DeviceUtils;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.utils.WifiUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.ipscan.IpScanUtil;

import logging.Logger;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IPScanService extends Service {
    private Timer scanTimer;
    private Executor ioExecutor, scanExecutor;
    private final int port;
    private IPScanReceiver ipScanReceiver = null;

    /**
     * A single loader is reused across timer ticks; its source is updated before each run, and its
     * synchronized run method makes overlapping ticks wait their turn.
     */
    CachedEntryLoader entryLoader = null;
    /**
     * Replaced by the entries each loader pass parses, then pruned in place while the cache is
     * rebuilt.
     */
    private List<IPScanEntity> scannedEntities = new ArrayList<>();
    /**
     * Volatile because the loop reads it on a pool thread while the main thread, the timer thread
     * and the loop itself write it.
     */
    private volatile boolean scanning = true;
    /**
     * Works as an identity token: startScanThread stores a new runnable, so the old loop's check
     * scanRunnable == this fails and it exits at the top of its next pass.
     */
    private volatile ScanRunnable scanRunnable = null;

    public IPScanService() {
        scanTimer = null;
        port = 8819;
    }

    private Executor createExecutor() {
        // 8 core threads and a 512-slot queue: threads beyond 8, up to 16, are created only once
        // the queue is full, and idle extra threads end after 5 s.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(8, 16,
                5L, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(512)) {
            @Override
            protected void beforeExecute(Thread t, Runnable r) {
                super.beforeExecute(t, r);
                // Thread names carry the pool's active count when each task starts.
                t.setName("Thread " + t.getId() + " (Active: " + getActiveCount() + ")");
            }
        };
        // When all 16 threads are busy and the queue is full, the queue is cut down to its head
        // (the task that has waited longest) and the new task r is dropped.
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                Runnable newest = executor.getQueue().peek();
                BlockingQueue<Runnable> queue = executor.getQueue();
                if (queue != null) {
                    queue.clear();
                    if (newest != null) {
                        queue.add(newest);
                    }
                }
                Logger.i("IPSCAN", "Thread pool saturated, discarding execution of " +
                        "'" + r.getClass() + "', consider raising the maximum pool or queue size");
                super.rejectedExecution(r, executor);
            }
        });
        return executor;
    }

    /**
     * Loops on scanExecutor until scanning is false or a newer loop replaces it, and rebuilds the candidate list after every
     * pass.
     */
    private class ScanRunnable implements Runnable {
        @Override
        public void run() {
            // Built once up front and rebuilt after every pass, so a changed local address is
            // picked up on the next pass.
            List<String> ips = buildCandidateIps();
            while (scanning && scanRunnable == this) {
                // While the app is in the background the loop only sleeps in 5 s steps and probes
                // nothing.
                if (!((WAApplication) getApplication()).isAppOnForeground()) {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                Logger.e("IPSCAN", "SCAN THREAD RUNNING...");
                // Joining a device hotspot ends scanning entirely: the timer is cancelled and the
                // loop exits, and only a later "Connected" event starts both again.
                if (WifiUtils.isConnectedToDeviceHotspot()) {
                    cancelScanTimer();
                    stopScanning();
                    break;
                }
                int index = 0;
                // An empty list means no Wi-Fi or Ethernet, a blank local IP, or a device hotspot;
                // the loop waits 3 s and tries to build it again.
                if (ips == null || ips.isEmpty()) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ips = buildCandidateIps();
                    continue;
                }
                for (; index < ips.size(); index++) {
                    String ip = ips.get(index);

                    if (WifiUtils.isConnectedToDeviceHotspot()) {
                        cancelScanTimer();
                        stopScanning();
                        // This break leaves only the for loop; scanning is now false, so the while
                        // check ends the loop after the 3 s sleep below.
                        break;
                    }

                    // Ends the pass early when isSameIp no longer matches the candidate with the
                    // current local IP; the list is rebuilt after the pause.
                    if (!IpScanUtil.isSameIp(ip, NetworkUtils2.getLocalIp(WAApplication.sInstance.getApplicationContext()))) {
                        break;
                    }
                    notifyIfReachable(ip);
                    // Pauses 3.3 s after indexes 0, 5, 10 and so on, so a full 40-address pass
                    // pauses 8 times, about 26 s in all.
                    if (index % 5 == 0) {
                        try {
                            Thread.sleep(3300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ips = buildCandidateIps();
            }
        }

        private void notifyIfReachable(String ip) {
            // Addresses already known to UpnpDeviceManager are skipped; the rest are probed on
            // scanExecutor, so a slow host does not hold up the loop.
            if (UpnpDeviceManager.ipByUuid.containsValue(ip)) {
                return;
            }
            scanExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (IpScanUtil.isHostAlive(ip, port)) {
                        // Live hosts are recorded so that CachedEntryLoader.run probes them again
                        // on every timer tick.
                        StringCache.cache.put(ip, ip);
                        Intent intent = new Intent("IPSCAN_NOTIFY_DEVICE");
                        intent.setPackage(getPackageName());
                        intent.putExtra("ip", ip);
                        sendBroadcast(intent);
                    }
                }
            });
        }

        /**
         * Takes the last octet of the local IP and adds neighbours in alternating order (+1, −1,
         * +2, −2 … up to ±20), keeping only octets 1–253; last octet 5 gives 6, 4, 7, 3, 8, 2, 9,
         * 1, then 10 to 25, 24 addresses in all.
         */
        private List<String> buildCandidateIps() {
            List<String> ips = new ArrayList<>();
            if (!WifiUtils.isWifiOrEthernetConnected()) {
                return ips;
            }
            String localIpStr = NetworkUtils2.getLocalIp(WAApplication.sInstance.getApplicationContext());
            if (StringUtils2.isBlank(localIpStr)) {
                return ips;
            }
            if (WifiUtils.isConnectedToDeviceHotspot()) {
                return ips;
            }
            int end = Integer.parseInt(localIpStr.substring(localIpStr.lastIndexOf(".") + 1));
            String prefixStr = localIpStr.substring(0, localIpStr.lastIndexOf("."));
            int range = 20;
            for (int i = 1; i < 1 + range; i++) {
                int ee = end + i;
                int ee2 = end - i;
                if (ee < 254) {
                    String prefix = prefixStr + "." + ee;
                    ips.add(prefix);
                }
                if (ee2 > 0) {
                    String prefix2 = prefixStr + "." + ee2;
                    ips.add(prefix2);
                }
            }
            return ips;
        }
    }

    /**
     * Reads the SSID and local IP from WifiManager rather than NetworkUtils2, picks the cache file
     * for that SSID, and hands the loader to ioExecutor.
     */
    private void scanWifiSubnet() {
        if (!WifiUtils.isWifiOrEthernetConnected()) {
            return;
        }
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return;
        }
        String wifiName = wifi.getConnectionInfo().getSSID();
        String localIpStr = android.text.format.Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
        File cacheFile = IpScanUtil.getCacheFile(wifiName);
        if (cacheFile == null) {
            return;
        }
        if (WifiUtils.isConnectedToDeviceHotspot()) {
            return;
        }
        if (ioExecutor != null) {

            if (entryLoader == null)
                entryLoader = new CachedEntryLoader(cacheFile, wifiName, localIpStr);
            // Sets the loader to the current network before every run, so a reused loader reads
            // the right SSID's cache.
            entryLoader.updateSource(cacheFile, wifiName, localIpStr);
            ioExecutor.execute(entryLoader);
        }
    }

    private void startScanThread() {
        // scanning is set before the new runnable is published, and replacing scanRunnable makes
        // any earlier loop exit.
        scanning = true;
        scanRunnable = new ScanRunnable();
        scanExecutor.execute(scanRunnable);
    }

    private void startScanTimer() {
        // A cancelled Timer cannot be rescheduled, so a fresh one is made each time; callers
        // cancel the old one first so no timer is left running alongside.
        scanTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (!((WAApplication) getApplication()).isAppOnForeground()) {
                    return;
                }
                scanWifiSubnet();
            }
        };
        // First tick after 1 s, then every 5 s; ticks are skipped while the app is in the
        // background.
        scanTimer.schedule(task, 1000, 5000);
    }

    private void stopScanning() {
        scanning = false;
    }

    private void cancelScanTimer() {
        if (scanTimer != null) {
            scanTimer.cancel();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration is needed for onWiFiStatus to receive WiFiCheckStatus events.
        EventBus.getDefault().register(this);
        ioExecutor = createExecutor();
        scanExecutor = createExecutor();
        ipScanReceiver = new IPScanReceiver();
        IntentFilter filter = new IntentFilter("IPSCAN_NOTIFY_DEVICE");
        if (DeviceUtils.ApiLevelChecker.isSupported()) {
            // On supported API levels the receiver is not exported; the sending side also limits
            // each broadcast to this package.
            registerReceiver(ipScanReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(ipScanReceiver, filter);
        }
        startScanTimer();
        startScanThread();
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no broadcast arrives during teardown, then closes any open cache
        // reader, stops both scan paths and shuts down both pools, which stop taking new tasks.
        super.onDestroy();
        if (ipScanReceiver != null) {
            unregisterReceiver(ipScanReceiver);
        }
        EventBus.getDefault().unregister(this);
        if (entryLoader != null) {
            entryLoader.closeStreams();
            entryLoader = null;
        }
        cancelScanTimer();
        stopScanning();
        ((ThreadPoolExecutor) ioExecutor).shutdown();
        ((ThreadPoolExecutor) scanExecutor).shutdown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWiFiStatus(WiFiCheckStatus wifiCheckStatus) {
        if (wifiCheckStatus == null) {
            return;
        }
        if (wifiCheckStatus.getWifiStatus().equals("Connected")) {
            NetworkUtils2.getLocalIp(WAApplication.sInstance.getApplicationContext());
            cancelScanTimer();
            stopScanning();
            startScanTimer();
            startScanThread();
        } else if (wifiCheckStatus.getWifiStatus().equals("Disconnnected")) {
            cancelScanTimer();
            stopScanning();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class CachedEntryLoader implements Runnable {
        private File cacheFile;
        private String wifiSsid;
        private String localIp;
        /**
         * The streams are kept as fields so onDestroy can close them while a read is in progress.
         */
        FileInputStream fileStream = null;
        InputStreamReader streamReader = null;
        BufferedReader bufferedReader = null;

        public CachedEntryLoader(File cacheFile, String wifiSsid, String localIp) {
            super();
            this.cacheFile = cacheFile;
            this.wifiSsid = wifiSsid;
            this.localIp = localIp;
        }

        private void closeStreams() {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (streamReader != null) {
                    streamReader.close();
                }
                if (fileStream != null) {
                    fileStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Each line is split on "@" and needs at least three fields, in the order ip, uuid,
         * statUUID; lines without "@" or with fewer fields are skipped, and extra fields are
         * ignored.
         */
        private List<IPScanEntity> readEntries() {
            List<IPScanEntity> entries = new ArrayList<>();
            try {
                if (fileStream == null) {
                    fileStream = new FileInputStream(cacheFile);
                }
                if (fileStream == null) {
                    return entries;
                }
                if (streamReader == null) {
                    streamReader = new InputStreamReader(fileStream);
                }
                if (streamReader == null) {
                    fileStream.close();
                    return entries;
                }
                if (bufferedReader == null) {
                    bufferedReader = new BufferedReader(streamReader);
                }
                if (bufferedReader == null) {
                    streamReader.close();
                    return entries;
                }
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    if (!line.contains("@")) {
                        continue;
                    }
                    String[] item = line.split("@");
                    try {
                        if (item != null && item.length > 2) {
                            IPScanEntity entry = new IPScanEntity(item[0], item[1], item[2]);
                            entries.add(entry);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The streams are closed and nulled after every read, so the next run reopens the
                // file from the start.
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                        bufferedReader = null;
                    }
                    if (streamReader != null) {
                        streamReader.close();
                        streamReader = null;
                    }
                    if (fileStream != null) {
                        fileStream.close();
                        fileStream = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Never null: a read failure returns whatever entries were parsed before it.
            return entries;
        }

        /**
         * Carries the cached uuid and statUUID along with the ip, so the receiver gets more than
         * the bare address.
         */
        private void notifyEntity(IPScanEntity entity) {
            ioExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (IpScanUtil.isHostAlive(entity.getIp(), port)) {
                        Intent intent = new Intent("IPSCAN_NOTIFY_DEVICE");
                        intent.putExtra("ip", entity.getIp());
                        intent.putExtra("uuid", entity.getUuid());
                        intent.putExtra("statUUID", entity.getStatUUID());
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                    }
                }
            });
        }

        private void notifyIp(String ip) {
            // Addresses that do not match this loader's local IP are dropped before any task is
            // queued.
            if (!IpScanUtil.isSameIp(ip, this.localIp)) {
                return;
            }
            ioExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Checked when the task runs rather than when it is queued, so a device UPnP
                    // discovered in the meantime is not probed.
                    if (UpnpDeviceManager.ipByUuid.containsValue(ip)) {
                        return;
                    }
                    if (IpScanUtil.isHostAlive(ip, port)) {
                        Intent intent = new Intent("IPSCAN_NOTIFY_DEVICE");
                        intent.putExtra("ip", ip);
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                    }
                }
            });
        }

        public void updateSource(File cacheFile, String wifiSsid, String localIp) {
            this.cacheFile = cacheFile;
            this.wifiSsid = wifiSsid;
            this.localIp = localIp;
        }

        @Override
        public synchronized void run() {
            List<IPScanEntity> entities = readEntries();
            if (entities == null) {
                return;
            }
            scannedEntities = entities;
            for (int i = 0; i < entities.size(); i++) {
                IPScanEntity entity = entities.get(i);
                // The first cached entry that does not match the local IP deletes the whole cache
                // file and ends the pass, so nothing is probed after it and the file is not
                // rewritten.
                if (!IpScanUtil.isSameIp(entity.getIp(), this.localIp)) {
                    // cached entry does not match the local IP: drop the cache
                    IpScanUtil.deleteCacheFile(wifiSsid);
                    return;
                }
                if (!TextUtils.isEmpty(entity.getIp())) {
                    // Cached UUIDs unknown to UPnP are probed; for known ones the in-memory entry
                    // takes the live IP, so the rewritten cache holds the current address.
                    DeviceItem item = UpnpDeviceManager.getInstance().findByUuid(entity.getUuid());
                    if (item == null) {
                        notifyEntity(entity);
                    } else if (!entity.getIp().equals(item.IP)) {
                        entity.setIp(item.IP);
                    }
                }
            }
            if (!StringCache.cache.isEmpty()) {
                for (Map.Entry<String, String> entry : StringCache.cache.entrySet()) {
                    notifyIp(entry.getKey());
                }
            }
            StringBuffer devicesFromCache = new StringBuffer();
            // use to note down which device uuids are currently being discovered
            Map<String, Integer> uuidsFromOnlineUpnpDevices = new HashMap<>();
            StringBuffer devicesFromUpnpServices = new StringBuffer();
            List<DeviceItem> onlineDevices = UpnpDeviceManager.getInstance().getDeviceItems();
            // Online UPnP devices are always written, one per line with CRLF endings, using each
            // device's devStatus.uuid as statUUID.
            if (!onlineDevices.isEmpty()) {
                for (int i = 0; i < onlineDevices.size(); i++) {
                    IPScanEntity entity = new IPScanEntity(onlineDevices.get(i).IP,
                            onlineDevices.get(i).uuid, onlineDevices.get(i).devStatus.uuid);
                    devicesFromUpnpServices.append(entity.toString()).append("\r\n");
                    // Build currently discovered upnp devices data map for later reference
                    uuidsFromOnlineUpnpDevices.put(entity.getUuid(), 1);
                }
            }
            if (!scannedEntities.isEmpty()) {
                // Walks backwards so remove(i) does not shift entries not yet visited. Cached
                // entries already online or present in scanResults are dropped; otherwise the
                // count goes up, so a later duplicate UUID (at a lower index) is dropped as well.
                for (int i = scannedEntities.size() - 1; i < scannedEntities.size() & i >= 0; i--) {
                    IPScanEntity entity = scannedEntities.get(i);
                    // Find out if current scanning device is currently populated
                    Integer savedEntityCount = uuidsFromOnlineUpnpDevices.get(entity.getUuid());
                    if (savedEntityCount == null) {
                        savedEntityCount = 0;
                    }
                    if (IpScanUtil.scanResults.containsKey(entity.getUuid()) || savedEntityCount > 0) {
                        scannedEntities.remove(i);
                    } else {
                        uuidsFromOnlineUpnpDevices.put(entity.getUuid(), ++savedEntityCount);
                        // Entries missing any of ip, uuid or statUUID stay in the list but are not
                        // written.
                        if (!TextUtils.isEmpty(entity.getIp()) && !TextUtils.isEmpty(entity.getUuid())
                                && !TextUtils.isEmpty(entity.getStatUUID())) {
                            devicesFromCache.append(entity.toString()).append("\r\n");
                        }
                    }
                }
            }
            if (!IpScanUtil.scanResults.isEmpty()) {
                for (Map.Entry<String, IPScanEntity> entry : IpScanUtil.scanResults.entrySet()) {
                    IPScanEntity entity = entry.getValue();
                    Integer savedEntityCount = uuidsFromOnlineUpnpDevices.get(entity.getUuid());
                    if (savedEntityCount == null) {
                        savedEntityCount = 0;
                    }
                    // scanResults entries are written unless the UUID is online; a UUID found both
                    // here and in the cache was dropped from the cache above, so it appears only
                    // once.
                    if (savedEntityCount > 0) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(entity.getIp()) && !TextUtils.isEmpty(entity.getUuid())
                            && !TextUtils.isEmpty(entity.getStatUUID())) {
                        devicesFromCache.append(entity.toString()).append("\r\n");
                    }
                }
            }
            // Cache and scan lines come first, then online devices: with device A online and A and
            // B cached, the file holds B's line and then A's line.
            String allDevicesCacheString = devicesFromCache.append(devicesFromUpnpServices.toString()).toString();
            IpScanUtil.writeToCache(allDevicesCacheString, this.wifiSsid);
        }
    }
}
