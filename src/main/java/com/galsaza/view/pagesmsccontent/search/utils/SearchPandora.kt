package com.galsaza.view.pagesmsccontent.search.utils

import callback.SearchCallback
import pandora.CryptoKeys

/** The unified search at Pandora (the Pandora2 service). */
object SearchPandora : SourceSearch("Pandora", "Pandora2") {
    override fun request(keyword: String, type: Int, offset: Int, callback: SearchCallback) {
        CryptoKeys.search(keyword, type, offset, 50, callback)
    }
}
