package com.galsaza.view.pagesdevconfig.devicesForceOTA.model

import app.lang.ThemeUtils
import com.galsaza.model.DeviceItem
import com.galsaza.service.UpnpDeviceManager
import firmware3.FirmwareVersions

/**
 * Which speakers have new firmware waiting (the speaker reports VersionUpdate "1" with a real
 * NewVer), for the update-all prompt and page.
 */
class OTAUtil {

    companion object {

        /** What the update-all page needs: its speakers, the target version, their rows. */
        val helper = Helper

        /** A version string the speaker reports for real: a number other than 0 in it. */
        fun isValidVersion(version: String?): Boolean {
            if (version.isNullOrBlank()) return false
            return version.split('.', '-').any { part -> part.isNotEmpty() && part.any { it.isDigit() && it != '0' } }
        }

        fun getUpdateDevices(): List<DeviceItem> {
            val devices = UpnpDeviceManager.getInstance().getDeviceItems() ?: return emptyList()
            return devices.filter { it.devStatus != null && it.devStatus.hasNewVersion() && isValidVersion(it.devStatus.NewVer) }
        }

        fun hasUpdateDevices(): Boolean = getUpdateDevices().isNotEmpty()

        /** The prompt is offered when speakers wait for an update and none is being updated. */
        fun isOtaAvailable(): Boolean {
            val devices = getUpdateDevices()
            return devices.isNotEmpty() && devices.none { it.updateInfo.state == 2 }
        }

        /** The drawable the prompt shows. */
        fun getUpdateImage(): String = "device_update"
    }

    object Helper {

        fun getDevices(): List<DeviceItem> = getUpdateDevices()

        fun latestVersion(): String = getUpdateDevices().firstOrNull()?.let { FirmwareVersions.formatLatestVersion(it) } ?: ""

        /** Every speaker's row starts waiting at 0 % with its current and target version. */
        fun prepareUpdate() {
            getUpdateDevices().forEach {
                val info = it.updateInfo
                info.deviceName = it.getSpeakerName()
                info.currentVersion = FirmwareVersions.formatVersion(it.devStatus)
                info.destVersion = FirmwareVersions.formatLatestVersion(it)
                info.progress = 0
                info.state = 1
            }
        }

        fun describeVersion(version: String): String =
            ThemeUtils.getLocalizedText("devicelist_Firmware_Version") + ": " + version
    }
}
