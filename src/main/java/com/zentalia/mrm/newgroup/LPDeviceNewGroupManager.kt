/*
 * Keeps an in-memory registry of persistent groups keyed by uuid, builds new Group objects from a
 * list of selected devices, and answers queries over that registry. Creation treats the first
 * selected device as master and turns every later device into a Slave that points at it; in manage
 * mode, a byte-limited default name is built from the first device. getCurrentGroup finds a
 * device's registry entry, then picks the group whose id matches its current_group_id. Each add,
 * update or delete posts a PersistentGroup event on the default EventBus.
 */
package com.zentalia.mrm.newgroup

import android.text.TextUtils
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceUpdateEventMsgItem
import com.galsaza.utils.MultiRoomGroupHelper
import upnp.UpnpUuidConverter
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import java.util.Locale
import java.util.UUID

object LPDeviceNewGroupManager : Serializable {
    val TAG = "LPDeviceGroupManager"

    // 所有持久组：key = 组的 uuid
    private val allPersistentGroupItems = mutableMapOf<String, DeviceNewGroup>()


    /* -------------------- 创建组 -------------------- */

    fun createGroup(oldGroup: Group?, createMode: Int, selectedDevices: List<DeviceItem>?): Group? {
        // A null or empty selection returns null, so later code can always index the first
        // element.
        if (selectedDevices.isNullOrEmpty()) return null
        // MODE_CHOOSE reuses the old group, or a fresh one if there is none, and clears its slaves
        // while keeping its id, name and uuid; other modes start from a blank Group.
        val newGroup: Group = if (createMode == MultiRoomGroupHelper.MODE_CHOOSE) {
            val group = oldGroup ?: Group()
            group.slavelist?.clear()
            group
        } else {
            Group()
        }
        // The timestamp is in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        newGroup.update_time = (System.currentTimeMillis() / 1000).toString()
        if (createMode != MultiRoomGroupHelper.MODE_CHOOSE) {
            if (createMode == MultiRoomGroupHelper.MODE_CREATE) {

            } else if (createMode == MultiRoomGroupHelper.MODE_MANAGE) {
                // Only manage mode gets a generated name; create mode leaves group_name at its
                // default empty string.
                newGroup.group_name = getTempGroupName(selectedDevices)
            }

            // Every mode except MODE_CHOOSE gets a new uppercased random id and takes the first
            // selected device as master.
            newGroup.group_id = UUID.randomUUID().toString().uppercase(Locale.ENGLISH)
            newGroup.uuid = selectedDevices[0].uuid
        }
        // Devices after the first become slaves; with a single device the slave list stays empty.
        if (selectedDevices.size > 1) {
            for (i in 1 until selectedDevices.size) {
                val d = selectedDevices[i]
                val slave = Slave()
                var name = d.Name
                // The slave name falls back to ssidName, then to an empty string.
                if (TextUtils.isEmpty(name)) {
                    name = d.ssidName
                    if (StringUtils2.isEmpty(name)) name = ""
                }
                slave.setName(name)
                // The slave uuid goes through UpnpUuidConverter, while master_uuid copies
                // newGroup.uuid unconverted; in choose mode that is whatever uuid the reused group
                // already had.
                slave.setUuid(UpnpUuidConverter.getInstance().convert(d.uuid))
                slave.setMaster_uuid(newGroup.uuid)
                newGroup.slavelist?.add(slave)
            }
        }
        return newGroup
    }

    /* -------------------- 公有 API -------------------- */

    fun getDeviceGroup(uuid: String?): DeviceNewGroup? {
        // A null or unknown uuid yields null.
        return if (allPersistentGroupItems.containsKey(uuid)) allPersistentGroupItems[uuid] else null
    }

    fun getCurrentGroup(uuid: String): Group? {
        val deviceNewGroup: DeviceNewGroup = getDeviceGroup(uuid) ?: return null
        // Without a current group id there is no current group, even if grouplist has entries.
        if (StringUtils2.isEmpty(deviceNewGroup.current_group_id)) return null
        val activeDeviceItems: MutableList<Group>? = deviceNewGroup.grouplist
        if (activeDeviceItems != null && activeDeviceItems.size != 0) {
            for (g in activeDeviceItems) {
                // Groups without an id are skipped, so they can never match.
                if (StringUtils2.isEmpty(g.group_id)) continue
                if (TextUtils.equals(g.group_id, deviceNewGroup.current_group_id)) {
                    return g
                }
            }
        }
        return null
    }

    fun getAllDeviceGroups(): MutableList<DeviceNewGroup> {
        // Returns a copy of the values, so changing the list does not change the registry.
        val all: MutableList<DeviceNewGroup> = ArrayList()
        all.addAll(allPersistentGroupItems.values)
        return all
    }

    fun updateDeviceGroup(item: DeviceNewGroup?) {
        if (item == null) return
        val uuid = item.uuid
        // An item without a uuid is not stored, but the UI event is still posted.
        if (uuid != null) allPersistentGroupItems[uuid] = item
        sendUIEvent()
    }

