/*
 * Sets the page size and decides whether to fetch another page while a NasResponse is being
 * collected. The policy is chosen by server model, or forced to a single page.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse

import com.galsaza.model.ContentItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import appcore.CoreUtils

internal class PageLoadPolicy(private val pageSize: Int = 2000) {

    fun hasMorePages(response: NasResponse, items: List<ContentItem>?, totalAmount: Int): Boolean {
        // True only if pageSize exceeds 1, fewer than totalAmount items have been collected and
        // the latest page was non-empty. For example, with 400 of 1000 collected and items
        // present, paging continues.
        return pageSize > 1 && response.size() < totalAmount && !CoreUtils.isNullOrEmptyObject(items)
    }

    fun countItems(response: NasResponse): Int = response.size()

    fun getPageSize(): Int = pageSize

    companion object {
        private val DEFAULT = PageLoadPolicy()
        private val SINGLE_PAGE = PageLoadPolicy(1)

        private val MODEL_POLICIES = hashMapOf<String, PageLoadPolicy>(
            "Kodi" to PageLoadPolicy(200)
        )

        fun forServer(server: NasServer?, singlePage: Boolean): PageLoadPolicy {
            return if (singlePage) {
                SINGLE_PAGE
            } else {
                val model = server?.modelName
                // A null or unlisted model gets DEFAULT, with 2000 per page; Kodi gets 200.
                MODEL_POLICIES[model] ?: DEFAULT
            }
        }
    }
}
