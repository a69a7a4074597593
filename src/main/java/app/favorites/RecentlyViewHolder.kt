/*
 * Renders one recently played entry of the favorites list and decides whether a tap plays the
 * entry or offers an account change. bind picks the square or the round image view by item type,
 * sets the grid margins, title, content-type subtitle and source logo, and then colours the title
 * when PlayMusicListFactory reports the entry as playing. Access is decided by
 * FavoriteAccessChecker from the item's source and the user id of the account on the item's music
 * list. Accessible entries get their artwork and play their music list from index 0. Others show
 * the unauthorized picture, are dimmed, and open ChangeAccountPopup on the fragment's view.
 */
package app.favorites

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import viewholder.BaseViewHolder2
import app.changeaccount.ChangeAccountPopup
import app.favorites2.FavoriteAccessChecker
import app.favorites2.PlayMusicListFactory
import app.ui.UiUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.menu_favorites.bean.RecentlyPlayItem
import com.galsaza.view.pagesmsccontent.menu_favorites.page.FragMenuContentFavorites
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog
import app.lang.ThemeUtils
import player.host.MediaInfoHolder
import playback.PlaybackRouter

class RecentlyViewHolder(
    private val fragment: FragMenuContentFavorites?,
    itemView: View,
) : BaseViewHolder2(itemView) {
    private var icon: ImageView? = itemView.findViewById(R.id.item_favorites_recently_icon)
    private var iconCircle: ImageView? =
        itemView.findViewById(R.id.item_favorites_recently_icon_circle)
    private var title: TextView? = itemView.findViewById(R.id.item_favorites_recently_title)
    private var sourceIcon: ImageView? =
        itemView.findViewById(R.id.item_favorites_recently_source_icon)
    private var subtitle: TextView? = itemView.findViewById(R.id.item_favorites_recently_subtitle)

    /**
     * Holds whichever of icon or iconCircle receives the artwork for the current bind; it is reset
     * to icon at the start of each bind.
     */
    private var currentIcon: ImageView? = null

    @SuppressLint("SetTextI18n")
    override fun bind(
        list: LPPlayMusicList?,
        i: Int
    ) {
        // Called on every bind before the item type is checked, so it runs even when the position
        // does not hold a RecentlyPlayItem.
        PlaybackRouter.onClick(this.itemView)
        val item = list?.list?.get(i)
        if (item != null && item is RecentlyPlayItem) {
            currentIcon = icon
            // item type 3 is shown in the round icon view
            if (item.itemType == 3) {
                iconCircle?.visibility = View.VISIBLE
                icon?.visibility = View.GONE
                currentIcon = iconCircle
            } else {
                icon?.visibility = View.VISIBLE
                iconCircle?.visibility = View.GONE
            }
            // The first cell gets a width_18 left margin and every other cell gets width_12; this
            // applies only under a GridLayoutManager.
            if (itemView.layoutParams?.let { it } != null) {
                if (itemView.layoutParams is GridLayoutManager.LayoutParams) {
                    if (i == 0) {
                        (itemView.layoutParams as GridLayoutManager.LayoutParams).setMargins(
                            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_18),
                            0,
                            0,
                            0
                        )
                    } else {
                        (itemView.layoutParams as GridLayoutManager.LayoutParams).setMargins(
                            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_12),
                            0,
                            0,
                            0
                        )
                    }
                }
            }
            title?.text = item.trackName
            // When contentTypeLabels has no entry for the item type, the subtitle falls back to
            // the localized "Collection" label.
            subtitle?.text = SourceCatalog.instance.contentTypeLabels.get(item.itemType)?: ThemeUtils.getLocalizedText("content_Collection")
            // -1 marks a source with no logo; in that case setImageResource is not called and the
            // badge is left as it was.
            val id = SourceCatalog.instance.providerLogos.getOrDefault(item.source, -1)
            if (id != null) {
                if (id != -1) {
                    sourceIcon?.setImageResource(id)
                }
            }
            // Both branches set a colour so that a recycled holder drops a previous highlight.
            if (PlayMusicListFactory.isAlbumItemPlaying(item.source, item.trackId, item.trackName, item.trackUrl, item.itemType)) {
                title?.setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_checked, MediaInfoHolder.appContext.theme))
            } else {
                title?.setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_main_title, MediaInfoHolder.appContext.theme))
            }
            // The user id comes from the account of the item's music list and is null when there
            // is no list or account.
            if (FavoriteAccessChecker.instance.isAccessible(item.source, item.musicList?.account?.userId)) {
                ImageLoader.load(
                    MediaInfoHolder.appContext,
                    currentIcon,
                    item.trackImage,
                    UiUtils.getItemIconResId(item),
                    null
                )
                itemView.alpha = 1f
                this.itemView.setOnClickListener {
                    // Playback always starts at index 0 of the entry's music list, whatever the
                    // tapped cell's position.
                    PlaybackRouter.playItemAt(fragment, item.musicList, 0)
                }
            } else {
                // The placeholder goes into whichever view currentIcon points to, so round entries
                // show it in the circle view.
                currentIcon?.setImageResource(R.mipmap.pic_unauthorized)
                itemView.alpha = 0.4f
                this.itemView.setOnClickListener {
                    // The popup opens only when a fragment and its view both exist; otherwise the
                    // tap does nothing.
                    fragment?.let { f -> f.view?.let { v -> ChangeAccountPopup.showPopup(v, item.musicList, f, 0, false, null) } }
                }
            }
        }

    }


}
