/*
 * Prepares a CreateQueue UPnP invocation carrying one QueueContext string. The caller supplies
 * that string, and a subclass decides what happens on success or failure.
 */
package playlist2;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class CreateQueueAction extends ActionCallback {
    public CreateQueueAction(Service service, String queueContext) {
        this(new UnsignedIntegerFourBytes(0L), service, queueContext);
    }

    public CreateQueueAction(UnsignedIntegerFourBytes InstanceID, Service service, String queueContext) {
        super(new ActionInvocation(service.getAction("CreateQueue")));
        // The argument is set only after super has built the invocation.
        getActionInvocation().setArgumentValue("QueueContext", queueContext);
    }
}
