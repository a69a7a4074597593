/*
 * Pages further Spotify search results into a Flowable. loadMore stores the starting offset in the
 * shared page, and on subscription request asks AppPrefsHolder for up to 50 items of resultType
 * for searchKey at that offset. SearchSpotifyCallback advances page by the batch size before
 * handing the list back, so the completion check sees the offset after the batch.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import api.AppPrefsHolder

object SearchSpotify : SearchSession() {

    fun loadMore(page: Int): Flowable<List<SearchItem>> {
        // Set before the Flowable is built, so request reads this offset when the subscription
        // runs on the io scheduler.
        this.page = page
        return Flowable.create<List<SearchItem>>({ emitter ->
            loadMoreOnEmitter(emitter)
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun loadMoreOnEmitter(emitter: FlowableEmitter<List<SearchItem>>) {
        request({
            val items = SearchSession.toSearchItems("Spotify", resultType, it)
            emitter.onNext(items)
            // Complete once the loaded offset reaches the reported total
            val lastPage = it.header?.totalTracks?.toInt() ?: 0
            // Example: starting at 50 with 20 items returned makes page 70; a totalTracks of 70
            // completes the stream. A missing header counts as 0, so the stream completes.
            if (page >= lastPage)
                emitter.onComplete()
        }, { emitter.onError(it) })
    }

    private fun request(
        onResult: (LPPlayMusicList) -> Unit,
        onError: (Exception) -> Unit = {},
    ) {
        AppPrefsHolder.INSTANCE.search(searchKey, resultType, page, 50,
            SearchSpotifyCallback(onResult, onError))
    }

    private fun emitResults(
        list: LPPlayMusicList,
        emitter: FlowableEmitter<List<SearchItem>>
    ) {
        if (emitter.isCancelled)
            return
        val items = SearchSession.toSearchItems("Spotify", resultType, list)
        SearchSession.emitResults("Spotify", items, emitter)
    }
}
