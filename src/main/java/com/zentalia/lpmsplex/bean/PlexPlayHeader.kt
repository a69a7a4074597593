package com.zentalia.lpmsplex.bean

import com.zentalia.lpmdpkit.bean.LPPlayHeader

/** The header of a Plex list: the item it belongs to. */
class PlexPlayHeader : LPPlayHeader() {
    var fatherItem: PlexPlayItem? = null
}
