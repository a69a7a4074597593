/*
 * Function object usable as a (NasPlayItem) -> String? lambda; it returns the item's trackImage
 * unchanged, null included.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem

/**
 * 取条目的图片地址
 */
internal object MusicTrackUtilsGetAvatarUrls3 : (NasPlayItem) -> String? {
    override fun invoke(it: NasPlayItem): String? {
        return it.trackImage
    }
}
