package com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard

import org.json.JSONObject
import java.io.Serializable

/**
 * One output mode of the speaker's sound cards (an entry of getSoundCardModeSupportList):
 * the mode name ("AUDIO_OUTPUT_SPDIF_MODE" ...) and the card that plays it.
 */
class AudioOutputSoundCardMode : Serializable {
    var mode: String = ""
    var soundCard: SoundCard = SoundCard()

    /** A sound card and what it supports (1 = yes). */
    class SoundCard : Serializable {
        var devName: String = ""
        var cardName: String = ""
        var digitalFilter: Int = 0
        var switchLatency: Int = 0

        fun supportDigitalFilter(): Boolean = digitalFilter == 1

        fun supportSwitchLatency(): Boolean = switchLatency == 1
    }

    /** The argument of setSoundCardOutputMode: {"mode":...,"devName":...}. */
    fun toBody(): String {
        return JSONObject().put("mode", mode).put("devName", soundCard.devName).toString()
    }
}
