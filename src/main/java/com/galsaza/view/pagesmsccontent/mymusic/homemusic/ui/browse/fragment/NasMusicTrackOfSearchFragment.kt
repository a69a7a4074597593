/*
 * Shows a full-screen list of tracks taken from a list the caller hands in, and narrows it by
 * track name as the user types in the search bar. The static go builds the fragment and replaces
 * the current one. All its inputs live in constructor fields. onInitView styles the page, wires
 * the search bar to onSearch and shows the full list first, while bookmark events are passed on to
 * the caller's listener.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.zentalia.ixbenix.common.utils.loadBackgroundImage
import com.zentalia.ixbenix.common.widget.SearchBar
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.TabMusicTrackFragment
import emptyview.EmptyViewFactory
import appcore.CoreUtils
import app.homemusic.HomeMusicClient

class NasMusicTrackOfSearchFragment @JvmOverloads constructor(
    server: NasServer? = null,
    item: ContainerItem? = null,
    private var originList: List<NasPlayItem>? = null,
    override val backgroundUrl: String = "",
    private var bookmarkListener: BookmarkListener? = null
) : TabMusicTrackFragment(server, item, ""), SearchBar.SearchListener, BookmarkListener {

    companion object {
        @JvmStatic
        fun go(
            from: Fragment,
            server: NasServer?,
            item: ContainerItem?,
            originList: List<NasPlayItem>?,
            backgroundUrl: String,
            bookmarkListener: BookmarkListener?
        ) {
            HomeMusicClient.replaceFragment(
                from,
                NasMusicTrackOfSearchFragment(server, item, originList, backgroundUrl, bookmarkListener)
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBookmark(item: ContainerItem?) {
        bookmarkListener?.onBookmark(item)
        // The whole adapter is redrawn after the listener runs, so rows pick up the new bookmark
        // state; with no listener only the redraw happens.
        mAdapter.notifyDataSetChanged()
    }

    // Filters the original list by track name
    override fun onSearch(keyword: String?) {
        // Each call starts from originList, not from what is shown now, so typing "ab" and then
        // deleting back to "a" widens the list again.
        val filteredList = ObjectUtils.filterByKeyword(originList, keyword, true) { it.trackName }
        setList(filteredList)
    }

    override fun onInitView(viewBinding: CommonFragmentRvListBinding) {
        super.onInitView(viewBinding)
        fullscreen()
        setBackgroundResource(R.drawable.common_cover_page_view_bg)
        loadBackgroundImage(viewBinding.root, backgroundUrl)
        setEmptyView(EmptyViewFactory.create(requireContext()))
        searchBar.setSearchListener(this)
        searchBar.setKeyHint("Filter")
        searchBar.setBarBackgroundResource(R.drawable.bg_index_search_title_search_bar)
        // The back button pops only this fragment off the navigation stack.
        searchBar.setBackListener {
            FragmentNavigator.popOne(this)
        }
        // Show the soft keyboard after 200 ms
        CoreUtils.runDelayed({
            searchBar.showSoftInput()
        }, 200L)
        // Loads the unfiltered list before any keyword is typed.
        setList(originList)
    }
}
