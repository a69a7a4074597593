package com.galsaza.view.pagesdevcenter.roomcorrection.type

/** The output whose filters a detail page shows. */
enum class OutputType {
    LEFT_OUTPUT,
    RIGHT_OUTPUT,
    STEREO_OUTPUT
}
