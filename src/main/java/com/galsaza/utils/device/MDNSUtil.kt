/*
 * Runs mDNS discovery for several service types and turns the results into device callbacks, cache
 * entries, tracking records and resolved-service messages. Every search and stop method first asks
 * SdkVersionUtils.useSystemNsd(), then drives either the system NSD manager singletons or
 * BonjourServiceBrowser instances fed by the listeners declared here. The plex path converts each
 * event with ServiceInfoResolver and keeps PlexDeviceCache in step with PlexDeviceListener
 * callbacks. The spotify path is an Rx stream that keeps a name-keyed list and forwards each new
 * record. The other-device paths run on timers and feed getAutoTrackInfos, and all state lives in
 * this object across calls.
 */
package com.galsaza.utils.device

import android.annotation.SuppressLint
import android.text.TextUtils
import bonjour.BonjourServiceBrowser
import com.blankj.utilcode.util.Utils
import com.github.druk.rx2dnssd.BonjourService
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.galsaza.adapter.ServiceEventListener
import com.galsaza.presenter.autotrack.SpotifyInfoTrackItem
import com.galsaza.service.online_service.modle.MDNSAutoTrackInfo
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem
import com.galsaza.utils.SdkVersionUtils
import app.discovery.ServiceInfoResolver
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import logging.Logger
import mdns.DeviceInfo2
import app.nsd.NsdMultiServiceTypeNotResolvedManager
import app.nsd.OtherDeviceNsdManager
import app.nsd.PlexNsdManager
import org.teleal.cling.protocol.UdnRecords
import plex2.PlexDeviceCache
import plex2.PlexDeviceListener
import upnp.UpnpUuidConverter

@SuppressLint("CheckResult")
object MDNSUtil {
    /**
     * Created on the first Bonjour plex search and reused by later ones; stopPlexSearch drops it,
     * so the next search builds a fresh browser.
     */
    private var plexBrowser: BonjourServiceBrowser? = null
    /**
     * Set only by the Bonjour branch of searchPlexServers and read by plexListener; the system NSD
     * branch gives the listener to PlexNsdManager and leaves this field as it was.
     */
    var plexCallback: PlexDeviceListener? = null
        private set
    /**
     * Browsers started by searchPlexServers, kept so stopPlexSearch can stop each one; repeated
     * searches add the same reused browser again.
     */
    private var plexBrowsers: ArrayList<BonjourServiceBrowser>? = ArrayList()
    private var recordSearchRunning = false
    private var otherDeviceBrowser: BonjourServiceBrowser? = null
    /**
     * Created lazily in startSearchRecordOtherDevice and null until then, so stopOtherDeviceSearch
     * reaches it only through null-checked calls.
     */
    private var otherDeviceBrowsers: ArrayList<BonjourServiceBrowser>? = null
    /**
     * Used only by the Bonjour branch of startSearchOtherType; found services are logged and not
     * stored anywhere.
     */
    private val extraBonjourListener: ServiceEventListener = object : ServiceEventListener() {
        override fun onServiceAdded(service: DeviceInfo2?) {
            Logger.log("ExtraBonjour", "MDNSUtil:onServiceAdd:type=${service?.serviceType}, service=$service")
        }
    }
    /**
     * Filled by otherDeviceListener, which drops null services, and read by the Bonjour branch of
     * getAutoTrackInfos.
     */
    private val otherDeviceServices = ArrayList<DeviceInfo2>()
    private val otherDeviceListener = object : ServiceEventListener() {
        override fun onServiceAdded(service: DeviceInfo2?) {
            if (service != null) {
                otherDeviceServices.add(service)
            }
            Logger.log("ExtraBonjour", "MDNSUtil:otherDeviceService.onServiceAdd:type=${service?.serviceType}, service=$service")
        }
    }

