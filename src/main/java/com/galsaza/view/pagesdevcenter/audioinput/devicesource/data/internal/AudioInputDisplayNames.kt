/*
 * Maps a plmType code to the label shown for an input source. Four codes are resolved per device
 * through DeviceLabels. All other codes are read from a map that is built once, on first use of
 * the object, so its flag checks, localized text and USB label keep their first values.
 */
package com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.internal

import com.galsaza.model.DeviceItem
import app.homemusic.UsbClient
import device.label.DeviceLabels
import app.lang.ThemeUtils
import app.settings.FeatureFlags

/**
 * Resolves localized display names for input sources.
 */
internal object AudioInputDisplayNames {

    /**
     * Matching is exact and case-sensitive. A code missing from both the branches and the map,
     * such as "plm_hdmi" in lower case, gives an empty string.
     */
    fun getDisplayName(item: DeviceItem?, plmType: String): String = when (plmType) {
        "PLM_HDMI"     -> DeviceLabels.getDigitalInTitle(item)
        "plm_rca"      -> DeviceLabels.getAnalogInTitle(item)
        "plm_line-in"  -> DeviceLabels.getLineInOrAuxTitle(item)
        "PLM_CLOUD_PLAY" -> DeviceLabels.getNetworkSourceTitle(item)
        else -> displayNames.getOrDefault(plmType, "")
    }

    /**
     * The "2" variants append the digit to the localized base label, so a base label L becomes
     * "L2". "Aux In" and "DAB" bypass localization.
     */
    private val displayNames = mapOf(
        "plm_aux-in"     to "Aux In",
        "plm_radio"      to ThemeUtils.localizedText("Radio"),
        "plm_bluetooth"  to ThemeUtils.localizedText("content_Bluetooth"),
        "plm_udisk"      to if (FeatureFlags.supportsExternalSources) "USB" else ThemeUtils.localizedText("devicelist_USB_Devices"),
        "plm_tfcard"     to ThemeUtils.localizedText("mymusic_TF_Card"),
        "plm_optical2"   to ThemeUtils.localizedText("devicelist_Optical") + "2",
        "plm_coaxial2"   to ThemeUtils.localizedText("CO-AXIAL") + "2",
        "plm_ext_usb"    to if (FeatureFlags.supportsExternalSources) "USB DAC" else ThemeUtils.localizedText("devicelist_USB_Devices"),
        "plm_index_usb"  to UsbClient.getUsbLabel(),
        "plm_coaxial"    to ThemeUtils.localizedText("CO-AXIAL"),
        "plm_xlr"        to ThemeUtils.localizedText("XLR"),
        "PLM_CD"         to ThemeUtils.localizedText("CD"),
        "plm_phono"      to ThemeUtils.localizedText("PHONO"),
        "plm_arc"        to ThemeUtils.localizedText("ARC"),
        "DAB"            to "DAB",
        "plm_line-in2"   to DeviceLabels.getAuxOrLineInTitle(),
        "plm_optical"    to DeviceLabels.getOpticalTitle(),
    )
}
