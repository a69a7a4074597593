/*
 * Searches tracks on a NAS server for the Songs tab and shows them sorted by their pinyin form.
 * search keeps a keyword that comes in early until onInitView, which replays it once and then
 * clears it. The loading view is handed to the callback. setList puts the empty view back whenever
 * the result is null or empty.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment

import com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasBrowser
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasResponse
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.TabMusicTrackFragment
import emptyview.EmptyViewFactory
import appcore.CoreUtils
import xa.ResultCallback

class NasSearchMusicTrackFragment @JvmOverloads constructor(
    server: NasServer? = null,
    item: ContainerItem? = null,
    title: String? = null
) : TabMusicTrackFragment(server, item, title), SearchableTab {

    // Keyword kept until the fragment is added
    private var mKeyword: String? = null

    /**
     * Lazy, so one view is built on first use, once a context exists, and every setList reuses it.
     */
    private val emptyView by lazy {
        EmptyViewFactory.create(requireContext())
    }

    override fun loadData() {
        // NOP
    }

    override fun onInitView(viewBinding: CommonFragmentRvListBinding) {
        super.onInitView(viewBinding)
        setEmptyView(emptyView)
        mKeyword?.let {
            mKeyword = null
            search(it)
        }
    }

    override fun search(keyword: String?) {
        // Removed first so it does not sit over the new results; setList adds it again if nothing
        // is found.
        removeEmptyView()
        if (!isAdded) {
            mKeyword = keyword
            return
        }

        if (CoreUtils.isNullOrEmptyObject(keyword)) {
            setList(null)
        } else {
            nasServer?.let {
                // Type 5 is the same type the pager gives the Songs tab.
                NasBrowser.search(it, 5, keyword!!, object : com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.LoadingResultCallback<NasResponse>(loadingView) {
                    override fun onSuccess(data: NasResponse) {
                        setList(NasPlayItem.from(data.dataByFilter()).sortedWith(PinyinComparator()))
                    }

                    override fun onFailure(failure: Throwable) {
                        setList(null)
                    }
                })
            }
        }
    }

    override fun setList(list: List<NasPlayItem>?) {
        super.setList(list)
        if (list == null || list.isEmpty()) {
            setEmptyView(emptyView)
        }
    }
}
