/*
 * Adapts PlayListCallback to two lambdas and keeps SearchTidal's cache and offset in step with
 * each response.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import logging.Logger
import app.tidal.PlayListCallback

class SearchTidalCallback(
    private val resultHandler: (LPPlayMusicList) -> Unit,
    private val errorHandler: (Exception) -> Unit,
) : PlayListCallback {
    override fun onFailure(e: Exception) {
        Logger.log("Music-Search", "SearchTidal:onFailed:e=${e.message}")
        errorHandler.invoke(e)
    }

    override fun onSuccess(result: LPPlayMusicList) {
        val loadResultSize = result.list?.size ?: 0
        // page 0 marks a first page, which replaces the cached list for this type. Later pages are
        // appended through loadMore on the cached result, and are skipped when no cached result
        // exists.
        if (SearchTidal.page == 0)
            SearchTidal.storeResult(SearchSession.searchKey, result)
        else
            SearchTidal.getCachedResult(SearchSession.searchKey)?.loadMore(SearchSession.resultType, result)
        // This must come after the cache branch, because that branch tests the offset from before
        // this batch.
        SearchTidal.page += loadResultSize
        resultHandler.invoke(result)
    }
}
