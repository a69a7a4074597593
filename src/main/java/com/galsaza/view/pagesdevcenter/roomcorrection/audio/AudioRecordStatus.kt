package com.galsaza.view.pagesdevcenter.roomcorrection.audio

/**
 * States of the room-correction recorder (see AudioRecorder).
 */
enum class AudioRecordStatus {
    AUDIO_RECORD_IDLE,
    AUDIO_RECORD_PREPARE,
    AUDIO_RECORD_START,
    AUDIO_RECORD_RECORDING,
    AUDIO_RECORD_PAUSE,
    AUDIO_RECORD_STOP,
    AUDIO_RECORD_CANCEL,
    AUDIO_RECORD_FINISH
}
