/*
 * Fetches a device's JSON status over HTTP on port 8200 of its IP and hands the parsed USBEntity
 * to the caller's callback. start() enqueues the request with this object as its own response
 * handler. onSuccess passes on scan states 0 to 2 and sends any other value into onFailure.
 * onFailure re-requests until three attempts have been made, then reports the failure. Caller
 * notifications are posted through CoroutineLauncher.launch.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.usb

import xa.ResultCallback
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.zentalia.ixbenix.common.utils.GsonUtil
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.USBEntity
import app.image2.ImageLoaderConfig
import logging.Logger

class USBCheckStatusRequest(
    private val deviceItem: DeviceItem,
    private val callback: ResultCallback<USBEntity>,
) : callbacks.ResultCallback<USBEntity>() {

    private var retryCount: Int = 0

    // Status endpoint served by the device itself
    private val urlLazy = CoroutineLauncher.createLazy {
        String.format("http://%s:8200/json_status", deviceItem.IP)
    }

    private fun notifySuccess(entity: USBEntity) {
        CoroutineLauncher.launch {
            callback.onSuccess(entity)
        }
    }

    private val url: String by urlLazy

    private fun requestStatus() {
        retryCount++
        ImageLoaderConfig.createImageRequest(url).build().enqueue(this)
    }

    /**
     * With the increment in requestStatus, attempts count 1, 2, 3, so at most three requests go
     * out before the caller sees a failure.
     */
    private fun canRetry(): Boolean {
        return retryCount < 3
    }

    fun start() {
        Logger.log("USBCheckStatusRequest.check.start.url = $url")
        requestStatus()
    }

    override fun onFailure(failure: Throwable) {
        Logger.log("USBCheckStatusRequest.onFailure = ${failure.message}")
        if (canRetry()) {
            requestStatus()
        } else {
            CoroutineLauncher.launch {
                callback.onFailure(failure)
            }
        }
    }

    override fun onSuccess(data: USBEntity) {
        Logger.log("USBCheckStatusRequest.onSuccess = ${GsonUtil.toJson(data)}")
        // Scan states 0..2 are reported to the caller; any other value counts as a failure
        when (data.scanStatus) {
            0 -> {
                notifySuccess(data)
            }
            1 -> {
                notifySuccess(data)
            }
            2 -> {
                notifySuccess(data)
            }
            else -> {
                // An unexpected status takes the retry path, so the device is asked again while
                // attempts remain.
                onFailure(Throwable("status = ${data.scanStatus}"))
            }
        }
    }
}
