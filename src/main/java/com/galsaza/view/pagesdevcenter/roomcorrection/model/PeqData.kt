package com.galsaza.view.pagesdevcenter.roomcorrection.model

/**
 * One band of a parametric EQ result (peq*.json: "<band>_mode", "_freq", "_gain", "_q").
 * mode: -1 off, 0 low shelf, 1 peak, 2 high shelf.
 */
class PeqData {
    var mode: Int = -1
    var freq: Double = 0.0
    var gain: Double = 0.0
    var q: Double = 0.0
}
