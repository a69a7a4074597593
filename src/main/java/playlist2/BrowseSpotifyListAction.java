/*
 * Prepares a BrowseSpotifyList UPnP invocation that sends no input arguments. A subclass supplies
 * the handling of the reply.
 */
package playlist2;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class BrowseSpotifyListAction extends ActionCallback {
    public BrowseSpotifyListAction(Service service) {
        this(new UnsignedIntegerFourBytes(0L), service);
    }

    public BrowseSpotifyListAction(UnsignedIntegerFourBytes InstanceID, Service service) {
        // The action is looked up by name on the given service, and no arguments are set on it.
        super(new ActionInvocation(service.getAction("BrowseSpotifyList")));
    }
}
