package com.galsaza.view.pagesmsccontent.search.utils

import callback.SearchCallback
import soundcloud.AccountHolder

/** The unified search at SoundCloud. */
object SearchSoundCloud : SourceSearch("sound_cloud", "SoundCloud") {
    override fun request(keyword: String, type: Int, offset: Int, callback: SearchCallback) {
        AccountHolder.instance.search(keyword, type, offset, 50, callback)
    }
}
