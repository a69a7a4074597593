/*
 * Reports whether the device is listed in NasServerRepository and keeps a positive answer once
 * seen; each miss logs and asks UsbClient to refresh the device's file database.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.usb

import app.homemusic.UsbClient
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasServerRepository

internal class OnlineHandler(private val deviceItem: DeviceItem) {
    private var online: Boolean = NasServerRepository.getInstance().contains(deviceItem)

    private fun tryOnline(): Boolean {
        online = NasServerRepository.getInstance().contains(deviceItem)
        if (!online) {
            UsbClient.logMessage("USBProgressRequest.OnlineHandler.internalTryOnline")
            UsbClient.refreshFilesDb(deviceItem)
        }
        return online
    }

    fun isOnline(): Boolean {
        return online || tryOnline()
    }

    fun waitUntilOnline() {
        UsbClient.logMessage("USBProgressRequest.OnlineHandler.finalTryOnLine")
        // Up to 10 checks with a 2 s sleep after each miss, so about 20 s of blocking at worst,
        // and it returns either way.
        for (i in 0 until 10) {
            if (tryOnline()) {
                break
            } else {
                Thread.sleep(2000L)
            }
        }
    }
}
