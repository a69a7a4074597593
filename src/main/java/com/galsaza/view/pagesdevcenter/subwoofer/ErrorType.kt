package com.galsaza.view.pagesdevcenter.subwoofer

/** Why the automatic subwoofer measurement failed. */
enum class ErrorType {
    VOLUME_LOW,
    OTHER_ERROR
}
