/*
 * Browses a list of container ids strictly one after another on a NAS server, and uses itself as
 * the callback for each browse. A success or a failure only triggers the next id. When the list is
 * used up, whatever the last browse reported goes to the delegate, and earlier results are
 * dropped.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse

import appcore.CoreUtils
import xa.ResultCallback
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import org.teleal.cling.support.model.container.Container

/**
 * Browses the given containers one after another; once none is left,
 * the last result is passed on to the delegate.
 */
internal class BatchRequestOne(
    private val service: NasServer,
    private val containerIds: List<String>,
    private val delegate: ResultCallback<NasResponse>?,
) : callbacks.ResultCallback<NasResponse>() {

    /**
     * Advanced before the browse is issued, so a callback that arrives synchronously moves on to
     * the following id instead of repeating this one.
     */
    private var nextIndex: Int = 0

    /**
     * A null return means the list is exhausted, which is the signal both callbacks use to pass
     * the outcome to the delegate.
     */
    private fun requestNext(): String? {
        val containerId = ObjectUtils.getOrNull(containerIds, nextIndex)
        if (containerId != null) {
            nextIndex++
            val container: Container =
                Container().apply {
                    setId(containerId)
                }
            NasBrowser.browseContainerAll(service, container, this)
            CoreUtils.logMessage(
                "NasRequest.BatchRequestOne.doNext: nextIndex = ${nextIndex}; containerId = $containerId"
            )
        }
        return containerId
    }

    override fun onSuccess(data: NasResponse?) {
        val containerId = requestNext()
        if (containerId == null) {
            delegate?.onSuccess(data)
        }
    }

    /**
     * With an empty id list no browse is sent and the delegate is never called.
     */
    fun start() {
        requestNext()
    }

    override fun onFailure(e: Throwable?) {
        val containerId = requestNext()
        if (containerId == null) {
            delegate?.onFailure(e)
        }
    }

}
