package app.list.holder

import android.view.View
import androidx.fragment.app.Fragment

/** A section of a layout the page does not name: its title over its entries, one per row. */
class DefaultListHolder(fragment: Fragment?, itemView: View) : ListSectionHolder(fragment, itemView, false)
