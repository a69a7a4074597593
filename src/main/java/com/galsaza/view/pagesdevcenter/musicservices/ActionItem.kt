/*
 * Row model holding a title, a drawable id (default -1) and a mutable enable flag.
 */
package com.galsaza.view.pagesdevcenter.musicservices

internal data class ActionItem(
    val title:String, val icon: Int = -1,
    var enable: Boolean = false)
