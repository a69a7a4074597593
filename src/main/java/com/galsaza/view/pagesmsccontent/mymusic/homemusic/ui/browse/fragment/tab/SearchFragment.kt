/*
 * Builds the search page in code: a vertical layout with the search bar on top and, below it, a
 * frame with a fresh view id that hosts one child fragment at a time. Subclasses supply the result
 * pager and an optional history page. onViewCreated fills the frame first, then each onSearch from
 * the bar swaps between the two through show. The companion's show opens a ServerSearchFragment,
 * whose isIndex flag picks either the index's result tabs with a history page or the server's own
 * search with none.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.homemusic.HomeMusicClient
import com.zentalia.ixbenix.common.widget.SearchBar
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.NasSearchMusicTrackFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.NasSearchResultFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.SearchableTab
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.fragment.IndexSearchContainerFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.fragment.IndexSearchFolderFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.fragment.IndexSearchHistoryFragment

/**
 * A search page: the search bar over either the search history (while no keyword is typed, when
 * the page has one) or the result pager, which gets every keyword typed.
 */
abstract class SearchFragment @JvmOverloads constructor(
    val server: NasServer? = null,
    val item: ContainerItem? = null
) : Fragment(), SearchBar.SearchListener {

    /**
     * Read on every keyword, and show compares it by identity with the fragment already in the
     * frame, so returning the same instance on each read is what lets further keywords skip the
     * transaction.
     */
    abstract val resultFragment: SearchTabFragment

    /**
     * Null means the page has no history, so even an empty keyword stays on the result pager.
     */
    abstract val historyFragment: Fragment?

    private val containerId = View.generateViewId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val searchBar = SearchBar(context)
        searchBar.setSearchListener(this)
        searchBar.setBackListener { FragmentNavigator.popOne(this) }
        root.addView(searchBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val content = FrameLayout(context)
        content.id = containerId
        // Height 0 with weight 1 gives the frame all the height the search bar leaves.
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no history page, the result pager shows before any keyword has been typed.
        show(historyFragment ?: resultFragment)
    }

    /** An empty keyword goes back to the history; any other is searched in every result tab. */
    override fun onSearch(keyword: String?) {
        val history = historyFragment
        // Null and empty keywords both count as empty; with no history page they still go on to
        // the result tabs, e.g. "" reaches every tab's search.
        if (keyword.isNullOrEmpty() && history != null) {
            show(history)
        } else {
            show(resultFragment)
            // The replace in show is committed later, so the pager may not be added yet;
            // SearchTabFragment then keeps the keyword and applies it in its onInitView.
            resultFragment.search(keyword)
        }
    }

    private fun show(fragment: Fragment) {
        // A detached page has no child fragment manager to use, and a matching instance means the
        // frame already shows it, so typing more letters does not rebuild the pager.
        if (!isAdded || childFragmentManager.findFragmentById(containerId) === fragment) return
        // commitAllowingStateLoss lets a switch go through even after the state was saved, at the
        // cost of that switch not being restored.
        childFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    /** The search of a media server (by its own search), or of its index with the index's history. */
    class ServerSearchFragment(server: NasServer?, item: ContainerItem?, isIndex: Boolean) : SearchFragment(server, item) {
        override val resultFragment: SearchTabFragment by lazy {
            // Lazy, so one pager is built on first use and then kept for every later keyword.
            if (isIndex) IndexSearchResultFragment(server, item) else NasSearchResultFragment(server, item)
        }

        override val historyFragment: Fragment? =
            if (isIndex) IndexSearchHistoryFragment(this, server, item) else null
    }

    /** The index's results: its containers and folders filtered in place, songs searched on the server. */
    class IndexSearchResultFragment(server: NasServer?, item: ContainerItem?) : SearchTabFragment(server, item) {
        override fun newTabFragment(server: NasServer?, item: ContainerItem?, title: String, itemType: Int): SearchableTab {
            return when (itemType) {
                // Type 5 goes to the track search and 10 to the folder search; every other type
                // becomes a container tab filtered by that type.
                5 -> NasSearchMusicTrackFragment(server, item, title)
                10 -> IndexSearchFolderFragment(server, item, title)
                else -> IndexSearchContainerFragment(server, item, title, itemType)
            }
        }
    }

    companion object {
        @JvmStatic
        fun show(from: Fragment, server: NasServer?, item: ContainerItem?, isIndex: Boolean) {
            HomeMusicClient.replaceFragment(from, ServerSearchFragment(server, item, isIndex))
        }
    }
}