    /**
     * Keeps PlexDeviceCache, keyed by host name, in step with plexCallback. In both add and
     * update, the cache lookup comes before the cache write, so a cached host is reported as
     * updated and a new one as added; writing first would report every device as updated.
     */
    private val plexListener = object : ServiceEventListener() {
        override fun onServiceAdded(service: DeviceInfo2?) {
            if (service != null) {
                val device = ServiceInfoResolver.getInstance().plexToDevice(service)
                if (PlexDeviceCache.containsHost(device.hostName)) {
                    plexCallback?.onDeviceUpdated(device)
                } else {
                    plexCallback?.onDeviceAdded(device)
                }
                PlexDeviceCache.addDevice(device)
            }
        }

        // The callback hears of the removal before the host leaves the cache.
        override fun onServiceRemoved(service: DeviceInfo2?) {
            super.onServiceRemoved(service)
            val device = ServiceInfoResolver.getInstance().plexToDevice(service)
            plexCallback?.onDeviceRemoved(device)
            PlexDeviceCache.removeHost(device.hostName)
        }

        // Treated as an add when the host is not cached yet, so listeners get onDeviceAdded first;
        // updateDevice then writes the entry.
        override fun onServiceUpdated(service: DeviceInfo2?) {
            super.onServiceUpdated(service)
            val device = ServiceInfoResolver.getInstance().plexToDevice(service)
            if (PlexDeviceCache.containsHost(device.hostName)) {
                plexCallback?.onDeviceUpdated(device)
            } else {
                plexCallback?.onDeviceAdded(device)
            }
            PlexDeviceCache.updateDevice(device)
        }
    }

    /**
     * Spotify services seen so far, one per serviceName. onSpotifyServiceAdded checks it so that
     * each name is forwarded once, and onSpotifyServiceRemoved prunes it.
     */
    private val spotifyServices: MutableList<BonjourService> = ArrayList()
    /**
     * Held so stopSpotifySearch can dispose the stream, which then sets it back to null.
     */
    private var spotifySearchDisposable: Disposable? = null

    /**
     * Stops whatever startSearchRecordOtherDevice started on the current back end; the Bonjour
     * list is emptied and the browser dropped, so the next run creates a new one.
     */
    private fun stopOtherDeviceSearch() {
        if (SdkVersionUtils.useSystemNsd()) {
            OtherDeviceNsdManager.getInstance().stop()
        } else {
            otherDeviceBrowsers?.forEach {
                it.stop()
            }
            otherDeviceBrowsers?.clear()
            otherDeviceBrowser = null
        }
    }

    fun stopSpotifySearch() {
        spotifySearchDisposable?.dispose()
        spotifySearchDisposable = null
    }

    /**
     * Builds one MDNSAutoTrackInfo per discovered other device, skipping any whose manufacturer
     * matches the fixed name below regardless of case. On the NSD path the source is
     * OtherDeviceNsdManager's online list, and a null list gives an empty result; on the Bonjour
     * path it is otherDeviceServices. For example, a device with no manufacturer gets "" and is
     * kept.
     */
    fun getAutoTrackInfos(): List<MDNSAutoTrackInfo> {
        val otherDevices = ArrayList<MDNSAutoTrackInfo>()
        if (SdkVersionUtils.useSystemNsd()) {
            OtherDeviceNsdManager.getInstance().getOnlineDevices()?.forEach {
                val manufacturer = it.nsdTxtRecordItem.manufacturer.orEmpty()
                if (StringUtils2.equalsIgnoreCaseNullSafe("Acme Audio Ltd.", manufacturer)) {
                    return@forEach
                }
                val item = MDNSAutoTrackInfo()
                item.name = it.ServiceName.orEmpty()
                item.manufacturer = manufacturer
                item.model = it.nsdTxtRecordItem?.model.orEmpty()
                otherDevices.add(item)
            }
        } else {
            otherDeviceServices.forEach {
                // A missing key and a null value both give "". In this branch, model keeps its
                // default when the "model" key is absent.
                val manufacturer = if (it.txtRecords.containsKey("manufacturer")) it.txtRecords["manufacturer"] ?: "" else ""
                if (StringUtils2.equalsIgnoreCaseNullSafe("Acme Audio Ltd.", manufacturer)) {
                    return@forEach
                }
                val item = MDNSAutoTrackInfo()
                item.name = it.serviceName
                item.manufacturer = manufacturer
                if (it.txtRecords.containsKey("model")) {
                    item.model = it.txtRecords["model"] ?: ""
                }
                otherDevices.add(item)
            }
        }
        return otherDevices
    }

