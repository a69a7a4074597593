package app.plex.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import viewholder.BaseViewHolder2

/** A library section of the server: icon beside its name. */
class LibraryViewHolder(private val fragment: Fragment?, itemView: View) : BaseViewHolder2(itemView) {
    private val views = PlexItemViews(itemView, false, 48)

    override fun bind(data: LPPlayMusicList?, position: Int) {
        views.bind(fragment, data, position, itemView)
    }
}
