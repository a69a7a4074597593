package upnp;

import java.util.ArrayList;

import com.galsaza.model.ContentItem;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.contentdirectory.callback.Search;
import org.teleal.cling.support.model.DIDLContent;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

/**
 * A ContentDirectory Search on a media server whose result reaches onItemsReceived as content
 * items: the containers first, then the items, in the order the server sent them.
 */
public abstract class ContentSearchCallback extends Search {
    private final Service service;

    /**
     * sortCriteria is the UPnP sort string as sent ("+dc:title,-dc:date"); empty leaves the order
     * to the server.
     */
    public ContentSearchCallback(Service service, String containerId, String searchCriteria, String filter,
                                 long firstResult, long maxResults, String sortCriteria) {
        super(service, containerId, searchCriteria, filter, firstResult, maxResults);
        getActionInvocation().setInput("SortCriteria", sortCriteria == null ? "" : sortCriteria);
        this.service = service;
    }

    @Override
    public void received(ActionInvocation actionInvocation, DIDLContent didl) {
        ArrayList<ContentItem> items = new ArrayList<>();
        for (Container container : didl.getContainers()) {
            items.add(new ContentItem(container, service, Boolean.TRUE));
        }
        for (Item item : didl.getItems()) {
            items.add(new ContentItem(item, service));
        }
        onItemsReceived(items);
    }

    @Override
    public void updateStatus(Status status) {
    }

    /** Nothing by default; a subclass reports the failure. */
    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    }

    public abstract void onItemsReceived(ArrayList<ContentItem> items);
}
