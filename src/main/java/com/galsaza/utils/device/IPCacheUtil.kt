/*
 * Keeps a list of IP cache items mirrored between memory and the JSON string stored under
 * "save_ips" in the "ip_cache" preferences, and uses it to announce previously seen devices
 * without waiting for discovery. The synchronized accessors load the stored list into cacheList
 * whenever it is empty, match entries by UPnP uuid through UpnpUuidConverter, and write the whole
 * list back after every change. scheduleDeviceOnline posts deviceOnline three seconds later on the
 * main looper. deviceOnline walks the cached items on an io thread with growing sleeps and hands
 * each cacheable one to cacheDeviceOnline on a new thread. cacheDeviceOnline probes the host and
 * either feeds a resolved service item to ServiceInfoResolver or records an error device, while
 * reset cancels the pending post and the running pass.
 */
package com.galsaza.utils.device

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.galsaza.model.DeviceItem
import com.galsaza.model.IPCacheItem
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.service.errordevice.ErrorDeviceManager
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem
import com.galsaza.utils.WifiUtils
import app.discovery.ServiceInfoResolver
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.json.GsonUtil
import kotlin.random.Random
import logging.Logger
import app.settings.FeatureFlags
import upnp.UpnpUuidConverter

object IPCacheUtil {

    /**
     * Exposes the object itself as a static field so Java callers can write IPCacheUtil.instance.
     */
    @JvmField
    val instance: IPCacheUtil = this
    /**
     * Gson element type used to parse the stored JSON back into an ArrayList of IPCacheItem; it is
     * built once, on first use.
     */
    private val type by lazy { object : TypeToken<ArrayList<IPCacheItem>>() {}.type }
    /**
     * In-memory copy of the stored list. An empty list counts as not yet loaded, so each accessor
     * that finds it empty rereads the stored JSON.
     */
    private val cacheList = ArrayList<IPCacheItem>()
    /**
     * Running total of the staggered sleep in deviceOnline; it grows with each cacheable device
     * and is zeroed by reset.
     */
    private var delayMs: Long = 0
    /**
     * Main-looper handler used only for the delayed post in scheduleDeviceOnline; its message
     * handling adds nothing to the default.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }
    /**
     * Holds the subscription made by deviceOnline so reset can dispose it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Replaces every entry with the same UPnP uuid by newItem, appends newItem at the end and
     * persists the full list. For example, with stored entries A and B where B matches, the result
     * is A followed by the new B.
     */
    @Synchronized
    fun saveCacheItem(newItem: IPCacheItem) {
        val sp = SPUtils.getInstance("ip_cache")
        if (cacheList.isEmpty()) {
            val oldIPCaches = sp.getString("save_ips")
            if (oldIPCaches.isNotEmpty()) {
                val tempIPCaches = GsonUtil.fromJsonList<IPCacheItem>(oldIPCaches, type)
                cacheList.addAll(tempIPCaches)
            }
        }
        val cacheItem = cacheList.firstOrNull { UpnpUuidConverter.getInstance().isSameUuid(it.upnp_uuid, newItem.upnp_uuid) }
        if (cacheItem != null) {
            val iterator = cacheList.iterator()
            while (iterator.hasNext()) {
                val device = iterator.next()
                if (UpnpUuidConverter.getInstance().isSameUuid(device.upnp_uuid, newItem.upnp_uuid)) {
                    // Carries over the old flag so a refreshed entry keeps its static-IP setting,
                    // which isCacheable relies on for non-local addresses.
                    newItem.bDeviceStaticIP = device.bDeviceStaticIP
                    iterator.remove()
                }
            }
        }
        cacheList.add(newItem)
        sp.put("save_ips", GsonUtil.toJson2(cacheList))
    }

    /**
     * Removes saved entries the same way as removeCacheItem, but does nothing while
     * saveDevicesEnabled is on. When both memory and storage are empty, it returns without
     * writing.
     */
    @Synchronized
    fun removeSaveDevice(uuid: String) {
        if (FeatureFlags.saveDevicesEnabled) {
            return
        }
        val sp = SPUtils.getInstance("ip_cache")
        if (cacheList.isEmpty()) {
            val oldIPCaches = sp.getString("save_ips")
            if (oldIPCaches.isEmpty()) {
                return
            }
            val tempIPCaches = GsonUtil.fromJsonList<IPCacheItem>(oldIPCaches, type)
            cacheList.addAll(tempIPCaches)
        }
        cacheList.removeAll { UpnpUuidConverter.getInstance().isSameUuid(it.upnp_uuid, uuid) }
        sp.put("save_ips", GsonUtil.toJson2(cacheList))
    }

