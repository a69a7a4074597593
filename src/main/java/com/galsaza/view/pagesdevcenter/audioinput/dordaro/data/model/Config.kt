package com.galsaza.view.pagesdevcenter.audioinput.dordaro.data.model

import java.io.Serializable

/** The pre-gain of one input (getPlayModeGainConfig): input name and gain in dB within min..max. */
class Config : Serializable {
    var name: String = ""
    var value: Int = 0
    var min: Int = -12
    var max: Int = 12
}
