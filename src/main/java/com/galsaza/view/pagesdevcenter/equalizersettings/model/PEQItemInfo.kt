package com.galsaza.view.pagesdevcenter.equalizersettings.model

/**
 * The range and step of one value of a parametric EQ filter (gain -12..12 dB by 0.1, Q, frequency)
 * and its current value.
 */
class PEQItemInfo(
    var valueMax: Double,
    var valueMin: Double,
    var value: Double,
    var steplen: Double
)
