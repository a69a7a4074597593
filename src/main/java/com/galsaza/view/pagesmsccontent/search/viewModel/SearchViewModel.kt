/*
 * Keeps the search inputs (key, type, source, cached NAS results) and exposes search history as
 * LiveData backed by PlaybackQueueHelper. Every history change goes to the helper first and then
 * posts the helper's fresh non-local list to historyList. startSearch builds a Flowable into which
 * the source fetchers all push lists through one shared emitter. The batched lists are flattened
 * back to single lists, produced on the io scheduler and delivered on the main thread. searchKey
 * and searchType are read when a subscriber attaches, not when startSearch is called, so they must
 * be set before subscribing.
 */
package com.galsaza.view.pagesmsccontent.search.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.galsaza.action.unifiedsearch.source.jalsalin.JalsaLinSearchManager
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import com.galsaza.view.pagesmsccontent.search.utils.SearchAmazonMusic
import com.galsaza.view.pagesmsccontent.search.utils.EmptySearchSession
import com.galsaza.view.pagesmsccontent.search.utils.PlaybackQueueHelper
import com.galsaza.view.pagesmsccontent.search.utils.SearchDeezer2
import com.galsaza.view.pagesmsccontent.search.utils.SearchItem2
import com.galsaza.view.pagesmsccontent.search.utils.SearchPandora
import com.galsaza.view.pagesmsccontent.search.utils.SearchSession
import com.galsaza.view.pagesmsccontent.search.utils.SearchSoundCloud
import com.galsaza.view.pagesmsccontent.search.utils.SearchTidal
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog
import com.galsaza.view.pagesmsccontent.search.utils.TuneInSearchManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class SearchViewModel : ViewModel() {

    val historyList = MutableLiveData<List<ContentBean>>()

    fun addIntoSearchHistory(contentBean: LPPlayMusicList?) {
        PlaybackQueueHelper.instance.addToPlayback(contentBean)
        // postValue lets this run on any thread; observers receive the list read just after the
        // change, on the main thread.
        historyList.postValue(getSearchHistory())
    }

    fun clearSearchHistory() {
        PlaybackQueueHelper.instance.clearPlayback()
        historyList.postValue(getSearchHistory())
    }

    fun getAllSearchResult() : List<SearchItem> {
        // Live session results for the current source win; nasCacheResult is used only when they
        // are empty, and if that is null the empty list itself is returned.
        val tempList = SearchSession.fetchResults(searchSource)
        if (tempList.isNotEmpty()) {
            return tempList
        }
        return nasCacheResult ?: tempList
    }

    fun getSearchHistory(): List<ContentBean> {
        return PlaybackQueueHelper.instance.getNonLocalItems()
    }

    /**
     * Falls back to the raw source key when the catalog has no display name for it.
     */
    fun getSourceTitle(source:String = searchSource): String {
        return SourceCatalog.sourceNames[source] ?: source
    }

    fun isSearchAma(): Boolean {
        return searchSource == "amazon_music"
    }

    fun isSearchSong(): Boolean {
        return searchType == 5
    }

    fun removeSearchHistory(contentBean: LPPlayMusicList?) {
        PlaybackQueueHelper.instance.replacePlayback(contentBean)
        historyList.postValue(getSearchHistory())
    }

    fun startSearch(): Flowable<List<SearchItem>> {
        // Types 4, 7 and 8 close a window after 2 lists instead of 1; e.g. searchType 7 emits a
        // batch when 2 lists arrive or 1800 ms pass, whichever comes first.
        val bufferSize = if (rareList.contains(searchType)) 2 else 1
        // Results of all sources are collected in 1.8 s windows, then emitted one list at a time
        return Flowable.create<List<SearchItem>>({ emitter ->
            SearchSession.setSearchParams(searchKey, searchType)
            // Every fetcher below writes into the same emitter; BUFFER keeps whatever they push
            // until downstream consumes it.
            EmptySearchSession.instance.emitEmpty(emitter)
            SearchAmazonMusic.fetchResults(emitter)
            TuneInSearchManager.instance.fetchResults(emitter)
            SearchTidal.searchTidal(emitter)
            SearchSoundCloud.instance.fetchResults(emitter)
            SearchDeezer2.instance.fetchResults(emitter)
            SearchPandora.instance.fetchResults(emitter)
            SearchItem2.instance.fetchResults(emitter)
        },
            BackpressureStrategy.BUFFER).buffer(1800, TimeUnit.MILLISECONDS, bufferSize).flatMap { Flowable.fromIterable(it) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    var searchKey: String = ""

    /**
     * 3 is the starting type; isSearchSong checks for 5 and rareList for 4, 7 and 8.
     */
    var searchType: Int = 3

    var searchSource: String = ""

    /**
     * Fallback list for getAllSearchResult; null means there is no fallback.
     */
    var nasCacheResult: List<SearchItem>? = null

    private val rareList by lazy { arrayOf(4,7,8) }

    fun updateUserInfo() {
        // viewModelScope cancels this coroutine when the ViewModel is cleared.
        viewModelScope.launch {
            JalsaLinSearchManager.getInstance().updateUserInfo()
        }
    }

}
