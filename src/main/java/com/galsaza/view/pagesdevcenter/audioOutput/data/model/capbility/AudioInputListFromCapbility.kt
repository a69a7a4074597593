package com.galsaza.view.pagesdevcenter.audioOutput.data.model.capbility

/** The inputs the speaker has (getAudioInputCapbility): input names such as "line-in", "optical". */
class AudioInputListFromCapbility : ArrayList<String>()
