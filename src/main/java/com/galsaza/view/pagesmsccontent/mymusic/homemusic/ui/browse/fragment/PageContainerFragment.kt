package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment

import androidx.fragment.app.Fragment
import com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer

/**
 * A page of containers already browsed (sideData, the children of data), titled with the
 * container's title. A container clicked here is browsed from this page.
 */
class PageContainerFragment @JvmOverloads constructor(
    server: NasServer? = null,
    data: ContainerItem? = null,
    private val children: List<ContainerItem>? = null
) : NasContainerFragment(server, data) {

    override val supportBookmark: Boolean
        get() = parentContainer?.supportBookmark() ?: true

    override val fromFragment: Fragment
        get() = this

    override fun getPageTitle(): String = parentContainer?.title ?: ""

    override fun onInitView(viewBinding: CommonFragmentRvListBinding) {
        super.onInitView(viewBinding)
        fullscreen()
        initTitleBar(getPageTitle())
        adapter.setList(children ?: emptyList())
    }
}
