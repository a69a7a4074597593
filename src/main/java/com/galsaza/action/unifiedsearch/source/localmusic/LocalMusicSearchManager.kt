/*
 * Searches the device's local music library by album, artist or track name, hands the results to a
 * callback, and later opens a chosen result. search runs buildSearchResult on an RxJava io thread,
 * and the page number picks one of three search methods. Each of those loads a library page, fills
 * the shared pinyin cache, filters by a case-insensitive substring and sorts with a comparator
 * that reads that cache. The cache is filled before sorting because the comparators fall back to
 * the raw name for missing entries. openSearchResult either starts playback or pushes a detail
 * fragment, depending on the playlist's header type.
 */
package com.galsaza.action.unifiedsearch.source.localmusic

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import app.pinyin.PinyinConverter
import app.callback2.ErrorCallback
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.unifiedsearch.UnifiedSearchSource
import com.galsaza.model.AlbumInfo
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalMusicAlbumDetails
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalMusicArtistDetails
import constants.LocalStrings
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import music.PlaylistHolder
import music.SearchRequest
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import org.lanvalia.mediaserver.MediaLibrary
import org.lanvalia.mediaserver.MusicSplitPageItem
import app.playlist2.LocalPlaylistMapper
import source.SourceTypes;
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class LocalMusicSearchManager : UnifiedSearchSource() {

    private fun buildSearchResult(searchItem: SearchRequest): PlaylistHolder {
        // 2 = albums, 3 = artists, 5 = tracks
        val albums = when (searchItem.page) {
            2 -> searchByAlbum(searchItem)
            3 -> searchByArtist(searchItem)
            5 -> searchByTitle(searchItem)
            else -> null
        }
        // Any page other than 2, 3 or 5 passes null to the mapper; otherwise null entries are
        // dropped first.
        val lpPlayList = LocalPlaylistMapper.buildLocalPlaylist(searchItem, albums?.filterNotNull())
        return PlaylistHolder().apply {
            cover = LocalStrings.LP_LOCALMUSIC
            playlist = lpPlayList
        }
    }

    private fun searchByAlbum(searchItem: SearchRequest): List<AlbumInfo?> {
        val matched: MutableList<AlbumInfo?> = mutableListOf()
        // An empty keyword returns an empty list without querying the library.
        if (searchItem.keywords.isEmpty()) return matched

        val splitPage = MusicSplitPageItem(1)
        val albums = MediaLibrary.querySplitPage(splitPage)
        val key = splitPage.classify
        // If the query returns null this throws, and search reports the exception through
        // callback.onError.
        cachePinyin(key, albums!!)
        // Only albums whose non-null name contains the keyword, ignoring case, survive, so
        // AlbumComparator never looks up a null key, which ConcurrentHashMap would reject.
        val filtered = albums.filter {
            true == (it.album?.contains(searchItem.keywords, true))
        }
        matched.addAll(filtered.sortedWith(AlbumComparator()))
        // The title is overwritten only after sorting, so the sort used the album field; for
        // example, a match with album "Blue" ends up with title "Blue".
        matched.forEach { it?.apply { title = album } }
        return matched
    }

    private fun searchByArtist(searchItem: SearchRequest): List<AlbumInfo?> {
        val matched: MutableList<AlbumInfo?> = mutableListOf()
        if (searchItem.keywords.isEmpty()) return matched

        val splitPage = MusicSplitPageItem(0)
        val artists = MediaLibrary.querySplitPage(splitPage)
        val key = splitPage.classify
        cachePinyin(key, artists!!)
        val filtered = artists.filter {
            true == (it.artist?.contains(searchItem.keywords, true))
        }
        matched.addAll(filtered.sortedWith(ArtistComparator()))
        // As with albums, the title takes the artist name after sorting.
        matched.forEach { it?.apply { title = artist } }
        return matched
    }

    private fun searchByTitle(searchItem: SearchRequest): List<AlbumInfo?> {
        val matched: MutableList<AlbumInfo?> = mutableListOf()
        if (searchItem.keywords.isEmpty()) return matched

        val splitPage = MusicSplitPageItem(2)
        val tracks = MediaLibrary.querySplitPage(splitPage)
        val key = splitPage.classify
        cachePinyin(key, tracks!!)
        val filtered = tracks.filter {
            true == (it.title?.contains(searchItem.keywords, true))
        }
        matched.addAll(filtered.sortedWith(TitleComparator()))
        // Track results keep their own titles unchanged.
        return matched
    }

    /**
     * Orders by the cached upper-case pinyin and falls back to the raw name when nothing is
     * cached; compareValues puts nulls first.
     */
    class AlbumComparator : Comparator<AlbumInfo> {
        override fun compare(o1: AlbumInfo, o2: AlbumInfo): Int {
            val p1 = pinyinCache[o1.album] ?: o1.album
            val p2 = pinyinCache[o2.album] ?: o2.album
            return compareValues(p1, p2)
        }
    }

    /**
     * Same ordering as AlbumComparator, keyed on the artist name.
     */
    class ArtistComparator : Comparator<AlbumInfo> {
        override fun compare(o1: AlbumInfo, o2: AlbumInfo): Int {
            val p1 = pinyinCache[o1.artist] ?: o1.artist
            val p2 = pinyinCache[o2.artist] ?: o2.artist
            return compareValues(p1, p2)
        }
    }

    /**
     * Same ordering as AlbumComparator, keyed on the track title.
     */
    class TitleComparator : Comparator<AlbumInfo> {
        override fun compare(o1: AlbumInfo, o2: AlbumInfo): Int {
            val p1 = pinyinCache[o1.title] ?: o1.title
            val p2 = pinyinCache[o2.title] ?: o2.title
            return compareValues(p1, p2)
        }
    }

    // Stores the upper-case pinyin of each name (0 = artist, 1 = album, 2 = title) for sorting
    private fun cachePinyin(
        key: Int,
        collection: Collection<AlbumInfo>
    ) {
        // Sort keys depend on the device locale, because upper-casing uses it.
        val locale = Locale.getDefault()

        val items = ArrayList<String>(collection.size)
        for(info in collection){
            val name = when (key) {
                0 -> info.artist
                1 -> info.album
                2 -> info.title
                else -> ""
            }
            // Null names are skipped, while an unknown key collects an empty string for every
            // item.
            if (name != null) items.add(name)
        }

        val source = ArrayList<String>()
        items.forEach {
            if (!pinyinCache.contains(it)) {
                source.add(it)
            }
        }
        source.forEach {
            // This local key shadows the parameter key; the map stores the converted text under
            // the original name.
            val key = PinyinConverter.toPinyinWithSeparator(it, "").toUpperCase(locale)
            pinyinCache[it] = key
        }
    }

    @SuppressLint("CheckResult")
    override fun search(searchItem: SearchRequest, callback: ErrorCallback) {
        val type = LocalStrings.LP_LOCALMUSIC
        // There is no observeOn, so onAdapterReady and onError run on an io thread. The returned
        // subscription is discarded, so a search cannot be cancelled here. Any exception from
        // buildSearchResult reaches onError tagged with the local-music type.
        Flowable.just(searchItem)
            .map { buildSearchResult(searchItem) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { callback.onAdapterReady(it) },
                { callback.onError(it, type) }
            )
    }

    fun openSearchResult(
        playlist: LPPlayMusicList?,
        currentIndex: Int,
        fragment: Fragment
    ) {
        // A null playlist gives a null header type, so no branch runs and nothing happens.
        val item = playlist?.list?.firstOrNull()
        // 5 = tracks, 2 = album, 3 = artist
        when (playlist?.header?.headType) {
            5 -> {
                QueuePlaybackHelper.playAlbumTracks(
                    SourceItemBase().apply {
                        SearchUrl = ""
                        Name = SourceTypes.LOCAL_SOURCE
                        Source = SourceTypes.LOCAL_SOURCE
                        isRadio = false
                    },
                    if (currentIndex < 0) {
                        mutableListOf(LocalPlaylistMapper.toAlbumInfo(item))
                    } else {
                        LocalPlaylistMapper.toAlbumInfoList(playlist)
                    },
                    if (currentIndex < 0) 0 else currentIndex
                )
            }
            2 -> {
                val localMusicDetailsFragment = FragNormalLocalMusicAlbumDetails().apply {
                    // The album page is keyed by the first item's album name, and the artist page
                    // below uses the first item's artist as its title.
                    keyword = item?.albumName
                }
                FragmentUtils.replaceFragment(fragment, localMusicDetailsFragment, true)
            }
            3 -> {
                val localMusicDetailsFragment = FragNormalLocalMusicArtistDetails().apply {
                    pageTitle = item?.trackArtist
                }
                FragmentUtils.replaceFragment(fragment, localMusicDetailsFragment, true)
            }
        }
    }

    companion object {
        /**
         * Shared instance; the constructor is public, so other instances can exist, but they all
         * share pinyinCache.
         */
        @JvmStatic
        val instance: LocalMusicSearchManager = LocalMusicSearchManager()

        /**
         * Nothing in this class removes entries, so the cache keeps every name converted during
         * the process.
         */
        private val pinyinCache = ConcurrentHashMap<String, String>()
    }
}
