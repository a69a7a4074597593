/*
 * Maps string mode keys to output types; the object is itself a function, so callers invoke it to
 * get the map. Each call builds a new twelve-entry map, a key not listed yields null on lookup,
 * and the BT source key maps to BLUE_TOOTH.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.data.model

internal object AudioOutputTypeModelMap: () -> Map<String, AudioOutputType> {
    override fun invoke(): Map<String, AudioOutputType> {
        return mapOf(
            "AUDIO_OUTPUT_AUX_MODE" to AudioOutputType.AUX,
            "AUDIO_OUTPUT_SPDIF_MODE" to AudioOutputType.SPDIF,
            "AUDIO_OUTPUT_LINEOUT_MODE" to AudioOutputType.LINE,
            "AUDIO_OUTPUT_SPEAKER_MODE" to AudioOutputType.SPEAKER,
            "AUDIO_OUTPUT_COAX_MODE" to AudioOutputType.COAX,
            "AUDIO_OUTPUT_PHONE_JACK_MODE" to AudioOutputType.PHONE_JACK,
            "AUDIO_OUTPUT_HDMI_MODE" to AudioOutputType.HDMI,
            "AUDIO_OUTPUT_UAC_CARD_MODE" to AudioOutputType.UAC_CARD,
            "AUDIO_OUTPUT_BT_SOURCE_MODE" to AudioOutputType.BLUE_TOOTH,
            "AUDIO_OUTPUT_AIRPLAY_CAST_MODE" to AudioOutputType.AIRPLAY,
            "AUDIO_OUTPUT_DLNA_CAST_MODE" to AudioOutputType.DLNA,
            "AUDIO_OUTPUT_ARC_MODE" to AudioOutputType.ARC,
        )
    }
}
