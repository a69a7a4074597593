/*
 * Binds one search-result row from the first entry of a list, and does so only when that entry is
 * a DeezerPlayItem and the header is a DeezerPlayHeader. It fills the title and a subtitle made of
 * a type label plus the artist, and loads the image into either the square cover or the artist
 * cover. The action icon saves the header and item pair through saveHistory. A row tap records the
 * pair with addToHistory, then opens a playlist through the media host for songs and mixes, or
 * replaces the current fragment with a detail page for other types.
 */
package app.deezer.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.UiUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem
import com.zentalia.lpmsdeezer.bean.DeezerSearchHistoryData
import com.zentalia.lpmsdeezerui.page.FragDeezerDetail
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import player.host.MediaInfoHolder
import com.galsaza.triangle.R
import service.deezer.AppContextHolder
import viewholder.BaseViewHolder2
import app.deezer.util.SearchHistoryManager

class DeezerItemHolder(private val fragment: Fragment?, itemView: View) :
    BaseViewHolder2(itemView) {
    private val coverView: ImageView? = itemView.findViewById(R.id.searchCover)
    private val artistCoverView: ImageView? = itemView.findViewById(R.id.searchArtistCover)
    private val titleView: TextView? = itemView.findViewById(R.id.searchTitle)
    private val subtitleView: TextView? = itemView.findViewById(R.id.searchSubtitle)
    private val actionView: ImageView? = itemView.findViewById(R.id.searchAction)
    /**
     * Only the first entry of playList.list is shown, and position is not used to pick it. An
     * empty list gives a null item, and the method returns without touching any view.
     */
    override fun bind(playList: LPPlayMusicList?, position: Int) {
        if (playList == null) {
            return
        }
        playList.list ?: return
        val item: LPPlayItem? = playList.list.firstOrNull()
        val header = playList.header
        if (item == null || item !is DeezerPlayItem || header !is DeezerPlayHeader) {
            return
        }
        //Setup Title
        titleView?.text = item.trackName

        // Setup Subtitle
        var subtitle: String = when (item.itemType) {
            // Item type codes map to fixed English labels, and any other code gives an empty
            // label.
            1 -> "Playlist"
            2 -> "Album"
            3 -> "Artist"
            4 -> "Mix"
            5 -> "Song"
            6 -> "Podcast"
            else -> {
                ""
            }
        }
        // Example: itemType 2 with artist "X" gives "Album · X", and with an empty artist it gives
        // "Album". An unknown type with artist "X" gives " · X".
        subtitle = if (!TextUtils.isEmpty(item.trackArtist)) subtitle + " · " + item.trackArtist else subtitle
        subtitleView?.text =
            subtitle
        var imageView = coverView
        // Type 3 (artist) loads into the artist cover. The square cover becomes INVISIBLE, so it
        // keeps its layout space, while for other types the artist cover is GONE.
        if (item.itemType == 3) {
            coverView?.visibility = View.INVISIBLE
            artistCoverView?.visibility = View.VISIBLE
            imageView = artistCoverView
        } else {
            coverView?.visibility = View.VISIBLE
            artistCoverView?.visibility = View.GONE
        }
        // Setup Icon
        ImageLoader.load(MediaInfoHolder.appContext,
            imageView,
            item.trackImage,
            UiUtils.getItemIconResId(item),
            null)

        // Both listeners are set again on every bind, so a recycled row captures the current
        // header and item.
        actionView?.setOnClickListener { v ->
            saveSearchHistory(header,
                item, v)
        }
        itemView.setOnClickListener { v -> onRowClick(header, item, this, v) }
    }

    companion object {
        // 行点击事件：记录搜索历史并打开详情或播放
        private fun onRowClick(header: LPPlayHeader?, item: LPPlayItem?, holder: DeezerItemHolder, v: View) {
            // Every row tap is added to history before any navigation happens. The casts hold
            // because bind sets this listener only after checking both types.
            SearchHistoryManager.addToHistory(
                DeezerSearchHistoryData(header as DeezerPlayHeader?, item as DeezerPlayItem?)
            )
            val playItem = item as DeezerPlayItem
            // For a song (5) or a mix (4), a playlist is built from this one item and opened at
            // its trackId. If host is null, nothing opens.
            if (item.itemType == 5 || item.itemType == 4) {
                val cHeader = header
                val createPlayList =
                    AppContextHolder.deezerService.createPlayList(cHeader, playItem, null)
                val host = MediaInfoHolder.host
                host?.openPlaylist(holder.fragment?.getActivity(),
                    createPlayList,
                    playItem.trackId
                )
            } else {
                val fragment = FragDeezerDetail()
                fragment.setPlayItemOnly(item.cloneItem())
                FragmentUtils.replaceFragment(holder.fragment, fragment, true)
            }
        }

        // 保存搜索历史
        private fun saveSearchHistory(header: LPPlayHeader, item: LPPlayItem, v: View) {
            // Unlike a row tap, this calls saveHistory rather than addToHistory, and no navigation
            // follows.
            SearchHistoryManager.saveHistory(
                DeezerSearchHistoryData(header as DeezerPlayHeader?,
                    item as DeezerPlayItem?)
            )
        }
    }
}
