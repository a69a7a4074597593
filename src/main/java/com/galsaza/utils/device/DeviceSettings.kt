/*
 * Resolves per-device configuration from the config held by DeviceConfigManager: device info
 * matched by project or pid, product images, the settings list shown for a device, and its list
 * icon. findDeviceInfo is the shared lookup that the other methods build on. It never returns null
 * and falls back to an empty DeviceInfo. getSupportSettings merges that config with the device's
 * capability feature list. It uses getFeatureMap to tie setting types to feature names.
 */
package com.galsaza.utils.device

import android.text.TextUtils
import app.settings.FeatureFlags
import com.galsaza.model.ConfigSettingGroupInfo
import com.galsaza.model.ConfigSettingInfo
import com.galsaza.model.DeviceInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.model.ImageInfo
import com.galsaza.model.LPDeviceConfig
import com.galsaza.triangle.R
import com.galsaza.utils.DeviceConfigManager
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.DeviceCapbilityApi
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.capbility.FeatureListFromCapbility
import app.lang.ResourceLookup
import app.lang.ThemeUtils

object DeviceSettings {
    /**
     * Returns -1 for every type, so getDeviceIcon yields -1 whenever hideDeviceIcons is set.
     */
    private fun getLegacyIcon(devcieType: Int) : Int {
        return -1
    }
    /**
     * Only type 200 maps to a drawable; any other type gives -1.
     */
    private fun getAllStreamIcon(devcieType: Int) : Int {
        return when(devcieType) {
            200 ->
               ResourceLookup.getDrawableId("allstream_h50")
            else ->
                -1
        }
    }


    fun findSettingGroups(project: String?): List<ConfigSettingGroupInfo>? {
        val deviceInfo = findDeviceInfo(project)
        return deviceInfo.getSettingsGroups()
    }

    fun findImage(project: String?, mode: Int?): ImageInfo? {
        val deviceInfo = findDeviceInfo(project)
        // Picks the first image whose color equals mode. If mode is null or nothing matches, it
        // falls back to the first image, and to null when the list is empty; e.g. mode 2 with
        // colors [1, 3] gives the first image.
        return deviceInfo?.getImages()?.let { images ->
            images.firstOrNull { image ->
                if (mode != null) {
                    image.color == mode
                } else {
                    false
                }
            } ?: images.getOrNull(0)
        }
    }

    fun findDeviceInfo(project: String?): DeviceInfo {
        // With no loaded config, an empty DeviceInfo is returned instead of null.
        val lpConfig: LPDeviceConfig = DeviceConfigManager.getInstance().getDeviceConfig() ?: return DeviceInfo()
        // The first pass needs an exact project or pid match. Only if that fails does the second
        // pass also accept a project starting with a configured project; e.g. ABC-2 matches an
        // entry whose project is ABC.
        return lpConfig.device_info?.firstOrNull { deviceInfo: DeviceInfo ->
            TextUtils.equals(deviceInfo.project, project) || TextUtils.equals(deviceInfo.pid, project)
        } ?: lpConfig.device_info?.firstOrNull { deviceInfo: DeviceInfo ->
            when {
                // A null or empty project never prefix-matches, and entries without a project skip
                // the prefix test, but pid equality is still checked.
                project.isNullOrEmpty() -> false
                deviceInfo.project == null -> false
                else -> project.startsWith(deviceInfo.project)
            } || TextUtils.equals(deviceInfo.pid, project)
        } ?: DeviceInfo()
    }

