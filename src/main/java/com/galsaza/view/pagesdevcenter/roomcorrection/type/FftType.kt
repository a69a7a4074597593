package com.galsaza.view.pagesdevcenter.roomcorrection.type

/** Quality findings of the analysis of a recording; code 0 means none. */
enum class FftType(val code: Int) {
    SNR(1),
    DB_LOW(2),
    DB_HIGH(3),
    LENGTH_ERROR(4),
    OTHER_ERROR(5)
}
