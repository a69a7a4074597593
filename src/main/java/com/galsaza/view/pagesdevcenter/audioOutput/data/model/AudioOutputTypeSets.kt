package com.galsaza.view.pagesdevcenter.audioOutput.data.model

/** Groups of output types that share a setting. */
object AudioOutputTypeSets {
    /** The digital outputs whose switch-over delay (getSpdifOutSwitchDelayMs) can be set. */
    @JvmStatic
    fun switchLatencyTypes(): Set<AudioOutputType> = setOf(AudioOutputType.SPDIF, AudioOutputType.COAX)
}
