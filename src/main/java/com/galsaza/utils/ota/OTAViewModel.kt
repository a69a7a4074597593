/*
 * Runs a device firmware update from start to finish. It fetches an image location from BackupOTA,
 * downloads the first image into the cache directory and uploads it to the device. It then polls
 * the device's upgrade percentage and waits for the device to come back online. Every stage
 * changes the one shared otaStatus and emits that same object again on statusFlow. Transfer
 * progress is split so the download fills 0–30 and the upload fills 30–100. The stages chain in
 * order: startUpdate, then upload completion, then the percent poll, then at 100 the reboot wait.
 */
package com.galsaza.utils.ota

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.rxjava.rxlife.ScopeViewModel
import com.rxjava.rxlife.life
import com.galsaza.model.DeviceItem
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import rxhttp.toDownload
import rxhttp.tryAwait
import ota.OtaStatus

class OTAViewModel(application: Application) : ScopeViewModel(application) {
    var otaStatus = OtaStatus()
    val downloadFlow = MutableSharedFlow<Int>()
    val updateFlow = MutableSharedFlow<Int>()
    val statusFlow = MutableSharedFlow<OtaStatus>()

    var deviceItem: DeviceItem? = null
    /**
     * Makes the reboot wait start only once, even if the percent poll reports 100 more than once.
     */
    private var waitingReboot = false
    /**
     * The upload callback passes every event at 100, so this flag keeps a second percent poll from
     * starting.
     */
    var startGetUpdatePercent = false
    /**
     * Counts reboot-wait ticks taken while the app is in the foreground; it drives both the reboot
     * progress and the timeout.
     */
    private var timer = 0
    var intervalJob: Job? = null
    fun startUpdate(deviceItem: DeviceItem) {
        this.deviceItem = deviceItem
        val ip = deviceItem.IP
        // Runs on IO; a missing response or an empty image list ends here with failure status 9.
        viewModelScope.launch(Dispatchers.IO) {
            otaStatus.setStatus(1)
            statusFlow.emit(otaStatus)
            val result = BackupOTA.getDownloadUrl(deviceItem)
            val imgList = result?.imgList
            if (result == null || imgList.isNullOrEmpty()) {
                emitFail()
                return@launch
            }
            val img = imgList[0]!!
            val domain = result.domain ?: ""
            val file = File(Utils.getApp().cacheDir, img.fileName ?: "")
            // Deletes any old copy, so the exists() check below reflects only this download:
            // downloadFile deletes the file when the request fails.
            file.delete()
            downloadFile(file, domain, img)
            if (file.exists()) {
                BackupOTA.notifyUpgradeType(ip)
                BackupOTA.getMvKillProcess(ip)
                uploadFileToDevice(ip, file)
            } else {
                emitFail()
            }
        }
    }

    private suspend fun downloadFile(file: File, domain: String, img: CheckFWResp.Result.Img) {
        val createDownloadRequest = BackupOTA.createDownloadRequest(domain, img)
        var lastProgress = 0
        createDownloadRequest.toDownload(file.absolutePath) { downloadProgress ->
            val progress = downloadProgress.progress
            // Reports only on a gain of at least 5 points, or at 100; for events 3, 7 and 12 it
            // reports at 7 and then at 12.
            if (progress == 100 || progress - lastProgress >= 5) {
                lastProgress = progress
                Logger.debug(
                    "OTA",
                    "OTAViewModel:downloadImage:progress=${progress}"
                )

                // Maps the download onto 0–30 of transfer progress, so 50% becomes 15.
                otaStatus.setTransferProgress((0.3 * progress).toInt())
                statusFlow.emit(otaStatus)
            }
        }.tryAwait() ?: file.delete()
    }

    private suspend fun emitFail() {
        otaStatus.setStatus(9)
        statusFlow.emit(otaStatus)
    }

    private fun uploadFileToDevice(ip: String, file: File) {
        startGetUpdatePercent = false
        var lastProgress = 0
        // The upload is an Rx chain whose life(this) binds the subscription to this ViewModel's
        // lifetime.
        BackupOTA.uploadImage(ip, file).upload { uploadProgress ->
            val progress = uploadProgress.progress
            if (progress == 100 || progress - lastProgress >= 5) {
                lastProgress = uploadProgress.progress
                Logger.debug(
                    "OTA", "OTAViewModel:rxUploadFile:progress=${uploadProgress.progress}"
                )
                emitUploadProgress(progress)
            }
        }.asString()
            .life(this)
            .subscribe({ result ->
                Logger.debug("OTA", "OTAViewModel:rxUploadFile:result=$result")
            }, { throwable ->
                Logger.debug("OTA", "OTAViewModel:rxUploadFile:error=$throwable")
                // Once the whole image is sent the speaker may drop the request while it flashes;
                // the progress poll then reports the outcome.
                if (lastProgress < 100) {
                    viewModelScope.launch(Dispatchers.IO) { emitFail() }
                }
            })
    }

