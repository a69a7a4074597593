package com.galsaza.view.pagesdevcenter.roomcorrection.type

/**
 * Which take a measure step records: the stereo pair (first and second take), one channel, or the
 * per-channel pass.
 */
enum class MeasureType {
    STEREO_FIRST,
    STEREO_SECOND,
    LEFT_MEASURE,
    RIGHT_MEASURE,
    CHANNEL_MEASURE
}
