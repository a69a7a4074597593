/*
 * Builds an AppendTracksInQueue UPnP action invocation that carries a single QueueContext string.
 * Its success and failure handlers are empty, so a subclass overrides only the outcome it cares
 * about.
 */
package playlist2;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class AppendTracksInQueueAction extends ActionCallback {
    public AppendTracksInQueueAction(Service service, String queueContext) {
        this(new UnsignedIntegerFourBytes(0L), service, queueContext);
    }

    public AppendTracksInQueueAction(UnsignedIntegerFourBytes InstanceID, Service service, String queueContext) {
        // getAction looks up the action by its name in the service description, and this must
        // happen before any argument can be set.
        super(new ActionInvocation(service.getAction("AppendTracksInQueue")));
        getActionInvocation().setArgumentValue("QueueContext", queueContext);
    }

    /**
     * The override is empty, so a failed call is dropped unless a subclass handles it.
     */
    @Override
    public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
    }

    @Override
    public void success(ActionInvocation actionInvocation) {
    }
}
