/*
 * Orders slaves by getName(). It returns 0, treating the pair as equal, when either name or the
 * first slave is null.
 */
package com.galsaza.view.pagesmsccontent.newgroup

import com.zentalia.mrm.newgroup.Slave

object SlaveNameComparator : (Slave?, Slave) -> Int {
    override fun invoke(a: Slave?, b: Slave): Int {
        return b.getName()?.let {
            a?.getName()?.compareTo(
                it
            )
        } ?: 0
    }
}
