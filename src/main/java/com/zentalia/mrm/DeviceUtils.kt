/*
 * Returns MRM result tag strings, decides whether a device can do MRM, and tests group membership
 * by comparing UUIDs. isSlaveOf and getGroupMembers apply the same test. A device belongs to a
 * master when its devStatus master_uuid or its Router matches the master's devStatus uuid, or when
 * its Router matches the master's own uuid. getGroupMembers runs that test over every device from
 * SlaveListDeviceManager. UpnpUuidConverter.isSameUuid decides whether two UUIDs are equal.
 */
package com.zentalia.mrm

import com.galsaza.model.DeviceItem
import com.galsaza.service.SlaveListDeviceManager
import app.settings.FeatureFlags
import upnp.UpnpUuidConverter

object DeviceUtils {

    private const val SUCCESS = "mrm_success"
    private const val FAILED = "mrm_failed"
    private const val OTHER_ERROR = "mrm_other_error"
    private const val DIFF_VERSION = "mrm_diff_version"

    fun getSuccessTag(): String = SUCCESS
    fun getOtherErrorTag(): String = OTHER_ERROR
    fun getDiffVersionTag(): String = DIFF_VERSION

    fun isMrmCapable(device: DeviceItem): Boolean {
        // When FeatureFlags.groupA is set, capability comes from devStatus.isA98; otherwise a
        // device is capable when its wmrm_version is neither null nor empty.
        return if (FeatureFlags.groupA) device.devStatus.isA98 else !device.devStatus?.wmrm_version.isNullOrEmpty()
    }

    fun isSlaveOf(slave: DeviceItem, master: DeviceItem?): Boolean {
        // A null master, or a missing identifier on either side, returns false before any
        // comparison.
        val slaveMasterUuid = slave.devStatus?.master_uuid ?: return false
        val masterUuid = master?.devStatus?.uuid ?: return false
        // && binds tighter than ||, so this is true if either (both UUIDs are non-empty and the
        // slave's master_uuid or Router matches the master's devStatus uuid) or (Router and
        // master.uuid are non-empty and match). A null Router or master.uuid in the second branch
        // makes the whole function return false.
        return slaveMasterUuid.isNotEmpty() && masterUuid.isNotEmpty() &&
                ((UpnpUuidConverter.getInstance().isSameUuid(slaveMasterUuid, masterUuid)) ||
                        UpnpUuidConverter.getInstance().isSameUuid(slave.Router, masterUuid))
                ||
                ((slave.Router ?: return false).isNotEmpty()) && ((master?.uuid
                    ?: return false).isNotEmpty()) &&
                (UpnpUuidConverter.getInstance().isSameUuid(slave.Router, master.uuid))
    }

    fun getGroupMembers(master: DeviceItem?): List<DeviceItem> {
        // A master missing either uuid yields an empty list without scanning any devices.
        val masterUuid = master?.devStatus?.uuid ?: return emptyList()
        val master2Uuid = master?.uuid ?: return emptyList()
        return SlaveListDeviceManager.getInstance().allDevices.filter { device ->
            val slaveMasterUuid = device.devStatus?.master_uuid ?: ""
            slaveMasterUuid.isNotEmpty() && masterUuid.isNotEmpty() &&
                    ((UpnpUuidConverter.getInstance().isSameUuid(slaveMasterUuid, masterUuid)) ||
                            UpnpUuidConverter.getInstance().isSameUuid(device.Router, masterUuid))
                    ||
                    (device.Router ?: "").isNotEmpty() && master2Uuid.isNotEmpty() &&
                    (UpnpUuidConverter.getInstance().isSameUuid(device.Router, master2Uuid))
        }
    }
}
