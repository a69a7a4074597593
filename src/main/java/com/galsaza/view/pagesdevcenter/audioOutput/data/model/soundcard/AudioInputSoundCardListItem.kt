package com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard

import java.io.Serializable

/**
 * One input mode of the speaker's sound cards (an entry of getInputModeSupportList): the input
 * ("line-in", "optical", ...), its card and the media types it takes in and gives out.
 */
class AudioInputSoundCardListItem : Serializable {
    var mode: String = ""
    var devName: String = ""
    var cardName: String = ""
    var inMediaType: String = ""
    var outMediaType: String = ""
    var soundCard: SoundCard = SoundCard()

    /** What the input's card supports; supportDolbyAudio is non-empty when it takes Dolby audio. */
    class SoundCard : Serializable {
        var supportDolbyAudio: String = ""
    }
}
