package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import appcore.CoreUtils

/**
 * 按条目图片地址过滤
 */
internal object MusicTrackUtilsGetAvatarUrls2 : (NasPlayItem) -> Boolean {
    /**
     * True when trackImage is neither null nor empty.
     */
    override fun invoke(it: NasPlayItem): Boolean {
        return CoreUtils.isNotEmptyObject(it.trackImage)
    }
}
