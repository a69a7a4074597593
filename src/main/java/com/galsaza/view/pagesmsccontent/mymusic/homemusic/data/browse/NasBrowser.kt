/*
 * Provides entry points for browsing and searching a NasServer; each starts one task and reports
 * through a ResultCallback<NasResponse>. Plain browses run a ContainerBrowseTask directly.
 * browseWithOptions may first run a BatchRequestOne over selected container ids and browses only
 * after that succeeds. search runs a KeywordSearchTask on the container taken from the server
 * itself, and ContainerItem inputs are converted with toContainer and their callbacks wrapped in a
 * DelegatingCallback.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.NasServerModels
import org.teleal.cling.support.model.container.Container
import xa.DelegatingCallback
import xa.ResultCallback

object NasBrowser {
    @JvmStatic
    fun browseWithFilter(service: NasServer, container: ContainerItem, containerIds: List<String>?, callback: ResultCallback<NasResponse>?) {
        val nasContainer = container.toContainer()
        browseWithOptions(service, nasContainer, containerIds, object : DelegatingCallback<NasResponse>(callback) {
            override fun onFailure(throwable: Throwable?) {
                super.onFailure(throwable)
            }
        })
    }

    @JvmStatic
    fun browse(service: NasServer, container: ContainerItem, callback: ResultCallback<NasResponse>?) {
        val nasContainer = container.toContainer()
        browseContainer(service, nasContainer, object : DelegatingCallback<NasResponse>(callback) {
            override fun onFailure(throwable: Throwable?) {
                super.onFailure(throwable)
            }
        })
    }

    @JvmStatic
    fun browseWithOptions(service: NasServer, container: Container, containerIds: List<String>?, callback: ResultCallback<NasResponse>?) {
        // Ids are used only when the list is non-empty and isWindowsMediaPlayerModel holds for the
        // server's model; every other case falls back to a plain browse.
        val validIds = if (containerIds.isNullOrEmpty() || !NasServerModels.isWindowsMediaPlayerModel(service.modelName)) {
            emptyList()
        } else {
            // Keeps the entries at even indexes, so [a, b, c, d, e] becomes [a, c, e].
            containerIds.filterIndexed { index, _ -> index % 2 == 0 }
        }

        if (validIds.isEmpty()) {
            browseContainer(service, container, callback)
        } else {
            // The batch response itself is discarded. On success the normal browse runs with the
            // original callback; on failure the error goes straight to the caller and no browse is
            // run.
            val batchCallback = object : ResultCallback<NasResponse> {
                override fun onSuccess(response: NasResponse?) {
                    browseContainer(service, container, callback)
                }

                override fun onFailure(throwable: Throwable?) {
                    callback?.onFailure(throwable)
                }
            }
            BatchRequestOne(service, validIds, batchCallback).start()
        }
    }

    @JvmStatic
    fun browseContainer(service: NasServer, container: Container, callback: ResultCallback<NasResponse>?) {
        ContainerBrowseTask(service, container, false, callback).start()
    }

    @JvmStatic
    fun browseContainerAll(service: NasServer, container: Container, callback: ResultCallback<NasResponse>?) {
        // Same as browseContainer but with browseAll set to true.
        ContainerBrowseTask(service, container, true, callback).start()
    }

    @JvmStatic
    fun search(service: NasServer, searchType: Int, keyword: String, callback: ResultCallback<NasResponse>?) {
        val container = service.toContentItem().getContainer()
        KeywordSearchTask(service, container, keyword, searchType, callback).start()
    }
}
