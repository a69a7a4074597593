package com.zentalia.mrm

import com.galsaza.model.DeviceItem

/**
 * The multiroom status queries of DeviceUtils under the name the group screens, the device
 * registry and the grouping tasks use: which speakers speak the newer multiroom protocol, which
 * slaves belong to a master, and the result strings of a grouping run.
 */
object MrmStatusHelper {

    /** Result of a grouping run that finished. */
    @JvmStatic
    val successTag: String
        get() = DeviceUtils.getSuccessTag()

    /** Result of a grouping run that could not start or failed. */
    @JvmStatic
    val otherErrorTag: String
        get() = DeviceUtils.getOtherErrorTag()

    /** Result of a grouping run refused because the joining speakers report different versions. */
    @JvmStatic
    val diffVersionTag: String
        get() = DeviceUtils.getDiffVersionTag()

    /** False for a null device. */
    @JvmStatic
    fun isMrmCapable(device: DeviceItem?): Boolean = device != null && DeviceUtils.isMrmCapable(device)

    /** The slaves of the master; empty for a null master. */
    @JvmStatic
    fun getGroupMembers(master: DeviceItem?): List<DeviceItem> = DeviceUtils.getGroupMembers(master)

    /** Same list as getGroupMembers. */
    @JvmStatic
    fun getGroupDevices(master: DeviceItem?): List<DeviceItem> = DeviceUtils.getGroupMembers(master)

    /** True when the device is one of the master's slaves; false for a null device. */
    @JvmStatic
    fun isSlaveOf(device: DeviceItem?, master: DeviceItem?): Boolean =
        device != null && DeviceUtils.isSlaveOf(device, master)

    /** The same queries, named for the group screens. */
    object MrmGroupHelper {
        @JvmStatic
        fun getGroupMembers(master: DeviceItem?): List<DeviceItem> = MrmStatusHelper.getGroupMembers(master)

        @JvmStatic
        fun isSlaveOf(device: DeviceItem?, master: DeviceItem?): Boolean = MrmStatusHelper.isSlaveOf(device, master)
    }
}
