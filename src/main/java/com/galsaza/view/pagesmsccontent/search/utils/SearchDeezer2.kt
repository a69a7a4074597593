package com.galsaza.view.pagesmsccontent.search.utils

import callback.SearchCallback
import service.deezer.AppContextHolder

/** The unified search at Deezer (the Deezer2 service). */
object SearchDeezer2 : SourceSearch("deezer2", "Deezer2") {
    override fun request(keyword: String, type: Int, offset: Int, callback: SearchCallback) {
        AppContextHolder.instance.search(keyword, type, offset, 50, callback)
    }
}
