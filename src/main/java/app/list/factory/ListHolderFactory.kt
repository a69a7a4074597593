/*
 * Translates layout names into layout resource ids, and those ids into list view holders. The ids
 * that getTypeForLayout returns are the same ones createViewHolder matches on. This keeps
 * name-to-type and type-to-holder in step: adding a layout means adding a branch in both methods.
 * Each holder is built with the fragment passed to the factory.
 */
package app.list.factory

import android.view.View
import androidx.fragment.app.Fragment
import viewholder.BaseViewHolder2
import viewfactory.ViewFactory
import app.list.holder.AccountListHolder
import app.list.holder.DefaultListHolder
import app.list.holder.GalleryHolder
import app.list.holder.HomeListHolder
import app.list.holder.NormalListHolder
import app.list.holder.SearchHistoryHolder
import com.galsaza.triangle.R

class ListHolderFactory(
    private val fragment: Fragment
) : ViewFactory {
    /**
     * Any view type not matched below, including R.layout.list_default_list, gets a DefaultListHolder,
     * so this never throws. Every holder shares the same fragment.
     */
    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder2 {
        // The view type is compared directly against layout resource ids, so any other int, such
        // as a position or a small constant, falls into the default branch.
        return when (viewType) {
            R.layout.list_normal_list -> {
                NormalListHolder(fragment, itemView)
            }

            R.layout.list_home_list -> {
                HomeListHolder(fragment, itemView)
            }

            R.layout.list_search_history -> {
                SearchHistoryHolder(fragment, itemView)
            }

            R.layout.list_account_list -> {
                AccountListHolder(fragment, itemView)
            }

            R.layout.list_gallery -> {
                GalleryHolder(fragment, itemView)
            }

            else -> {
                DefaultListHolder(fragment, itemView)
            }
        }
    }

    /**
     * Names match ignoring case, so "gallery" gives R.layout.list_gallery. A null or unrecognised name
     * gives R.layout.list_default_list.
     */
    override fun getTypeForLayout(name: String?): Int {
        // The names include their spaces, so "home list" matches but "HomeList" falls through to
        // the default layout.
        if ("Normal List".equals(name, ignoreCase = true)) {
            return R.layout.list_normal_list
        } else if ("Gallery".equals(name, ignoreCase = true)) {
            return R.layout.list_gallery
        } else if ("Home List".equals(name, ignoreCase = true)) {
            return R.layout.list_home_list
        } else if ("Account List".equals(name, ignoreCase = true)) {
            return R.layout.list_account_list
        } else if ("Search History".equals(name, ignoreCase = true)) {
            return R.layout.list_search_history
        } else {
            return R.layout.list_default_list
        }
    }
}
