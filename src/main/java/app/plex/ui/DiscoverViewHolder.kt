/*
 * Shows a discover entry through PlexItemViews, which builds the row's views and handles its
 * binding and tap.
 */
package app.plex.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import viewholder.BaseViewHolder2

/** A discover entry: cover beside title and subtitle. */
class DiscoverViewHolder(private val fragment: Fragment?, itemView: View) : BaseViewHolder2(itemView) {
    /**
     * Horizontal row with a 64 dp square cover.
     */
    private val views = PlexItemViews(itemView, false, 64)

    override fun bind(data: LPPlayMusicList?, position: Int) {
        views.bind(fragment, data, position, itemView)
    }
}
