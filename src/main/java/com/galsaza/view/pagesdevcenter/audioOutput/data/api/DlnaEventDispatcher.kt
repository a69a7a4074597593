/*
 * Forwards DLNA events to the default EventBus only when the event hits one of the audio sources
 * audiocast, hardware or bluetooth.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.data.api

import com.galsaza.model.CommonDlnaEvent
import org.greenrobot.eventbus.EventBus

object DlnaEventDispatcher {
    private val relevantSources = listOf("audiocast", "hardware", "bluetooth")

    /**
     * 过滤并分发DLNA事件（通过EventBus），仅处理音频相关事件
     * @return ture交由提供的handler处理，false不做处理
     */
    @JvmStatic
    fun dispatchIfRelevant(event: CommonDlnaEvent): Boolean {
        if (!isRelevant(event)) return false
        EventBus.getDefault().post(event)
        return true
    }

    @JvmStatic
    fun isRelevant(event: CommonDlnaEvent) : Boolean {
        // Matching is left to CommonDlnaEvent.hit, using the fixed source list.
        return event.hit(relevantSources)
    }
}
