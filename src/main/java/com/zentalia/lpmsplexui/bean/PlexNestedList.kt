package com.zentalia.lpmsplexui.bean

import androidx.fragment.app.Fragment
import com.zentalia.lpmdpkit.bean.LPPlayMusicList

/**
 * One row of the Plex home page that holds a whole list (a library's sections, or the default
 * entries): the list's header and items, and the page its rows open from.
 */
class PlexNestedList : LPPlayMusicList() {
    @Transient
    var hostFragment: Fragment? = null
        private set

    fun setFragment(fragment: Fragment?) {
        hostFragment = fragment
    }

    fun setData(list: LPPlayMusicList?) {
        header = list?.header
        setList(list?.list ?: ArrayList())
        account = list?.account
        index = list?.index ?: 0
    }
}
