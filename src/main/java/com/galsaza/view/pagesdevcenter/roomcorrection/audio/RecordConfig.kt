package com.galsaza.view.pagesdevcenter.roomcorrection.audio

import android.media.AudioFormat

/**
 * How the room-correction recorder records: 48 kHz mono 16-bit PCM, kept as WAV, in recordDir
 * (ending with '/') under recordName plus the format's extension.
 */
class RecordConfig {
    enum class RecordFormat(val extension: String) {
        MP3(".mp3"),
        WAV(".wav"),
        PCM(".pcm")
    }

    var format: RecordFormat = RecordFormat.WAV
    var sampleRate: Int = 48000
    var channelConfig: Int = AudioFormat.CHANNEL_IN_MONO
    var channelCount: Int = 1
    var encodingConfig: Int = AudioFormat.ENCODING_PCM_16BIT
    /** Bits per sample (the WAV header's). */
    var encoding: Int = 16
    var recordDir: String? = null
    var recordName: String? = null
}
