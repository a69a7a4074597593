package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment

import com.zentalia.ixbenix.common.app.fragment.adapter.FragmentAdapter

/**
 * One tab of a search or index pager (songs, albums, artists, playlists, genres, folders): it
 * loads its own list and filters it by the keyword typed in the page.
 */
interface SearchableTab : FragmentAdapter.TabPage {
    /** Loads (again) the tab's list. */
    fun loadData()

    /** Shows what matches the keyword; a tab that lists all it has ignores it. */
    fun search(keyword: String?) {
    }
}
