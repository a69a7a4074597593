/*
 * Builds Veltabex play lists from album data, keeps Veltabex display, sort and shuffle
 * preferences, and routes clicks on Veltabex items to detail pages, an alarm source or playback.
 * Every preference read and write goes to the same private SharedPreferences file. Reads treat a
 * negative value as unset and replace it with a default for that key. Clicks on nested lists are
 * routed by the clicked item's type. New-release clicks are posted through UiUtils before the page
 * is chosen by a VeltabexHelper version flag.
 */
package app.navigation

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.PrefsUtils
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayHeader
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail
import com.galsaza.view.pagesmsccontent.veltabex.detail.artist.FragVeltabexArtistDetail
import com.galsaza.view.pagesmsccontent.veltabex.detail.artist.NestedVeltabexMusicList
import com.galsaza.view.pagesmsccontent.veltabex.options.favorites.FragVeltabexFavorites
import com.galsaza.view.pagesmsccontent.veltabex.options.playlist.FragOptionsPlaylist
import app.veltabex.VeltabexHelper
import app.playback2.MusicPlaybackHandler
import app.ui.UiUtils
import player.host.MediaInfoHolder
import veltabex.VeltabexApi
import veltabex.VeltabexStore
import veltabex.VeltabexUrls
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object VeltabexNavigator {

    /**
     * A null info still yields a new, empty play item rather than null. Singer_ID and song_id are
     * turned into strings before they are stored.
     */
    private fun toPlayItem(info: AlbumInfo?): VeltabexPlayItem {
        val item = VeltabexPlayItem()
        if (info != null) {
            item.setTrackName(info.title)
            item.setTrackArtist(info.artist)
            item.setArtistId(info.Singer_ID.toString())
            item.setAlbumName(info.album)
            item.setAlbumId(info.AlbumId)
            item.setTrackImage(info.albumArtURI)
            item.setTrackId(info.song_id.toString())
            item.setTrackUrl(info.playUri)
        }
        return item
    }

    @JvmStatic
    fun toPlayMusicList(list: List<AlbumInfo?>?): LPPlayMusicList {
        val lpPlayMusicList = LPPlayMusicList()
        lpPlayMusicList.account = VeltabexApi.getVeltabexAccount()
        val veltabexPlayHeader: LPPlayHeader = VeltabexPlayHeader()
        veltabexPlayHeader.mediaSource = "Veltabex"
        veltabexPlayHeader.quality = VeltabexHelper.qualityCode
        // Falls back to the store's streaming quality only when VeltabexHelper gives no quality
        // code.
        if (TextUtils.isEmpty(veltabexPlayHeader.quality)) {
            veltabexPlayHeader.quality = VeltabexStore.getInstance().streamingQuality.toString()
        }
        lpPlayMusicList.header = veltabexPlayHeader
        val tracks = mutableListOf<LPPlayItem>()
        list?.forEach { mAlbumInfo ->
            if (mAlbumInfo != null) {
                veltabexPlayHeader.headTitle = mAlbumInfo.title
                val item = toPlayItem(mAlbumInfo)
                tracks.add(item)
            }
        }
        lpPlayMusicList.list = tracks
        return lpPlayMusicList
    }

    @JvmStatic
    fun getArtistReleasesOrder(): String {
        // getSortOrder defaults this key to 1 when it is unset, so the result is "relevant" only
        // for a stored 5 and "release_date" for anything else.
        return if (getSortOrder("veltabex_artist_releases_order") == 5) "relevant" else "release_date"
    }

    @JvmStatic
    fun getDisplaySettings(): Int {
        // Display, sort and shuffle settings all share the "veltabex_sort_data" preferences file.
        val displaySetting = PrefsUtils.getPrefInt(
            WAApplication.sInstance.getSharedPreferences("veltabex_sort_data",
                Context.MODE_PRIVATE), "veltabex_display_settings")
        // Any negative value is clamped to 0, the default display setting.
        if (displaySetting < 0) return 0
        return displaySetting
    }

    @JvmStatic
    fun getSortOrder(prefid: String): Int {
        var sortOrder = PrefsUtils.getPrefInt(
            WAApplication.sInstance.getSharedPreferences(
                "veltabex_sort_data", Context.MODE_PRIVATE
            ), prefid
        )
        // Negative values are replaced by a default for each key. The favorite albums and favorite
        // artists orders get 2, the artist releases order gets 1, and any other key gets 0. For
        // example, a read of -1 for "veltabex_artist_releases_order" returns 1.
        if (sortOrder < 0) {
            sortOrder =
                if ("veltabex_favorite_albums_order" == prefid || "veltabex_favorite_artists_order" == prefid) {
                    2
                } else if ("veltabex_artist_releases_order" == prefid) {
                    1
                } else {
                    0
                }
        }
        return sortOrder
    }

    @JvmStatic
    fun setDisplaySettings(displayType: Int) {
        // The value is stored as given. A negative value is read back by getDisplaySettings as 0.
        PrefsUtils.putPrefInt(
            WAApplication.sInstance.getSharedPreferences("veltabex_sort_data",
                Context.MODE_PRIVATE), "veltabex_display_settings", displayType)
    }

    @JvmStatic
    fun setSortOrder(prefid: String, sortOrder: Int) {
        // No check is made on the value. A negative order is read back by getSortOrder as that
        // key's default.
        PrefsUtils.putPrefInt(
            WAApplication.sInstance.getSharedPreferences("veltabex_sort_data",
                Context.MODE_PRIVATE), prefid, sortOrder)
    }

    private fun showNewReleaseDetail(fragment: Fragment?, item: VeltabexNewReleasesItem) {
        // With the version flag set, the artist detail page opens for a type 3 item built from the
        // release's artist name, id and large image. Otherwise the album detail page opens, marked
        // as coming from a new release.
        if (VeltabexHelper.isVersion19Supported) {
            val fragVeltabexArtistDetail = FragVeltabexArtistDetail()
            val artistItem = VeltabexPlayItem()
            artistItem.setTrackName(item.artist_name)
            artistItem.setTrackId(item.artist_id)
            artistItem.setItemType(3)
            artistItem.setTrackImage(item.image_large)
            fragVeltabexArtistDetail.setPlayItem(artistItem)
            FragmentUtils.replaceFragment(fragment, fragVeltabexArtistDetail, true)
        } else {
            val fragVeltabexDetail = FragVeltabexDetail()
            fragVeltabexDetail.setFromNewRelease(true)
            fragVeltabexDetail.setNewReleaseItem(item)
            FragmentUtils.replaceFragment(fragment, fragVeltabexDetail, true)
        }
    }

    @JvmStatic
    fun onItemClick(fragment: Fragment?, list: LPPlayMusicList?, position: Int) {
        // Only nested lists are handled. An out-of-range position or a non-Veltabex item does
        // nothing.
        if (list is NestedVeltabexMusicList) {
            val nestedVeltabexMusicList = list
            val musicList = nestedVeltabexMusicList.list
            var item: LPPlayItem? = null
            if (musicList != null) {
                // getOrNull returns null for an out-of-range position, so the click is ignored.
                item = musicList.getOrNull(position)
            }
            if (item != null && item is VeltabexPlayItem) {
                val veltabexPlayItem = item
                val itemType = veltabexPlayItem.getItemType()
                // Type 3 opens the artist detail page for the clicked item. Type 5 either sets an
                // alarm source or starts playback, depending on MediaInfoHolder.ready. Any other
                // type opens the album detail page.
                if (itemType != 3) {
                    if (itemType != 5) {
                        val fragVeltabexDetail = FragVeltabexDetail()
                        val apiAlbum = veltabexPlayItem.convertToAlbum()
                        // Only conversions to VeltabexNewReleasesItem are passed on. Otherwise the
                        // detail page opens with no item set.
                        if (apiAlbum != null && apiAlbum is VeltabexNewReleasesItem) {
                            fragVeltabexDetail.setNewReleaseItem(apiAlbum)
                        }
                        FragmentUtils.replaceFragment(fragment, fragVeltabexDetail, true)
                    } else if (MediaInfoHolder.ready) {
                        // A SourceItemBase is handed to the fragment even when the header is not a
                        // VeltabexPlayHeader. In that case none of its fields are filled in.
                        if (fragment is FragVeltabexBase) {
                            val fragVeltabexBase = fragment
                            val sourceItemBase = SourceItemBase()
                            val header = nestedVeltabexMusicList.header
                            if (header is VeltabexPlayHeader) {
                                val veltabexPlayHeader = header
                                sourceItemBase.Source = "Veltabex"
                                val fatherPlayItem = veltabexPlayHeader.fatherPlayItem
                                // The name joins the header parent's track name and the clicked
                                // track's name with "-".
                                sourceItemBase.Name = (veltabexPlayHeader.fatherPlayItem?.trackName
                                        + "-" + veltabexPlayItem.getTrackName())
                                // The search URL comes from the parent item's track id, not from
                                // the clicked track.
                                sourceItemBase.SearchUrl = VeltabexUrls.artistPageUrl(fatherPlayItem?.trackId)
                                sourceItemBase.PicUrl = veltabexPlayItem.getTrackImage()
                                sourceItemBase.PlaySection = veltabexPlayHeader.playSection
                                sourceItemBase.Quality = "" + VeltabexStore.getInstance().streamingQuality
                                sourceItemBase.requestQuality = VeltabexHelper.qualityCode
                                // LastPlayIndex is 1-based: a click at position 0 stores "1".
                                sourceItemBase.LastPlayIndex = (position + 1).toString()
                            }
                            fragVeltabexBase.setAlarmMusicSource(sourceItemBase)
                        }
                    } else {
                        // The list carries only the header's parent item. The clicked track is
                        // identified by its track id and position. With a non-Veltabex header, the
                        // list stays unset.
                        val playbackHandler = MusicPlaybackHandler.getInstance()
                        val activity = fragment?.activity
                        val lpPlayMusicList = LPPlayMusicList()
                        val veltabexPlayHeader = VeltabexPlayHeader()
                        val header = nestedVeltabexMusicList.header
                        if (header is VeltabexPlayHeader) {
                            val playHeader = header
                            val fatherPlayItem = playHeader.fatherPlayItem
                            veltabexPlayHeader.headTitle = fatherPlayItem?.trackName
                            veltabexPlayHeader.headId = fatherPlayItem?.trackId
                            veltabexPlayHeader.mediaSource = "Veltabex"
                            veltabexPlayHeader.headType = 3
                            veltabexPlayHeader.searchUrl = VeltabexUrls.artistPageUrl(veltabexPlayHeader.headId)
                            veltabexPlayHeader.playSection = playHeader.playSection
                            veltabexPlayHeader.headId = fatherPlayItem?.trackId
                            lpPlayMusicList.list = listOf(playHeader.fatherPlayItem)
                        }
                        lpPlayMusicList.header = veltabexPlayHeader
                        lpPlayMusicList.account = nestedVeltabexMusicList.account
                        // The index stays 0-based. The handler also gets the clicked track's id to
                        // pick the track to play.
                        lpPlayMusicList.index = position
                        playbackHandler.openPlaylist(activity, lpPlayMusicList, veltabexPlayItem.getTrackId())
                    }
                } else {
                    val fragVeltabexArtistDetail = FragVeltabexArtistDetail()
                    fragVeltabexArtistDetail.setPlayItem(veltabexPlayItem)
                    FragmentUtils.replaceFragment(fragment, fragVeltabexArtistDetail, true)
                }
            }
        }
    }

    @JvmStatic
    fun isShuffleEnabled(listId: String?): Boolean {
        // A null or empty listId gives false without reading preferences. Each list has its own
        // key, made of the prefix and the listId.
        if (TextUtils.isEmpty(listId)) {
            return false
        } else {
            return PrefsUtils.getPrefBoolean(
                WAApplication.sInstance.getSharedPreferences(
                    "veltabex_sort_data", Context.MODE_PRIVATE
                ), "veltabex_shuffle_state:$listId"
            )
        }
    }

    @JvmStatic
    fun openFavorites(fragment: Fragment?, item: VeltabexPlayItem?) {
        if (item == null) return
        // Type 1 opens the playlist options page. Types 2, 5 and 3 map to the albums, tracks and
        // artists favorites pages. Any other type opens the favorites page with an empty page
        // type.
        if (1 == item.getItemType()) {
            val fragOptionsPlaylist = FragOptionsPlaylist()
            FragmentUtils.replaceFragment(fragment, fragOptionsPlaylist, true)
        } else {
            var pageType: String = ""
            if (2 == item.getItemType()) {
                pageType = "favorite_page_type_albums"
            } else if (5 == item.getItemType()) {
                pageType = "favorite_page_type_tracks"
            } else if (3 == item.getItemType()) {
                pageType = "favorite_page_type_artists"
            }
            val fragVeltabexFavorites = FragVeltabexFavorites()
            fragVeltabexFavorites.setPageType(pageType)
            FragmentUtils.replaceFragment(fragment, fragVeltabexFavorites, true)
        }
    }

    @JvmStatic
    fun setShuffleEnabled(listId: String?, enable: Boolean) {
        // A null or empty listId is ignored. Turning shuffle off removes the key instead of
        // storing false.
        if (TextUtils.isEmpty(listId)) {
            return
        } else {
            if (enable) {
                PrefsUtils.putPrefBoolean(
                    WAApplication.sInstance.getSharedPreferences(
                        "veltabex_sort_data", Context.MODE_PRIVATE
                    ), "veltabex_shuffle_state:$listId", true
                )
            } else {
                PrefsUtils.removePref(
                    WAApplication.sInstance.getSharedPreferences(
                        "veltabex_sort_data", Context.MODE_PRIVATE
                    ), "veltabex_shuffle_state:$listId"
                )
            }
        }
    }

    @JvmStatic
    fun openNewRelease(fragment: Fragment?, item: VeltabexNewReleasesItem?) {
        // A null item is ignored. Opening the page is handed to UiUtils.postToMainThread rather
        // than run inline.
        if (item == null) return
        UiUtils.postToMainThread { showNewReleaseDetail(fragment, item) }
    }
}
