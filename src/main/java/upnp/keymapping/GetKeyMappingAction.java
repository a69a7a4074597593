/*
 * Cling callback for the service's GetKeyMapping action. Subclasses supply the success and failure
 * handling that ActionCallback leaves abstract.
 */
package upnp.keymapping;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class GetKeyMappingAction extends ActionCallback {

    public GetKeyMappingAction(ActionInvocation invocation) {
        super(invocation);
    }

    public GetKeyMappingAction(Service service) {
        this(new ActionInvocation(service.getAction("GetKeyMapping")));
    }

}
