package com.galsaza.view.pagesmsccontent.search.utils

import callback.SearchCallback
import tunein.TuneInRepository

/** The unified search at TuneIn. */
object TuneInSearchManager : SourceSearch("TuneIn", "newTuneIn") {
    override fun request(keyword: String, type: Int, offset: Int, callback: SearchCallback) {
        TuneInRepository.getInstance().search(keyword, type, offset, 50, callback)
    }
}
