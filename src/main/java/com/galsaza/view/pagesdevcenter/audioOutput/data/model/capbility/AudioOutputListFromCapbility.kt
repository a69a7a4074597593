package com.galsaza.view.pagesdevcenter.audioOutput.data.model.capbility

/** The outputs the speaker has (getAudioOutputCapbility): mode names such as "AUDIO_OUTPUT_SPDIF_MODE". */
class AudioOutputListFromCapbility : ArrayList<String>()
