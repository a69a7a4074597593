/*
 * Binds one favorites entry into a gallery tile and routes taps on it to playback. bind picks the
 * entry at position from the list and lays it out as a round-icon tile for item type 3, or as a
 * square-icon tile with an artist subtitle for any other type. It then sets text width and left
 * margin, colours the title when a type-4 item is playing, and loads the cover into whichever icon
 * is in use. Because holders are reused, the visibility of both icons and the subtitle is set
 * again on each bind.
 */
package app.favorites

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.favorites2.PlayMusicListFactory
import app.ui.UiUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.menu_favorites.page.FragMenuContentFavorites
import viewholder.BaseViewHolder2
import playback.PlaybackRouter
import player.host.MediaInfoHolder

class FavoritesGalleryHolder(
    private val fragment: FragMenuContentFavorites?,
    itemView: View
) : BaseViewHolder2(itemView) {
    /**
     * Two icon views share the tile; only one is visible per item, and coverView points at it.
     */
    private val galleryIcon: ImageView? =
        itemView.findViewById(R.id.item_favorites_gallery_icon)
    private val circleIcon: ImageView? =
        itemView.findViewById(R.id.item_favorites_gallery_icon_circle)
    private val titleView: TextView? = itemView.findViewById(R.id.item_favorites_gallery_title)
    private val subtitleView: TextView? =
        itemView.findViewById(R.id.item_favorites_gallery_subtitle)

    /**
     * Image target for the current bind: reset to galleryIcon on every bind and switched to
     * circleIcon for type 3, so a recycled holder does not keep the round icon.
     */
    private var coverView: ImageView? = null
    /**
     * Maximum text width in pixels for title and subtitle, set in both branches of the type switch
     * before it is applied.
     */
    private var textWidth = 0

    @SuppressLint("SetTextI18n")
    override fun bind(data: LPPlayMusicList?, position: Int) {
        // Called before the null checks, so it runs even when nothing is bound.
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
        coverView = galleryIcon
        // Hidden by default; only the non-type-3 branch shows it, and only for a non-empty artist.
        subtitleView?.visibility = View.GONE

        when (item.getItemType()) {
            3 -> {
                titleView?.gravity = Gravity.CENTER
                titleView?.setMaxLines(2)
                circleIcon?.visibility = View.VISIBLE
                galleryIcon?.visibility = View.GONE
                coverView = circleIcon
                // Type 3 tiles get the narrower width_100 text limit and up to two centred title
                // lines; all others get width_140 and one line aligned to the start.
                textWidth = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_100)
            }

            else -> {
                val artist = item.getTrackArtist()
                if (artist?.isNotEmpty() == true) {
                    subtitleView?.visibility = View.VISIBLE
                    subtitleView?.text = item.getTrackArtist()
                }
                titleView?.setMaxLines(1)
                titleView?.gravity = Gravity.START
                galleryIcon?.visibility = View.VISIBLE
                circleIcon?.visibility = View.GONE
                textWidth = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_140)
            }
        }

        val params = itemView.layoutParams
        // Widths and margins are applied only when the view sits in a GridLayoutManager; the first
        // tile gets a width_18 left margin and later ones width_12, giving extra inset at the
        // start of the row.
        if (params != null && params is GridLayoutManager.LayoutParams) {
            titleView?.setMaxWidth(textWidth)
            subtitleView?.setMaxWidth(textWidth)
            if (position == 0) {
                params.setMargins(
                    MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_18), 0, 0, 0
                )
            } else {
                params.setMargins(
                    MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_12), 0, 0, 0
                )
            }
        }

        titleView?.text = item.getTrackName()
        // The playing highlight applies only to type 4 items, checked against the account source,
        // track id, name, url and type; every other type gets the main title colour.
        val playing = (item.getItemType() == 4
                && PlayMusicListFactory.isAlbumItemPlaying(
            data.getAccount()?.source, item.getTrackId(), item.getTrackName(), item.getTrackUrl(),
            item.getItemType()
        ))
        if (playing) {
            titleView?.setTextColor(
                MediaInfoHolder.resources.getColor(
                    R.color.color_lpms_checked,
                    MediaInfoHolder.appContext.theme
                )
            )
        } else {
            titleView?.setTextColor(
                MediaInfoHolder.resources.getColor(
                    R.color.color_lpms_main_title,
                    MediaInfoHolder.appContext.theme
                )
            )
        }
        // The image goes into coverView, so type 3 covers land in the round icon.
        ImageLoader.loadImage(
            MediaInfoHolder.appContext,
            coverView,
            item.getTrackImage(),
            UiUtils.getItemIconResId(item),
            null
        )
        // The listener captures this bind's data and position; binding again replaces it.
        itemView.setOnClickListener { view: View? ->
            onItemClick(
                data,
                position,
                view
            )
        }
    }


    private fun onItemClick(data: LPPlayMusicList, position: Int, view: View?) {
        PlaybackRouter.playItemAt(fragment, data, position)
    }
}
