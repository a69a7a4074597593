package kt

import com.galsaza.model.ContentItem
import org.teleal.cling.model.action.ActionInvocation
import org.teleal.cling.model.message.UpnpResponse
import org.teleal.cling.model.meta.Service
import org.teleal.cling.support.contentdirectory.callback.Browse
import org.teleal.cling.support.model.BrowseFlag
import org.teleal.cling.support.model.DIDLContent
import org.teleal.cling.support.model.container.Container
import org.teleal.cling.transport.impl.SoapActionClient

/**
 * Browses the direct children of one container of a media server's ContentDirectory, maxResults at
 * most from startIndex on, and hands them on as ContentItems: the containers first, then the items,
 * each in the server's order. count is the server's TotalMatches for the container (-1 when it gave
 * none). A subclass overrides the hook it listens on (onSuccess, onItemsLoaded, onItemsReceived,
 * onBrowseResult or onBrowseReceived) and failure.
 */
abstract class ContentBrowseCallback(
    private val service: Service<*, *>?,
    startIndex: Int,
    maxResults: Int,
    container: Container
) : Browse(service, container.id, BrowseFlag.DIRECT_CHILDREN, "*", startIndex.toLong(), maxResults.toLong()) {

    /** The first 999 children. */
    constructor(service: Service<*, *>?, container: Container) : this(service, 0, 999, container)

    var count: Int = -1
        private set

    override fun received(actionInvocation: ActionInvocation<*>?, didl: DIDLContent?) {
        count = totalMatches(actionInvocation)
        onSuccess(toContentItems(service, didl))
    }

    override fun updateStatus(status: Status?) {}

    open fun onSuccess(item: ArrayList<ContentItem>?) {
        val list = item ?: ArrayList()
        onItemsLoaded(list)
        onItemsReceived(list)
        onBrowseResult(list)
        onBrowseReceived(list)
    }

    open fun onItemsLoaded(list: ArrayList<ContentItem>) {}

    open fun onItemsReceived(items: ArrayList<ContentItem>) {}

    open fun onBrowseResult(browseResultItems: ArrayList<ContentItem>) {}

    open fun onBrowseReceived(items: ArrayList<ContentItem>) {}

    override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) {}

    /** When true, a browse that fails is sent once more before failure() hears of it. */
    open fun supportRetry(): Boolean = false

    override fun run() {
        if (supportRetry()) {
            SoapActionClient().invoke(actionInvocation)
            if (actionInvocation.failure == null) {
                success(actionInvocation)
                return
            }
            actionInvocation.failure = null
        }
        super.run()
    }

    companion object {
        /** By track number (items without one last), then by title. */
        @JvmStatic
        fun primaryComparator(): Comparator<ContentItem> = Comparator { a, b ->
            val byTrack = compareValues(trackOf(a), trackOf(b))
            if (byTrack != 0) byTrack else compareValues(a.title?.lowercase(), b.title?.lowercase())
        }

        /** By title, ignoring case. */
        @JvmStatic
        fun secondaryComparator(): Comparator<ContentItem> = Comparator { a, b ->
            compareValues(a.title?.lowercase(), b.title?.lowercase())
        }

        private fun trackOf(item: ContentItem): Int {
            val number = item.originalTrackNumber ?: return Int.MAX_VALUE
            return if (number.toInt() <= 0) Int.MAX_VALUE else number.toInt()
        }

        internal fun totalMatches(invocation: ActionInvocation<*>?): Int =
            invocation?.getOutputValue("TotalMatches")?.toString()?.trim()?.toIntOrNull() ?: -1

        internal fun toContentItems(service: Service<*, *>?, didl: DIDLContent?): ArrayList<ContentItem> {
            val list = ArrayList<ContentItem>()
            didl?.containers?.forEach { list.add(ContentItem(it, service, true)) }
            didl?.items?.forEach { list.add(ContentItem(it, service, false)) }
            return list
        }
    }
}
