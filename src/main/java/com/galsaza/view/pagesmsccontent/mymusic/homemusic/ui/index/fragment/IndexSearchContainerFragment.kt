/*
 * A searchable tab that loads one kind of container list from IndexClient for the current server,
 * sorts it and filters it by the current keyword. search stores the keyword, then either filters
 * the cached mOriginList or, when nothing is cached yet, starts loadData. loadData fetches the
 * list on the IO context through CoroutineLauncher.withIo and then applies the stored keyword, so
 * a keyword entered before the load finished is still used. A click runs the base handling and
 * then records the item in the server's search history through IndexManager.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.fragment

import android.annotation.SuppressLint
import com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.zentalia.ixbenix.common.utils.SortKeyUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.IndexManager
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.SearchHistoryItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.SearchableTab
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.TabContainerFragment
import emptyview.EmptyViewFactory

class IndexSearchContainerFragment @JvmOverloads constructor(nasServer: NasServer?=null, parentContainer: ContainerItem?=null, title: String?=null, mediaContentType:Int=-1) :
    TabContainerFragment(nasServer, parentContainer, title, mediaContentType,true), SearchableTab {

    /**
     * Holds the full sorted list as loaded. It is null until the first load completes, and search
     * relies on that null to choose between filtering and loading.
     */
    private var mOriginList: List<ContainerItem>?=null
    /**
     * Holds the last keyword passed to search, which is applied again after every load.
     */
    private var mKeyword:String?=null


    private fun internalSearch(keyword: String?) {
        // item type 2 also matches the subtitle
        if (itemType==2) {
            setList(ObjectUtils.filterByKeyword(mOriginList, keyword, false, { it.title }, { it.subTitle }))
        } else {
            setList(ObjectUtils.filterByKeyword(mOriginList, keyword, false, { it.title }))
        }
    }

    override fun doItemClick(server: NasServer, item: ContainerItem) {
        super.doItemClick(server,item)
        IndexManager.getInstance().addSearchHistory(server, SearchHistoryItem.fromContainerItem(server, item))
    }

    @SuppressLint("CheckResult")
    override fun loadData() {
        CoroutineLauncher.launch {
            mOriginList = CoroutineLauncher.withIo {
                // itemType selects the source, and any value not listed gives an empty list.
                when (itemType) {
                    1 -> {
                        ContainerItem.from(IndexClient.getPlaylists(nasServer))
                    }
                    2 -> {
                        IndexClient.getAlbums(nasServer)
                    }
                    9 -> {
                        IndexClient.getGenreList2(nasServer)
                    }
                    3 -> {
                        // getGenres may return null, so it is replaced by an empty list before
                        // sorting.
                        IndexClient.getGenres(nasServer)?: emptyList()
                    }
                    else -> {
                        emptyList()
                    }
                }.asSequence().sortedBy {
                    SortKeyUtils.key(it.title)
                }.toList()
            }
            // This runs after withIo returns. It reads mKeyword instead of a captured value, so
            // the newest keyword is the one applied.
            internalSearch(mKeyword)
        }
    }

    override fun search(keyword: String?) {
        mKeyword=keyword
        if (mOriginList!=null) {
            internalSearch(keyword)
        } else {
            loadData()
        }
    }

    override fun onInitView(viewBinding: CommonFragmentRvListBinding) {
        super.onInitView(viewBinding)
        // The empty view is set once, after the base view setup.
        setEmptyView(EmptyViewFactory.create(requireContext()))
    }
}
