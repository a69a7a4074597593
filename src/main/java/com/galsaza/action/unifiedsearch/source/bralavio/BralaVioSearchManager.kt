/*
 * Serves the bralaVio source of the unified search for page 4 only. search first rejects a closed
 * service or any other page. At offset 0 it answers from the stored result of the keyword;
 * otherwise it asks BralaVioApi.search for the range from offset+1 to offset+pageSize. It then
 * keeps the stations as an LPPlayMusicList and stores the list or appends it to the stored one.
 * The cache lives in the one instance from getInstance and holds a single keyword at a time.
 * openItem plays an entry from such a list.
 */
package com.galsaza.action.unifiedsearch.source.bralavio

import android.app.Activity
import analytics.PlaylistManager
import app.bralavio2.BralaVioApi
import app.bralavio2.BralaVioListCallback
import app.callback2.ErrorCallback
import app.favorites2.PlayMusicListFactory
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.galsaza.action.lpmsdblib.bean.bralavio.VtuenrPlayItem
import com.galsaza.action.unifiedsearch.UnifiedSearchSource
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.model.bralavio.BralaVioBaseItem
import com.galsaza.model.bralavio.BralaVioStationItem
import com.galsaza.model.local_music.LocalMusicRepository
import com.galsaza.service.QueuePlaybackHelper
import music.PlaylistHolder
import music.SearchRequest
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

/**
 * The unified search at BralaVio: its stations (type 4), through the search of the BralaVio
 * search page (pages of 50, numbered from 1). A found station plays as it does there. The first
 * page of each keyword is kept.
 */
class BralaVioSearchManager : UnifiedSearchSource() {

    /** keyword -> result */
    private val results = mutableMapOf<String, UnifiedSearchResult>()

    fun getResult(keyword: String?): UnifiedSearchResult? {
        // Null for a keyword never searched or already dropped by a newer first page.
        return results[keyword]
    }

    override fun search(searchItem: SearchRequest, callback: ErrorCallback) {
        // Every error names the source, so a caller merging several sources can tell which one
        // failed.
        if (LocalMusicRepository.isServiceClosed("bralaVio", null)) {
            callback.onError(Throwable("bralaVio is disabled"), "bralaVio")
            return
        }
        if (searchItem.page != 4) {
            callback.onError(Throwable("${searchItem.page} not support"), "bralaVio")
            return
        }
        // Only a first page comes from the cache; any later offset always goes to the network.
        if (searchItem.offset == 0) {
            getResult(searchItem.keywords)?.getResultWithType(4)?.let {
                callback.onAdapterReady(PlaylistHolder().apply { playlist = it; cover = "bralaVio" })
                return
            }
        }
        val from = searchItem.offset + 1
        // Example: offset 0 and pageSize 50 ask for 1 to 50; offset 50 asks for 51 to 100.
        val to = searchItem.offset + searchItem.pageSize
        BralaVioApi.search(searchItem.keywords, from, to, false, object : BralaVioListCallback {
            override fun onSuccess(data: List<BralaVioBaseItem>?) {
                val list = toMusicList(searchItem.keywords, data)
                // An empty keyword still gets its result but is never stored.
                if (searchItem.keywords.isNotEmpty()) {
                    if (searchItem.offset > 0) {
                        // If no first page is stored for this keyword, nothing is appended, yet
                        // the page is still delivered.
                        getResult(searchItem.keywords)?.loadMore(4, list)
                    } else {
                        // A new first page drops every other keyword, so the cache holds at most
                        // one.
                        results.clear()
                        results[searchItem.keywords] = UnifiedSearchResult().apply { setResultWithType(4, list) }
                    }
                }
                // The callback gets only this page, not the merged list in the cache.
                callback.onAdapterReady(PlaylistHolder().apply { playlist = list; cover = "bralaVio" })
            }

            override fun onError(e: Throwable?) {
                // A null error is replaced, so onError always receives a Throwable.
                callback.onError(e ?: Throwable("bralaVio search failed"), "bralaVio")
            }
        })
    }

    /** The station as a play-list entry that keeps the station itself for covert2BralaVioItem. */
    private fun toPlayItem(station: BralaVioStationItem): VtuenrPlayItem = VtuenrPlayItem().apply {
        trackId = station.StationId.toString()
        trackName = station.StationName
        setStationJson(JsonUtils.toJson(station))
    }

    /** Only stations can be played from a search; directories are left out. */
    private fun toMusicList(keyword: String, data: List<BralaVioBaseItem>?): LPPlayMusicList {
        val items = ArrayList<LPPlayItem>()
        data?.forEach {
            // Dropping other items means a page can hold fewer than pageSize entries, or none.
            if (it is BralaVioStationItem) items.add(toPlayItem(it))
        }
        return LPPlayMusicList().apply {
            header = LPPlayHeader().apply {
                headTitle = keyword
                // Type 4 matches the page that search accepts, so this list files under stations
                // in UnifiedSearchResult.
                headType = 4
                mediaSource = "bralaVio"
            }
            list = items
        }
    }

    /**
     * Plays a found station as the only item of the queue and records it as recently played.
     * Other items do nothing.
     */
    fun openItem(activity: Activity?, header: LPPlayHeader?, account: LPAccount?, item: LPPlayItem?) {
        // Returns quietly when the item is not a VtuenrPlayItem or either conversion yields null.
        val station = (item as? VtuenrPlayItem)?.covert2BralaVioItem() ?: return
        val albumInfo = BralaVioStationItem.covert2AlbumInfo(station) ?: return
        val source = SourceItemBase()
        source.Name = albumInfo.title
        source.Source = "bralaVio"
        source.SearchUrl = ""
        source.isRadio = true
        // The station is recorded as recently played before playback starts.
        PlaylistManager.getInstance().addMusicToDirectory(
            "Recently played",
            "favorite",
            PlayMusicListFactory.FavoriteItemBuilder.fromBralaVioStation(station)
        )
        // Index 0 starts the queue at its single entry.
        QueuePlaybackHelper.playAlbumTracks(source, listOf(albumInfo), 0)
    }

    companion object {
        private val instance = BralaVioSearchManager()

        @JvmStatic
        fun getInstance(): BralaVioSearchManager {
            return instance
        }
    }
}
