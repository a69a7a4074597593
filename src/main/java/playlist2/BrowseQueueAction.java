package playlist2;

import java.util.Map;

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

    /**
     * Hands each value of a successful reply to onValue (name, value), e.g. "QueueContext" with
     * the queue's XML. A subclass that overrides success decides itself what to deliver.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void success(ActionInvocation invocation) {
        for (Map.Entry<String, Object> e : ((Map<String, Object>) invocation.getOutputMap()).entrySet()) {
            onValue(e.getKey(), e.getValue());
        }
    }

    /** One value of the reply; nothing by default. */
    public void onValue(String name, Object value) {
    }
}
