package com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard

import java.io.Serializable

/** The sound-card output mode the speaker plays on (getActiveSoundCardOutputMode). */
class AudioOutputSoundCardModeAsActive : Serializable {
    var mode: String = ""
    var devName: String? = null
}
