package com.galsaza.view.pagesdevcenter.equalizersettings.model

/**
 * One filter of the parametric EQ: its index, its parameter prefix on the speaker ("a_" .. "j_"),
 * quality factor, filter type, centre frequency (Hz) and gain (dB).
 */
data class WPEQInfo(
    var id: Int,
    var prefix: String,
    var q: Double,
    var type: String,
    var frequency: Double,
    var gain: Double
)
