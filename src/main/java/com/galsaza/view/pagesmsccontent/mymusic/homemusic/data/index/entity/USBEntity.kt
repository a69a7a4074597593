/*
 * Carries a device's USB storage state, read either from JSON through the Gson field names or from
 * a DeviceItem's status values.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity

import com.google.gson.annotations.SerializedName
import com.galsaza.model.DeviceItem

data class USBEntity @JvmOverloads constructor(
	@SerializedName("udisk") var usbStatus: Int = 0,
	@SerializedName("udisk_error") var usbErrorStatus: Int = 0,
	@SerializedName("files_db") var filesDB: Int = 0,
	@SerializedName("scan_status") var scanStatus: Int = 2,

	@SerializedName("audio_files") var audioFileCount: Int = 0,
	@SerializedName("plugin") var plugin: Int = 0
) {
	companion object {
		/**
		 * Only the three USB flags are copied, with a missing status read as 0. scanStatus stays
		 * 2, and audioFileCount and plugin stay 0.
		 */
		fun fromDeviceItem(deviceItem: DeviceItem): USBEntity {
			val usbEntity = USBEntity()
			usbEntity.usbStatus = deviceItem.getStatus("udisk", 0)
			usbEntity.usbErrorStatus = deviceItem.getStatus("udisk_error", 0)
			usbEntity.filesDB = deviceItem.getStatus("files_db", 0)

			return usbEntity
		}
	}

	/**
	 * A USB disk counts as present only when udisk is 1 and udisk_error is 0.
	 */
	fun hasUSB(): Boolean {
		return usbStatus == 1 && usbErrorStatus == 0
	}

	fun hasFilesDB(): Boolean {
		return filesDB == 1
	}
}
