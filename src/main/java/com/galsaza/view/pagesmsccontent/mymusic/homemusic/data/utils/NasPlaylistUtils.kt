/*
 * Turns server browse results into playback, alarm choices, presets, recently played entries and
 * sorted lists. Raw LPPlayItem lists are filtered down to songs and converted to AlbumInfo
 * entries, paired with a start index, and then either returned to an alarm picker or queued
 * through QueuePlaybackHelper with a SourceItemBase built from the server. handleItemClick picks
 * the branch from the hosting activity and its flags, and every container play that passes its
 * checks in playFromServer is also logged to the recently played directory. Sorting chains
 * comparators: each wrapper asks its inner comparator first and uses its own key only on a tie.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.homemusic.HomeMusicClient
import analytics.PlaylistManager
import app.playback2.MusicPlaybackHandler
import app.playback2.PresetUtils
import appcore.CoreUtils
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.AlarmSourceContext
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceInfoExt
import com.galsaza.model.PresetModeItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.triangle.R
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog.SortType
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import player.host.MediaInfoHolder
import source.SourceTypes;

object NasPlaylistUtils {

    /**
     * 播放歌单中的歌曲
     */
    @JvmStatic
    fun playSongs(activity: Activity, server: NasServer?, item: ContainerItem?, list: List<LPPlayItem>?) {
        // Any missing argument or an empty list ends the call silently, so no playlist screen
        // opens; the list is checked before filtering, so a list with no songs still opens the
        // screen with an empty list.
        if (server == null || item == null || list == null || CoreUtils.isNullOrEmptyObject(list)) {
            return
        }
        val playList = item.toPlayMusicList(server)
        // Only entries that NasPlayItem.isSong accepts are kept, so folders and other containers
        // in the browse result never reach the playlist screen.
        playList.list = list.filter { NasPlayItem.isSong(it.itemType) }
        MusicPlaybackHandler.getInstance().openPlaylistActivity(activity, playList)
    }

    /**
     * 将歌曲条目转化成 AlbumInfo 列表
     */
    @JvmStatic
    fun convertSongsToAlbums(list: List<LPPlayItem>?): List<AlbumInfo> {
        // The later !! relies on CoreUtils.isNullOrEmptyObject reporting null as empty, so a null
        // list returns here.
        if (CoreUtils.isNullOrEmptyObject(list)) {
            return emptyList()
        }
        // The filter runs before the conversion, so positions in the result count songs only; the
        // index helpers in this object search this same filtered list, which keeps their indices
        // in step with it.
        return list!!.filter { NasPlayItem.isSong(it.itemType) }.map { AlbumInfo.convertFromItem(it) }
    }

    @JvmStatic
    fun findItemIndex(itemList: List<AlbumInfo>, item: LPPlayItem?): Int {
        // The tapped item is converted the same way as the list entries so that both sides expose
        // a comparable playUri.
        val target = AlbumInfo.convertFromItem(item)
        if (target != null) {
            // Entries are matched by playUri text alone, not by title or identity; the trailing 0
            // is passed to ObjectUtils.findIndex together with the list and the predicate.
            return ObjectUtils.findIndex(itemList, { it: AlbumInfo ->
                CoreUtils.isEqualText(it.playUri, target.playUri)
            }, 0)
        }
        // A null conversion result falls back to 0, so playback starts from the first song.
        return 0
    }

    private fun isAllSongsOrUnknownAlbum(item: ContainerItem): Boolean {
        // All four conditions must hold and the title test is an exact match against the two
        // literals, so any other wording or casing is treated as an ordinary container.
        return item.parent != null && item.parent.itemType == 3 && item.itemType == 2 && ("All Songs" == item.title || "Unknown Album" == item.title)
    }

    /**
     * 获取歌曲列表并如果 item 是列表中的某一首，则返回对应的位置，否则返回0
     */
    @JvmStatic
    fun getSongsAndIndex(list: List<LPPlayItem>?, item: LPPlayItem?): Pair<List<AlbumInfo>, Int> {
        // Example: items [folder, songA, songB] with item songB become [A, B] and index 1, because
        // the folder is dropped before searching.
        val albumList = convertSongsToAlbums(list)
        val index = findItemIndex(albumList, item)
        return Pair(albumList, index)
    }

    /**
     * 获取歌曲列表及起始播放位置
     */
    private fun getSongsAndPosition(list: List<LPPlayItem>): Pair<List<AlbumInfo>, Int> {
        val albumList = convertSongsToAlbums(list)
        // The albums come from the filtered song list, but the start position is computed by
        // ObjectUtils.getStartPosition over the unfiltered input list.
        val position = ObjectUtils.getStartPosition(list)
        return Pair(albumList, position)
    }

    /**
     * 播放 AlbumInfo 列表
     */
    @JvmStatic
    fun playAlbumList(list: List<AlbumInfo>, index: Int) {
        // An out-of-range index, including any index into an empty list, queues nothing.
        if (!ObjectUtils.isValidIndex(list, index)) {
            return
        }
        // A fresh UPNP source is built here with Source copied from Name, an empty SearchUrl and
        // isRadio false; unlike playFromServer it takes no server and uses playAlbumTracks rather
        // than playAlbumList.
        val sourceBase = SourceItemBase()
        sourceBase.Name = SourceTypes.UPNP
        sourceBase.Source = sourceBase.Name
        sourceBase.SearchUrl = ""
        sourceBase.isRadio = false
        QueuePlaybackHelper.playAlbumTracks(sourceBase, list, index)
    }

    /**
     * 显示弹窗
     */
    @JvmStatic
    fun openAlbumMenu(activity: Activity, albumInfo: AlbumInfo) {
        AlbumMenuDialog(activity).show(albumInfo)
    }

    /**
     * 处理条目点击：选择闹钟音乐或播放
     * With shuffle the songs are queued in random order; a tapped song still starts.
     */
    @JvmStatic
    fun handleItemClick(activity: FragmentActivity?, server: NasServer?, item: ContainerItem?, items: List<LPPlayItem>, currentItem: LPPlayItem? = null, isSongList: Boolean = false, shuffle: Boolean = false) {
        // Both null checks run before any conversion, so a missing server or container makes the
        // tap do nothing.
        if (server == null || item == null) {
            return
        }
        if (CoreUtils.isNullOrEmptyObject(items)) {
            return
        }
        // When shuffle is on, the whole item list is shuffled before songs are filtered and the
        // tapped item is looked up, so the returned index points at the tapped song's new place in
        // the shuffled queue.
        val (list, index) = getSongsAndIndex(if (shuffle) items.shuffled() else items, currentItem)
        // An alarm-picker host always takes the alarm branch, whatever isSongList or shuffle say.
        if (activity is AlarmMusicSelectActivity) {
            setAlarmMusic(activity, item, server, list, index)
        } else {
            if (isSongList) {
                // The song-list branch passes the original items, not the shuffled or filtered
                // list, and playSongsFromServer works out its own start position.
                playSongsFromServer(server, item, items)
            } else {
                // false here means auto-play is turned off for this queue; only
                // playSongsFromServer turns it on.
                playFromServer(server, item, list, index, false)
            }
        }
    }


    /**
     * 从音乐库中选择歌曲/专辑列表作为闹钟
     */
    @JvmStatic
    private fun setAlarmMusic(activity: AlarmMusicSelectActivity?, item: ContainerItem?, server: NasServer?, list: List<AlbumInfo>?, index: Int) {
        if (activity == null || server == null || CoreUtils.isNullOrEmptyObject(list)) {
            return
        }
        if (!ObjectUtils.isValidIndex(list, index)) {
            return
        }
        // The name is the selected song's title followed by the container title, e.g. "Song B - My
        // Album".
        val musicName: String = list?.getOrNull(index)?.title + " - " + item?.title
        // The alarm source is taken from the server, but its Name is replaced by the combined song
        // and container text.
        val sourceBase = server.toSourceItemBase()
        sourceBase.Name = musicName
        val alarmSourceContext = AlarmSourceContext(sourceBase, list)
        val contextItem = AlarmContextItem("UPnPServer", alarmSourceContext)
        contextItem.name = musicName
        // presetIndex is one-based: the third song, at index 2, is stored as 3.
        contextItem.presetIndex = index + 1
        activity.returnAlarmItem(contextItem)
    }

    @JvmStatic
    private fun playFromServer(server: NasServer?, item: ContainerItem?, list: List<AlbumInfo>?, index: Int, isSongList: Boolean) {
        if (server == null || item == null) {
            return
        }
        if (CoreUtils.isNullOrEmptyObject(list)) {
            return
        }
        if (!ObjectUtils.isValidIndex(list, index)) {
            return
        }
        // The source type of the first entry is used for the whole queue and for the recently
        // played entry.
        val sourceType = list?.get(0)?.sourceType ?: ""
        // The auto-play flag is set on the host before the queue is sent, and it is true only when
        // called from playSongsFromServer.
        MediaInfoHolder.host.setAutoPlay(isSongList)
        val sourceBase = server.toSourceItemBase(sourceType)
        sourceBase.Name = item.title
        QueuePlaybackHelper.playAlbumList(sourceBase, list, index)
        // The entry at the start index, not the first entry, is passed on so its title can name
        // the history record; the !! holds because the empty and index checks above have passed.
        addToRecentlyPlayed(server, item, list!![index], sourceType)
    }

    /**
     * 播放所有歌曲
     */
    @JvmStatic
    fun playSongsFromServer(server: NasServer?, item: ContainerItem?, streamList: List<LPPlayItem>?) {
        if (server == null || item == null) {
            return
        }
        if (streamList == null || CoreUtils.isNullOrEmptyObject(streamList)) {
            return
        }
        val (list, position) = getSongsAndPosition(streamList)
        // true marks the queue as a song-list play, which turns host auto-play on in
        // playFromServer.
        playFromServer(server, item, list, position, true)
    }

    /**
     * 将正在播放的列表加入最近播放
     */
    private fun addToRecentlyPlayed(server: NasServer?, item: ContainerItem, album: AlbumInfo, sourceType: String) {
        // These synthetic containers are skipped, so playing from them never adds a recently
        // played entry.
        if (isAllSongsOrUnknownAlbum(item)) { // Ignore All Songs/Unknown Album
            return
        }
        // For ids that ServerIdMatcher accepts, a clone of the container retitled with the started
        // entry's title is recorded; other containers are recorded under their own title.
        val rawItem = if (HomeMusicClient.ServerIdMatcher.isNasOrPortalId(item.id)) {
            item.clone().apply { title = album.title }
        } else {
            item
        }

        val itemWithPath = rawItem!!.toPlayMusicList(server, sourceType)
        // The container's pathJson is copied onto the header as rawPathJson so the saved entry
        // keeps its browse path.
        itemWithPath.header.rawPathJson = rawItem.pathJson
        PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", itemWithPath)
    }


    /**
     * 设置 Item 为预设内容
     */
    @JvmStatic
    fun setAsPreset(fragment: Fragment?, item: PresetModeItem?, streamList: List<LPPlayItem>) {
        if (CoreUtils.isNullOrEmptyObject(streamList)) {
            return
        }
        // Passing null means no tapped item is searched for, so the returned index is not used;
        // only the converted song list matters.
        val (itemList, index) = getSongsAndIndex(streamList, null)
        // At most the first 500 songs become the preset: a 620-song list is cut after its 500th
        // entry.
        PresetUtils.presetAlbums(fragment, item, itemList.take(500))
    }


    /**
     * 设置选中状态颜色
     */
    @JvmStatic
    fun setCheckedColor(tv: TextView, isChecked: Boolean) {
        // The checked color is used for checked rows and the main title color for all others.
        if (isChecked) {
            tv.setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_checked))
        } else {
            tv.setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_main_title))
        }
    }


    /**
     * 判断是否是当前播放歌曲
     */
    fun isCurrentSong(item: LPPlayItem?): Boolean {
        // A null item becomes itemType -1 for the song test, and an empty trackUrl never counts as
        // current, even when the device's current track URI is empty too.
        return NasPlayItem.isSong(item?.itemType ?: -1) && (CoreUtils.isNotEmptyObject(item?.trackUrl) && CoreUtils.isEqualText(item?.trackUrl, DeviceUtils.getCurrentTrackUri()))
    }


    /**
     * 判断歌曲是否和当前设备的播放信息一致
     */
    fun matchesCurrentTrack(item: LPPlayItem?): Boolean {
        // Any missing link from application to device to album info makes the result false.
        val track = WAApplication.sInstance.currentDevice?.devInfoExt?.albumInfo
        return track?.run {
            // Title, album and artist must all be non-empty on the device side and equal the
            // item's values exactly; a null item compares unequal and yields false.
            CoreUtils.isNotEmptyObject(title) && CoreUtils.isNotEmptyObject(album) && CoreUtils.isNotEmptyObject(artist) && title == item?.trackName && album == item?.albumName && artist == item?.trackArtist
        } ?: false
    }

    /**
     * 切换当前设备的播放/暂停状态
     */
    @JvmStatic
    fun togglePlayPause() {
        // The call ends without effect when no service provider or device info is found; the
        // provider comes from WAApplication, while device state comes from DeviceUtils.
        val player = WAApplication.sInstance.getActiveServiceProvider() ?: return
        val devInfoExt: DeviceInfoExt =
            DeviceUtils.getCurrentDevice()?.devInfoExt ?: return
        // The target status is the opposite of the current one: a playing device gets
        // "PAUSED_PLAYBACK" and anything else gets "PLAYING".
        val dlnaPlayStatus =
            if (DeviceUtils.isPlaying()) "PAUSED_PLAYBACK"
            else
                "PLAYING"
        // The delay timer is restarted before the play or pause command is sent.
        devInfoExt.mPausePlayDelayedTimer.updateStartTime()

        if ("PLAYING" == dlnaPlayStatus) {
            player.play()
        } else {
            player.pause()
        }
        // The new status is written into the local device info right after the command is sent.
        devInfoExt.setDlnaPlayStatusByLocal(dlnaPlayStatus)
    }

    /**
     * 为 UPnP 来源的 AlbumInfo 重新解析播放地址
     */
    @JvmStatic
    fun resolvePlayUri(info: AlbumInfo?): AlbumInfo? {
        // The AlbumInfo is changed in place and the same object is returned; a null input returns
        // null.
        if (info != null) {
            if (CoreUtils.isNotEmptyObject(info.creator) && CoreUtils.isNotEmptyObject(info.playUri)) {
                // Only UPnPServer entries with both a creator and a playUri get a new address;
                // every other entry keeps its playUri unchanged.
                if ("UPnPServer" == info.sourceType) {
                    info.playUri = MusicTrackHostUtils.resolveHostPortById(info.creator, info.playUri)
                }
            }
        }
        return info
    }

    /**
     * 排序
     */
    @SuppressLint("DefaultLocale")
    fun sortItems(list: List<NasPlayItem>?, sortType: SortType): List<NasPlayItem>? {
        // A null or empty input is returned as it is, not as a new list.
        if (list.isNullOrEmpty()) {
            return list
        }
        when (sortType) {
            // The order is isSong (false first, so non-songs lead), then the
            // isNullOrEmptyObject(trackArtist) result (false first), then the decoded lower-cased
            // artist, then trackName2Pinyin.
            SortType.Artist -> {
                return list.asSequence()
                    .sortedWith(
                        ArtistKeyComparator(
                            ArtistPinyinComparator(
                                ArtistPresenceComparator(
                                    ArtistSongOrderComparator()
                                )
                            )
                        )
                    )
                    .toList()
            }

            // The order is isSong, then the isNullOrEmptyObject(albumName) result, then the decoded
            // lower-cased album name, then trackName2Pinyin.
            SortType.Album -> {
                return list.asSequence()
                    .sortedWith(
                        AlbumKeyComparator(
                            AlbumPinyinComparator(
                                AlbumPresenceComparator(
                                    AlbumSongOrderComparator()
                                )
                            )
                        )
                    )
                    .toList()
            }

            SortType.Title -> {
                // Entries are ordered by isSong, then by decoded lower-cased trackName;
                // trackName2Pinyin is not used in this mode.
                return list.sortedWith(
                    TitlePinyinComparator(
                        TitleSongOrderComparator()
                    )
                )
            }

            SortType.TrackNumber -> {
                // Entries are ordered by isSong, then trackNumber, then trackName2Pinyin.
                return list.sortedWith(
                    TitleKeyComparator(
                        TrackNumberComparator(
                            TrackSongOrderComparator()
                        )
                    )
                )
            }

            else -> return list
        }
    }

    /**
     * Used for the TrackNumber order, where it breaks ties left by track number using
     * trackName2Pinyin; compareValues puts null before any value.
     */
    private class TitleKeyComparator(private val comparator: Comparator<NasPlayItem>) : Comparator<NasPlayItem> {
        override fun compare(o1: NasPlayItem, o2: NasPlayItem): Int {
            return comparator.compare(o1, o2)
                .let { result ->
                    if (result == 0) {
                        compareValues(o1.trackName2Pinyin, o2.trackName2Pinyin)
                    } else {
                        result
                    }
                }
        }
    }

    /**
     * Last key in the Album chain, applied only when song order, album presence and decoded album
     * name all tie.
     */
    private class AlbumKeyComparator(private val comparator: Comparator<NasPlayItem>) : Comparator<NasPlayItem> {
        override fun compare(o1: NasPlayItem, o2: NasPlayItem): Int {
            return comparator.compare(o1, o2)
                .let { result ->
                    if (result == 0) {
                        compareValues(o1.trackName2Pinyin, o2.trackName2Pinyin)
                    } else {
                        result
                    }
                }
        }
    }

    /**
     * Last key in the Artist chain, applied only when song order, artist presence and decoded
     * artist all tie.
     */
    private class ArtistKeyComparator(private val comparator: Comparator<NasPlayItem>) : Comparator<NasPlayItem> {
        override fun compare(o1: NasPlayItem, o2: NasPlayItem): Int {
            return comparator.compare(o1, o2)
                .let { result ->
                    if (result == 0) {
                        compareValues(o1.trackName2Pinyin, o2.trackName2Pinyin)
                    } else {
                        result
                    }
                }
        }
    }

    private class TitlePinyinComparator(private val comparator: Comparator<NasPlayItem>) : Comparator<NasPlayItem> {
        override fun compare(o1: NasPlayItem, o2: NasPlayItem): Int {
            return comparator.compare(o1, o2)
                .let { result ->
                    if (result == 0) {
                        // Names are run through CoreUtils.decodeText and lower-cased before
                        // comparing, so "abc" and "ABC" tie here.
                        compareValues(CoreUtils.decodeText(o1.trackName).toLowerCase(), CoreUtils.decodeText(o2.trackName).toLowerCase())
                    } else {
                        result
                    }
                }
        }
    }

    private class AlbumPinyinComparator(private val comparator: Comparator<NasPlayItem>) : Comparator<NasPlayItem> {
        override fun compare(o1: NasPlayItem, o2: NasPlayItem): Int {
            return comparator.compare(o1, o2)
                .let { result ->
                    if (result == 0) {
                        // Albums are compared after decoding and lower-casing, so names that
                        // differ only in case tie here and fall through to trackName2Pinyin.
                        compareValues(CoreUtils.decodeText(o1.albumName).toLowerCase(), CoreUtils.decodeText(o2.albumName).toLowerCase())
                    } else {
                        result
                    }
                }
        }
    }

    private class ArtistPinyinComparator(private val comparator: Comparator<NasPlayItem>) : Comparator<NasPlayItem> {
        override fun compare(o1: NasPlayItem, o2: NasPlayItem): Int {
            return comparator.compare(o1, o2)
                .let { result ->
                    if (result == 0) {
                        // Artists are compared after decoding and lower-casing, so names that
                        // differ only in case tie here and fall through to trackName2Pinyin.
                        compareValues(CoreUtils.decodeText(o1.trackArtist).toLowerCase(), CoreUtils.decodeText(o2.trackArtist).toLowerCase())
                    } else {
                        result
                    }
                }
        }
    }

    /**
     * Each song-order comparator is the innermost step of its chain; compareValues on Booleans
     * puts false before true, so non-song entries always come first.
     */
    private class TitleSongOrderComparator : Comparator<NasPlayItem> {
        override fun compare(o1: NasPlayItem, o2: NasPlayItem): Int {
            return compareValues(o1.isSong, o2.isSong)
        }
    }

    private class AlbumSongOrderComparator : Comparator<NasPlayItem> {
        override fun compare(o1: NasPlayItem, o2: NasPlayItem): Int {
            return compareValues(o1.isSong, o2.isSong)
        }
    }

    private class ArtistSongOrderComparator : Comparator<NasPlayItem> {
        override fun compare(o1: NasPlayItem, o2: NasPlayItem): Int {
            return compareValues(o1.isSong, o2.isSong)
        }
    }

    private class TrackSongOrderComparator : Comparator<NasPlayItem> {
        override fun compare(o1: NasPlayItem, o2: NasPlayItem): Int {
            return compareValues(o1.isSong, o2.isSong)
        }
    }

    private class AlbumPresenceComparator(private val comparator: Comparator<NasPlayItem>) : Comparator<NasPlayItem> {
        override fun compare(o1: NasPlayItem, o2: NasPlayItem): Int {
            return comparator.compare(o1, o2)
                .let { result ->
                    if (result == 0) {
                        // false sorts before true, so entries with an album name come before
                        // entries without one.
                        compareValues(CoreUtils.isNullOrEmptyObject(o1.albumName), CoreUtils.isNullOrEmptyObject(o2.albumName))
                    } else {
                        result
                    }
                }
        }
    }

    private class ArtistPresenceComparator(private val comparator: Comparator<NasPlayItem>) : Comparator<NasPlayItem> {
        override fun compare(o1: NasPlayItem, o2: NasPlayItem): Int {
            return comparator.compare(o1, o2)
                .let { result ->
                    if (result == 0) {
                        // false sorts before true, so entries with an artist come before entries
                        // without one.
                        compareValues(CoreUtils.isNullOrEmptyObject(o1.trackArtist), CoreUtils.isNullOrEmptyObject(o2.trackArtist))
                    } else {
                        result
                    }
                }
        }
    }

    private class TrackNumberComparator(private val comparator: Comparator<NasPlayItem>) :
        Comparator<NasPlayItem> {
        override fun compare(o1: NasPlayItem, o2: NasPlayItem): Int {
            return comparator.compare(o1, o2)
                .let { result ->
                    if (result == 0) {
                        // compareValues puts a null trackNumber before any value.
                        compareValues(o1.trackNumber, o2.trackNumber)
                    } else {
                        result
                    }
                }
        }
    }
}
