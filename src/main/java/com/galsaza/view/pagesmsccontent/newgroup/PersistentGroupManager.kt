/*
 * Sends a device's multiroom commands for named groups and converts between their JSON and the
 * DeviceNewGroup model. requestNameGroupList fetches a device's list. GroupListCallback parses the
 * reply, stamps the device's identity onto each group and slave, and stores the result in
 * LPDeviceNewGroupManager. saveNameGroupList and setCurrentNameGroup build their bodies with
 * groupToJson and currentGroupBody. updateCurrentGroupId changes only the stored copy.
 */
package com.galsaza.view.pagesmsccontent.newgroup

import alarm.AlarmContextStore
import android.content.Intent
import android.text.TextUtils
import com.zentalia.mrm.newgroup.DeviceNewGroup
import com.zentalia.mrm.newgroup.Group
import com.zentalia.mrm.newgroup.LPDeviceNewGroupManager
import com.zentalia.statisticslibrary.utils.ToolUtils
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.utils.JsonParser
import logging.Logger
import org.json.JSONArray
import org.json.JSONObject
import upnp.UpnpUuidConverter

/**
 * Persistent group name-group list APIs.
 */
object PersistentGroupManager {

    /** The manager itself, for callers that reach it as PersistentGroupManager.instance. */
    @JvmField
    val instance: PersistentGroupManager = this

    /**
     * Handles one device's reply; item supplies the uuid written into the parsed groups and the IP
     * for log lines.
     */
    internal class GroupListCallback(private val item: DeviceItem?) : DeviceSettingAction.StringCallback {
        override fun onSuccess(content: String) {
            Logger.e("ZentaliaMRM_PersistentGroup", "${item?.IP} getDeviceGroupList success:$content")
            // An empty reply goes to onFailure, which only logs, while "unknown command" is
            // dropped with no failure logged.
            if (TextUtils.isEmpty(content)) {
                onFailure(Throwable("content is empty."))
                return
            }

            if (TextUtils.equals(content, "unknown command")) {
                return
            }

            // A null parse stores nothing. The updater comes from the app config under UUID_KEY.
            // Each group copies the device uuid and current_group_id, and each slave takes the
            // device uuid as master_uuid.
            val deviceGroup = JsonParser.getInstance().fromJson(content, DeviceNewGroup::class.java)
            deviceGroup?.let {
                it.uuid = item?.uuid
                it.updater = ToolUtils.ReadConfigStringData(WAApplication.sInstance, "UUID_KEY","")
                it.grouplist?.forEach {  group ->
                    group.uuid = deviceGroup.uuid
                    group.current_group_id = deviceGroup.current_group_id
                    group.slavelist?.forEach { slave ->
                        slave.master_uuid = deviceGroup.uuid
                    }
                }
                LPDeviceNewGroupManager.addPersistentGroup(deviceGroup)

                // group list changed. need update group display.
                val currentDevice = WAApplication.sInstance.currentDevice
                currentDevice?.let {
                    // The alarm context is refreshed and the broadcast sent only when the replying
                    // device is the current one; other replies are only stored.
                    if (UpnpUuidConverter.getInstance().isSameUuid(item?.uuid, it.uuid)) {
                        AlarmContextStore.getInstance().refresh()
                        WAApplication.sInstance.sendBroadcast(Intent("album info update "))
                    }
                }
            }
        }

        override fun onFailure(e: Throwable) {
            Logger.e("ZentaliaMRM_PersistentGroup", "${item?.IP} getDeviceGroupList failed:${e.localizedMessage}")
        }
    }

    fun requestNameGroupList(item: DeviceItem?) {
        DeviceSettingAction.requestWithCallback(item, "multiroom:getnamegrouplist", GroupListCallback(item))
    }

    fun saveNameGroupList(item: DeviceItem?, deviceGroup: DeviceNewGroup?, callback: DeviceSettingAction.StringCallback) {
        val body = groupToJson(deviceGroup)
        Logger.e("ZentaliaMRM_PersistentGroup", "saveNameGroupList:body:$body")
        // The JSON is appended straight after the command prefix inside the form body.
        DeviceSettingAction.postFormWithParams(item, null, "command=multiroom:savenamegrouplist:$body", callback)
    }

