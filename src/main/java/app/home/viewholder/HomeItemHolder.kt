package app.home.viewholder

import android.view.View
import api.AppPrefsHolder
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galsaza.triangle.R
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotifyui.page.FragSpotifyDetail
import com.zentalia.lpmsspotifyui.page.FragSpotifyHome
import playback.PlayUriUtils
import player.host.MediaInfoHolder
import spotify2.SpotifyPlayListener
import viewholder.BaseViewHolder2

/**
 * A row of the music service's home lists: cover, title and subtitle of the item at the row's
 * position. A tap plays a track, picks a playlist in the add-to-playlist list, or opens the item's
 * page.
 */
abstract class HomeItemHolder(
    protected val fragment: Fragment?,
    itemView: View,
    protected val callback: SpotifyPlayListener?
) : BaseViewHolder2(itemView) {
    protected val coverView: ImageView? = itemView.findViewById(R.id.home_item_cover)
    protected val titleView: TextView? = itemView.findViewById(R.id.home_item_title)
    protected val subtitleView: TextView? = itemView.findViewById(R.id.home_item_subtitle)

    override fun bind(data: LPPlayMusicList?, position: Int) {
        val list = data ?: return
        // A row that is a whole list (as on the Your Library page) shows the list's first item.
        val item = (list.list?.getOrNull(position) ?: list.list?.firstOrNull()) as? SpotifyPlayItem ?: return
        titleView?.text = item.trackName
        val subtitle = subtitleOf(item)
        // Hidden when empty, so a recycled row never keeps the previous subtitle.
        subtitleView?.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        subtitleView?.text = subtitle
        ImageLoader.loadImage(MediaInfoHolder.appContext, coverView, item.trackImage, R.drawable.default_cover, null)
        itemView.setOnClickListener { onItemClick(list, item, position) }
    }

    protected open fun subtitleOf(item: SpotifyPlayItem): String? = item.subTitle

    protected open fun onItemClick(data: LPPlayMusicList, item: SpotifyPlayItem, position: Int) {
        openItem(fragment, data, item, position, callback)
    }

    companion object {
        /** itemType of a playable track. */
        const val TYPE_TRACK = 5

        /**
         * In the add-to-playlist list the tapped playlist's id goes to callback.onError, as that
         * list expects. A track plays from its position in the list. Your Library and browse
         * categories open as home pages, anything else as a detail page.
         */
        fun openItem(fragment: Fragment?, data: LPPlayMusicList, item: SpotifyPlayItem, position: Int,
                     callback: SpotifyPlayListener?) {
            val header = data.header
            if (header is SpotifyHeader && header.addTracksToPlaylist) {
                callback?.onError(item.trackId)
                return
            }
            if (item.itemType == TYPE_TRACK) {
                val playList = LPPlayMusicList()
                playList.header = header
                // Pages read from the web API carry no account; the signed-in one plays them.
                playList.account = data.account ?: AppPrefsHolder.getAccount()
                playList.list = data.list
                // The speaker is sent the page's tracks as the first item's play URIs, and the
                // tapped one by its place among them (counted from 1).
                (data.list?.firstOrNull() as? SpotifyPlayItem)?.playUris = PlayUriUtils.buildPlayUris(data, 1)
                playList.index = position + 1
                MediaInfoHolder.host?.openPlaylist(fragment?.activity, playList, header?.headTitle ?: "")
                callback?.onItemPlayed(item)
                return
            }
            val page = if (item.isYourLibrary() || item.isBrowseAll()) FragSpotifyHome(item) else FragSpotifyDetail(item)
            FragmentUtils.replaceFragment(fragment, page, true)
        }
    }
}
