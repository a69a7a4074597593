/*
 * Handles the response to the single ungroup command sent by manageLegacyGroup. On error it
 * reports otherErrorTag and failure statistics at once. On success it reports statistics right
 * away, then polls the master's slave list on a background thread every 5 s for up to about 35 s.
 * Once the list is cleared it resets each exiting device to a standalone master, registers it with
 * UpnpDeviceManager and reports successTag. It shares groupSuccess and startTime with
 * CompatibleMultiRoomManager.
 */
package com.zentalia.mrm

import app.net.HttpResult
import app.net.NoOpCallback
import app.statistics.StatisticReporter
import com.galsaza.model.DeviceItem
import com.galsaza.service.UpnpDeviceManager
import logging.Logger
import upnp.UpnpUuidConverter

private const val TAG = "ZentaliaMRM"

class UngroupCallback(private val master: DeviceItem, private val joinList: ArrayList<DeviceItem>, private val exitList: ArrayList<DeviceItem>, private val onComplete: (String) -> Unit) : NoOpCallback() {

    private fun restoreMasterDevice(current: DeviceItem, exitList: ArrayList<DeviceItem>, onComplete: (String) -> Unit, callback: UngroupCallback) {
        val delayTime = 5000L
        val totalTime = 30000L
        var index = 0
        var restored = false
        // Runs while index ≤ 30000 / 5000 = 6, which allows seven checks. Each failed check sleeps
        // 5 s, so giving up takes about 35 s.
        while (index <= totalTime / delayTime) {
            Logger.e(TAG, "slave list = ${current.slaveListJson}")
            val slaveList = UpnpUuidConverter.getInstance().parseSlaveList(current.slaveListJson)
            // 等到主设备的 slave list 已清空
            if (!current.slaveListJson.contains("wmrm_version") || (slaveList != null && slaveList.size != 0)) {
                // Waits while the JSON lacks the text wmrm_version or the parsed list still has
                // entries. Only JSON that mentions wmrm_version and parses to null or an empty
                // list counts as cleared.
                index++
                Thread.sleep(delayTime)
                continue
            }
            for (index in exitList.indices) {
                val item = exitList.get(index)
                item.devStatus.group = 0
                item.Router = ""
                item.devStatus.master_uuid = ""
                item.pendSlave = "master"
                // 设备 uuid 换回 upnp uuid
                item.devStatus.uuid = UpnpUuidConverter.getInstance().toDeviceUuid(item.uuid)
                // devStatus.uuid gets the device form and item.uuid gets the upnp form. Both
                // conversions read item.uuid before the line below overwrites it, so these lines
                // must stay in this order.
                val originUpnpUuid = UpnpUuidConverter.getInstance().toUpnpUuid(item.uuid)
                item.uuid = originUpnpUuid
                item.devStatus.upnp_uuid = originUpnpUuid
                Logger.e(TAG, "一键解组成功恢复主设备:${item.Name}")
                // The device is registered under its restored uuid.
                UpnpDeviceManager.getInstance().addDeviceItem(item.uuid, item)
            }
            onComplete(MrmStatusHelper.successTag)
            restored = true
            break
        }
        if (!restored) {
            // The timeout returns otherErrorTag without reporting statistics again; onSuccess2
            // has already reported this operation.
            Logger.e(TAG, "一键解组失败:ungroup failed")
            onComplete.invoke(MrmStatusHelper.otherErrorTag)
            CompatibleMultiRoomManager.groupSuccess = false
        }
    }

    /**
     * The callback gets otherErrorTag before groupSuccess is cleared, so the report below always
     * sends 0.
     */
    override fun onError2(e: Exception?) {
        super.onError2(e)
        Logger.e(TAG, "一键解组失败:${e?.getLocalizedMessage()}")
        onComplete.invoke(MrmStatusHelper.otherErrorTag)
        CompatibleMultiRoomManager.groupSuccess = false

        StatisticReporter.getInstance().reportDeviceListStub(
            master, joinList, exitList,
            if (CompatibleMultiRoomManager.groupSuccess) 1 else 0,
            1,
            (System.currentTimeMillis() - CompatibleMultiRoomManager.startTime).toInt()
        )
    }

    override fun onSuccess2(result: Any?) {
        super.onSuccess2(result)
        Logger.e(TAG, "一键解组成功:${(result as? HttpResult)?.url ?: ""}")
        // Polling runs on its own thread because it can sleep for tens of seconds. The statistics
        // below are sent right away, with groupSuccess true, before restoration finishes.
        Thread {
            restoreMasterDevice(master, exitList, onComplete, this)
        }.start()
        CompatibleMultiRoomManager.groupSuccess = true
        StatisticReporter.getInstance().reportDeviceListStub(
            master, joinList, exitList,
            if (CompatibleMultiRoomManager.groupSuccess) 1 else 0,
            1,
            (System.currentTimeMillis() - CompatibleMultiRoomManager.startTime).toInt()
        )
    }

}
