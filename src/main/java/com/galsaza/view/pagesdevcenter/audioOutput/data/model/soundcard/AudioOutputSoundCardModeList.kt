/*
 * A list of AudioOutputSoundCardMode values whose size, remove and removeAt overrides only forward
 * to ArrayList, so it behaves like a plain ArrayList.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard

import java.util.ArrayList

class AudioOutputSoundCardModeList : ArrayList<AudioOutputSoundCardMode>() {
    override val size: Int
        get() = super.size

    override fun remove(element: AudioOutputSoundCardMode): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): AudioOutputSoundCardMode {
        return super.removeAt(index)
    }
}
