package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab

import com.zentalia.ixbenix.common.databinding.CommonFragmentTabPagerBinding
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.NasTabPagerFragment

/**
 * The result pager of a search: one tab per item type, each filtering by the same keyword.
 */
abstract class SearchTabFragment @JvmOverloads constructor(
    server: NasServer? = null,
    item: ContainerItem? = null
) : NasTabPagerFragment(server, item) {

    // Keyword kept until the pager is shown
    private var mKeyword: String? = null

    /** Hands the keyword to every tab (each one searches its own item type). */
    open fun search(keyword: String?) {
        mKeyword = keyword
        if (!isAdded) return
        pages.forEach { it.search(keyword) }
    }

    override fun onInitView(viewBinding: CommonFragmentTabPagerBinding) {
        super.onInitView(viewBinding)
        if (mKeyword != null) {
            search(mKeyword)
        }
    }
}
