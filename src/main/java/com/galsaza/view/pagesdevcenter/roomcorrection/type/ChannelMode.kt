package com.galsaza.view.pagesdevcenter.roomcorrection.type

/** Room correction for both speakers together, or for each channel on its own. */
enum class ChannelMode(val modeName: String) {
    STEREO("stereo"),
    PER_CHANNEL("channel")
}
