/*
 * Hosts the index tab pager, building each tab by its type and toggling an empty state from an
 * index summary computed in the background. Types other than 5 and 10 become
 * AdvanceTabContainerFragment, which also receives the type. loadData refreshes the summary and
 * then every page, and onLowMemory is forwarded to each page's fragment.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.fragment

import android.annotation.SuppressLint
import com.zentalia.ixbenix.common.databinding.CommonFragmentTabPagerBinding
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.zentalia.ixbenix.common.utils.ViewUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.IndexManager
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.NasTabPagerFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.SearchableTab

open class IndexAdvanceFragment @JvmOverloads constructor(
    server: NasServer? = null,
    item: ContainerItem? = null
) : NasTabPagerFragment(server, item) {

    // Type 5 opens the track tab, type 10 the folder tab
    override fun newTabFragment(server: NasServer?,
                                item: ContainerItem?,
                                title: String,
                                type: Int): SearchableTab = when (type) {
        5 -> AdvanceTabMusicTrackFragment(server, item, title)
        10 -> AdvanceTabFolderFragment(server, item, title)
        else -> AdvanceTabContainerFragment(server, item, title, type)
    }

    @SuppressLint("CheckResult")
    protected open fun loadCountResult() {
        CoroutineLauncher.launch {
            // The root shows its empty state exactly when the summary's isEmpty is true.
            val result = CoroutineLauncher.runInBackground { IndexManager.getInstance().buildIndexSummary(nasServer) }
            ViewUtils.setEmptyState(viewBinding.root, result.isEmpty)
        }
    }

    open fun loadData() {
        // Before the fragment is added nothing is refreshed.
        if (!isAdded) return
        loadCountResult()
        pages.forEach { it.loadData() }
        // A server with no index yet is sent back to the first tab.
        if (!IndexClient.isIndexed(nasServer)) {
            viewBinding.viewPager.currentItem = 0
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (!isAdded) return
        // Runs after the base handling and only while added; the track tab trims its list to 100
        // items here.
        pages.forEach { it.fragment.onLowMemory() }
    }

    override fun onInitView(viewBinding: CommonFragmentTabPagerBinding) {
        super.onInitView(viewBinding)
        // Only the summary loads here; page data waits for loadData.
        loadCountResult()
    }
}
