/*
 * Finds remote controls in two ways, a BLE scan on the phone and an HTTP search run by the device
 * at a given ip, and offers them to the user one at a time in PairRemoteDialog. Results from both
 * sources are merged into discoveredDevices without duplicate identifications. Devices the user
 * cancelled are kept in pairedDevices and filtered out, and what remains becomes pendingDevices,
 * whose first entry is shown. init should run first so that errors reach the callback and dialogs
 * have an activity. searchHttpRemote works only after startHttpSearch has set httpReady. The BLE
 * scan runs under a handler-driven retry timer, and reset clears the collected state.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.net.HttpResult
import app.net.NoOpCallback
import com.lp.ble.entity.BleDeviceInfo
import com.lp.ble.manager.BLEManager
import com.lp.ble.manager.BLEScanListener
import com.galsaza.action.DeviceSettingAction
import com.galsaza.utils.AppState
import com.galsaza.utils.JsonParser
import com.galsaza.utils.ble.BLEHelper
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener
import logging.Logger
import java.util.LinkedList

object RemotePairManager {

    /**
     * Set only by SearchTimeoutCallback, setHttpReady and reset. searchHttpRemote refuses to run
     * while it is false.
     */
    private var httpReady = false
    private var ip = ""
    private var activity: FragmentActivity? = null
    private var callback: RemoteOperationCallback? = null

    /**
     * This is the `what` value of the delayed check. stopScan clears it together with any pending
     * rescan runnable.
     */
    private val SCAN_MSG = 1

    /**
     * Worked count: startSearch sets retryCount to 1 for the first scan, and each rescan adds 1.
     * The check that finds 5 with nothing pending gives up. That allows at most five scans, about
     * 5×3 s plus 4×2 s, roughly 23 s.
     */
    private const val MAX_RETRIES = 5
    // 当前重试次数
    private var retryCount = 0
    /**
     * Set true by showNextDevice and exposed through isDialogShowing.
     */
    private var dialogShowing = false
    /**
     * True while a dialog is waiting for an answer, and cleared by both branches of
     * PairResultListener. showNextDevice uses it to avoid replacing a dialog the user is still
     * answering.
     */
    private var dialogPending = false
    private var dialog: PairRemoteDialog? = null
    private var currentDevice: LPRemoteDevItem? = null
    /**
     * Only grows, apart from reset. Entries with the same identification are never added twice.
     */
    private val discoveredDevices = LinkedList<LPRemoteDevItem>()
    // 新发现的设备
    private val pendingDevices = LinkedList<LPRemoteDevItem>()
    // 用户已取消配对的设备
    private val pairedDevices = LinkedList<LPRemoteDevItem>()

    /**
     * Handler() binds to the looper of the thread that first touches this object, and both the
     * check message and the rescan runnable run there.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Arrives 3 s after each scan starts. If nothing is waiting to be offered, the scan
            // restarts: stop, pause 2 s, scan, check again, until MAX_RETRIES scans have run.
            if (msg.what == SCAN_MSG) {
                // Once something is pending, no further check is scheduled, so the retries stop
                // while the current scan keeps running.
                if (getPendingDevices().isEmpty()) {
                    if (retryCount >= MAX_RETRIES) {
                        stopScan()
                        callback?.onError(getNotFoundText())
                    } else {
                        scheduleRescan()
                    }
                }
            }
        }
    }

    /**
     * 弹框结果处理
     */
    private class PairResultListener(private val device: LPRemoteDevItem) : ExtendDialogListener {

        /**
         * Confirming sends no pair request from here. It only clears the dialog state and reports
         * getPairSuccessText() to the callback.
         */
        override fun onConfirm(data: Any?) {
            Logger.e("UI", "${RemoteConstants.TAG} showResultDlg:onConfirm")
            setDialogPending(false)
            setDialog(null)
            callback?.onSuccess(getPairSuccessText())
        }

        /**
         * Putting the device in pairedDevices makes filterNewDevices drop it, so showNextDevice
         * moves on to the next device or reports not-found.
         */
        override fun onCancel() {
            Logger.e("UI", "${RemoteConstants.TAG} showResultDlg:onCancel")
            setDialogPending(false)
            setDialog(null)
            getPairedDevices().add(device)
            showNextDevice()
        }
    }


    fun setDialogShowing(flag: Boolean) {
        dialogShowing = flag
    }
    fun setDialogPending(flag: Boolean) {
        dialogPending = flag
    }
    fun setDialog(dialog: PairRemoteDialog?) {
        this.dialog = dialog
    }
    fun setHttpReady(flag: Boolean) {
        httpReady = flag
    }

    private fun startBleScan() {
        BLEManager.getInstance().startScan(BleScanCallback())
    }

    /**
     * Runs after every add, including duplicates and null input. Example: discovered [A, B] and
     * cancelled [A] give pending [B], so B is offered.
     */
    private fun showNextDevice() {
        filterNewDevices()
        if (pendingDevices.isEmpty()) {
            callback?.onError(getNotFoundText())
            return
        }
        // A dialog that is showing and awaiting an answer is kept as it is, and new finds wait
        // until the user cancels it. Any other dialog is released and replaced.
        dialog?.let {
            if (it.isShowing() == true && dialogPending)return
            it.release()
            setDialog(null)
        }
        val device = pendingDevices.first
        setDialogShowing(true)
        setDialogPending(true)
        // A dialog is created only when init or startHttpSearch has supplied an activity.
        val pairDialog = activity?.let { PairRemoteDialog(it) }
        setDialog(pairDialog)
        pairDialog?.apply {
            setCancelable(false)
            setDevice(device)
            currentDevice = device
            setListener(PairResultListener(device))
            onResume()
        }

    }

    /**
     * Duplicates are matched by comparing the item's ad against identification. showNextDevice
     * runs even when nothing is added.
     */
    private fun addHttpDevice(remoteDevice: RemoteScanBleResultItem.ResultItem?) {
        remoteDevice?.let {
            var isExist = false
            for (device in discoveredDevices) {
                if (TextUtils.equals(device.identification, it.ad)) {
                    isExist = true
                    break
                }
            }
            if (isExist.not()) {
                Logger.e("UI", "${RemoteConstants.TAG} addHttpRemoteControl: ${it.name} ${it.ad}")
                val device = LPRemoteDevItem()
                device.identification = it.ad
                device.name = it.name
                discoveredDevices.add(device)
            }
        }
        showNextDevice()
    }
    /**
     * Duplicates are matched by BLE address. The name is set only when the BLE device reports one,
     * so the item keeps its own default otherwise.
     */
    private fun addBleDevice(remoteScanResult: BleDeviceInfo?) {
        remoteScanResult?.let {
            var isExist = false
            for (device in discoveredDevices) {
                if (TextUtils.equals(device.identification, it.getAddress())) {
                    isExist = true
                    break
                }
            }
            if (isExist.not()) {
                val rawDevice = it.getDevice()
                Logger.e("UI", "${RemoteConstants.TAG} addRemoteControl: ${rawDevice?.name} ${it.getAddress()}")
                val name = it.getDevice()?.name
                val device = LPRemoteDevItem()
                device.identification = it.getAddress()
                name?.let { n ->
                    device.name = n
                }
                discoveredDevices.add(device)
            }
        }
        showNextDevice()
    }
    /**
     * Counts the scan that has just started, then arms the 3 s check handled above.
     */
    private fun scheduleNextScan() {
        retryCount++
        handler.sendEmptyMessageDelayed(SCAN_MSG, 3000L)
    }

    /**
     * Rebuilds the list from scratch each time, keeping discovery order. It compares every
     * discovered device with every cancelled one.
     */
    private fun filterNewDevices() {
        pendingDevices.clear()
        for (newDevice in discoveredDevices) {
            var isExist = false
            for (pairedDevice in pairedDevices) {
                if (TextUtils.equals(newDevice.identification, pairedDevice.identification)) {
                    isExist = true
                    break
                }
            }
            if (isExist.not()) {
                pendingDevices.add(newDevice)
            }
        }
    }

    /**
     * stopScan empties the handler first, so the posted runnable is the only work left queued.
     */
    private fun scheduleRescan() {
        stopScan()
        handler.postDelayed({
            startBleScan()
            scheduleNextScan()
        }, 2000L)
    }

    /**
     * Only stores the activity. The reply arrives in SearchTimeoutCallback and decides httpReady.
     */
    fun startHttpSearch(ip: String, activity: FragmentActivity, devSystemVer: Int) {
        this.activity = activity
        DeviceSettingAction.startBleScan(ip, devSystemVer, SearchTimeoutCallback())
    }

    /**
     * Results go to the callback passed in here, not to the one stored by init.
     */
    fun startPairing(ip: String, device: LPRemoteDevItem?, callback: RemoteOperationCallback) {
        val pairParams = buildPairParams(device)
        Logger.e("UI", "${RemoteConstants.TAG} startPairing param:$pairParams")
        DeviceSettingAction.pairBleHidDevice(ip, pairParams, PairCallback(callback))
    }

    /**
     * Returns silently when scanning is not allowed. retryCount is reset before scheduleNextScan,
     * so the first scan counts as 1.
     */
    fun startSearch() {
        if (AppState.isScanAllowed().not()) return
        startBleScan()
        retryCount = 0
        scheduleNextScan()
    }

    /**
     * removeCallbacksAndMessages(null) drops both the pending check and any pending rescan.
     */
    fun stopScan() {
        handler.removeCallbacksAndMessages(null)
        BLEManager.getInstance().stopScan()
    }

    /**
     * Clears devices, dialog and HTTP readiness. The BLE scan, activity and callback stay as they
     * are, so call stopScan separately to stop scanning.
     */
    fun reset() {
        dialog?.release()
        dialog = null
        httpReady = false
        currentDevice = null
        discoveredDevices.clear()
        pendingDevices.clear()
        pairedDevices.clear()
        handler.removeCallbacksAndMessages(null)
    }

    fun getActivity() = activity
    fun getNotFoundText() = "not find remote device"
    fun getCurrentDevice() = currentDevice
    fun getDiscoveredDevices() = discoveredDevices
    fun getPairedDevices() = pairedDevices

    /**
     * Without a successful startHttpSearch reply, the callback gets the HTTP-unsupported text
     * instead of a request.
     */
    fun searchHttpRemote(ip: String) {
        if (!httpReady) {
            callback?.onError(getHttpUnsupportedText())
            return
        }
        DeviceSettingAction.getBleDiscoveryResult(ip, HttpSearchCallback())
    }

    fun getCallback() = callback
    fun getHttpUnsupportedText() = "not support http search remote"
    /**
     * Example: name "Remote" gives {"timeout":30,"name":"Remote"}, and a null or empty name gives
     * {"timeout":30}.
     */
    fun buildPairParams(device: LPRemoteDevItem?): String {
        val pairParam = org.json.JSONObject().apply {
            put("timeout", 30)
            val eName = device?.name
            if (!TextUtils.isEmpty(eName)) {
                put("name", eName)
            }
            val eAddr = ""
            if (!TextUtils.isEmpty(eAddr)) {
                put("addr", eAddr)
            }
        }.toString()
        return pairParam
    }

    fun isDialogShowing(): Boolean {
        return dialogShowing
    }

    fun getPendingDevices(): LinkedList<LPRemoteDevItem> {
        return pendingDevices
    }
    fun getPairSuccessText() = "start pair remote device"

    /**
     * Call this before any search, since errors and dialogs read callback and activity.
     */
    fun init(ip1: String, activity1: FragmentActivity, cb: RemoteOperationCallback) {
        ip = ip1
        activity = activity1
        callback = cb
    }

    /**
     * The body is parsed into RemoteScanBleResultItem, and each entry is passed to addHttpDevice.
     * A null response, an empty list, or no discovered devices afterwards all end in onError2,
     * which reports the HTTP-unsupported text.
     */
    private class HttpSearchCallback : NoOpCallback() {
        override fun onSuccess2(data: Any?) {
            super.onSuccess2(data)
            if (data == null) {
                onError2(Exception("response is null"))
                return
            }
            val response = String((data as HttpResult).body)
            Logger.e("UI", "${RemoteConstants.TAG} get http search remote discovery result success:$response")
            val result = JsonParser.getInstance().fromJson(response, RemoteScanBleResultItem::class.java)
            if (result != null && result.num > 0 && result.list != null && result.list.isNotEmpty()) {
                for (remote in result.list) {
                    // Entries with this name are skipped, matched without regard to case.
                    if ("LP RC".equals(remote.name, true)) continue
                    addHttpDevice(remote)
                }
                val foundDevices = getDiscoveredDevices()
                // discoveredDevices also holds BLE finds, so this errors only when neither source
                // has found anything.
                if (foundDevices.size == 0) {
                    onError2(Exception("search http remote  empty"))
                }
            } else {
                onError2(Exception("search http remote  empty"))
            }
        }

        override fun onError2(e: Exception?) {
            super.onError2(e)
            Logger.e("UI", "${RemoteConstants.TAG} get http search remote discovery result failed:$e")
            callback?.onError(getHttpUnsupportedText())
        }
    }

    /**
     * Devices that are not remote controls are dropped here. A null device still reaches
     * addBleDevice, which adds nothing but refreshes the offer.
     */
    private class BleScanCallback : BLEScanListener {
        override fun onDeviceFound(dev: BleDeviceInfo?) {
            dev?.let {
                if (it.isRemoteControl().not()) return
            }
            addBleDevice(dev)
        }

        override fun onScanFinished() {
            Logger.e("UI", "${RemoteConstants.TAG} LPBLEScanFinish.")
        }

        override fun onScanFailed(errorCode: Int) {
            Logger.e("UI", "${RemoteConstants.TAG} LPBLEScanFailed :$errorCode")
            // Passes the stored activity, which is null until init or startHttpSearch has run.
            BLEHelper.getInstance().handleError(activity, errorCode)
        }
    }

    /**
     * Passes the raw response body to the caller's callback on success.
     */
    private class PairCallback(private val target: RemoteOperationCallback) : NoOpCallback() {

        override fun onSuccess2(data: Any?) {
            super.onSuccess2(data)
            if (data == null) {
                onError2(Exception("response is null"))
                return
            }
            val response = String((data as HttpResult).body)
            Logger.e("UI", "${RemoteConstants.TAG} bleHIDPair success:$response")
            target.onSuccess(response)
        }

        override fun onError2(e: java.lang.Exception?) {
            super.onError2(e)
            Logger.e("UI", "${RemoteConstants.TAG} bleHIDPair onFailure:${e?.localizedMessage}")
            // The target hears of every failure.
            target.onError("pair failed:${e?.localizedMessage ?: ""}")
        }
    }

    /**
     * httpReady becomes true only when the body equals OK, ignoring case. Any other body, a null
     * response or an error sets it false.
     */
    private class SearchTimeoutCallback : NoOpCallback() {
        override fun onSuccess2(data: Any?) {
            super.onSuccess2(data)
            if (data == null) {
                onError2(Exception("response is null"))
                return
            }
            val response = String((data as HttpResult).body)
            Logger.e("UI", "${RemoteConstants.TAG} start http search remote set timeout success:$response")
            setHttpReady("OK".equals(response, true))
        }

        override fun onError2(e: Exception?) {
            super.onError2(e)
            setHttpReady(false)
            Logger.e("UI", "${RemoteConstants.TAG} start http search remote set timeout failed:$e")
        }
    }
}
