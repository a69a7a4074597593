/*
 * Fetches a UPnP container from a NAS server page by page and collects all pages in one
 * NasResponse. start issues the first page through the application's control point. A subclass
 * builds each page's action in createAction and feeds the outcome back through the protected
 * onLoadMore or onFailure. onLoadMore keeps requesting pages while the response reports more and
 * sends partial results to a PartialResultCallback. finish delivers success followed by
 * onCompleted.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse

import callbacks.PartialResultCallback
import callbacks.ResultCallback
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.ContentItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import app.homemusic.HomeMusicClient
import org.teleal.cling.controlpoint.ControlPoint
import org.teleal.cling.controlpoint.ActionCallback
import org.teleal.cling.support.model.container.Container

abstract class NasRequest(
    private val server: NasServer,
    private val container: Container,
    requestOne: Boolean,
    private val callback: xa.ResultCallback<NasResponse>?,
) {

    /**
     * The single accumulator for all pages; its startIndex and pageSize drive every request, and
     * requestOne selects its paging policy.
     */
    private val response: NasResponse = NasResponse(server, requestOne)

    /**
     * Read once at construction; when the UPnP service is unavailable this is null, so start sends
     * nothing and the callback gets no notification at all.
     */
    private val controlPoint: ControlPoint? =
        WAApplication.sInstance.upnpService?.controlPoint

    protected abstract fun createAction(
        service: NasServer,
        container: Container,
        startIndex: Int,
        pageSize: Int,
    ): ActionCallback?

    private fun doRequest(point: ControlPoint) {
        HomeMusicClient.logMessage(
            "NasRequest.doRequest: title = ${container.title}, id = ${container.id}, " +
                 "startIndex = ${response.startIndex}, " +
                 "pageSize = ${response.pageSize}"
        )

        // The offset is taken from the response, so each call after response.add asks for the next
        // page rather than repeating the first one.
        point.execute(createAction(server, container, response.startIndex, response.pageSize))
    }

    protected fun onFailure(failure: Throwable): NasRequest {
        HomeMusicClient.logMessage(
            "NasRequest.onFailure.Exception: ${failure.message}"
        )

        // 如果已经返回了部分数据，使用现有数据完成请求
        // 否则，才出错误
        if (response.size() != 0) {
            finish()
        } else {
            // An error reaches the callback only when no item at all has arrived, because size
            // counts every collected item, placeholders included.
            ResultCallback.notifyFailure(callback, failure)
            callback?.onCompleted()
        }

        return this
    }

    protected fun onLoadMore(items: List<ContentItem>?, totalSize: Int = -1) {
        HomeMusicClient.logMessage(
            "NasRequest.onLoadMore: itemSize = ${ObjectUtils.getSize(items)}, totalSize = $totalSize"
        )

        response.add(items, totalSize) // 仅仅是添加数据，修改游标相关的数据

        if (response.hasMore) {
            controlPoint?.let {
                doRequest(it) // 请求下一页
                // The partial result is sent after the next page has been requested, and it is the
                // same response object, which keeps growing.
                if (callback is PartialResultCallback) {
                    callback.onPartialResult(response)
                }
            }
        } else {
            finish()
        }
    }

    protected fun finish() {
        ResultCallback.notifySuccess(callback, response)
        callback?.onCompleted()
    }

    fun start() {
        controlPoint?.let {
            ResultCallback.notifyStart(callback)
            doRequest(it)
        }
    }

}
