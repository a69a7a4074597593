/*
 * Provides localized labels for authentication types, each resolved on first read and then cached.
 * Building authTypeNames reads four of these labels as soon as the object initializes.
 */
package com.galsaza.view.pagesmsccontent.calderio.hiddenssid.viewModel

import collections.PairMap
import util.collections.PairMaps
import app.lang.ThemeUtils

object AuthKey {

    val None: String by lazy { ThemeUtils.getLocalizedText("newadddevice_None") }

    val WEP: String by lazy { ThemeUtils.getLocalizedText("newadddevice_WEP") }
    val WPA: String by lazy { ThemeUtils.getLocalizedText("newadddevice_WPA") }
    val WPA2: String by lazy { ThemeUtils.getLocalizedText("newadddevice_WPA_2") }
    private val WPA3: String by lazy { ThemeUtils.getLocalizedText("WPA 3") }

    val WPA_Enterprise: String by lazy { ThemeUtils.getLocalizedText("newadddevice_WPA_Enterprise") }
    val WPA2_Enterprise: String by lazy { ThemeUtils.getLocalizedText("newadddevice_WPA2_Enterprise") }

    // Maps the displayed auth names to the device's auth type keys
    val authTypeNames: PairMap<String, String> =
        PairMaps.pairsToMap<String, String>(
            Pair(AuthKey.None, "OPEN"),
            Pair(AuthKey.WEP, "WEP"),
            Pair(AuthKey.WPA, "WPAPSK"),
            Pair(AuthKey.WPA2, "WPA2PSK")

        )

    /**
     * Compares against the localized labels, so auth must be display text such as a value posted
     * by the security list. A null auth gives false.
     */
    fun isPskAuth(auth: String?) = arrayOf(WPA, WPA2).contains(auth)
}
