/*
 * Pairs a scanned access point with its password; Gson renders toString as JSON, and isGoogle
 * stays outside equals/hashCode.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3.model

import com.blankj.utilcode.util.GsonUtils
import com.lp.ble.manager.ApItem
import java.io.Serializable

data class APItemInfo(
    val apItem: ApItem,
    val password: String
) : Serializable {
    var isGoogle: Boolean = false

    override fun toString(): String {
        return GsonUtils.toJson(this)
    }
}
