package com.galsaza.view.pagesdevcenter.audioOutput.data.model

import java.io.Serializable

/** One line-out level the speaker offers (getAuxVoltageSupportList): its index and value ("2Vrms"). */
class AuxOutLevelInfo : Serializable {
    var index: Int = 0
    var value: String? = null
}
