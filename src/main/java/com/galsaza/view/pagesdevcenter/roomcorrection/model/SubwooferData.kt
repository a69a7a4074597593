package com.galsaza.view.pagesdevcenter.roomcorrection.model

/** The speaker's subwoofer settings as it reports them (getSubLPF). */
class SubwooferData {
    var status: Int = 0
    var cross: Int = 0
    var level: Int = 0
    var phase: Int = 0
}
