package com.galsaza.view.pagesdevcenter.equalizersettings.model

/** The three values of one parametric EQ filter that the filter dialog edits. */
enum class EQItemType {
    Freq, Gain, Q
}
