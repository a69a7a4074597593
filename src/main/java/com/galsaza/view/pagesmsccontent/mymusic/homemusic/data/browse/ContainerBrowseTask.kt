/*
 * Pages through a UPnP container on a NasServer by supplying a BrowseCallback for each requested
 * start index and count, bound to the server's service. Each callback hands a successful page to
 * onLoadMore together with count, and wraps any failure message in a Throwable for onFailure. The
 * browseAll flag is passed through to NasRequest unchanged.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse

import org.teleal.cling.model.action.ActionInvocation
import com.galsaza.model.ContentItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import kt.ContentBrowseCallback
import org.teleal.cling.model.message.UpnpResponse
import org.teleal.cling.model.meta.Service
import org.teleal.cling.support.model.container.Container
import xa.ResultCallback

internal class ContainerBrowseTask(
    service: NasServer,
    container: Container,
    browseAll: Boolean,
    callback: ResultCallback<NasResponse>?
) : NasRequest(service, container, browseAll, callback) {

    inner class BrowseCallback(itemPos: Int, maxResult: Int, container: Container, service: Service<*, *>?) :
        ContentBrowseCallback(service, itemPos, maxResult, container) {
        override fun onSuccess(item: ArrayList<ContentItem>?) {
            // count is not an argument of onSuccess; it resolves from the enclosing callback or
            // task scope.
            onLoadMore(item, count)
        }

        override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) {
            onFailure(Throwable(defaultMsg))
        }

        /**
         * Marks this browse action as retryable.
         */
        override fun supportRetry(): Boolean {
            return true
        }
    }

    override fun createAction(
        server: NasServer,
        container: Container,
        start: Int,
        count: Int
    ): ContentBrowseCallback? {
        // server.service may be null, and BrowseCallback accepts a nullable Service.
        val service = server.service
        return BrowseCallback(start, count, container, service)
    }
}