    /***************************************plex search  start*************************************************/
    fun searchPlexServers(callback: PlexDeviceListener) {
        val serviceTypes = ArrayList<String>()
        serviceTypes.add("_plexmediasvr._tcp")

        // The NSD path hands the callback to PlexNsdManager and resumes it, matching the pause in
        // stopPlexSearch.
        if (SdkVersionUtils.useSystemNsd()) {
            PlexNsdManager.getInstance().setServiceTypes(serviceTypes).setListener(callback).resume()
        } else {
            plexCallback = callback
            if (plexBrowser == null) {
                plexBrowser = BonjourServiceBrowser(Utils.getApp(), plexListener)
            }
            plexBrowser?.browse("_plexmediasvr._tcp")
            plexBrowser?.let { plexBrowsers?.add(it) }
        }
    }

    /***************************************plex search  end*************************************************/

    /***************************************spotify search  start*************************************************/
    fun searchSpotify() {
        // Lost services go to the remove handler and the rest go to the add handler. Only names
        // whose upper-cased form starts with the fixed prefix pass the filter, and items that
        // survive the debounce are delivered on the io scheduler.
        spotifySearchDisposable = BonjourDebug.search("_spotify-connect._tcp")
            .doOnError { throwable -> Logger.log("ExtraBonjour", "MDNSUtil:searchSpotify:error=$throwable") }
            .filter { service -> service.serviceName.uppercase(Locale.getDefault()).startsWith("FF") }
            .debounce(0, TimeUnit.SECONDS, Schedulers.io())
            .subscribe { service ->
                if (service.isLost) {
                    onSpotifyServiceRemoved(service)
                } else {
                    onSpotifyServiceAdded(service)
                }
            }
    }

    /**
     * Forwards a spotify service the first time its name is seen. It registers a
     * SpotifyInfoTrackItem with SpotifyConnectManager, then, if an IPv4 address is known, builds
     * an OnlineResolvedServiceInfoItem and passes a copy to ServiceInfoResolver.sendAsync.
     */
    fun onSpotifyServiceAdded(service: BonjourService) {
        val item = spotifyServices.firstOrNull {
            TextUtils.equals(it.serviceName, service.serviceName)
        }
        // Example: when two found events arrive for the same name, the second returns here, and
        // nothing is registered or sent again until onSpotifyServiceRemoved deletes that name.
        if (item != null) return
        spotifyServices.add(service)
        if (service.regType.contains("_spotify-connect._tcp")) {
            // Any exception from the SpotifyConnectManager calls is caught and ignored, so the
            // record is still logged and forwarded below.
            try {
                val exist = SpotifyConnectManager.isExist(service.serviceName)
                if (exist == false) {
                    val trackItem = SpotifyInfoTrackItem()
                    trackItem.setIp(service.inet4Address?.hostAddress.toString())
                    trackItem.setPort(service.port)
                    trackItem.setUuid(service.serviceName)
                    SpotifyConnectManager.addSpotifyItem(trackItem)
                }
            } catch (e: Exception) {
            }
        }
        Logger.log("ExtraBonjour", "MDNSUtil:SpotifyServiceAdd:type=${service.regType},IP=${service.inet4Address?.hostAddress},service=$service")
        // By this point the name is already in spotifyServices, so a service first seen without an
        // IPv4 address is not forwarded by a later event under the same name.
        val host = service.inet4Address?.hostAddress ?: return

        UdnRecords.getInstance().addHost(host)
        // The security value is looked up in UdnRecords by service name and set only when
        // non-empty; the uuid is derived from the same name by UpnpUuidConverter.
        val security = UdnRecords.getInstance().getSecurity(service.serviceName)
        val uuid = UpnpUuidConverter.getInstance().toUpnpUuid(service.serviceName)
        val item2 = OnlineResolvedServiceInfoItem()
        item2.host = host
        item2.uuid = uuid
        if (!TextUtils.isEmpty(security)) {
            item2.security = security
        }
        item2.bootid = ""
        item2.source = service.regType
        item2.ServiceName = service.serviceName
        // sendAsync receives the copy returned by copyResolvedItem, not item2 itself.
        var resolvedItem = ServiceInfoResolver.getInstance().copyResolvedItem(item2)
        ServiceInfoResolver.getInstance().sendAsync(resolvedItem)
    }