    /**
     * 从配置 或者 本地兜底数据(getDefaultSettings)
     */
    fun getSupportSettings(deviceItem: DeviceItem?): List<ConfigSettingInfo>? {
        // MUZO home projects get the full list even when marked as slave.
        val isMuzoHome = DeviceProperty.isMUZOHomeProject(deviceItem?.project)

        // A slave device that is not a MUZO home project gets only the two fixed entries from
        // getDefaultSettings.
        if (deviceItem?.pendSlave == "slave" && !isMuzoHome) {
            return getDefaultSettings()
        } else {
            // set the default val
            val defualtCommonSetting = arrayOf(
                ConfigSettingInfo(
                    "rename",true, "Device", ThemeUtils.getLocalizedText("devicelist_Rename"), "devicemanage_devicehome_001_an"
                ), ConfigSettingInfo(
                    "deviceInfo",true,"Device",
                    ThemeUtils.getLocalizedText("devicelist_Speaker_Info"),
                    "devicemanage_devicehome_002_an"
                ), ConfigSettingInfo(
                    "networkStatus",true, "Device", ThemeUtils.getLocalizedText("NewDeviceList_Wi_Fi_status"), "icon_wlan_config"
                ), ConfigSettingInfo(
                    "alarm",true, "Device", ThemeUtils.getLocalizedText("devicelist_Alarm_Clock"), "devicemanage_devicehome_003_an"
                ), ConfigSettingInfo(
                    "preset",true, "Device", ThemeUtils.getLocalizedText("NewPreset_Presets"), "devicemanage_devicehome_004_an"
                ), ConfigSettingInfo(
                    "standbyMode",true,"Device", ThemeUtils.getLocalizedText("NewDeviceList_Standby_mode"),
                    "devicemanage_devicehome_standbymode"
                )
            )

            // These six common entries are returned unchanged when the config lists no settings
            // and the capability API reports no setting support.
            var deviceList : List<ConfigSettingInfo>? = defualtCommonSetting.toList()
            val setings = findDeviceInfo(deviceItem?.project).getSupportSettings()

            // 本地有兜底数据 或者 设备支持能力配置
            if (!setings.isNullOrEmpty() || DeviceCapbilityApi.isDeviceSettingSupported(deviceItem)) {
                // Without capability support the config list is returned as is, with no feature
                // filtering.
                if (!DeviceCapbilityApi.isDeviceSettingSupported(deviceItem)) {
                    deviceList = findDeviceInfo(deviceItem?.project).getSupportSettings()
                    return deviceList
                }

                deviceList = findDeviceInfo(deviceItem?.project).getSupportSettings()
                // Entries whose type is a key of getFeatureMap are the capability-gated ones; the
                // rest keep their support flag from the config. The filtered list holds the same
                // objects as deviceList, so setSupport below changes the returned entries.
                val localSetings = deviceList?.filterTo(ArrayList()) {// 本地数据筛选(排除common 剩余的才是要过滤的)
                    getFeatureMap().get(it.getType()) != null
                }

                if (localSetings != null && localSetings.isNotEmpty()) {
                    // Every gated entry starts unsupported, so a feature absent from the
                    // capability list stays false.
                    localSetings.forEach {
                         // 所有筛选的 初始都是false
                        it.setSupport(false)
                    }
                }

                // get the feature from  www / feature
                val www = deviceItem?.getInfo(FeatureListFromCapbility::class.java)
                // When the device has no FeatureListFromCapbility info, or its feature list is
                // empty, every gated entry remains false.
                val featureNames = www?.getFeature()
                // 1. 可以确定 www 有值才会进这里，需要做好 匹配结果，其他的也确定都是false了
                if (featureNames != null && featureNames.isNotEmpty()) {
                    // Each reported feature name is compared with the mapped names; e.g. a feature
                    // named FEATURE_STATUS_LIGHT enables the statusLight entry.
                    featureNames.forEach { feature ->
                        // 2.匹配ua+本地的兜底数据
                        localSetings?.find {info  ->
                            getFeatureMap().get(info.type) == feature.name
                        }?.let {
                            it.setSupport(true)  // 3.能力中有的就会设置为true
                        }
                    }
                }
            }
            return deviceList
        }
    }

    /**
     * Builds a new map on each call, linking setting type keys to capability feature names.
     */
    fun getFeatureMap(): HashMap<String,String> {
        return hashMapOf(
            "fixedVolume" to "FEATURE_FIXED_VOLUME",
            "outLevel" to "FEATURE_LINE_OUT_LEVEL",
            "volumeLimit" to "FEATURE_VOLUME_LIMIT",
            "AudioChannel" to "FEATURE_AUDIO_CHANNEL",
            "VolumeBalance" to "FEATURE_VOLUME_BALANCE",
            "fadeEffects" to "FEATURE_FADE_EFFECTS",
            "statusLight" to "FEATURE_STATUS_LIGHT",
            "touchControls" to "FEATURE_TOUCH_CONTROLS",
            "overrideVolumeButtons" to "FEATURE_OVERRIDE_VOLUME_BUTTONS",
            "volumeLight" to "FEATURE_VOLUME_INDICATOR"
        )
    }
    fun getDeviceIcon(devcieType: Int): Int {
        // Starts from mini_led. Type 45, and any type that no branch matches, keeps it. The two
        // feature flags are checked before any per-type test.
        var icon =  R.mipmap.mini_led
        if (FeatureFlags.hideDeviceIcons) {
            icon = getLegacyIcon(devcieType)
        } else if (FeatureFlags.legacyIcons) {
            icon = getAllStreamIcon(devcieType)
        } else if (devcieType == 45) {
            // type 45 keeps the default icon
        }else if(DeviceProperty.isMuzoProWithShortPid(devcieType.toString())){
            icon = R.mipmap.wiimpro
        }
        else if(DeviceProperty.isWiiMAMPWithShortPid(devcieType.toString())){
            icon = ResourceLookup.getMipmapId("wiim_amp_gray")
        }
        else if(DeviceProperty.isWiiMCIAMPWithShortPid(devcieType.toString())){
            icon = R.mipmap.wiim_ci_amp
        }

        return icon
    }

    /**
     * Fixed two-entry list used for slave devices: speaker info and audio sync.
     */
    fun getDefaultSettings(): List<ConfigSettingInfo> {
        return listOf(
            ConfigSettingInfo(
                 "deviceInfo", true, "Device", ThemeUtils.getLocalizedText("devicelist_Speaker_Info"), "devicemanage_devicehome_002_an"
            ),
            ConfigSettingInfo(
                 "syncAudio",  true, "Sound", ThemeUtils.getLocalizedText("devicelist_Sync_Audio"), "setting_sync_audio_icon"
            )
        )
    }
}
