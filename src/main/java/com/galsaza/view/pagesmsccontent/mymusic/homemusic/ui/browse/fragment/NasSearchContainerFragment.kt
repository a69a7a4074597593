/*
 * Lists the containers of one item type that match a keyword on a NAS server, as one tab of the
 * search pager. Nothing loads on its own. search stores a keyword that arrives before the fragment
 * is added, and onInitView replays it. Server results come back through a callback, are posted to
 * the main looper, built into container items under the server's own item and sorted by title.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment

import android.os.Handler
import android.os.Looper
import com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasBrowser
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasResponse
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.TabContainerFragment
import emptyview.EmptyViewFactory
import appcore.CoreUtils
import app.homemusic.HomeMusicClient
import xa.ResultCallback

class NasSearchContainerFragment @JvmOverloads constructor(
    server: NasServer? = null,
    item: ContainerItem? = null,
    title: String? = null,
    itemType: Int = -1
) : TabContainerFragment(server, item, title, itemType), SearchableTab {

    // Keyword kept until the fragment is added
    private var mKeyword: String? = null

    /**
     * Left empty so the tab shows nothing until search runs.
     */
    override fun loadData() {

    }

    override fun doItemClick(server: NasServer, item: ContainerItem) {
        HomeMusicClient.browse(this, nasServer, item, null)
    }

    override fun onInitView(viewBinding: CommonFragmentRvListBinding) {
        super.onInitView(viewBinding)
        setEmptyView(EmptyViewFactory.create(requireContext()))
        // With no stored keyword this passes null, which clears the list.
        search(mKeyword)
    }

    override fun search(keyword: String?) {
        if (!isAdded) {
            mKeyword = keyword
            return
        }

        // A null or empty keyword clears the list without asking the server; a null nasServer
        // makes the call do nothing.
        if (CoreUtils.isNullOrEmptyObject(keyword)) {
            setList(null)
        } else {
            nasServer?.let { server ->
                NasBrowser.search(server, itemType, keyword!!, object : callbacks.ResultCallback<NasResponse>() {
                    override fun onSuccess(response: NasResponse) {
                        // Posting to the main looper lets setList touch the views whatever thread
                        // the callback runs on; a failure clears the list the same way.
                        Handler(Looper.getMainLooper()).post { applyResults(this@NasSearchContainerFragment, server, response) }
                    }

                    override fun onFailure(error: Throwable) {
                        Handler(Looper.getMainLooper()).post { clearList(this@NasSearchContainerFragment) }
                    }

                    private fun applyResults(ref: NasSearchContainerFragment, server: NasServer, response: NasResponse) {
                        val searchList = ContainerItem.from(server.toContainerItem(), response.dataByFilter())
                            .sortedWith(TitleComparator())
                        ref.setList(searchList)
                    }

                    private fun clearList(ref: NasSearchContainerFragment) {
                        ref.setList(null)
                    }
                })
            }
        }
    }
}
