/*
 * Builds a GetQueueIndex UPnP invocation for a named queue. The class is concrete and its
 * callbacks are empty, so it can run as is and discard the reply.
 */
package playlist2;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

import org.teleal.cling.model.action.ActionInvocation;

public class GetQueueIndexAction extends ActionCallback {
    public GetQueueIndexAction(Service service, String queueName) {
        this(new UnsignedIntegerFourBytes(0L), service, queueName);
    }

    public GetQueueIndexAction(UnsignedIntegerFourBytes InstanceID, Service service, String queueName) {
        super(new ActionInvocation(service.getAction("GetQueueIndex")));
        // QueueName is the only argument this invocation sends.
        getActionInvocation().setArgumentValue("QueueName", queueName);
    }

    /**
     * Does nothing; a subclass overrides this to read the output values.
     */
    @Override
    public void success(ActionInvocation invocation) {
    }

    /**
     * A failure is dropped silently unless a subclass overrides this.
     */
    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    }
}
