package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment

import androidx.fragment.app.Fragment
import com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer

/**
 * The top page of a media server: the children of the server's root container, listed in place.
 * A container clicked here opens on the host page (from), which then shows the next page.
 */
class TopContainerFragment @JvmOverloads constructor(
    server: NasServer? = null,
    parent: ContainerItem? = null,
    private val from: Fragment? = null
) : NasContainerFragment(server, parent) {

    override val supportBookmark: Boolean = true

    override val fromFragment: Fragment
        get() = from ?: this

    override fun onInitView(viewBinding: CommonFragmentRvListBinding) {
        super.onInitView(viewBinding)
        loadItemChildren(parentContainer)
    }
}
