/*
 * Turns a music source's cached search results into SearchItem rows and pushes them to an RxJava
 * FlowableEmitter. The caller first stores the query and the wanted content type with
 * setSearchParams, because fetchResults reads those shared companion fields for every source.
 * fetchResults then picks the source's cached list and toSearchItems wraps its entries.
 * emitResults sends a header row plus the first few rows.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.unifiedsearch.source.jalsalin.JalsaLinSearchManager
import com.galsaza.action.unifiedsearch.source.veltabex.VeltabexSearchManager
import com.galsaza.action.unifiedsearch.source.bralavio.BralaVioSearchManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesmsccontent.search.model.SearchItem

import deezer.DeezerModule
import app.favorites2.PlayMusicListFactory
import io.reactivex.FlowableEmitter
import torraria.TorrariaModule

/**
 * Holds per-source search state (user id and page). The companion keeps the shared search key and
 * result type and converts a platform's search results into [SearchItem]s.
 */
open class SearchSession {
    /**
     * Changed only by loadUserId, which leaves the old value in place when no account id is found.
     */
    var userId: String = ""
        private set
    var page: Int = 0 // 当前分页索引

    /**
     * Returns true only when the account for the source has a non-empty user id; a null or empty
     * id returns false.
     */
    fun loadUserId(source: String): Boolean {
        val id = PlayMusicListFactory.getAccountForSource(source).userId
        if (id != null && id.isNotEmpty()) {
            userId = id
            return true
        }
        return false
    }

    companion object {
        /**
         * Shared by every session, not per instance; 3 is also the fallback in getFirstItemType,
         * and in SourceCatalog.contentTypeLabels code 3 is the artist label.
         */
        var resultType: Int = 3
        var searchKey: String = ""

        /**
         * A null or empty list, or a null first entry, gives 3.
         */
        fun getFirstItemType(musicList: LPPlayMusicList?): Int {
            return musicList?.list?.firstOrNull()?.itemType ?: 3
        }

        fun getCurrentDevice(): DeviceItem {
            return WAApplication.sInstance.currentDevice
        }

        /**
         * Builds one SearchItem per entry, each also holding the whole list; a null list or a null
         * inner list gives an empty result.
         */
        fun toSearchItems(
            source: String,
            type: Int,
            musicList: LPPlayMusicList?
        ): MutableList<SearchItem> {
            val items = mutableListOf<SearchItem>()
            musicList?.list?.forEach { item ->
                items.add(SearchItem(source, type, musicList, item))
            }
            return items
        }

        fun setSearchParams(
            key: String,
            type: Int
        ) {
            searchKey = key
            resultType = type
        }

        fun emitResults(
            source: String,
            items: List<SearchItem>,
            emitter: FlowableEmitter<List<SearchItem>>
        ) {
            // A cancelled subscriber gets nothing, not even an empty list.
            if (emitter.isCancelled) return
            val result = mutableListOf<SearchItem>()
            // No hits still emits one empty list, without the source header row.
            if (items.isEmpty()) {
                emitter.onNext(result)
                return
            }
            result.add(SourceCatalog.buildSearchItem(source))
            // The header comes first, then at most four rows: ten hits emit five items, two hits
            // emit three.
            result.addAll(items.take(4))
            emitter.onNext(result)
        }

        /**
         * Reads the shared searchKey and resultType; a source with no branch here, such as
         * "Spotify", leaves musicList null and returns an empty list.
         */
        fun fetchResults(source: String): MutableList<SearchItem> {

            var musicList: LPPlayMusicList? = null
            when (source) {
                "amazon_music" -> {
                    musicList = SearchAmazonMusic.getCachedList(searchKey, false)
                }

                "amazon_music_my_music" -> {
                    // The two Amazon ids read the same cache accessor and differ only in the
                    // boolean flag.
                    musicList = SearchAmazonMusic.getCachedList(searchKey, true)
                }

                "deezer" -> {
                    musicList = DeezerModule.getInstance().getResult(searchKey)?.getResultWithType(resultType)
                }

                "deezer2" -> {
                    musicList = SearchDeezer2.getCachedResult(searchKey)?.getResultWithType(resultType)
                }

                "jalsaLin" -> {
                    musicList = JalsaLinSearchManager.getInstance().getResult(searchKey)
                        ?.getResultWithType(resultType)
                }

                "torraria" -> {
                    musicList = TorrariaModule.getInstance().getResult(searchKey)?.getResultWithType(resultType)
                }

                "veltabex" -> {
                    musicList = VeltabexSearchManager.getInstance().getResult(searchKey)
                        ?.getResultWithType(resultType)
                }

                "Tidal" -> {
                    musicList = SearchTidal.getCachedResult(searchKey)
                        ?.getResultWithType(resultType)
                }

                "TuneIn" -> {
                    musicList = TuneInSearchManager.getCachedResult(searchKey)?.getResultWithType(resultType)
                }

                "bralaVio" -> {
                    musicList =
                        BralaVioSearchManager.getInstance().getResult(searchKey)?.getResultWithType(resultType)
                }

                "sound_cloud" -> {
                    musicList =
                        SearchSoundCloud.getCachedResult(searchKey)?.getResultWithType(resultType)
                }

                "Pandora" -> {
                    musicList = SearchPandora.getCachedResult(searchKey)?.getResultWithType(resultType)
                }
            }
            return toSearchItems(source, resultType, musicList)
        }
    }
}
