package com.galsaza.view.pagesdevcenter.roomcorrection.type

/** The result page shown: the overview or the final assessment, stereo or per channel. */
enum class ResultType {
    STEREO_OVERVIEW,
    STEREO_FINAL,
    CHANNEL_OVERVIEW,
    CHANNEL_FINAL
}
