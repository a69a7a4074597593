/*
 * Shows a search screen built on SearchFragment, with PhoneSearchResultFragment as the result pane
 * and null as the history fragment. The static go() helper builds one from a server and container
 * and hands it to HomeMusicClient.replaceFragment.
 */
package com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui.fragment

import androidx.fragment.app.Fragment
import app.homemusic.HomeMusicClient
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.SearchFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.SearchTabFragment

class PhoneSearchFragment @JvmOverloads constructor(
    server: NasServer? = null,
    item: ContainerItem? = null
) : SearchFragment(server, item) {

    /**
     * Built lazily on first access and then reused, with the same server and item this fragment
     * was built with.
     */
    override val resultFragment: SearchTabFragment by lazy {
        PhoneSearchResultFragment(server, item)
    }

    override val historyFragment: Fragment? = null

    companion object {
        @JvmStatic
        fun go(from: Fragment, server: NasServer?, item: ContainerItem?) {
            // Called from Java as PhoneSearchFragment.go(...) because of @JvmStatic; either
            // argument may be null.
            HomeMusicClient.replaceFragment(from, PhoneSearchFragment(server, item))
        }
    }
}
