/*
 * Static helpers that read device state from the application instance and the device managers. The
 * current-device helpers go through getCurrentDevice, and capability checks build a MenuBarState
 * from a device's status before asking MenuBarUtils. A null device gives null, an empty string or
 * false instead of throwing.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils

import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.menubar.MenuBarState
import com.galsaza.model.menubar.MenuBarUtils
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.service.errordevice.ErrorDeviceManager
import appcore.CoreUtils
import upnp.UpnpUuidConverter

object DeviceUtils {

    /**
     * 当前播放设备
     */
    @JvmStatic
    fun getCurrentDevice(): DeviceItem? {
        return WAApplication.sInstance.currentDevice
    }

    /**
     * 选择播放设备
     */
    fun getSelectedDevice(): DeviceItem? {
        return WAApplication.sInstance.selectedDevice
    }


    /**
     * 所有设备
     */
    @JvmStatic
    fun getAllDevices(): List<DeviceItem> {
        // Concatenates the UPnP devices, the error devices from getDevicesByNetwork(true) and then
        // (false), and then the slave devices, in that order; duplicates across managers are not
        // removed.
        val list = ArrayList<DeviceItem>(UpnpDeviceManager.getInstance().deviceItems)
        list.addAll(ErrorDeviceManager.getInstance().getDevicesByNetwork(true))
        list.addAll(ErrorDeviceManager.getInstance().getDevicesByNetwork(false))
        list.addAll(SlaveListDeviceManager.getInstance().allDevices)
        return list
    }

    /**
     * 生成菜单能力
     */
    @JvmStatic
    fun buildMenuCapability(item: DeviceItem?): MenuBarState? {
        return item?.let {
            val status = item.devStatus
            MenuBarState(status.capability, status.plm_support, status.streams)
        }
    }

    /**
     * 设备显示名称
     */
    @JvmStatic
    fun getDeviceDisplayName(item: DeviceItem?): String? {
        val deviceName = item?.devStatus?.DeviceName
        // Falls back to the device's Name when the status name is missing or rejected by
        // CoreUtils.isNotEmptyObject; a null item yields null.
        return if (CoreUtils.isNotEmptyObject(deviceName)) {
            deviceName
        } else {
            item?.Name
        }
    }

    /**
     * 当前播放状态
     */
    fun getCurrentPlayStatus(): String {
        return getCurrentDevice()?.devInfoExt?.dlnaPlayStatus ?: ""
    }

    /**
     * 设备当前曲目地址
     */
    fun getTrackUri(item: DeviceItem?): String {
        return item?.devInfoExt?.dlnaTrackURI ?: ""
    }

    /**
     * 当前播放源
     */
    fun getCurrentTrackUri(): String {
        return getTrackUri(getCurrentDevice())
    }

    @JvmStatic
    fun getDeviceRecord(item: DeviceItem?): String? {
        return item?.let {
            UpnpUuidConverter.getInstance().convert(it.uuid)
        }
    }

    /**
     * 是否为 AirPlay 或 Roon 播放
     */
    @JvmStatic
    fun isAirPlayOrRoon(item: DeviceItem?): Boolean {
        return item?.devInfoExt?.dlnaPlayMedium?.let {
            // Matching ignores case, so airplay or Roon also count; a missing play medium gives
            // false.
            it.equals("AIRPLAY", ignoreCase = true)
                    || it.equals("ROON", ignoreCase = true)
        } ?: false
    }


    /**
     * 是否支持该能力
     */
    @JvmStatic
    fun hasCapability(item: DeviceItem?, flag: Int): Boolean {
        // A null item gives a null state and therefore false.
        val state = buildMenuCapability(item)
        return state?.let {
            MenuBarUtils.hasCapability(it, flag)
        } ?: false
    }

    /**
     * 是否正在播放
     */
    fun isPlaying(): Boolean {
        // The compare is case-sensitive, and the status is empty when there is no current device,
        // so that case is false.
        return "PLAYING" == getCurrentPlayStatus()
    }



}