    /**
     * Deletes every entry matching uuid and rewrites the stored list; returns without writing when
     * both memory and storage are empty.
     */
    @Synchronized
    fun removeCacheItem(uuid: String) {
        val sp = SPUtils.getInstance("ip_cache")
        if (cacheList.isEmpty()) {
            val oldIPCaches = sp.getString("save_ips")
            if (oldIPCaches.isEmpty()) {
                return
            }
            val tempIPCaches = GsonUtil.fromJsonList<IPCacheItem>(oldIPCaches, type)
            cacheList.addAll(tempIPCaches)
        }
        cacheList.removeAll { UpnpUuidConverter.getInstance().isSameUuid(it.upnp_uuid, uuid) }
        sp.put("save_ips", GsonUtil.toJson2(cacheList))
    }

    /**
     * Searches only the in-memory list, so it returns null until another accessor has loaded the
     * stored entries.
     */
    @Synchronized
    fun findCacheItem(uuid: String): IPCacheItem? {
        for (cacheItem in cacheList) {
            if (UpnpUuidConverter.getInstance().isSameUuid(cacheItem.upnp_uuid, uuid)) {
                return cacheItem
            }
        }
        return null
    }

    fun getCachedItems(): List<IPCacheItem> {
        return getCacheItems()
    }

    /**
     * Keeps only entries whose address IPUtils.isLocalIp accepts.
     */
    fun getCurrentNetItems(): List<IPCacheItem> {
        return getCacheItems().filter { IPUtils.isLocalIp(it.ip) }
    }

    /**
     * Returns a new list holding the current entries, so callers can iterate or filter it outside
     * the lock; the items themselves are shared.
     */
    @Synchronized
    fun getCacheItems(): ArrayList<IPCacheItem> {
        val list = ArrayList<IPCacheItem>()
        if (cacheList.isEmpty()) {
            val sp = SPUtils.getInstance("ip_cache")
            val oldIPCaches = sp.getString("save_ips")
            if (oldIPCaches.isEmpty()) {
                return list
            }
            val tempIPCaches = GsonUtil.fromJsonList<IPCacheItem>(oldIPCaches, type)
            cacheList.addAll(tempIPCaches)
        }
        cacheList.forEach { list.add(it) }
        return list
    }

    /**
     * Starts a full pass over the cache three seconds from now, replacing any pass that is pending
     * or running.
     */
    fun scheduleDeviceOnline() {
        if (!FeatureFlags.ipCacheEnabled) {
            return
        }
        // Clearing first means repeated calls leave only the latest delayed post and restart the
        // stagger from zero.
        reset()
        // Continues if Wi-Fi is connected (or Ethernet when useEthernetCheck is set)
        // passes, or if mobileDataFallback is on with mobile data connected.
        if ((!(if (FeatureFlags.useEthernetCheck) NetworkUtils.isWifiConnected() || WifiUtils.isEthernetConnected() else NetworkUtils.isWifiConnected())
                    && (!FeatureFlags.mobileDataFallback || !WifiUtils.hasAnyNetworkConnected() || !WifiUtils.isMobileDataConnected()))) {
            return
        }
        handler?.postDelayed({ onDeviceOnline() }, 3000)

    }

    /**
     * Probes one device on a new thread. It applies the same feature and connectivity gates as
     * scheduleDeviceOnline plus isCacheable, but skips the delay and the master registration.
     */
    fun cacheSingleDeviceOnline(device: IPCacheItem) {
        if (!FeatureFlags.ipCacheEnabled) {
            return
        }
        if ((!(if (FeatureFlags.useEthernetCheck) NetworkUtils.isWifiConnected() || WifiUtils.isEthernetConnected() else NetworkUtils.isWifiConnected())
                    && (!FeatureFlags.mobileDataFallback || !WifiUtils.hasAnyNetworkConnected() || !WifiUtils.isMobileDataConnected()))) {
            return
        }
        if (!isCacheable(device)) {
            return
        }
        val name = "IP_Cache"
        Logger.log(name, "IPCacheUtil:cacheSingleDeviceOnline: deviceIP=" + device.ip + ".")
        Thread { cacheDeviceOnlineTask(device) }.start()
    }

