/*
 * Orders groups by group_name. It returns 0, treating the pair as equal, when either name or the
 * first group is null.
 */
package com.galsaza.view.pagesmsccontent.newgroup

import com.zentalia.mrm.newgroup.Group

object GroupTabItemComparator : (Group?, Group) -> Int {
    override fun invoke(a: Group?, b: Group): Int {
        return b.group_name?.let {
            a?.group_name?.compareTo(
                it
            )
        } ?: 0
    }
}
