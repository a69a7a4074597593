package com.galsaza.view.pagesdevcenter.audioOutput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsaza.app.WAApplication
import com.galsaza.view.pagesdevcenter.audioOutput.ui.view.AudioOutputListView

/** The speaker's audio outputs as a page: the list to switch the output. */
class FragAudioOutput : FragBaseAudioOutput() {

    /** A change of the output shown in the settings list (its type and source). */
    class AudioOutputEvent(val type: String?, val source: String?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (getRootView() == null) {
            val list = AudioOutputListView(inflater.context)
            list.init(this, WAApplication.sInstance.selectedDevice, true, null)
            setRootView(list)
        }
        return getRootView()
    }
}
