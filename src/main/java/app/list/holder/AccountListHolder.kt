package app.list.holder

import android.view.View
import androidx.fragment.app.Fragment

/** The account section (the user's own lists): its title over its entries, one per row. */
class AccountListHolder(fragment: Fragment?, itemView: View) : ListSectionHolder(fragment, itemView, false)
