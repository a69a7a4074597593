/*
 * Pairs a resolution number with its kind; the title formats it as kHz for a sample rate and as a
 * bit label for any other kind, including null.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.data.model

import app.audiooutput.AudioOutputHelper
import java.io.Serializable

data class ResolutionInfo(
    var value: Int,
    var type: ResolutionType?
) : Serializable {
    val title get() = if (type == ResolutionType.Sample_Rate) AudioOutputHelper.formatKHz(value) else AudioOutputHelper.toBitLabel(value)
}
