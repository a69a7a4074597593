package com.galsaza.view.pagesmsccontent.search.utils

import com.galsaza.view.pagesmsccontent.search.model.SearchItem

import io.reactivex.FlowableEmitter

object EmptySearchSession : SearchSession() {
    /** The same object, for the callers that read it as a field. */
    @JvmField
    val instance: EmptySearchSession = this

    /**
     * The emitter is never given a value or completed, so the stream stays open and empty.
     */
    fun emitEmpty(emitter: FlowableEmitter<List<SearchItem>>) {
        // Emits nothing.
    }
}
