package app.home.viewholder

import android.view.View
import androidx.fragment.app.Fragment

/** See HomeItemHolder; the row layout is the one ItemViewType gives this type. */
class HorizontalGalleryViewHolder(fragment: Fragment?, itemView: View) : HomeItemHolder(fragment, itemView, null)
