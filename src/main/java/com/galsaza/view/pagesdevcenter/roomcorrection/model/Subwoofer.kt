package com.galsaza.view.pagesdevcenter.roomcorrection.model

/**
 * The subwoofer settings kept for a room-correction run (saved in the preferences);
 * status -1 means they could not be fetched.
 */
class Subwoofer {
    var status: Int = 0
    var freq: Int = 0
    var level: Int = 0
    var phase: Int = 0
}
