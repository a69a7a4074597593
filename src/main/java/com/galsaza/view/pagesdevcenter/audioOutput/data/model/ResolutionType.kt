package com.galsaza.view.pagesdevcenter.audioOutput.data.model

/** What a resolution choice sets: the sample rate (Hz) or the bit depth. */
enum class ResolutionType {
    Sample_Rate,
    Bit_Depth
}
