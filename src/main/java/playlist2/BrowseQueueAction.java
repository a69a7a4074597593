package playlist2;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class BrowseQueueAction extends ActionCallback {
    String queueName;

    /**
     * When no queue name is given, "USBDiskQueue" is browsed.
     */
    public BrowseQueueAction(Service service) {
        this(service, "USBDiskQueue");
    }

    public BrowseQueueAction(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }

    public BrowseQueueAction(Service service, String queueName) {
        this(new ActionInvocation(service.getAction("BrowseQueue")));
        getActionInvocation().setArgumentValue("QueueName", queueName);
        // The requested name is kept so it is still available when the reply arrives.
        this.queueName = queueName;
    }
}
