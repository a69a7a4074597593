/*
 * Maps layout names to layout resource ids, and those ids back to Deezer view holder classes, so a
 * view type is the resource id of the layout it inflates. Names are compared ignoring case; any
 * unmatched or null name gives the LIST layout, and any unmatched view type gives a
 * DeezerListHolder. The search history layout is served by DeezerItemHolder rather than a holder
 * of its own.
 */
package list.factory

import android.view.View
import androidx.fragment.app.Fragment
import app.deezer.ui.DeezerEpisodeHolder
import app.deezer.ui.DeezerGalleryHolder
import app.deezer.ui.DeezerGenreHolder
import app.deezer.ui.DeezerHomeHolder
import app.deezer.ui.DeezerItemHolder
import app.deezer.ui.DeezerListHolder
import app.deezer.ui.DeezerTrackHolder
import com.galsaza.triangle.R.layout.deezer_list_episode as EPISODE
import com.galsaza.triangle.R.layout.deezer_list_gallery as GALLERY
import com.galsaza.triangle.R.layout.deezer_list_genre as GENRE
import com.galsaza.triangle.R.layout.deezer_list_home as HOME
import com.galsaza.triangle.R.layout.deezer_list_list as LIST
import com.galsaza.triangle.R.layout.deezer_list_search_history as SEARCH_HISTORY
import com.galsaza.triangle.R.layout.deezer_list_track as TRACK
import viewholder.BaseViewHolder2
import viewfactory.ViewFactory

class ListViewHolderFactory(private val fragment: Fragment?) : ViewFactory {
    /**
     * The view type is expected to be one of the layout ids returned by getTypeForLayout.
     */
    override fun createViewHolder(item: View, viewType: Int): BaseViewHolder2 {
        if (viewType == TRACK) {
            return DeezerTrackHolder(fragment, item)
        } else if (viewType == HOME) {
            return DeezerHomeHolder(fragment, item)
        } else if (viewType == SEARCH_HISTORY) {
            return DeezerItemHolder(fragment, item)
        } else if (viewType == GALLERY) {
            return DeezerGalleryHolder(fragment, item)
        } else if (viewType == GENRE) {
            return DeezerGenreHolder(fragment, item)
        } else if (viewType == EPISODE) {
            return DeezerEpisodeHolder(fragment, item)
        }
        // The LIST layout and any other view type fall through to this holder.
        return DeezerListHolder(fragment, item)
    }

    override fun getTypeForLayout(layout: String?): Int {
        // A null layout matches none of the names and ends at LIST.
        if ("Normal List".equals(layout, true)) {
            return TRACK
        } else if ("Gallery".equals(layout, true)) {
            return GALLERY
        } else if ("Genres".equals(layout, true)) {
            return GENRE
        } else if ("Episode".equals(layout, true)) {
            return EPISODE
        } else if ("Search History".equals(layout, true)) {
            return SEARCH_HISTORY
        } else if ("Home List".equals(layout, true)) {
            return HOME
        }
        // Example: "gallery" gives GALLERY, while "" or "Unknown" gives LIST.
        return LIST
    }
}
