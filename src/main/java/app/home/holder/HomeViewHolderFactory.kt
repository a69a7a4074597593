/*
 * Turns layout names into view-type ids and view-type ids into home-screen view holders, and every
 * holder gets the fragment given at construction. getTypeForLayout returns the same ItemViewType
 * constants that createViewHolder switches on, so a name read by the first selects the holder
 * class in the second.
 */
package app.home.holder

import android.view.View
import androidx.fragment.app.Fragment
import viewholder.BaseViewHolder2
import viewfactory.ViewFactory
import app.home.model.ItemViewType
import app.home.viewholder.DefaultViewHolder
import app.home.viewholder.EpisodeListViewHolder
import app.home.viewholder.GalleryViewHolder
import app.home.viewholder.HomeListViewHolder
import app.home.viewholder.HorizontalGalleryViewHolder
import app.home.viewholder.NormalListViewHolder
import app.home.viewholder.SearchHistoryViewHolder
import spotify2.SpotifyPlayListener

class HomeViewHolderFactory(private val fragment: Fragment?, private val callback: SpotifyPlayListener?) : ViewFactory {
    /**
     * Only the episode list, normal list, search history and fallback holders receive the play
     * callback; the other holders get just the fragment and the view.
     */
    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder2 {
        return when (viewType) {
            ItemViewType.GALLERY -> {
                GalleryViewHolder(fragment, itemView)
            }
            ItemViewType.HORIZONTAL_GALLERY -> {
                HorizontalGalleryViewHolder(fragment, itemView)
            }
            ItemViewType.EPISODE_LIST -> {
                EpisodeListViewHolder(fragment, itemView, callback)
            }
            ItemViewType.NORMAL_LIST -> {
                NormalListViewHolder(fragment, itemView, callback)
            }
            ItemViewType.SEARCH_HISTORY -> {
                SearchHistoryViewHolder(fragment, itemView, callback)
            }
            ItemViewType.HOME_LIST -> {
                HomeListViewHolder(fragment, itemView)
            }
            else -> {
                DefaultViewHolder(fragment, itemView, callback)
            }
        }
    }

    /**
     * Matching ignores case but not spacing, so "gallery" gives GALLERY, while "HorizontalGallery"
     * or null gives DEFAULT.
     */
    override fun getTypeForLayout(name: String?): Int {
        return when {
            "Gallery".equals(name, ignoreCase = true) -> ItemViewType.GALLERY
            "Horizontal Gallery".equals(name, ignoreCase = true) -> ItemViewType.HORIZONTAL_GALLERY
            "Episode List".equals(name, ignoreCase = true) -> ItemViewType.EPISODE_LIST
            "Normal List".equals(name, ignoreCase = true) -> ItemViewType.NORMAL_LIST
            "Search History".equals(name, ignoreCase = true) -> ItemViewType.SEARCH_HISTORY
            "Home List".equals(name, ignoreCase = true) -> ItemViewType.HOME_LIST
            else -> ItemViewType.DEFAULT
        }
    }
}
