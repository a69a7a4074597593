/*
 * Wraps a BackUpQueue UPnP action whose only input is a QueueContext string. A subclass handles
 * the reply; the second constructor accepts an invocation that is already built.
 */
package playlist2;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class BackUpQueueAction extends ActionCallback {
    public BackUpQueueAction(Service service, String queueContext) {
        // The invocation has to exist before the argument can be set on it, which is why the
        // lookup goes through this().
        this(new ActionInvocation(service.getAction("BackUpQueue")));
        getActionInvocation().setArgumentValue("QueueContext", queueContext);
    }

    public BackUpQueueAction(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }
}
