package app.list.factory

import android.view.View
import androidx.fragment.app.Fragment
import app.list.base.BaseViewHolder2
import app.list.base.ViewFactory
import app.list.holder.AccountListHolder
import app.list.holder.DefaultListHolder
import app.list.holder.GalleryHolder
import app.list.holder.HomeListHolder
import app.list.holder.NormalListHolder
import app.list.holder.SearchHistoryHolder
import app.list.layout.LayoutRes

class ListHolderFactory(
    private val fragment: Fragment
) : ViewFactory {
    /**
     * Any view type not matched below, including LayoutRes.DEFAULT_LIST, gets a DefaultListHolder,
     * so this never throws. Every holder shares the same fragment.
     */
    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder2 {
        return when (viewType) {
            LayoutRes.NORMAL_LIST -> {
                NormalListHolder(fragment, itemView)
            }

            LayoutRes.HOME_LIST -> {
                HomeListHolder(fragment, itemView)
            }

            LayoutRes.SEARCH_HISTORY -> {
                SearchHistoryHolder(fragment, itemView)
            }

            LayoutRes.ACCOUNT_LIST -> {
                AccountListHolder(fragment, itemView)
            }

            LayoutRes.GALLERY -> {
                GalleryHolder(fragment, itemView)
            }

            else -> {
                DefaultListHolder(fragment, itemView)
            }
        }
    }

    /**
     * Names match ignoring case, so "gallery" gives LayoutRes.GALLERY. A null or unrecognised name
     * gives LayoutRes.DEFAULT_LIST.
     */
    override fun viewTypeOf(name: String?): Int {
        if ("Normal List".equals(name, ignoreCase = true)) {
            return LayoutRes.NORMAL_LIST
        } else if ("Gallery".equals(name, ignoreCase = true)) {
            return LayoutRes.GALLERY
        } else if ("Home List".equals(name, ignoreCase = true)) {
            return LayoutRes.HOME_LIST
        } else if ("Account List".equals(name, ignoreCase = true)) {
            return LayoutRes.ACCOUNT_LIST
        } else if ("Search History".equals(name, ignoreCase = true)) {
            return LayoutRes.SEARCH_HISTORY
        } else {
            return LayoutRes.DEFAULT_LIST
        }
    }
}
