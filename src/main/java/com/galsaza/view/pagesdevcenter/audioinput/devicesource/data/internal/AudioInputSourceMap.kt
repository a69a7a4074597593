/*
 * Turns a plmType code into a pair of a source string and an api value, and turns a source string
 * into a numeric id. Bluetooth and external or PC USB codes do not use the fixed table. Their pair
 * depends on the external-sources flag and a device capability, and both halves of that pair are
 * equal. The api half usually matches a sourceIds key. For example, plm_optical2 gives
 * ("optical2", "SECOND_OPTICAL"), and getSourceId("SECOND_OPTICAL") returns 18, while
 * getSourceId("optical2") returns -1.
 */
package com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.internal

import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DeviceUtils
import app.settings.FeatureFlags
import java.util.Locale

/**
 * Maps plmType to (source, api) pairs and source strings to source ids.
 */
internal object AudioInputSourceMap {

    /**
     * The first value of each pair is the source string and the second is the api value. Keys must
     * match exactly, case included. For example, PLM_CLOUD_PLAY gives an api value of "none",
     * which has no id.
     */
    private val typeMappings = mapOf(
        "PLM_CLOUD_PLAY"  to Pair("wifi", "none"),
        "plm_aux-in"      to Pair("auxIn", "auxIn"),
        "plm_line-in"     to Pair("line-in", "line-in"),
        "plm_radio"       to Pair("FM", "fm"),
        "plm_line-in2"    to Pair("line-in2", "secord_linein"),
        "plm_bluetooth"   to Pair("bluetooth", "bluetooth"),
        "plm_udisk"       to Pair("udisk", "songlist-local"),
        "plm_tfcard"      to Pair("TFcard", "songlist-local_tf"),
        "plm_optical"     to Pair("optical", "optical"),
        "plm_ext_usb"     to Pair("external_usb", "external_usb"),
        "plm_rca"         to Pair("RCA", "RCA"),
        "plm_coaxial"     to Pair("co-axial", "CO_AXIAL"),
        "plm_xlr"         to Pair("XLR", "XLR"),
        "PLM_HDMI"        to Pair("HDMI", "HDMI"),
        "PLM_CD"          to Pair("CD".lowercase(Locale.getDefault()), "CD"),
        "plm_phono"       to Pair("phono", "phono"),
        "plm_optical2"    to Pair("optical2", "SECOND_OPTICAL"),
        "plm_coaxial2"    to Pair("co-axial2", "SECOND_CO_AXIAL"),
        "plm_arc"         to Pair("ARC", "ARC"),
        "DAB"             to Pair("DAB", "DAB"),
    )

    /** source ids keyed by the lowercased source string */
    private val sourceIds = mapOf(
        "auxIn".lowercase(Locale.ROOT)                     to 10001,
        "line-in".lowercase(Locale.getDefault())           to 1,
        "bluetooth".lowercase(Locale.getDefault())         to 2,
        "secord_linein".lowercase(Locale.getDefault())     to 8,
        "fm".lowercase(Locale.getDefault())                to 7,
        "songlist-local".lowercase(Locale.getDefault())    to 9999,
        "external_usb".lowercase()                         to 3,
        "songlist-local_tf".lowercase(Locale.getDefault()) to 9998,
        "TFcard".lowercase(Locale.getDefault())            to 13,
        "optical".lowercase(Locale.getDefault())           to 4,
        "external_tfcard".lowercase(Locale.getDefault())   to 13,
        "RCA".lowercase(Locale.getDefault())               to 5,
        "CO_AXIAL".lowercase(Locale.ROOT)                  to 6,
        "XLR".lowercase(Locale.getDefault())               to 9,
        "HDMI".lowercase(Locale.ROOT)                      to 10,
        "CD".lowercase(Locale.getDefault())                to 11,
        "phono".lowercase(Locale.getDefault())             to 16,
        "extern_bluetooth".lowercase(Locale.getDefault())  to (if (FeatureFlags.supportsExternalSources) 2 else -1),
        "PCUSB".lowercase(Locale.getDefault())             to 3,
        "BLUETOOTH".lowercase(Locale.getDefault())         to 2,
        "USB_DAC".lowercase(Locale.getDefault())           to 3,
        "SECOND_OPTICAL".lowercase(Locale.ROOT)            to 18,
        "SECOND_CO_AXIAL".lowercase(Locale.ROOT)           to 19,
        "ARC".lowercase(Locale.getDefault())               to 22,
        "DAB".lowercase(Locale.getDefault())               to 17,
    )

    /**
     * Returns ("extern_bluetooth", "extern_bluetooth") only when the flag is on and the item has
     * capability 14. Otherwise it returns ("bluetooth", "bluetooth"). With the flag on, both
     * strings map to id 2.
     */
    private fun bluetoothPair(item: DeviceItem?): Pair<String, String> {
        val type = if (FeatureFlags.supportsExternalSources && DeviceUtils.hasCapability(item, 14))
            "extern_bluetooth" else "bluetooth"
        return Pair(type, type)
    }

    /**
     * Applies the same rule with capability 15 to choose "PCUSB" or "external_usb". Both strings
     * map to id 3, so the resulting id is 3 either way.
     */
    private fun externalUsbPair(item: DeviceItem?): Pair<String, String> {
        val type = if (FeatureFlags.supportsExternalSources && DeviceUtils.hasCapability(item, 15))
            "PCUSB" else "external_usb"
        return Pair(type, type)
    }

    /**
     * "plm_pc_usb" has no entry in typeMappings and is handled only by this branch. Any other
     * unknown code gives ("", ""), which getSourceId turns into -1.
     */
    fun resolvePair(item: DeviceItem?, plmType: String): Pair<String, String> = when (plmType) {
        "plm_bluetooth" -> bluetoothPair(item)
        "plm_ext_usb",
        "plm_pc_usb"    -> externalUsbPair(item)
        else -> typeMappings.getOrDefault(plmType, Pair("", ""))
    }

    /**
     * Returns -1 for null, empty or unknown sources. Input is lowercased with the root locale,
     * so matching ignores case under any default locale. Ids can repeat, as "PCUSB" and
     * "USB_DAC" both give 3.
     */
    fun getSourceId(source: String?): Int {
        if (source.isNullOrEmpty()) return -1
        // Keys built with the default locale are compared against the root-lowercased input. For
        // example, "BLUETOOTH" becomes "bluetooth" and gives 2, the same as "bluetooth".
        return sourceIds.getOrDefault(source.lowercase(Locale.ROOT), -1)
    }
}
