/*
 * Builds display titles for a device's inputs and network source, mostly from localized strings.
 * Each title is picked by FeatureFlags switches and by project checks in DeviceProperty. Every
 * getter accepts a null DeviceItem and then returns a default title. isWiredDevice repeats the
 * Ethernet test used for the network title.
 */
package device.label

import android.annotation.SuppressLint
import app.settings.FeatureFlags
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import app.lang.ThemeUtils

object DeviceLabels {

    @SuppressLint("DefaultLocale")
    @JvmStatic
    fun localize(key: String): String {
        // Falls back to the raw key when no localized text comes back, so the result is never
        // empty unless the key is.
        val localized = ThemeUtils.formatLocalized(key)
        if (localized.isNullOrEmpty()) {
            return key
        }
        // The case-insensitive replaces lower-case the joining words and fix the Wi-Fi spelling,
        // e.g. "Connect Wi-fi On TV" becomes "Connect Wi-Fi on TV".
        return localized
            .replace(" on ", " on ", ignoreCase = true)
            .replace(" of ", " of ", ignoreCase = true)
            .replace(" with ", " with ", ignoreCase = true)
            .replace("wi-fi", "Wi-Fi", ignoreCase = true)
    }

    @JvmStatic
    fun getLineInTitle(item: DeviceItem?): String {
        // Returns SourceNames constants rather than localized text; a null item gets LINE_IN.
        return if (item != null && DeviceProperty.isMuzoMiniProject(item.project)) {
            SourceNames.AUX_IN
        } else {
            SourceNames.LINE_IN
        }
    }

    @JvmStatic
    fun getNetworkSourceTitle(item: DeviceItem?): String {
        var networkSource: String = ThemeUtils.getString("Cloud Play")
        // Trace: with coreK off the title stays Cloud Play; coreK on and coreA off gives WIFI;
        // both on give the Wi-Fi title, or Ethernet when the project passes isWiiMNotMiniDevice
        // and eth0 is not 0.0.0.0.
        if (FeatureFlags.coreK) {
            if (FeatureFlags.coreA) {
                networkSource = ThemeUtils.getString("content_WiFi")
                if (item != null && DeviceProperty.isWiiMNotMiniDevice(item.project)
                    && item.devStatus.eth0 != "0.0.0.0"
                ) {
                    networkSource = ThemeUtils.getString("NewDeviceList_Ethernet")
                }
            } else {
                networkSource = ThemeUtils.getString("WIFI")
            }
        }
        return networkSource
    }

    @JvmStatic
    fun getDigitalInTitle(item: DeviceItem?): String {
        // hasI2s takes precedence over the project check and returns a literal that is not
        // localized.
        return if (FeatureFlags.hasI2s) {
            "I2S"
        } else if (DeviceProperty.SpeakerModelMatcher.isC20(item?.project)) {
            ThemeUtils.getString("NewDeviceList_Optical_In")
        } else {
            ThemeUtils.getString("TV")
        }
    }

    @JvmStatic
    fun getLineInOrAuxTitle(item: DeviceItem?): String {
        // A null item is checked as an empty project string.
        val lineIn: String = if (!DeviceProperty.isMuzoMiniProject(item?.project.orEmpty())) {
            ThemeUtils.getString("devicelist_Line_In")
        } else {
            ThemeUtils.getString("NewContent_Aux_in")
        }
        return lineIn
    }

    @JvmStatic
    fun getAuxOrLineInTitle(): String {
        // Appends 2 to the localized line-in text, e.g. "Line In" becomes "Line In2".
        return if (FeatureFlags.hasI2s) "AUX" else ThemeUtils.getString("content_Line_In") + "2"
    }

    @JvmStatic
    fun getOpticalTitle(): String {
        return ThemeUtils.getString("devicelist_Optical")
    }

    @JvmStatic
    fun getAnalogInTitle(item: DeviceItem?): String {
        return if (FeatureFlags.coreA) {
            ThemeUtils.getString(
                if (DeviceProperty.isWiiMNotMiniDevice(item?.project.orEmpty()))
                    "content_Line_In"
                else
                    "NewContent_Stereo_Analog_Audio"
            )
        } else {
            ThemeUtils.getString("RCA")
        }
    }

    /**
     * Same Ethernet test as getNetworkSourceTitle but without its coreK check, so this can be true
     * while that title still reads Cloud Play.
     */
    fun isWiredDevice(item: DeviceItem?): Boolean {
        return FeatureFlags.coreA && item != null && DeviceProperty.isWiiMNotMiniDevice(item.project)
            && item.devStatus.eth0 != "0.0.0.0"
    }
        

}
