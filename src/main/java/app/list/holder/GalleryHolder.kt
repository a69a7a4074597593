package app.list.holder

import android.view.View
import androidx.fragment.app.Fragment

/** A gallery section of a service's page: its title over a horizontal strip of covers ("Gallery"). */
class GalleryHolder(fragment: Fragment?, itemView: View) : ListSectionHolder(fragment, itemView, true)
