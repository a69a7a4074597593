package kt

import com.galsaza.model.ContentItem
import org.teleal.cling.model.action.ActionInvocation
import org.teleal.cling.model.message.UpnpResponse
import org.teleal.cling.model.meta.Service
import org.teleal.cling.support.contentdirectory.callback.Search
import org.teleal.cling.support.model.DIDLContent
import org.teleal.cling.support.model.SortCriterion

/**
 * Runs a ContentDirectory Search below one container (criteria as UPnP writes them, e.g.
 * `upnp:class derivedfrom "object.item.audioItem" and dc:title contains "x"`) and hands the matches
 * on as ContentItems, containers first. sortCriteria is a comma-separated list such as
 * "+dc:title,-upnp:album"; empty leaves the order to the server.
 */
abstract class ContentSearchCallback(
    private val service: Service<*, *>?,
    containerId: String?,
    searchCriteria: String?,
    filter: String?,
    startIndex: Int,
    maxResults: Int,
    sortCriteria: String?
) : Search(service, containerId, searchCriteria, filter, startIndex.toLong(), maxResults.toLong(), *sortOf(sortCriteria)) {

    var count: Int = -1
        private set

    override fun received(actionInvocation: ActionInvocation<*>?, didl: DIDLContent?) {
        count = ContentBrowseCallback.totalMatches(actionInvocation)
        onSuccess(ContentBrowseCallback.toContentItems(service, didl))
    }

    override fun updateStatus(status: Status?) {}

    open fun onSuccess(it: ArrayList<ContentItem>?) {
        onItemsReceived(it ?: ArrayList())
    }

    open fun onItemsReceived(contentItems: ArrayList<ContentItem>) {}

    override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) {}

    companion object {
        private fun sortOf(sortCriteria: String?): Array<SortCriterion> =
            (sortCriteria ?: "").split(",").map { it.trim() }.filter { it.length > 1 }.map {
                SortCriterion(!it.startsWith("-"), it.trimStart('+', '-'))
            }.toTypedArray()
    }
}
