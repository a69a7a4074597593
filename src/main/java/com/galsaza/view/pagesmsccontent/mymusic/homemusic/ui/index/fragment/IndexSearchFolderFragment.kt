/*
 * A searchable track tab that lists the entries of one folder browse on the current server and
 * filters them by track name. loadData browses IndexClient.foldersItemNoBookmark through
 * NasBrowser, marks the entries that are not songs, caches the result in mOriginList and applies
 * the stored keyword. search either filters that cache or, while it is still null, starts the
 * load. doAfterItemClick records each clicked entry in the server's search history.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.fragment

import android.annotation.SuppressLint
import com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasBrowser
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasResponse
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.IndexManager
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.SearchHistoryItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.SearchableTab
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.TabMusicTrackFragment
import emptyview.EmptyViewFactory
import xa.ResultCallback

class IndexSearchFolderFragment @JvmOverloads constructor(nasServer: NasServer?=null, parentContainer: ContainerItem?=null, content: String?="") :
    TabMusicTrackFragment(nasServer, parentContainer, content), SearchableTab {

    /**
     * This stays null until a browse callback arrives. After a failure it holds the list built
     * from an empty response, so later searches filter that list and do not reload.
     */
    protected var mOriginList: List<NasPlayItem>?=null
    private var mKeyword:String?=null

    private fun internalSearch(keyword: String?) {
        // Only trackName is matched, so an entry is found by its name alone.
        setList(ObjectUtils.filterByKeyword(mOriginList, keyword, false, { it.trackName }))
    }

    /**
     * After a click the item is saved to the search history for this server.
     */
    override fun doAfterItemClick(server: NasServer, item: NasPlayItem) {
        IndexManager.getInstance().addSearchHistory(server, SearchHistoryItem.fromPlayItem(server, item))
    }

    @SuppressLint("CheckResult")
    override fun loadData() {
        // When the fragment is not attached, nothing loads and mOriginList stays null, so a later
        // search tries again.
        if (!isAdded) return
        // Without a server, nothing is browsed and the list stays unset.
        nasServer?.let {
            NasBrowser.browse(it, IndexClient.foldersItemNoBookmark, object: ResultCallback<NasResponse> {
                override fun onSuccess(data: NasResponse) {
                    // entries that are not songs get item type 10
                    mOriginList = NasPlayItem.from(data.dataByFilter()).map {item->
                        if (!item.isSong) item.itemType= 10
                        item
                    }
                    // This applies the keyword stored by search, including one set while the
                    // browse was still running.
                    internalSearch(mKeyword)
                }

                override fun onFailure(failure: Throwable) {
                    // A failure is handled as an empty response, so it takes the same path and the
                    // tab ends with an empty filtered list.
                    onSuccess(NasResponse())
                }
            })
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
