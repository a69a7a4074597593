/*
 * Orders container items by the sort key of their titles, and compareValues places a null key
 * before any other. The container search tab uses it.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment

import com.zentalia.ixbenix.common.utils.toSortKey
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem

class TitleComparator : Comparator<ContainerItem> {
    override fun compare(first: ContainerItem, second: ContainerItem): Int {
        val a = first.title.toSortKey()
        val b = second.title.toSortKey()
        return compareValues(a, b)
    }
}