    private fun emitUploadProgress(progress: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Maps the upload onto 30–100: 0 gives 30, 50 gives 65 and 100 gives 100.
            val newProgress = (0.7 * progress).toInt() + 30
            otaStatus.setTransferProgress(newProgress)
            statusFlow.emit(otaStatus)
            if (progress >= 100) {
                if (!startGetUpdatePercent) {
                    // 上传完成后，开始获取设备升级进度
                    startGetUpdatePercent()
                }
            }
        }
    }

    private suspend fun startGetUpdatePercent() {
        startGetUpdatePercent = true
        otaStatus.setStatus(3)
        statusFlow.emit(otaStatus)
        val deviceData = deviceItem
        val ip = deviceData?.IP ?: ""
        // Suspends until the percent flow finishes, which happens on failure or at 100.
        getUpdatePercent(ip).collect(UploadProgressCollector())
    }

    private inner class UploadProgressCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            updateProgress(value)
        }

        private suspend fun updateProgress(progress: Int) {
            when {
                // A negative value is the failure marker from getUpdatePercent; the clamp below
                // then stores 0 as the upgrade progress.
                progress < 0 -> {
                    otaStatus.setStatus(5)
                }

                progress >= 100 -> {
                    otaStatus.setStatus(4)
                    // waitDeviceReboot only launches a job and returns; on its first call it sets
                    // status 6, so the emit below sends 6 and not 4.
                    waitDeviceReboot()
                }
            }
            otaStatus.setUpgradeProgress(progress.coerceIn(0, 100))
            statusFlow.emit(otaStatus)
        }
    }

    fun waitDeviceReboot() {
        if (waitingReboot) return
        waitingReboot = true
        otaStatus.setStatus(6)
        // The first tick comes after 5 s, then one every 2 s.
        val intervalFlow = interval(2000, 5000)
        intervalJob = intervalFlow.filter {
            // Ticks that arrive while the app is in the background are dropped, so the timer and
            // the progress pause.
            AppUtils.isAppForeground()
        }.onEach {
            timer++
            if (timer > 70) {
                Logger.error("OTA", ":rebootDevice: timeout")
                otaStatus.setTimeout(true)
                statusFlow.emit(otaStatus)
                intervalJob?.cancel()
            }
            // 最多显示到99%
            val progress = (timer * 100F / 60).toInt().coerceAtMost(99)
            otaStatus.setRebootProgress(progress)
            statusFlow.emit(otaStatus)
            // With foreground ticks, the first search happens about 5 + 19 × 2 = 43 s after the
            // wait starts.
            if (timer >= 20) {
                // 计时达到20次以后才开始查找设备
                findDeviceOnline()
            }
        }.launchIn(viewModelScope)
    }

    suspend fun findDeviceOnline() {
        val deviceName = deviceItem?.ssidName
        // Looks the device up by uuid first and falls back to its MAC address.
        var findDevice = UpnpDeviceManager.getInstance().findByUuid(deviceItem?.uuid)
        if (findDevice == null) {
            findDevice = UpnpDeviceManager.getInstance().findByMac(deviceItem?.devStatus?.mac)
        }
        if (findDevice == null) {
            Logger.debug(
                "OTA", "OTAViewModel:waitDeviceReboot:deviceName=$deviceName: waiting online..."
            )
        } else {
            Logger.debug(
                "OTA", "OTAViewModel:waitDeviceReboot:deviceName=$deviceName: find success"
            )
            // A device that is found but still reports the backup build keeps the wait running;
            // any other device finishes it at 100.
            if (!findDevice.devStatus.isBuildBackup) {
                otaStatus.setRebootProgress(100)
                statusFlow.emit(otaStatus)
                intervalJob?.cancel()
            }
        }
    }


    /**
     * Polls every 2 s after a first 2 s delay and emits the parsed progress, or 0 when parsing
     * gives null. Empty replies are counted in total, not in a row; the fifth one, or a status of
     * 5, emits -1 and ends the flow. Progress of 100 or more ends it normally.
     */
    fun getUpdatePercent(ip: String): Flow<Int> = flow {
        var emptyCount = 0
        delay(2000)
        var result = BackupOTA.getUpdatePercent(ip)
        var otaStatus: OtaStatus?
        while (true) {
            if (result.isEmpty()) {
                emptyCount++
            }
            otaStatus = OtaStatus.parse(result)
            emit(otaStatus?.getProgress() ?: 0)
            if (emptyCount >= 5) {
                // 空状态达到5次，认为升级失败
                emit(-1)
                return@flow
            } else if (otaStatus?.getStatus() == 5) {
                // 状态返回升级失败，认为升级失败
                emit(-1)
                return@flow
            }
            if (otaStatus != null && otaStatus.getProgress() >= 100) {
                return@flow
            }
            delay(2000)
            result = BackupOTA.getUpdatePercent(ip)
        }
    }

    /**
     * Emits Unit after delayTime and then once every period; it never ends by itself, so the
     * collecting job must be cancelled.
     */
    fun interval(period: Long, delayTime: Long = 0) = flow {
        delay(delayTime)
        emit(Unit)
        while (true) {
            delay(period)
            emit(Unit)
        }
    }
}
