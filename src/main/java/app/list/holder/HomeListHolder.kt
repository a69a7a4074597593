package app.list.holder

import android.view.View
import androidx.fragment.app.Fragment

/** A section of a service's home page: its title over a horizontal strip of its entries. */
class HomeListHolder(fragment: Fragment?, itemView: View) : ListSectionHolder(fragment, itemView, true)
