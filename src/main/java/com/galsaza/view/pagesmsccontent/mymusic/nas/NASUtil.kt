package com.galsaza.view.pagesmsccontent.mymusic.nas

import appcore.CoreUtils
import com.galsaza.app.WAApplication
import org.teleal.cling.model.message.header.STHeader
import java.util.Timer
import java.util.TimerTask

/**
 * Looks for the media servers (NAS) on the network: an SSDP search for the MediaServer device type
 * now and again a few times, while the app searches for devices. The servers that answer reach
 * NasServerRepository through the UPnP registry listener.
 */
object NASUtil {
    private const val MEDIA_SERVER = "urn:schemas-upnp-org:device:MediaServer:1"

    /** Searches sent by one startSearch, this far apart. */
    private const val ROUNDS = 3
    private const val PERIOD_MS = 3000L

    private var timer: Timer? = null

    /** Sends one search for media servers; nothing while the UPnP service is not bound. */
    @JvmStatic
    fun searchServers() {
        val upnpService = WAApplication.sInstance?.upnpService ?: return
        CoreUtils.logMessage("NASUtil.searchServers")
        upnpService.controlPoint.search(STHeader(MEDIA_SERVER))
    }

    /** Starts a round of searches (again from the first when one is running). */
    @JvmStatic
    @Synchronized
    fun startSearch() {
        timer?.cancel()
        val t = Timer("nas-search", true)
        timer = t
        t.schedule(object : TimerTask() {
            private var count = 0

            override fun run() {
                searchServers()
                if (++count >= ROUNDS) {
                    cancel()
                }
            }
        }, 0, PERIOD_MS)
    }

    /** Stops the searches still to come. */
    @Synchronized
    fun stopSearch() {
        timer?.cancel()
        timer = null
    }
}
