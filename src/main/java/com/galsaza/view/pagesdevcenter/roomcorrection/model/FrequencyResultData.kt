package com.galsaza.view.pagesdevcenter.roomcorrection.model

/**
 * One point of a frequency-response result file (a JSON list): the measured level, the target
 * curve and the correction at this frequency, in dB.
 */
class FrequencyResultData {
    var frequency: Float = 0f
    var raw: Float = 0f
    var target: Float = 0f
    var parametric_eq: Float = 0f
}
