/*
 * Runs a keyword search against a NasServer as a NasRequest whose browseAll flag is always false.
 * createAction turns searchType and keyword into a UPnP search criteria string scoped to the
 * container's id, and returns a KeywordSearchCallback for the requested start and count. Results
 * go to onLoadMore, and failures become a Throwable passed to onFailure.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse

import org.teleal.cling.model.action.ActionInvocation
import com.galsaza.model.ContentItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import appcore.CoreUtils
import kt.ContentSearchCallback
import org.teleal.cling.model.message.UpnpResponse
import org.teleal.cling.model.meta.Service
import org.teleal.cling.support.model.container.Container
import xa.ResultCallback

internal class KeywordSearchTask(
    service: NasServer,
    container: Container,
    private var keyword: String,
    private var searchType: Int,
    callback: ResultCallback<NasResponse>?
) : NasRequest(service, container, false, callback) {

    override fun createAction(server: NasServer, container: Container, start: Int, count: Int): ContentSearchCallback? {
        val service = server.service
        val id = container.id
        val filter = buildSearchFilter(searchType, keyword)
        val callback = KeywordSearchCallback(start, count, service, id, filter)
        // The raw keyword is logged, not the escaped one.
        CoreUtils.logMessage(keyword)
        return callback
    }
    inner class KeywordSearchCallback(
        itemPos: Int,
        maxResult: Int,
        service: Service<*, *>?,
        id: String?,
        filter: String?
    ) : ContentSearchCallback(service, id, filter, "*", itemPos, maxResult, "") {

        override fun onSuccess(it: ArrayList<ContentItem>?) {
            // Unlike the browse callback, this one passes pages on without a count.
            onLoadMore(it)
        }

        override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) {
            onFailure(Throwable(defaultMsg))
        }
    }

    /**
     * Backslashes must be doubled before quotes are escaped; otherwise the backslash added before
     * each quote would be doubled too. Example: type 3 with keyword A"B escapes to A\"B and gives
     * upnp:class = "object.container.person.musicArtist" and (upnp:artist contains "A\"B" or
     * dc:title contains "A\"B").
     */
    private fun buildSearchFilter(searchType: Int, keyword: String): String {
        // Backslashes and quotes are escaped so the keyword stays inside its quoted value
        val escaped = keyword.replace("\\", "\\\\").replace("\"", "\\\"")
        // Only types 1, 2, 3 and 5 produce criteria; 4 and any other value return an empty string.
        return when (searchType) {
            1 -> String.format("upnp:class = \"object.container.playlistContainer\" and dc:title contains \"%s\"", escaped)
            2 -> String.format("upnp:class = \"object.container.album.musicAlbum\" and (upnp:album contains \"%s\" or dc:title contains \"%s\" or upnp:artist contains \"%s\")", escaped, escaped, escaped)
            3 -> String.format("upnp:class = \"object.container.person.musicArtist\" and (upnp:artist contains \"%s\" or dc:title contains \"%s\")", escaped, escaped)
            // Type 5 uses derivedfrom, so any subclass of audio item matches, while the other
            // types require an exact class.
            5 -> String.format("upnp:class derivedfrom \"object.item.audioItem\" and (dc:title contains \"%s\" or upnp:artist contains \"%s\" or dc:creator contains \"%s\")", escaped, escaped, escaped)
            else -> ""
        }
    }
}
