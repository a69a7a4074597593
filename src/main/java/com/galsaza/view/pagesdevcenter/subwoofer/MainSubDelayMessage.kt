package com.galsaza.view.pagesdevcenter.subwoofer

/**
 * The result of the automatic main/subwoofer delay measurement (posted on the event bus):
 * errorType 0 success with the delay difference in ms, -3 volume too low, other values failed.
 */
class MainSubDelayMessage(private val delayDiff: Int?, private val errorType: Int?) {
    fun getDelayDiff(): Int? = delayDiff

    fun getErrorType(): Int? = errorType
}
