/*
 * Processes queued device UUIDs one at a time: popQueue takes the next UUID, looks up its
 * Bluetooth MAC, arms a 30 s timeout and starts a scan, and a scan result with a matching MAC
 * stops the scan and connects. Once connected, the device is sent a save-exception-log command
 * while a cloud upload-log request and a feedback log upload are started. uploadEventLog waits
 * until both uploads have finished, reports the event once and pops the next device. All progress
 * is kept in the object's shared fields, so the callbacks must run in this order for one device at
 * a time.
 */
package com.galsaza.utils.ble

import android.bluetooth.BluetoothGatt
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.lp.ble.entity.BleDeviceInfo
import com.lp.ble.manager.BLEManager
import com.lp.ble.manager.BleCommandCallback
import com.lp.ble.manager.BLEConnectListener
import com.lp.ble.manager.BLEScanListener
import com.galsaza.action.log.LogInfoItem
import com.galsaza.app.WAApplication
import com.galsaza.service.errordevice.ErrorDeviceManager
import com.galsaza.utils.JsonParser
import com.galsaza.utils.SsidUtils
import com.galsaza.utils.cloudRequest.model.UploadLogResp
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest
import app.settings.FeatureFlags
import app.feedback.FeedbackTicketManager
import app.feedback.LogHelper
import java.util.LinkedList
import logging.Logger
import app.net.HttpResult
import app.statistics.StatisticReporter
import upnp.UpnpUuidConverter

/**
 * Works through queued online devices: scans for each one over BLE, connects to it,
 * asks it to save its exception log and uploads the feedback and event logs.
 */

object LPOnlineDeviceBLESDKManager {
    /**
     * Per-device limit of 30000 ms, i.e. 30 s from popQueue until the next device is taken, unless
     * a matching scan result cancels it first.
     */
    private const val TIMEOUT_MS = 30000
    private const val MSG_TIMEOUT = 1
    /**
     * Cloud response for the current device; popQueue clears it, and a non-null value tells
     * uploadEventLog that the cloud step has finished.
     */
    private var uploadLogResp: UploadLogResp? = null
    /**
     * Set by the first uploadFeedbackLog call; while it is non-null, later calls return without
     * starting another upload.
     */
    private var logInfoItem: LogInfoItem? = null

    // Set once the event log has been reported; cleared when the next device is popped
    private var eventLogUploading = false

    // Set once the feedback upload has finished, whatever its outcome
    private var feedbackUploadDone = false

    /**
     * Connects only when the scanned MAC equals the queued btMac after removing ':' and '-' and
     * ignoring case, e.g. "AA-BB-CC-11-22-33" and "aabbcc112233" compare equal. Stopping the scan
     * first also removes the pending timeout message.
     */
    private fun addBleDevice(uuid: String, btMac: String, device: BleDeviceInfo?) {
        val mac1 = SsidUtils.bytesToHexString(device?.getMacBytes()).replace(":", "").replace("-", "")
        val mac2 = btMac.replace(":", "").replace("-", "")

        if (mac1.equals(mac2, ignoreCase = true)) {
            Logger.e("BLE-SETUP", "LPOnlineDeviceBLESDKManager:addBleDevice:${device?.getBluetoothDevice()?.name}")
            stopScan()

            BLEManager.getInstance().connect(device, BleConnectCallback(uuid))
        }
    }

    /**
     * Clears queueRunning; a following popQueue sets it again if more UUIDs are waiting.
     */
    private fun disconnect() {
        Logger.e("BLE-SETUP", "LPOnlineDeviceBLESDKManager:disConnect")
        BLEManager.getInstance().disconnect()
        queueRunning = false
    }

