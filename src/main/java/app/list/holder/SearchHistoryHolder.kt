package app.list.holder

import android.view.View
import androidx.fragment.app.Fragment

/** A row of the search history: an entry searched or opened before, opened again on a tap. */
class SearchHistoryHolder(fragment: Fragment?, itemView: View) : ListRowHolder(fragment, itemView)