    fun onSpotifyServiceRemoved(service: BonjourService) {
        // Entries are matched by serviceName, as on add.
        spotifyServices.removeAll { it.serviceName == service.serviceName }
        // Removal from SpotifyConnectManager uses the same name that was stored as the uuid on
        // add.
        SpotifyConnectManager.removeSpotifyItem(service.serviceName)
    }

    /***************************************spotify search  end*************************************************/
    fun startSearchOtherType() {
        // The NSD path discovers four types without resolving them, while the Bonjour path below
        // starts browsers for only the first three.
        if (SdkVersionUtils.useSystemNsd()) {
            val serviceTypes = ArrayList<String>()
            serviceTypes += "_printer._tcp"
            serviceTypes += "_alexa._tcp"
            serviceTypes += "_airplay._tcp"
            serviceTypes += "_tidalconnect._tcp"
            NsdMultiServiceTypeNotResolvedManager.getInstance().setServiceTypes(serviceTypes).startDiscovery()
            // Flowable.timer emits on RxJava's computation scheduler by default, so discovery is
            // stopped from that thread 10 seconds later. The subscription is not kept, so nothing
            // here can cancel the stop.
            Flowable.timer(10, TimeUnit.SECONDS).subscribe {
                NsdMultiServiceTypeNotResolvedManager.getInstance().stopDiscovery()
            }
        } else {
            // i values 0, 1 and 2 map to the printer, alexa and airplay types, one browser each.
            val types = ArrayList<BonjourServiceBrowser>()
            for (i in 0..2) {
                val browser = BonjourServiceBrowser(Utils.getApp(), extraBonjourListener)
                browser.browse(
                    when (i) {
                        0 -> "_printer._tcp"
                        1 -> "_alexa._tcp"
                        else -> "_airplay._tcp"
                    }
                )
                types.add(browser)
            }
            // The browsers are held only in this local list, so this timer is the only place that
            // stops them.
            Flowable.timer(10, TimeUnit.SECONDS).subscribe {
                types.forEach { it.stop() }
            }
        }
    }

    /**
     * Looks for _airplay._tcp devices for 30 seconds on either back end; the results feed
     * getAutoTrackInfos.
     */
    fun startSearchRecordOtherDevice() {
        // Only the first call gets past this guard, since nothing in this object sets the flag
        // back to false.
        if (recordSearchRunning) return
        recordSearchRunning = true

        stopOtherDeviceSearch()
        if (SdkVersionUtils.useSystemNsd()) {
            val serviceTypes = ArrayList<String>()
            serviceTypes.add("_airplay._tcp")
            OtherDeviceNsdManager.getInstance().setServiceTypes(serviceTypes).start4()
            Flowable.timer(30, TimeUnit.SECONDS).subscribe {
                stopOtherDeviceSearch()
            }
        } else {
            // Cleared so getAutoTrackInfos reports only devices found in this run.
            otherDeviceServices.clear()
            // The list is created on the first Bonjour run, then emptied so it holds only this
            // run's browser.
            if (otherDeviceBrowsers == null) otherDeviceBrowsers = ArrayList()
            otherDeviceBrowsers?.clear()
            if (otherDeviceBrowser == null) {
                otherDeviceBrowser = BonjourServiceBrowser(Utils.getApp(), otherDeviceListener)
            }
            otherDeviceBrowser?.browse("_airplay._tcp")
            otherDeviceBrowser?.let { otherDeviceBrowsers?.add(it) }
            // After 30 seconds, stopOtherDeviceSearch stops and drops the browser, while the found
            // services stay in otherDeviceServices for later reads.
            Flowable.timer(30, TimeUnit.SECONDS).subscribe {
                stopOtherDeviceSearch()
            }
        }
    }

    /**
     * Stops each back end the way searchPlexServers started it: PlexNsdManager is paused, or every
     * listed browser is stopped and the reused one dropped. plexCallback and PlexDeviceCache are
     * left unchanged.
     */
    fun stopPlexSearch() {
        if (SdkVersionUtils.useSystemNsd()) {
            PlexNsdManager.getInstance().pause()
        } else {
            plexBrowsers?.forEach { it.stop() }
            plexBrowsers?.clear()
            plexBrowser = null
        }
    }

}
