/*
 * Binds one favorites entry into a list row with icon, title and optional artist subtitle, and
 * offers two tap targets. The title is coloured as checked when the entry's track id matches
 * MediaInfoHolder.title, ignoring case. Tapping the row plays the entry through
 * PlaybackRouter.playItemAt, while the more button calls PlaybackRouter.playServiceItem with the
 * same list and position.
 */
package app.favorites

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.UiUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.menu_favorites.page.FragMenuContentFavorites
import viewholder.BaseViewHolder2
import playback.PlaybackRouter
import player.host.MediaInfoHolder

class FavoritesNormalHolder(
    private val fragment: FragMenuContentFavorites?,
    itemView: View
) : BaseViewHolder2(itemView) {
    private val icon: ImageView? = itemView.findViewById(R.id.item_favorites_normal_icon)
    private val titleView: TextView? = itemView.findViewById(R.id.item_favorites_normal_title)
    private val subtitleView: TextView? =
        itemView.findViewById(R.id.item_favorites_normal_subtitle)
    private val moreButton: ImageView? = itemView.findViewById(R.id.item_favorites_normal_more)

    @SuppressLint("SetTextI18n")
    override fun bind(data: LPPlayMusicList?, position: Int) {
        // Runs before the null checks, so it applies to every bound row.
        PlaybackRouter.onClick(itemView)

        if (data == null) {
            return
        }
        val list = data.getList()
        if (list == null) {
            return
        }
        // position indexes straight into the list, so it must lie within the list size.
        val item = list[position]
        if (item == null) {
            return
        }
        // Reset on each bind because rows are reused; shown again below only for a non-empty
        // artist.
        subtitleView?.visibility = View.GONE
        if (titleView != null) {
            titleView.text = item.getTrackName()
            // The value compared is the track id; a null or empty id never matches, while id "ABC"
            // matches a current title of "abc".
            val title = item.getTrackId()
            if (title?.isNotEmpty() == true && title.toString()
                    .equals(MediaInfoHolder.title, ignoreCase = true)
            ) {
                titleView.setTextColor(
                    MediaInfoHolder.resources.getColor(R.color.color_lpms_checked)
                )
            } else {
                titleView.setTextColor(
                    MediaInfoHolder.resources.getColor(R.color.color_lpms_main_title)
                )
            }
        }
        val artist = item.getTrackArtist()
        if (artist?.isNotEmpty() == true) {
            subtitleView?.visibility = View.VISIBLE
            subtitleView?.text = item.getTrackArtist()
        }
        ImageLoader.loadImage(
            MediaInfoHolder.appContext,
            icon,
            item.getTrackImage(),
            UiUtils.getItemIconResId(item),
            null
        )

        // Both listeners capture this bind's data and position, and binding again replaces them.
        itemView.setOnClickListener { view: View? ->
            onPlayClick(
                data,
                position,
                view
            )
        }
        // If the layout has no more button, only the row click is wired.
        moreButton?.setOnClickListener { view: View? ->
            onMoreClick(
                data,
                position,
                view
            )
        }
    }

    private fun onPlayClick(data: LPPlayMusicList, position: Int, view: View?) {
        PlaybackRouter.playItemAt(fragment, data, position)
    }

    private fun onMoreClick(data: LPPlayMusicList, position: Int, view: View?) {
        PlaybackRouter.playServiceItem(fragment, data, position)
    }
}
