/*
 * Drives one device's scan by polling its json_status endpoint until the scan ends or gives up,
 * passing start, progress, success, failure and cancel to an IndexCallback on the main coroutine.
 * Each poll is delayed by ScanRetryState and enqueued with this object as its result handler, and
 * onSuccess or onFailure then decides whether to poll again. The companion holds a single current
 * request in instance and a list of server uuids saved as JSON under a fixed key.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.usb

import app.homemusic.UsbClient
import app.image2.ImageLoaderConfig
import app.index.IndexCallback
import xa.ResultCallback
import appcore.CoreUtils
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.zentalia.ixbenix.common.utils.GsonUtil
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.IndexCounts
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.USBEntity
import kotlinx.coroutines.delay

class USBProgressRequest private constructor(
    private var deviceItem: DeviceItem, private var callback: IndexCallback
) :
    callbacks.ResultCallback<USBEntity>() {

    companion object {
        /**
         * Null servers and uuids already present are ignored; otherwise the whole list is written
         * back after the add.
         */
        fun addServer(server: NasServer?) {
            server ?: return
            if (scanServerIds.contains(server.uuid)) {
                return
            }
            scanServerIds.add(server.uuid)
            saveServerIds()
        }

        fun isRequestFor(deviceItem: DeviceItem): Boolean {
            return instance?.isSameDevice(deviceItem) ?: false
        }

        /**
         * If the current request is for the same device, it keeps polling and only takes the new
         * callback. Otherwise the current request is paused, which only stops it from scheduling
         * further polls, and a new request is started and made current.
         */
        fun startRequest(deviceItem: DeviceItem, callback: IndexCallback) {
            val runRequest = instance?.restart(deviceItem, callback)
            if (runRequest != true) {
                instance?.setPaused(true)
                val request = USBProgressRequest(deviceItem, callback)
                request.start()
                instance = request
            }
        }

        private val scanServerIdsKey = "usb-scan-server-ids"
        private val scanServerIds by lazy {
            loadServerIds() ?: mutableListOf()
        }

        @Suppress("unused")
        fun containsServer(server: NasServer?): Boolean {
            return server != null && scanServerIds.contains(server.uuid)
        }

        @Suppress("unused")
        fun removeServer(server: NasServer?) {
            server ?: return
            if (!scanServerIds.contains(server.uuid)) {
                return
            }
            scanServerIds.remove(server.uuid)
            saveServerIds()
        }

        private var instance: USBProgressRequest? = null

        private fun loadServerIds(): MutableList<String>? {
            return GsonUtil.fromJsonList(
                CoreUtils.getStringHash(scanServerIdsKey),
                String::class.java
            )
        }

        private fun saveServerIds() {
            CoreUtils.putValue(scanServerIdsKey, GsonUtil.toJson(scanServerIds))
        }
    }

    private var paused = false
    /**
     * True when the latest reported count is below the highest seen, for example a maximum of 120
     * followed by 100.
     */
    private var audioCountChanged = false
    private var maxAudioFileCount = 0
    private val url by CoroutineLauncher.lazyValue {
        "http://%s:8200/json_status".format(deviceItem.IP)
    }
    private val retryState = ScanRetryState(deviceItem)
    private val onlineHandler = OnlineHandler(deviceItem)

    private fun handleOtherStatus(resource: USBEntity) {
        // Each unknown status counts as one attempt; the tenth since the last progress or success
        // ends the scan with an empty Throwable.
        if (retryState.isRetryLimitReached()) {
            doFailure(Throwable())
        } else {
            internalRequest()
        }
    }

    private fun doSuccess(resource: USBEntity) {
        // Blocks the thread delivering this result for up to about 20 s while the device is
        // checked in the repository.
        onlineHandler.waitUntilOnline()
        retryState.resetAttempts()
        if (audioCountChanged) {
            retryState
                .createReport(5002)
                ?.put("maxCount", maxAudioFileCount)
                ?.put("lastCount", resource.audioFileCount)
                ?.send()
            UsbClient.logMessage("USBProgressRequest.maxCount = $maxAudioFileCount, lastCount = ${resource.audioFileCount}")
        }
        CoroutineLauncher.launchMain {
            callback?.onSuccess(IndexCounts(resource.audioFileCount))
            // An identity check, so that a newer request that has already replaced this one stays
            // current.
            if (instance === this@USBProgressRequest) {
                instance = null
            }
        }
    }

    private fun doFailure(throwable: Throwable) {
        CoroutineLauncher.launchMain {
            callback?.onFailure(throwable)
            if (instance === this@USBProgressRequest) {
                instance = null
            }
        }
    }

    private fun doProgress(resource: USBEntity) {
        // Progress reports the highest count seen rather than this response's count, and then the
        // next poll is scheduled.
        retryState.resetAttempts()
        CoroutineLauncher.launchMain {
            callback?.onProgress(IndexCounts(maxAudioFileCount))
        }
        internalRequest()
    }

    private fun doStart() {
        CoroutineLauncher.launchMain {
            callback?.onStart()
        }
    }

    private fun internalRequest() {
        if (paused) {
            return
        }
        CoroutineLauncher.launchBackground {
            // The delay is 2 s at start or after a success. Once a failure has started the clock,
            // it is 4 s within the first minute and 8 s after that.
            delay(retryState.getRetryDelay())
            ImageLoaderConfig.createImageRequest(url)
                .get()
                .enqueue(this@USBProgressRequest)
            // Runs after the poll is enqueued, so a device not yet in the repository gets a
            // file-database refresh between polls.
            onlineHandler.isOnline()
        }
    }

    fun isSameDevice(deviceItem: DeviceItem): Boolean {
        return (this.deviceItem == deviceItem) || (this.deviceItem.uuid == deviceItem.uuid)
    }

    override fun onSuccess(data: USBEntity) {
        UsbClient.logMessage("USBProgressRequest.scan_status = ${data.scanStatus}, audio_files = ${data.audioFileCount}")
        // A good response clears the failure clock, so the next delay is 2 s and any timeout
        // counts from the next failure.
        retryState.reset()
        maxAudioFileCount = maxOf(maxAudioFileCount, data.audioFileCount)
        audioCountChanged = maxAudioFileCount != data.audioFileCount
        // 0 and 1 end the scan, 2 means it is still running; anything else is retried.
        when (data.scanStatus) {
            0, 1 -> {
                doSuccess(data)
            }
            2 -> {
                doProgress(data)
            }
            else -> {
                handleOtherStatus(data)
            }
        }
    }

    fun restart(oDeviceItem: DeviceItem, oCallback: IndexCallback): Boolean {
        // Returns at once. The callback swap runs later on the main coroutine, where the old
        // callback is cancelled and the new one is started with the current maximum count.
        val result = isSameDevice(oDeviceItem)
        if (result) {
            CoroutineLauncher.launchMain {
                UsbClient.logMessage("USBProgressRequest.restart: command = $url")
                callback.onCancel()
                deviceItem = oDeviceItem
                callback = oCallback
                callback.onStart()
                callback.onProgress(IndexCounts(maxAudioFileCount))
            }
        }
        return result
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun start() {
        UsbClient.logMessage("USBProgressRequest.start: command = $url")
        // The scan command goes out before the first poll, which itself waits the initial 2 s.
        UsbClient.startScan(deviceItem)
        doStart()
        internalRequest()
    }

    override fun onFailure(failure: Throwable) {
        UsbClient.logMessage(failure.message ?: "")
        // The first failure only starts the clock. The scan fails once failures keep coming for
        // 120 s with no good response, and report 5003 is sent first.
        if (retryState.isTimedOut()) {
            retryState
                .createReport(5003)
                ?.send()
            doFailure(failure)
        } else {
            internalRequest()
        }
    }

}
