/*
 * Hosts a NAS browsing screen that shows a child container fragment under a title bar. Its
 * companion also picks which home fragment to open for a server. Subclasses swap the child by
 * overriding containerFragment, which both onInitView and getLoadingView read. They can also
 * replace parentContainer, whose title labels the title bar and which is passed to search. The
 * companion sends servers that IndexClient reports as indexable to an index fragment, using the
 * USB variant when isAmp is true, and sends all other servers to this plain fragment.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui

import androidx.fragment.app.Fragment
import com.zentalia.ixbenix.common.app.XContainerFragment
import com.zentalia.ixbenix.common.widget.loadingview.LoadingView
import com.galsaza.databinding.FragmentNasHomeBinding
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasServerRepository
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.NasContainerFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.SearchFragment
import support.FragmentRouter

public open class NasHomeFragment @JvmOverloads constructor(
    protected val nasServer: NasServer? = null
) :
    XContainerFragment<FragmentNasHomeBinding>(FragmentNasHomeBinding::class.java) {
    override fun getContainerId(): Int = R.id.fragmentContainer

    /**
     * Null when no server was given, in which case initTitleBar receives a null title.
     */
    protected open val parentContainer: ContainerItem? by
        lazy { nasServer?.toContainerItem() }
    /**
     * Lazy, so subclasses that show a different child never create the top fragment.
     */
    protected val nasTopFragment: NasContainerFragment by lazy {
        NasContainerFragment.createTop(this, nasServer)
    }

    override fun getLoadingView(): LoadingView {
        // Uses the top fragment's loading view only while it is the shown child; any other child
        // falls back to the base loading view.
        return when (containerFragment()) {
            nasTopFragment -> nasTopFragment.getLoadingView()
            else -> super.getLoadingView()
        }
    }

    protected open fun initTitleAction(viewBinding: FragmentNasHomeBinding) {
        when {
            // Search is wired only when the server reports support; a null server skips it because
            // null never equals true.
            this.nasServer?.supportSearch() == true -> {
                getTitleBar().setSearchListener { SearchFragment.show(this, nasServer, parentContainer, false) }
            }
        }
    }

    protected open fun containerFragment(): Fragment = nasTopFragment

    override fun onInitView(viewBinding: FragmentNasHomeBinding) {
        fullscreen()
        initTitleBar(parentContainer?.title).setBackListener {
            // Inside a ContainerActivity, back goes through onKeyBack; in any other activity this
            // fragment is popped through the navigator.
            if (requireActivity() is ContainerActivity)
                onKeyBack()
            else
                FragmentNavigator.popOne(this@NasHomeFragment)
        }

        initTitleAction(viewBinding)

        navigate(containerFragment())
    }

    override fun onInitListener(viewBinding: FragmentNasHomeBinding) {}

    public companion object {
        @JvmStatic
        @JvmOverloads
        fun createFragment(
            nasServer: NasServer,
            isUserIndexing: Boolean = true
        ): IndexHomeFragment {
            // isUserIndexing is dropped for AMP servers, because the USB fragment is given only
            // the server.
            return when {
                nasServer.isAmp() -> IndexUsbFragment(nasServer)
                else -> IndexHomeFragment(nasServer, isUserIndexing)
            }
        }

        @JvmStatic
        fun go(from: Fragment, server: NasServer) {
            go(from, server, false)
        }

        /**
         * Only indexable servers get an index fragment; all others open the plain browsing
         * fragment, and isUserIndexing is then unused.
         */
        @JvmStatic
        fun go(from: Fragment, server: NasServer, isUserIndexing: Boolean) {
            (if (IndexClient.supportsIndexing(server)) createFragment(
                server,
                isUserIndexing
            ) else NasHomeFragment(server)).let { FragmentRouter.open(from, it) }
        }

        @JvmStatic
        fun createFragment(item: DeviceItem?): IndexUsbFragment {
            // If the repository finds no server for the item, the USB fragment builds its server
            // from the item instead.
            return IndexUsbFragment(NasServerRepository.getServerFor(item), item)
        }
    }
}
