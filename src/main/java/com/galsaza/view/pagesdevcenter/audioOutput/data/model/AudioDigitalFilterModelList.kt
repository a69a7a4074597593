/*
 * Gives digital filter models a concrete, non-generic list type; each override only forwards to
 * ArrayList, so the list behaves exactly like a plain ArrayList, including duplicate and null-free
 * element handling.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.data.model

class AudioDigitalFilterModelList: ArrayList<AudioDigitalFilterModel>() {
    override fun contains(element: AudioDigitalFilterModel): Boolean {
        return super.contains(element)
    }
    override val size: Int
        get() = super.size
    override fun indexOf(element: AudioDigitalFilterModel): Int {
        return super.indexOf(element)
    }
    override fun lastIndexOf(element: AudioDigitalFilterModel): Int {
        return super.lastIndexOf(element)
    }
    override fun removeAt(index: Int): AudioDigitalFilterModel {
        return super.removeAt(index)
    }

    override fun remove(element: AudioDigitalFilterModel): Boolean {
        return super.remove(element)
    }
}
