/*
 * Wraps a DeleteQueue UPnP action that names the queue to remove through its QueueName argument.
 * Reply handling is left to a subclass.
 */
package playlist2;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class DeleteQueueAction extends ActionCallback {
    public DeleteQueueAction(Service service, String queueName) {
        this(new ActionInvocation(service.getAction("DeleteQueue")));
        getActionInvocation().setArgumentValue("QueueName", queueName);
    }

    public DeleteQueueAction(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }
}
