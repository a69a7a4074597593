/*
 * Holds the output items for a device and adds lookups by output type and by a configured index;
 * the other overrides only forward to ArrayList.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.data.model

import com.galsaza.view.pagesdevcenter.audioOutput.AudioOutputConfig

class AudioOutputItemList: ArrayList<AudioOutputItem>() {

    override fun contains(element: AudioOutputItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: AudioOutputItem): Int {
        return super.indexOf(element)
    }

    /**
     * The index is matched against the SPDIF and COAX indices from AudioOutputConfig, not used as
     * a list position; any other index returns null, and if both configured indices are equal
     * SPDIF wins because it is checked first.
     */
    fun item(index: Int): AudioOutputItem? {
        val config = AudioOutputConfig.instance
        return when(index) {
            config.spdifIndex() -> item(AudioOutputType.SPDIF)
            config.coaxIndex() -> item(AudioOutputType.COAX)
            else -> null
        }
    }

    /**
     * Returns the first item of that type in list order, so later duplicates are never reached.
     */
    fun item(type: AudioOutputType): AudioOutputItem? {
        this.forEach {
            if (it.outputType == type) {
                return it
            }
        }
        return null
    }

    override fun lastIndexOf(element: AudioOutputItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): AudioOutputItem {
        return super.removeAt(index)
    }

    override fun remove(element: AudioOutputItem): Boolean {
        return super.remove(element)
    }
}