    fun addPersistentGroup(item: DeviceNewGroup?) {
        if (item == null) return
        val uuid = item.uuid
        // Same as updateDeviceGroup: any entry with this uuid is replaced.
        if (uuid != null) allPersistentGroupItems[uuid] = item
        sendUIEvent()
    }

    fun delDeviceGroup(item: DeviceNewGroup?) {
        if (item == null) return
        val uuid = item.uuid
        // Removes the entry only if the stored value equals this item; a different object under
        // the same uuid stays.
        if (uuid != null) allPersistentGroupItems.remove(uuid, item)
        sendUIEvent()
    }

    fun getNewGroupDeviceCount(design:ArrayList<DeviceItem>?): Int {
        // An empty list returns 0 here; a null list skips the loop and also yields 0 because
        // validateDevice stays null.
        if (design != null && design.isEmpty()) return 0

        var validateDevice:ArrayList<DeviceItem>? = null
        validateDevice = design?.let {
            ArrayList<DeviceItem>().apply {
                for (item in it) {
                    // The version is compared number by number, so 4.10 ranks above 4.2.
                    // The device must also report a non-empty sub-version.
                    if (DeviceItem.compareVersions(item.devStatus.wmrm_version, "4.2") >= 0
                        && !StringUtils2.isEmpty(item.devStatus.wmrm_sub_version)) {
                        this.add(item)
                    }
                }
            }
        }

        // Counts the qualifying devices, e.g. versions 4.1, 4.2 and 4.10, each with a sub-version,
        // give 2.
        return if (validateDevice.isNullOrEmpty()) 0 else validateDevice.size
    }

    fun hasSameGroupName(groupName: String): Boolean {
        var hasSame = false
        // True if any group in any registry entry has exactly this name; scanning continues after
        // a match without changing the result.
        if (allPersistentGroupItems.size != 0) {
            val dataGroupList = ArrayList<DeviceNewGroup>()
            dataGroupList.addAll(allPersistentGroupItems.values)
            for (deviceNewGroup in dataGroupList) {
                val group: Group? =
                    deviceNewGroup.grouplist?.find { TextUtils.equals(it.group_name, groupName) }
                group?.let {
                    hasSame = true
                }
            }
        }
        return hasSame
    }

    /* -------------------- 私有工具 -------------------- */

    private fun getTempGroupName(devices: List<DeviceItem?>?): String {
        // A null or empty list gives an empty name.
        if (devices.isNullOrEmpty()) return ""

        var memberName = devices[0]?.Name ?: ""

        // 成员设备的名称可能会为空
        if (StringUtils2.isEmpty(memberName)) {
            // 用ssid作为备份
            memberName = devices.getOrNull(0)?.let {
                it.ssidName ?: ""
            } ?: ""
        }
        // A fixed placeholder is used when neither the name nor the ssid is set.
        if (StringUtils2.isEmpty(memberName)) {
            memberName = "Test Name"
        }

        val dCount = devices.size
        // The suffix counts the other devices, e.g. 3 devices give " + 2".
        var suffix = if (dCount > 1) " + ${dCount - 1}" else ""
        var fullName = ""

        // 添加组名的默认名称：超过 31 字节时从末尾截断名称并加上 "..."
        val suffixBytes = suffix.toByteArray(Charsets.UTF_8)
        val nameBytes = memberName.toByteArray(Charsets.UTF_8)
        // The name is truncated only when it does not fit in 31 UTF-8 bytes beside the suffix.
        if (31 - suffixBytes.size < nameBytes.size) {
            suffix = "...$suffix"
            val suffixBytes = suffix.toByteArray(Charsets.UTF_8)
            // codeSum is the byte budget left for the name once the "..." and count suffix are
            // added.
            val codeSum = 31 - suffixBytes.size
            var count = 0
            var index = 0
            if (memberName.length - 1 >= 0) {
                index = memberName.length - 1
            }
            // Walks chars from the end, summing their UTF-8 bytes until enough are dropped; e.g. a
            // 30-byte ASCII name with suffix "... + 2" (7 bytes) gives codeSum 24, so 6 chars are
            // dropped and the name keeps its first 24, totalling 31 bytes.
            while (-1 < index) {
                val bytes = memberName[index].toString().toByteArray(Charsets.UTF_8)
                count += bytes.size
                if (count + codeSum >= nameBytes.size) {
                    fullName = "${memberName.substring(0, index)}$suffix"
                    break
                }
                index -= 1
            }
        } else {
            fullName = "${memberName}$suffix"
        }

        // If no truncated name was produced, the member name is returned without any suffix.
        return if (StringUtils2.isEmpty(fullName)) memberName else fullName
    }

    private fun sendUIEvent() {
        val evt = DeviceUpdateEventMsgItem()
        evt.setType(DeviceUpdateEventMsgItem.EventType.PersistentGroup)
        // The event carries only the PersistentGroup type and an empty uuid.
        evt.setUuid("")
        EventBus.getDefault().post(evt)
    }

}
