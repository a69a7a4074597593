package com.galsaza.view.pagesmsccontent.search.utils

import app.playlist.callback.DataCallback
import callback.SearchCallback
import model.PlayListData
import pandora.CryptoKeys

/**
 * The unified search at Pandora (the Pandora2 service). One full search answers every result type
 * at once (3 artists, 4 genre stations, 5 tracks); the list of the asked type is passed on, none
 * for the other types. Pandora pages nothing, so offset is not used.
 */
object SearchPandora : SourceSearch("Pandora", "Pandora2") {
    override fun request(keyword: String, type: Int, offset: Int, callback: SearchCallback) {
        CryptoKeys.search(keyword, object : DataCallback {
            override fun onDataLoaded(data: PlayListData?) {
                callback.onSuccess(data?.getListByType(type))
            }

            override fun onError(exception: Exception) {
                callback.onError(exception)
            }
        })
    }
}
