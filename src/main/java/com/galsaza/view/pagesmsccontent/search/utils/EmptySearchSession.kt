package com.galsaza.view.pagesmsccontent.search.utils

import com.galsaza.view.pagesmsccontent.search.model.SearchItem

import io.reactivex.FlowableEmitter

object EmptySearchSession : SearchSession() {
    /**
     * The emitter is never given a value or completed, so the stream stays open and empty.
     */
    fun emitEmpty(emitter: FlowableEmitter<MutableList<SearchItem>>) {
        // Emits nothing.
    }
}
