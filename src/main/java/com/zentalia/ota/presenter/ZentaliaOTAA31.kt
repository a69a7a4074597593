/*
 * Runs a firmware update on one device. startUpdate stores the target firmware and MCU versions
 * and asks VersionChecker to begin. When that succeeds, it polls the device's download status
 * every five seconds on the main-thread handler and starts a watchdog timer. Each parsed status is
 * turned into download, install and overall percentages for the listener; statuses 2 and 5 end the
 * update as failed, and status 6 removes the device from UpnpDeviceManager and starts reboot
 * polling, which compares the device's reported versions with the expected ones. The finished flag
 * stops the status loop, and clearing the shared CompositeDisposable stops both timers.
 */
package com.zentalia.ota.presenter

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.device.command.DeviceCommands
import app.net.HttpResult
import app.net.NoOpCallback
import app.net.RequestParams
import com.blankj.utilcode.util.AppUtils
import ota.OtaStatus
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.service.UpnpDeviceManager
import logging.Logger
import com.galsaza.view.pagesdevconfig.devicesForceOTA.model.OTAUtil
import firmware3.VersionChecker
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * OTA固件升级
 */
class ZentaliaOTAA31 {
    private val tag = "LinkplayOTAA31"
    /**
     * Each rescheduled status poll is posted to this main-looper handler, so checkUpdateStatus
     * always re-runs on the main thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Assigned only when startUpdate receives a non-null device; any method that reads it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var device: DeviceItem
    private val deviceName: String by lazy { device.ssidName }

    /**
     * Holds the last status that dispatchStatus stored; the watchdog, reboot polling and error
     * callbacks all read it.
     */
    private var status: OtaStatus? = null
    /**
     * Set by updateFailed, updateFinished and markUpdateSuccess; once it is true, the posted
     * status polls stop rescheduling themselves.
     */
    private var finished = false

    private var listener: OTAListener? = null
    /**
     * Counts consecutive failed status polls and resets on every parsed reply; polling stops when
     * the count goes above maxFailures.
     */
    private val failCount = AtomicInteger(0)
    private val maxFailures = 5
    /**
     * An empty expected version never matches in handleVersion, so success can then come only
     * through a timeout or failure path.
     */
    private var expectedFirmware: String = ""
    private var expectedMcu: String = ""
    /**
     * Counts two-second reboot-poll ticks and is never reset.
     */
    private var rebootTicks = 0
    /**
     * Holds the watchdog timer and the reboot polling; clear() disposes both and leaves the
     * container usable for later add calls.
     */
    private val disposables = CompositeDisposable()

    interface OTAListener {
        fun onFinished(status: OtaStatus?, device: DeviceItem?)
        fun onProgress(status: OtaStatus?)
        fun onError(error: Exception?)
        fun onStatusError(status: OtaStatus?, error: Exception?)
    }


    fun startUpdate(device: DeviceItem?, listener: OTAListener) {
        this.listener = listener
        if (device != null) {
            this.device = device
        }

        if (device == null) {
            listener.onError(Exception("device is empty updateStatus onFailure"))
            listener.onStatusError(null, Exception("device is empty updateStatus onFailure"))
            return
        }
        // NewVer is kept only when OTAUtil.isValidVersion accepts it; otherwise it becomes "".
        val nevVer = device?.devStatus?.NewVer?.takeIf { OTAUtil.isValidVersion(it) } ?: ""
        expectedFirmware = nevVer
        val mcuNewVer = device?.devStatus?.mcu_ver_new?.takeIf { OTAUtil.isValidVersion(it) }
        // When there is no valid new MCU version, mcu_ver is used, or "" when it is null.
        expectedMcu = (if (null != mcuNewVer) {
            mcuNewVer
        } else {
            device?.devStatus?.mcu_ver
        }) ?: ""
        requestUpdateStart(device!!)
    }