    /**
     * Uses the main looper, so the timeout and the popQueue it triggers run on the main thread.
     */
    private val timeoutHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_TIMEOUT) {
                // The scan timed out: stop it and move on to the next device
                stopScan()
                popQueue()
            }
        }
    }

    /**
     * Drops, in order, unnamed devices, restricted ones (unless the flag allows them), excluded
     * ones, and bound devices that are also occupied; nothing is connected while
     * onlineBleScanEnabled is off.
     */
    class BleScanCallback(private val uuid: String, private val btMac: String) : BLEScanListener {
        override fun onDeviceFound(device: BleDeviceInfo?) {
            val deviceName = device?.getBluetoothDevice()?.name
            if (TextUtils.isEmpty(deviceName)) {
                return
            }
            if (!FeatureFlags.allowRestrictedDevices) {
                if (device?.isRestricted() == true) {
                    return
                }
            }
            if (device?.isExcluded() == true) {
                return
            }
            if (FeatureFlags.onlineBleScanEnabled) {
                if (device?.isBound() == true && device.isOccupied()) {
                    return
                }
                if (device != null) {
                    addBleDevice(uuid, btMac, device)
                }
            }
        }

        /**
         * Finishing or failing a scan only logs; the queue then advances through the timeout.
         */
        override fun onScanFinished() {
            Logger.e("BLE-SETUP", "LPOnlineDeviceBLESDKManager:LPBLEScanFinish")
        }

        override fun onScanFailed(errorCode: Int) {
            Logger.e("BLE-SETUP", "LPOnlineDeviceBLESDKManager:LPBLEScanFailed: $errorCode")
        }
    }

    class BleConnectCallback(private val uuid: String) : BLEConnectListener {

        override fun onStartConnect() {
        }

        /**
         * Both failure callbacks release the connection and go straight to the next device without
         * any upload.
         */
        override fun onFailed(state: Int, msg: String?) {
            disconnect()
            popQueue()
        }

        /**
         * The command's callback only disconnects; moving to the next device happens later, from
         * uploadEventLog.
         */
        override fun onConnectSuccess(gatt: BluetoothGatt?, flag: Int) {
            BLEManager.getInstance().sendCommand(
                0x100E,
                "{\"bypass\":\"saveExceptionLog\"}",
                CustomerCmdCallback()
            )
            uploadLog(uuid)
        }

        override fun onDisConnected(
            ready: Boolean,
            gatt: BluetoothGatt?,
            status: Int
        ) {
        }

        override fun onConnectFail(exp: Exception?) {
            disconnect()
            popQueue()
        }

        class CustomerCmdCallback: BleCommandCallback {
            override fun onFailure(exp: Exception?) {
                Logger.e("BLE-SETUP", "LPOnlineDeviceBLESDKManager:sendCustomerCMD(0x100E):onFailed:${exp?.localizedMessage}")
                disconnect()
            }

            override fun onResult(result: String?) {
                Logger.e("BLE-SETUP", "LPOnlineDeviceBLESDKManager:sendCustomerCMD(0x100E):onResult:${result}")
                disconnect()
            }
        }
    }

    /**
     * Starts two independent uploads. The cloud request sets uploadLogResp on success or error,
     * using an empty UploadLogResp when parsing yields null or the request fails, and
     * uploadFeedbackLog starts the feedback upload. Each completion calls uploadEventLog, which
     * continues only after both have finished.
     */
    private fun uploadLog(uuid: String) {
        Logger.e("BLE-SETUP", "LPOnlineDeviceBLESDKManager:uploadLog")
        ApiRequest.requestUploadLog(UpnpUuidConverter.getInstance().UpnpUUID2UUID(uuid), "blesetup")
            .subscribe({ respJson ->
                Logger.log("BLE-SETUP", "LPOnlineDeviceBLESDKManager:uploadLog:respJson=$respJson")
                uploadLogResp = JsonParser.getInstance().fromJson(respJson, UploadLogResp::class.java)
                if (uploadLogResp == null) {
                    uploadLogResp = UploadLogResp()
                }

                uploadEventLog(uuid)

            }) {
                Logger.e("BLE-SETUP", "LPOnlineDeviceBLESDKManager:uploadLog:error=$it")
                if (uploadLogResp == null) {
                    uploadLogResp = UploadLogResp()
                }

                uploadEventLog(uuid)

            }

        uploadFeedbackLog(uuid)
    }

    private fun connectDevice(uuid: String, btMac: String) {
        BLEManager.getInstance().startScan(BleScanCallback(uuid, btMac))
    }

    private fun stopScan() {
        Logger.e("BLE-SETUP", "LPOnlineDeviceBLESDKManager:stopScan")
        timeoutHandler.removeCallbacksAndMessages(null)
        BLEManager.getInstance().stopScan()
    }

    private val queue = LinkedList<String>()
    private val backlog = LinkedList<String>()
    private var queueRunning = false

    /**
     * Resets the per-device state before taking the next UUID. If the device or its btMac is
     * unknown, no scan starts but the timeout is still armed, so the queue moves on after 30 s.
     * With an empty queue it only marks the queue as stopped.
     */
    private fun popQueue() {
        uploadLogResp = null
        eventLogUploading = false

        if (queue.isNotEmpty()) {
            queueRunning = true

            val uuid = queue.removeFirst()
            val device = ErrorDeviceManager.getInstance().getDevice(uuid)
            val btMacAddress = device?.cloudDeviceStates?.result?.data?.btMac
            Logger.e("BLE-SETUP", "LPOnlineDeviceBLESDKManager:popQueue: $uuid , ssid:${device?.Name}, btMac:${btMacAddress}")

            timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS.toLong())
            if (btMacAddress != null) {
                connectDevice(uuid, btMacAddress)
            }

        }else {
            queueRunning = false
        }
    }

    private fun uploadFeedbackLog(uuid: String) {
        if (logInfoItem != null) return

        // appName is the short package name with spaces removed, e.g. "My App" becomes "MyApp";
        // the logs are taken from LogHelper.logsDir.
        logInfoItem = LogInfoItem().apply {
            val name = WAApplication.sInstance.getShortPackageName()
            appName = name.replace(" ", "")
            feedback_type = "FeedbackDebug"
            subject = ""
            email = ""
            desc = ""
            issueType = "custom_feedback"
            actionType = "wifidisconnect"
            filePath = LogHelper.logsDir
            hasEmailReceivers = false
            deleteAfterUploaded = false
        }

        FeedbackTicketManager.getInstance().uploadLogsAsync(logInfoItem, FeedbackUploadCallback(uuid))
    }

    /**
     * Success and failure are treated alike: either way the feedback step counts as finished and
     * uploadEventLog is tried.
     */
    private class FeedbackUploadCallback(private val uuid: String): FeedbackTicketManager.UploadCallback {
        override fun onSuccess(httpResult: HttpResult?) {
            Logger.log("BLE-SETUP", "LPOnlineDeviceBLESDKManager:uploadFeedbackLogs:onSuccess= ${httpResult?.url}")
            feedbackUploadDone = true

            uploadEventLog(uuid)
        }

        override fun onFailure(e: Exception?) {
            Logger.log("BLE-SETUP", "LPOnlineDeviceBLESDKManager:uploadFeedbackLogs:onFailed=${e?.localizedMessage}")
            feedbackUploadDone = true

            uploadEventLog(uuid)
        }
    }

    /**
     * Called from the cloud callbacks and the feedback callbacks. It proceeds only once both
     * values are set and the feedback upload has finished.
     */
    private fun uploadEventLog(uuid: String) {
        // Of the cloud callback and the feedback callback, the one that completes second gets past
        // this check.
        if (uploadLogResp == null || logInfoItem == null || !feedbackUploadDone) {
            return
        }

        // eventLogUploading is reset only by popQueue, so the report and popQueue below run once per device.
        if(eventLogUploading) {
            return
        }

        eventLogUploading = true

        val device = ErrorDeviceManager.getInstance().getDevice(uuid)
        Logger.e("BLE-SETUP", "LPOnlineDeviceBLESDKManager:uploadEventLog:externalId=${uploadLogResp?.externalId}, confirmationID=${logInfoItem?.confirmationID} ,uuid= + ${device?.devStatus?.uuid}")

        // If the device is no longer known, the report is skipped but the queue still advances.
        device?.let {
            StatisticReporter.getInstance().reportWifiDisconnected(it, uploadLogResp?.externalId, logInfoItem?.confirmationID)
        }
        popQueue()
    }

}
