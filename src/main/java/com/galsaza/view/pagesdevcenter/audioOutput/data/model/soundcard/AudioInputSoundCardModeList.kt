package com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard

/** The speaker's input modes (getInputModeSupportList). */
class AudioInputSoundCardModeList : ArrayList<AudioInputSoundCardListItem>()
