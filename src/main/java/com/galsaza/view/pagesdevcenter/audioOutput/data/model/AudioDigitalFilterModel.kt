package com.galsaza.view.pagesdevcenter.audioOutput.data.model

import java.io.Serializable

/** One digital filter of the speaker's DAC: its id (setDigitalFilterType:id) and name. */
class AudioDigitalFilterModel : Serializable {
    var id: Int = 0
    var value: String? = null
    @Transient
    var isSelected: Boolean = false
}
