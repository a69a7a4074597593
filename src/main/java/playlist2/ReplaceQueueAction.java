/*
 * Wraps a ReplaceQueue UPnP action that sends a complete QueueContext string. Reply handling is
 * left to a subclass.
 */
package playlist2;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class ReplaceQueueAction extends ActionCallback {
    public ReplaceQueueAction(Service service, String queueContext) {
        this(new ActionInvocation(service.getAction("ReplaceQueue")));
        getActionInvocation().setArgumentValue("QueueContext", queueContext);
    }

    public ReplaceQueueAction(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }
}
