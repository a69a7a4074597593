/*
 * Shows a gallery tile through PlexItemViews, which builds the tile's views and handles its
 * binding and tap.
 */
package app.plex.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import viewholder.BaseViewHolder2

/** A gallery tile: cover above title and subtitle. */
class GalleryViewHolder(private val fragment: Fragment?, itemView: View) : BaseViewHolder2(itemView) {
    /**
     * Vertical layout with a 150 dp square cover.
     */
    private val views = PlexItemViews(itemView, true, 150)

    override fun bind(data: LPPlayMusicList?, position: Int) {
        views.bind(fragment, data, position, itemView)
    }
}
