package app.home.viewholder

import android.view.View
import androidx.fragment.app.Fragment
import spotify2.SpotifyPlayListener
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem

/** See HomeItemHolder; the row layout is the one ItemViewType gives this type. */
class EpisodeListViewHolder(fragment: Fragment?, itemView: View, callback: SpotifyPlayListener?) : HomeItemHolder(fragment, itemView, callback) {
    /** An episode shows its release date and length under its title. */
    override fun subtitleOf(item: SpotifyPlayItem): String? {
        val minutes = item.trackDuration / 60000
        return listOfNotNull(item.releaseDate?.takeIf { it.isNotEmpty() }, if (minutes > 0) "$minutes min" else null)
            .joinToString(" · ").ifEmpty { item.subTitle }
    }
}