    /**
     * Zeroes the stagger, drops every pending callback and message on the handler and disposes the
     * subscription of any running pass.
     */
    fun reset() {
        delayMs = 0
        handler?.removeCallbacksAndMessages(null)
        disposables?.clear()
    }

    private fun onDeviceOnline() {

        val name = "IP_Cache"
        Logger.log(name, "IPCacheUtil:deviceOnline.")
        deviceOnline()
    }

    private fun cacheDeviceOnlineTask(device: IPCacheItem) {
        cacheDeviceOnline(device)
    }

    private fun deviceOnline() {

        val name = "IP_Cache"
        // Depending on useCachedItems, uses every cached item or only those on a local address.
        // The list is read once, when the Flowable is built.
        val disposable = Flowable.just(if (FeatureFlags.useCachedItems) getCachedItems() else getCurrentNetItems())
            .flatMap {
                Logger.log(name, "IPCacheUtil:cacheDeviceOnline:currentNetIpCaches:")
                it.forEach { device ->
                    if (TextUtils.equals(device.mediaServer, "1")) {
                        Logger.log(name, "MediaServer: $device")
                    } else {
                        Logger.log(name, "MediaRenderer: $device")
                    }
                }
                Flowable.fromIterable(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { ipDevice ->
                if (isCacheable(ipDevice)) {
                    // Each device waits a little longer than the previous one so probes are staggered
                    val timerMs = Random.nextInt(25, 125)
                    // The sleep uses the running total, not the single draw. With draws of 50 and
                    // 100 ms, the first device waits 50 ms and the second then waits 150 ms more,
                    // because items reach the subscriber one after another.
                    delayMs += timerMs
                    Logger.log(name, "${ipDevice.ip} SleepTimer.start:$delayMs")
                    Thread.sleep(delayMs)
                    Logger.log(name, "${ipDevice.ip} SleepTimer.over:$delayMs")
                    // The probe runs on its own thread, so the next item's sleep is not held up by
                    // the network checks.
                    Thread { cacheMasterDevice(ipDevice) }.start()
                }
            }
        disposables?.add(disposable)
    }

    /**
     * In master mode, a non-media-server device is first registered with UpnpDeviceManager as a
     * pending master. The existence check in cacheDeviceOnline lets such an entry through, so the
     * probe still runs.
     */
    private fun cacheMasterDevice(ipDevice: IPCacheItem) {
        if (FeatureFlags.isMasterMode && !TextUtils.equals(ipDevice.mediaServer, "1")) {
            val deviceUserId = ipDevice.uuid
            val deviceUuid = ipDevice.upnp_uuid
            val ip = ipDevice.ip
            val device = DeviceItem().apply {
                uuid = deviceUuid
                IP = ip
                pendSlave = "master"
                devStatus.uuid = deviceUserId
                devStatus.upnp_uuid = deviceUuid
                Name = ipDevice.serviceName
                devStatus.security = ipDevice.security
            }
            UpnpDeviceManager.getInstance().addDeviceItem(deviceUuid, device)
        }
        cacheDeviceOnline(ipDevice)
    }

    /**
     * Shadows the standard orEmpty inside this object, so null, empty and the literal text "null"
     * all become an empty string.
     */
    private fun String?.orEmpty(): String {
        return if (TextUtils.isEmpty(this)) "" else if (TextUtils.equals(this, "null")) "" else this!!
    }

    /**
     * A local address is always cacheable, and a non-local one only when flagged static. Otherwise
     * the item is rejected. Outside master mode, with saveDevicesEnabled on and for
     * non-media-servers, it is also recorded as an error device.
     */
    private fun isCacheable(ipDevice: IPCacheItem): Boolean {
        val ipCacheItem = ipDevice
        val upnpUuid = ipCacheItem.uuid
        val ip = ipCacheItem.ip
        var bDeviceStaticIP = ipCacheItem.bDeviceStaticIP
        val name = "IP_Cache"
        if (!IPUtils.isLocalIp(ip)) {
            if (bDeviceStaticIP) {
                Logger.log(name, "IPCacheUtil:cacheDeviceOnline: staticIP=" + bDeviceStaticIP)
            } else {
                if (!FeatureFlags.isMasterMode && FeatureFlags.saveDevicesEnabled && !TextUtils.equals(ipCacheItem.mediaServer, "1")) {
                    Logger.log(name, "IPCacheUtil:cacheDeviceOnline:addErrorDevice=" + ipCacheItem.ip)
                    addErrorDevice(ipCacheItem)
                }
                return false
            }
        }
        return true
    }

    private fun cacheDeviceOnline(ipDevice: IPCacheItem) {
        val ipCacheItem = ipDevice
        val upnpUuid = ipCacheItem.uuid
        val ip = ipCacheItem.ip
        val name = "IP_Cache"
        // Devices that are already known are not probed again, except a pending master in master mode.
        val device = UpnpDeviceManager.getInstance().findByUuid(ipCacheItem.upnp_uuid)
        if (device != null && !(FeatureFlags.isMasterMode && TextUtils.equals(device.pendSlave, "master"))) {
            Logger.log(name, "IPCacheUtil:cacheDeviceOnline: deviceIP=" + ip + " device is exist.")
            return
        }
        // The ping result matters only once the port check passes. A device that is reachable but
        // fails the ping loses its saved entry, matched by its uuid field, yet is still resolved
        // below.
        val ping = NetworkUtils.isAvailableByPing(ip)
        // Media servers are probed on their own port, other devices on 443
        val port = if (TextUtils.equals(ipCacheItem.mediaServer, "1")) ipCacheItem.port else 443
        val reachable = IPUtils.isReachable(ip, port)
        // An unreachable port ends the probe; outside master mode with saveDevicesEnabled on,
        // non-media-servers are also filed as error devices.
        if (!reachable) {
            Logger.log(name, "IPCacheUtil:cacheDeviceOnline:$port:deviceIP=$ip, upnp_uuid=$upnpUuid, ping=$reachable")
            if (!FeatureFlags.isMasterMode && FeatureFlags.saveDevicesEnabled && !TextUtils.equals(ipCacheItem.mediaServer, "1")) {
                addErrorDevice(ipCacheItem)
            }
            return
        } else if (!ping) {
            Logger.log(name, "IPCacheUtil:cacheDeviceOnline:deviceIP=$ip, pingResult=$ping")
            removeSaveDevice(upnpUuid)
        }
        Logger.log(name, "IPCacheUtil:cacheDeviceOnline:deviceIP=${ipCacheItem.ip}, upnp_uuid=${ipCacheItem.upnp_uuid}" + ":start")
        // Builds a resolved record from the cached fields, tagged with source IP-Cache and an
        // empty boot id, with text fields passed through orEmpty.
        val resolvedResult = OnlineResolvedServiceInfoItem().apply {
            host = ipCacheItem.ip
            this.uuid = ipCacheItem.upnp_uuid
            security = ipCacheItem.security
            bootid = ""
            source = "IP-Cache"
            ServiceName = ipCacheItem.serviceName.orEmpty()
            location = ipCacheItem.location.orEmpty()
            mediaServer = ipCacheItem.mediaServer.orEmpty()
            this.port = ipCacheItem.port
            usn = ipCacheItem.usn.orEmpty()
            st = ipCacheItem.st.orEmpty()
        }
        // The resolver receives a copy made by copyResolvedItem, sent asynchronously.
        val newRet = ServiceInfoResolver.getInstance().copyResolvedItem(resolvedResult)
        ServiceInfoResolver.getInstance().sendAsync(newRet)
    }

    /**
     * Skips devices the slave list already holds, checked by the item's uuid. Any other device is
     * filed with ErrorDeviceManager, keyed by its UPnP uuid and tagged with IP-Cache as its
     * discovery source.
     */
    private fun addErrorDevice(ipDevice: IPCacheItem) {
        val ipCacheItem = ipDevice
        if (!SlaveListDeviceManager.getInstance().containsDevice(ipCacheItem.uuid)) {
            val device = DeviceItem().apply {
                uuid = ipCacheItem.upnp_uuid
                IP = ipCacheItem.ip
                devStatus.security = ipCacheItem.security
                Name = ipCacheItem.serviceName
                multicastFindSource = "IP-Cache"
            }
            ErrorDeviceManager.getInstance().addDevice(device.uuid, device)
        }
    }
}