    /**
     * intervalRange(0, 30, 2, 1, MINUTES) emits 30 ticks: the first after two minutes, then one
     * every minute, so the checks end about 31 minutes after the start.
     */
    private fun startVersionCheckTimer() {
        val flowable = Flowable.intervalRange(0, 30, 2, 1, TimeUnit.MINUTES, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(flowable.subscribe {
            val status = status ?: return@subscribe
            // A tick passes over the stored status when status is non-zero and errorCode is
            // zero. Otherwise it reports failure and clears every subscription, including this
            // timer and any reboot polling.
            if (status.status != 0 && status.errorCode == 0) {
                return@subscribe
            }
            updateFailed(status.toString())
            disposables.clear()
        })
    }

    /**
     * Only reports the failure; callers that need the timers stopped clear disposables themselves.
     */
    private fun updateFailed(reason: String?) {
        finished = true
        Logger.warn("OTA", "$tag:updateFailed:deviceName=$deviceName:ota failed: $reason")
        listener?.onError(Exception(reason))
        listener?.onStatusError(status, Exception(reason))
    }

    /**
     * Sets finished, which ends the status poll, and removes the current entry from
     * UpnpDeviceManager, so the reboot polling must find the device again by lookup.
     */
    private fun updateFinished() {
        finished = true
        Logger.info("OTA", "$tag:updateFinished:deviceName=$deviceName: updateFinished reconfirm")
        WAApplication.deviceCallback.handleDeviceOffline(device.uuid)
        UpnpDeviceManager.getInstance().removeDeviceItemByUuid(device.uuid)
    }



    /**
     * Does nothing unless the device is in UpnpDeviceManager and a status has been stored;
     * otherwise it forces status 6 with every progress value at 100, reports progress and then
     * finish, and stops both timers.
     */
    private fun markUpdateSuccess() {
        val deviceItem = UpnpDeviceManager.getInstance().findByUuid(device.uuid)
        var status = status
        if (null == deviceItem || null == status) {
            return
        }
        finished = true
        status.status = 6
        status.downloadProgress = 100
        status.installProgress = 100
        status.overallProgress = 100

        listener?.onProgress(status)
        listener?.onFinished(status, deviceItem)
        disposables.clear()
    }

    /**
     * Statuses other than those in the when are stored and forwarded unchanged; statuses 2 and 5
     * return before storing, so status keeps its previous value.
     */
    private fun dispatchStatus(newStatus: OtaStatus?) {
        if (null == newStatus) {
            return
        }

        when (newStatus.status) {
            1 -> {
                newStatus.downloadProgress = newStatus.progress
                newStatus.installProgress = 0
                newStatus.overallProgress = 0
            }
            3 -> {
                var percent: Int
                // A progress of 100 falls back to bytes: 50 of 200 downloaded gives 25. With
                // totalBytes of 0, the float division yields infinity or NaN, which toInt turns
                // into Int.MAX_VALUE or 0.
                percent = if (newStatus.progress < 100) {
                    newStatus.progress
                } else {
                    (newStatus.downloadedBytes * 100f / newStatus.totalBytes).toInt()
                }
                newStatus.downloadProgress = 100
                newStatus.installProgress = percent
                newStatus.overallProgress = 0
            }
            2,
            5 -> {
                updateFailed(newStatus.toString())
                disposables.clear()
                return
            }
            6 -> {
                newStatus.downloadProgress = 100
                newStatus.installProgress = 100
                newStatus.overallProgress = 0

                // rebootDevice's first tick comes two seconds later, so status is assigned below
                // before that tick reads it.
                updateFinished()
                rebootDevice()
            }
        }
        status = newStatus
        listener?.onProgress(newStatus)
    }

    /**
     * Reports success only when both expected versions are non-empty and equal the firmware and
     * mcu_ver currently held for the device's uuid. It is called after each parsed status poll and
     * from reboot polling.
     */
    private fun handleVersion() {
        var latest = UpnpDeviceManager.getInstance().findByUuid(device!!.uuid)
        val status = latest?.devStatus
        status ?: return
        if (
            expectedFirmware.isNotEmpty()
            && expectedFirmware == status.firmware
            && expectedMcu.isNotEmpty()
            && expectedMcu == status.mcu_ver
        ) {
            Logger.info("OTA", "$tag:handleVersion:deviceName=$deviceName: version compare matched, updateSuccess")
            markUpdateSuccess()
        }
    }

    /**
     * Clearing first stops the watchdog. Ticks are counted only while the app is in the foreground
     * and both listener and status are set. Overall progress is ticks*100/60 capped at 99: tick 30
     * gives 50, and tick 60 onward gives 99. Lookups begin at tick 20, about 40 seconds in, and
     * tick 71 reports a timeout with overall set to 100.
     */
    private fun rebootDevice() {
        Logger.debug("OTA", "$tag:rebootDevice:deviceName=$deviceName: try to find device")
        disposables.clear()
        disposables.add(Flowable.interval(2, 2, TimeUnit.SECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { listener != null }
            .filter { status != null }
            .filter { AppUtils.isAppForeground() }
            .subscribe {
                val status = status!!
                status.downloadProgress = 100
                status.installProgress = 100
                rebootTicks++
                if (rebootTicks > 70) {
                    status.overallProgress = 100
                    listener?.onProgress(status)
                    listener?.onError(Exception("OTA timeout"))
                    listener?.onStatusError(status, Exception("OTA timeout"))
                    disposables.clear()
                    return@subscribe
                }

                status.overallProgress =
                    ((rebootTicks * 100f / 60).toInt()).coerceAtMost(99)
                listener?.onProgress(status)

                if (rebootTicks < 20) {
                    return@subscribe
                }

                // Looks the device up by uuid first and by MAC second, but handleVersion reads
                // versions only through the uuid lookup.
                var onlineDevice = UpnpDeviceManager.getInstance().findByUuid(device.uuid)
                    ?: UpnpDeviceManager.getInstance().findByMac(device.devStatus?.mac)
                if (onlineDevice == null) {
                    Logger.debug("OTA", "$tag:rebootDevice:deviceName=$deviceName: waiting online...")
                } else {
                    Logger.debug("OTA", "$tag:rebootDevice:deviceName=$deviceName: find success")
                    handleVersion()
                }

            })
    }

    /**
     * 开始检查固件版本并升级
     */
    private fun requestUpdateStart(device: DeviceItem) {
        // On success, it starts the status poll and the watchdog. On error, it only reports to the
        // listener, with no retry, and finished stays false.
        VersionChecker.requestVersionEntry(device, object : NoOpCallback() {

            override fun onSuccess2(response: Any?) {

                if (null == response) {
                    onError2(Exception("response null"))
                    return
                }
                // A non-null response that is not an HttpResult throws ClassCastException here.
                val success = response as HttpResult
                Logger.info(
                    "OTA",
                    "$tag:requestUpdateStart:deviceName=$deviceName: getMvRemoteUpdateStart onSuccess: ${success.url}"
                );

                checkUpdateStatus()

                startVersionCheckTimer()
            }

            override fun onError2(e: Exception) {
                Logger.warn(
                    "OTA",
                    "$tag:requestUpdateStart:deviceName=$deviceName: getMvRemoteUpdateStart onFailure: $e"
                );

                listener?.onError(e)
                listener?.onStatusError(status, e)
            }
        })
    }

    /**
     * 查询方案升级状态
     */
    private fun requestUpdateStatus(device: DeviceItem, callback: StatusCallback?) {
        // The reply's url field is the string the callback receives and later parses as an
        // OtaStatus.
        val params = RequestParams.forDevice(device)
        val cmd = DeviceCommands.getMvRomDownloadStatus(device)
        params.get(cmd, object : NoOpCallback() {

            override fun onSuccess2(result: Any?) {
                if (null == result) {
                    onError2(Exception("response null"))
                    return
                }

                val success = result as HttpResult
                Logger.info(
                    "OTA",
                    "$tag:requestUpdateStatus:deviceName=$deviceName: getMvRomDownloadStatus onSuccess: ${success.url}"
                );

                callback?.onSuccess(success.url)
            }

            override fun onError2(e: Exception) {
                super.onError2(e)
                Logger.error(
                    "OTA",
                    "$tag:requestUpdateStatus:deviceName=$deviceName: getMvRomDownloadStatus onFailure:$cmd $e"
                );
                callback?.onFailure(e)
            }
        })
    }

    /**
     * Each call schedules at most one follow-up poll, five seconds later, and only while finished
     * is false.
     */
    fun checkUpdateStatus() {
        requestUpdateStatus(device, object : StatusCallback {

            override fun onFailure(e: Exception?) {
                // With maxFailures at 5, the fifth consecutive failure still retries; the sixth
                // makes the count 6, reports an error and schedules nothing more.
                if (failCount.addAndGet(1) > maxFailures) {
                    listener?.onError(Exception("updateStatus onFailure"))
                    listener?.onStatusError(status, Exception("updateStatus onFailure"))
                    return
                }
                // Re-sends the last stored status, so the listener keeps getting progress while
                // polls fail; dispatchStatus ignores a null status.
                dispatchStatus(status)

                // 继续送
                handler.postDelayed(
                    { if (!finished) checkUpdateStatus() },
                    5000L
                )
            }

            override fun onSuccess(response: String?) {
                // The count resets only after the empty and parse checks pass, so empty or
                // unparsable replies count toward the limit.
                if (TextUtils.isEmpty(response)) {
                    onFailure(Exception("updateStatus result is empty."));
                    return
                }
                val otaStatus = OtaStatus.parse(response)
                if (otaStatus == null) {
                    onFailure(Exception("OTAStatus convert error"));
                    return
                }
                failCount.set(0)
                // The version check runs before the new status is dispatched, so a matching
                // version can end the update even while the device still reports an in-progress
                // status.
                handleVersion()
                dispatchStatus(otaStatus)

                handler.postDelayed(
                    { if (!finished) checkUpdateStatus() },
                    5000L
                )
            }
        })
    }

    interface StatusCallback {
        fun onSuccess(result: String?)
        fun onFailure(tr: Exception?)
    }
}
