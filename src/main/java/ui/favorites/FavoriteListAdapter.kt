/*
 * Adapts a list of favorite groups for a RecyclerView, with layouts and holders both supplied by
 * the ViewFactory. The inherited label picks the mode. For "Reveal List" each group is one row;
 * any other label shows the entries of the first group only, and every row is bound to that first
 * group with its own position. setFavoriteLists only stores the list, so callers must notify the
 * adapter themselves.
 */
package ui.favorites

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galsaza.view.pagesmsccontent.menu_favorites.bean.LPFavoriteList
import player.host.MediaInfoHolder
import ui.base.BaseRecyclerAdapter
import viewholder.BaseViewHolder2
import viewfactory.ViewFactory

class FavoriteListAdapter(private val typeFactory: ViewFactory) : BaseRecyclerAdapter() {

    private var favoriteLists: List<LPFavoriteList>? = null

    fun setFavoriteLists(favoriteLists: List<LPFavoriteList>?) {
        this.favoriteLists = favoriteLists
    }

    private fun isNotRevealList(): Boolean {
        return !("Reveal List" == label)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val favoriteList = favoriteLists?.get(if (isNotRevealList()) 0 else position)
        holder.bind(favoriteList, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val inflater = LayoutInflater.from(MediaInfoHolder.appContext)
        // The view type is itself a layout resource id from getTypeForLayout, so it is inflated
        // directly.
        val view = inflater.inflate(viewType, parent, false)
        return typeFactory.createViewHolder(view, viewType)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyNestedAdapters() {
        favoriteLists?.onEach { favoriteList ->
            favoriteList?.nestedAdapter?.notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return favoriteLists?.let { favoriteLists ->
            if (isNotRevealList()) {
                favoriteLists.firstOrNull()?.list?.size ?: 0
            } else {
                favoriteLists.size
            }

        } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return typeFactory.getTypeForLayout(label)
    }
}
