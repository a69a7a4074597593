/*
 * Shows container items handed in by the caller, under the parent container's title, and opens the
 * track list of a clicked item. The list is never loaded here: it arrives through the constructor
 * and is passed to setList at the end of onInitView. The go helper builds the fragment and hands
 * it to HomeMusicClient.replaceFragment, and the title bar's back action pops it again through
 * FragmentNavigator.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.fragment

import androidx.fragment.app.Fragment
import app.homemusic.HomeMusicClient
import com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.NasMusicTrackFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.TabContainerFragment

/**
 * JvmOverloads generates constructors that let Java callers omit trailing arguments, so all three
 * default to null. Without an itemList, setList receives null.
 */
class IndexArtistFragment @JvmOverloads constructor(nasServer: NasServer?=null, parentContainer: ContainerItem?=null, val itemList: List<ContainerItem>?=null) :
    TabContainerFragment(nasServer, parentContainer, parentContainer?.title, 3, true) {

    companion object {
        @JvmStatic
        fun go(from: Fragment, server: NasServer?, item: ContainerItem?, list: List<ContainerItem>?) {
            HomeMusicClient.replaceFragment(from, IndexArtistFragment(server, item, list))
        }
    }

    /**
     * The server argument is ignored and the fragment's own nasServer is used. The tracks are
     * looked up by the parent title plus the clicked title, so parent "A" and item "B" give
     * getTracks(nasServer, "A", "B").
     */
    override fun doItemClick(server: NasServer, item: ContainerItem) {
        NasMusicTrackFragment.showOnMain(this,this.nasServer,
            item,IndexClient.getTracks(this.nasServer,parentContainer?.title,item.title), isIndex = true)
    }

    override fun onInitView(viewBinding: CommonFragmentRvListBinding) {
        super.onInitView(viewBinding)
        fullscreen()
        viewBinding.root.setBackgroundResource(R.drawable.launchflow_launchimage_001_an)
        initTitleBar(title)
            .setBackListener{ FragmentNavigator.popOne(this)}
        // This runs after super.onInitView and the title bar setup, so the given list is shown as
        // soon as the view is built.
        setList(itemList)
    }
}
