/*
 * Function object usable as a (NasPlayItem) -> Boolean lambda; it accepts an item only when
 * itemType equals 5.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem

/**
 * 是否为图片类型的条目
 */
internal object MusicTrackUtilsGetAvatarUrls1 : (NasPlayItem) -> Boolean {
    override fun invoke(it: NasPlayItem): Boolean {
        return it.itemType == 5
    }
}
