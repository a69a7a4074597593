/*
 * Holds either a search result or a section header in one type. A non-empty headerTitle makes it a
 * header (itemType -99); otherwise searchType, or 5 when null, picks the row layout. The secondary
 * constructor copies track fields from an LPPlayItem and header, account and list from its music
 * list. covert2LPPlayMusicList rebuilds a one-item play list for playback, and isSeeMore flags
 * provider-specific see-more entries.
 */
package com.galsaza.view.pagesmsccontent.search.model

import com.chad.library.adapter.base.entity.SectionEntity
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList

data class SearchItem(
    var source: String? = "", // 数据类型
    var albumName: String? = "",
    var artistId: String? = "",
    var trackArtist: String? = "",
    var trackId: String? = "",
    var trackImage: String? = "", // 歌曲图片
    var trackName: String? = "",
    var trackUrl: String? = "",
    var playItem: LPPlayItem? = null,
    var playHeader: LPPlayHeader? = null,
    var lpAccount: LPAccount? = null,
    @Transient
    var musicList: LPPlayMusicList? = null, // 整个序列
    var searchType: Int? = null, // 类型，歌曲、专辑、电台，
    var isSelected: Boolean = false,
    var playIndex: Int = 0, // 在列表中的位置
    var headerType: String? = "",
    // Header
    var headerTitle: String? = "",
    var headerPinyin: String? = "",
    var headerIcon: Int? = 0,
    // nas cache
    var nasCacheResult: List<SearchItem>? = null
) : SectionEntity {


    /**
     * A null musicList leaves playHeader and lpAccount null, while type becomes searchType.
     */
    constructor(source:String, type:Int, musicList:LPPlayMusicList?, playItem: LPPlayItem) : this(
        source=source,
        albumName=playItem.albumName,
        artistId= playItem.artistId,
        trackArtist=playItem.trackArtist,
        trackId=playItem.trackId,
        trackImage=playItem.trackImage,
        trackName=playItem.trackName,
        trackUrl=playItem.trackUrl,
        playItem=playItem,
        playHeader=musicList?.header,
        lpAccount=musicList?.account,
        musicList=musicList,
        searchType=type
    )


    /**
     * Is 0 when there is no playItem; the result adapter acts only on values 1 and 2.
     */
    val stepType: Int
        get() = playItem?.stepType ?: 0

    override val isHeader: Boolean
        get() = headerTitle?.isNotEmpty() == true

    /**
     * -99 stays apart from the content type keys registered in the adapter.
     */
    override val itemType: Int
        get() = if (isHeader) -99 else (searchType ?: 5)


    fun covert2LPPlayMusicList(): LPPlayMusicList {
        val playMusicList = LPPlayMusicList()

        // The list always holds exactly this item, even when playItem is null.
        playMusicList.list = listOf(playItem)

        playMusicList.header = playHeader
        // headType is written onto the same header object this item holds, and a missing
        // searchType gives 0.
        playMusicList.header.headType = searchType ?: 0
        playMusicList.account = lpAccount
        // playIndex keeps the item's position in its original list, 0 by default.
        playMusicList.index = playIndex
        return playMusicList
    }


    /**
     * An Amazon item counts when its itemType is 0, a TuneIn item uses its own flag, and any other
     * or null playItem gives false.
     */
    fun isSeeMore(): Boolean {
        playItem?.let {
            if (it is AmazonPlayItem) {
                return it.itemType == 0
            } else if (it is TuneInPlayItem) {
                return it.isSeeMoreItem
            }
        }
        return false
    }


}