    /**
     * A null group yields "{}". Android's JSONObject.put drops a key whose object value is null. A
     * group with a null slavelist gets no slavelist key, and an empty one gets []. Shape:
     * {"updater","current_group_id","grouplist":[{"group_name","group_id","group_type","update_time","slavelist":[{"name","uuid"}]}]}.
     */
    private fun groupToJson(deviceGroup: DeviceNewGroup?): String {
        val jsonObject = JSONObject()
        deviceGroup?.let {
            jsonObject.put("updater", it.updater)
            jsonObject.put("current_group_id", it.current_group_id)
            val groups = JSONArray()
            it.grouplist?.forEach { group ->
                val groupJsonObject = JSONObject()
                groupJsonObject.put("group_name", group.group_name)
                groupJsonObject.put("group_id", group.group_id)
                groupJsonObject.put("group_type", group.group_type)
                groupJsonObject.put("update_time", group.update_time)
                group.slavelist?.let { slaves ->
                    val slaveJSONArray = JSONArray()
                    slaves.forEach { slave ->
                        val slaveJSONObject = JSONObject()
                        slaveJSONObject.put("name", slave.name)
                        slaveJSONObject.put("uuid", slave.uuid)
                        slaveJSONArray.put(slaveJSONObject)
                    }
                    groupJsonObject.putOpt("slavelist", slaveJSONArray)
                }
                groups.put(groupJsonObject)
            }
            jsonObject.putOpt("grouplist", groups)
        }
        return jsonObject.toString()
    }

    fun setCurrentNameGroup(item: DeviceItem?, group: Group?, enable: Boolean, callback: DeviceSettingAction.StringCallback) {
        val body = currentGroupBody(group, enable)
        Logger.e("ZentaliaMRM_PersistentGroup", "setCurrentNameGroup:body:$body")
        DeviceSettingAction.requestWithCallback(item, "multiroom:setcurrentnamegroup:$body", callback)
    }

    /**
     * Enabling sends group_id plus each slave's ipv4 and converted uuid. Disabling sends only
     * group_id "-1". A null group gives "{}" either way.
     */
    private fun currentGroupBody(group: Group?, enable: Boolean): String {
        val jsonObject = JSONObject()
        group?.let {
            if (enable) {
                jsonObject.put("group_id", it.group_id)
                it.slavelist?.let { slaves ->
                    val slaveJSONArray = JSONArray()
                    slaves.forEach { slave ->
                        val slaveJSONObject = JSONObject()

                        // The error-device list is not searched here, and a slave found in neither
                        // list is sent with an empty ipv4.
                        var deviceItem = UpnpDeviceManager.getInstance().findByUuid(slave.uuid)
                        if (deviceItem == null) {
                            deviceItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(slave.uuid)
                        }
                        val ip = deviceItem?.IP ?: ""

                        slaveJSONObject.put("ipv4", ip)
                        slaveJSONObject.put("uuid", UpnpUuidConverter.getInstance().convertUuid(slave.uuid))
                        slaveJSONArray.put(slaveJSONObject)
                    }
                    jsonObject.putOpt("slavelist", slaveJSONArray)
                }
            } else {
                jsonObject.put("group_id", "-1")
            }
        }
        return jsonObject.toString()
    }

    /**
     * Sends nothing to the device. Empty arguments or an unknown uuid change nothing. Each group's
     * uuid and current_group_id are re-synced, but not the slaves' master_uuid, before the group
     * is written back.
     */
    fun updateCurrentGroupId(uuid: String, group_id: String) {
        if (StringUtils2.isEmpty(group_id) || StringUtils2.isEmpty(uuid)) {
            return
        }
        val deviceGroup = LPDeviceNewGroupManager.getDeviceGroup(uuid)
        deviceGroup?.let { group ->
            group.current_group_id = group_id
            group.grouplist?.forEach {
                it.uuid = group.uuid
                it.current_group_id = group.current_group_id
            }
            LPDeviceNewGroupManager.updateDeviceGroup(group)
        }
    }
}
