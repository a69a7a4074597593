package com.galsaza.view.pagesdevcenter.audioinput.mode

/**
 * One entry of the speaker's per-input volumes (getPlayModeVolumeValue / setPlayModeVolumeValue,
 * a JSON list): the play mode and the volume it starts at.
 */
class PlayModeVolume {
    var mode: String = ""
    var volume: Int = 0
}
