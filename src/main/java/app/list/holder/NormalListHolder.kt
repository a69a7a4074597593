package app.list.holder

import android.view.View
import androidx.fragment.app.Fragment

/** A track or entry row of a list ("Normal List"). */
class NormalListHolder(fragment: Fragment?, itemView: View) : ListRowHolder(fragment, itemView)
