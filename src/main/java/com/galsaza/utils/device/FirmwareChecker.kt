/*
 * Answers one question for a device by comparing the firmware it reports against version 3.4
 * through VersionComparator.
 */
package com.galsaza.utils.device

import com.galsaza.model.DeviceItem
import version.VersionComparator

object FirmwareChecker {

    /**
     * 检查固件版本是否不等于 "3.4"
     *
     * @return true 表示固件版本不是 "3.4"
     */
    @JvmStatic
    fun isFirmwareNot34(deviceItem: DeviceItem): Boolean {
        val firmware = deviceItem.devStatus.firmware
        val comparator = VersionComparator(firmware)
        return !comparator.isEqualTo("3.4")
    }
}
