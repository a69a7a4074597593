package com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.internal

import java.util.Locale

/**
 * Maps the names the speaker gives its inputs (a PLM type "plm_line-in", a source "line-in" or an
 * API name "CO_AXIAL") to one key per input, and gives the order the inputs are listed in.
 */
object InputTypeMapper {
    private val ordered = listOf(
        "line-in", "line-in2", "optical", "optical2", "co-axial", "co-axial2", "phono",
        "hdmi", "arc", "bluetooth", "rca", "xlr", "auxin", "cd", "usb"
    )

    private val aliases = mapOf(
        "secord_linein" to "line-in2",
        "linein" to "line-in",
        "line_in" to "line-in",
        "second_optical" to "optical2",
        "co_axial" to "co-axial",
        "coaxial" to "co-axial",
        "second_co_axial" to "co-axial2",
        "coaxial2" to "co-axial2",
        "aux-in" to "auxin",
        "aux_in" to "auxin",
        "external_usb" to "usb",
        "pcusb" to "usb",
    )

    @JvmStatic
    fun orderedKeys(): List<String> = ordered

    /** The key of an input name; an unknown name gives its normalized form (not in orderedKeys). */
    @JvmStatic
    fun toKey(name: String?): String {
        var n = (name ?: "").trim().lowercase(Locale.ROOT)
        if (n.startsWith("plm_")) {
            n = n.substring(4)
        }
        return aliases[n] ?: n
    }
}
