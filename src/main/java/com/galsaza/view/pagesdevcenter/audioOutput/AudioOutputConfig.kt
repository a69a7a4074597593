package com.galsaza.view.pagesdevcenter.audioOutput

import com.galsaza.model.DeviceItem

/**
 * The output resolution settings: which output a resolution page is for (SPDIF out, COAX out or
 * the line-in), the selector each sends to the speaker (get/set SpdifOutMaxCap, CoaxOutMaxCap,
 * AuxInMaxCap) and the sample rates and bit depths it offers.
 */
object AudioOutputConfig {
    @JvmField
    val instance: AudioOutputConfig = this

    /** Selectors of getAudioOutputMaxCap / setAudioOutputMaxCap. */
    val spdifType: Int = 1
    val coaxType: Int = 2
    val auxType: Int = 3

    @JvmStatic
    fun spdifMode(): Int = spdifType

    @JvmStatic
    fun coaxMode(): Int = coaxType

    @JvmStatic
    fun lineInMode(): Int = auxType

    /** The mode of the input resolution page (the line-in). */
    @JvmStatic
    fun currentOutputMode(): Int = lineInMode()

    /** The output the test-audio page plays to unless told otherwise. */
    @JvmStatic
    fun defaultOutputFormat(): Int = spdifMode()

    fun spdifRateCode(): Int = spdifType

    fun coaxRateCode(): Int = coaxType

    /** Positions in an output list that stand for the SPDIF and COAX entries. */
    fun spdifIndex(): Int = spdifType

    fun coaxIndex(): Int = coaxType

    /** What the resolution page offers for this output. */
    @JvmStatic
    fun resolutionItemFor(device: DeviceItem?, mode: Int): ResolutionItem {
        return if (mode == lineInMode()) {
            ResolutionItem(192000, 24, false)
        } else {
            ResolutionItem(192000, 24, true)
        }
    }

    /** The highest sample rate and bit depth of an output and whether it has a fixed-resolution mode. */
    class ResolutionItem(private val maxSampleRate: Int, private val maxBitDepth: Int, private val fixedResolution: Boolean) {
        fun filterSamples(rates: List<Int>): List<Int> = rates.filter { it <= maxSampleRate }

        fun filterBits(bits: List<Int>): List<Int> = bits.filter { it <= maxBitDepth }

        fun supportFixedResolution(): Boolean = fixedResolution
    }
}
