/*
 * Wraps a SetQueuePolicy UPnP action that takes only the name of a queue. A subclass handles the
 * result.
 */
package playlist2;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class SetQueuePolicyAction extends ActionCallback {
    public SetQueuePolicyAction(Service service, String queueName) {
        this(new ActionInvocation(service.getAction("SetQueuePolicy")));
        getActionInvocation().setArgumentValue("QueueName", queueName);
    }

    public SetQueuePolicyAction(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }
}
