/*
 * Handles the result of a NAS browse started from a bookmark: success needs no action here, while
 * any failure is wrapped in a ResponseFailure and reported to HomeMusicClient along with the
 * server and the bookmark as a container item.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.bookmark

import app.homemusic.HomeMusicClient
import xa.ResultCallback
import com.zentalia.ixbenix.common.support.http.exception.ResponseFailure
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.bookmark.model.BookmarkBean
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasResponse
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer

class NasRedirectCallback(
    private val server: NasServer,
    private val bean: BookmarkBean,
) : callbacks.ResultCallback<NasResponse>() {

    override fun onSuccess(data: NasResponse) {
    }

    override fun onFailure(failure: Throwable) {
        HomeMusicClient.reportFailure(
            server, bean.toContainerItem(), ResponseFailure.create(failure)
        )
    }

}
