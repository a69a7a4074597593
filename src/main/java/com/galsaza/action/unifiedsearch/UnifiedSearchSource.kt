package com.galsaza.action.unifiedsearch

import app.callback2.ErrorCallback
import music.PlaylistHolder
import music.SearchRequest

/**
 * One music source of the unified search. search runs the first page of a SearchRequest and
 * hands the result to the callback as a PlaylistHolder; loadMore fetches the page at offset of
 * the last search.
 */
abstract class UnifiedSearchSource {

    abstract fun search(searchItem: SearchRequest, callback: ErrorCallback)

    /**
     * Sources without paging have no further page: the callback gets a holder titled "done",
     * which tells the adapter there is nothing more to load.
     */
    open fun loadMore(offset: Int, callback: ErrorCallback) {
        callback.onAdapterReady(PlaylistHolder().apply { title = "done" })
    }
}
