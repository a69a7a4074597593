package app.home.viewholder

import android.view.View
import androidx.fragment.app.Fragment
import spotify2.SpotifyPlayListener

/** See HomeItemHolder; the row layout is the one ItemViewType gives this type. */
class NormalListViewHolder(fragment: Fragment?, itemView: View, callback: SpotifyPlayListener?) : HomeItemHolder(fragment, itemView, callback)
