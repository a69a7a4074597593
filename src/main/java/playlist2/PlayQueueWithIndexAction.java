/*
 * Builds a PlayQueueWithIndex UPnP invocation that starts playback of a named queue at a given
 * position. A subclass supplies the reply handling.
 */
package playlist2;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class PlayQueueWithIndexAction extends ActionCallback {
    public PlayQueueWithIndexAction(Service service, String queueName, UnsignedIntegerFourBytes unsigned) {
        this(new UnsignedIntegerFourBytes(0L), service, queueName, unsigned);
    }

    public PlayQueueWithIndexAction(UnsignedIntegerFourBytes InstanceID, Service service, String queueName, UnsignedIntegerFourBytes unsigned) {
        super(new ActionInvocation(service.getAction("PlayQueueWithIndex")));
        getActionInvocation().setArgumentValue("QueueName", queueName);
        // The caller's unsigned value is passed unchanged, so its range is already enforced by
        // that type.
        getActionInvocation().setArgumentValue("Index", unsigned);
    }
}
