/*
 * Builds a RemoveTracksInQueue UPnP invocation that gives a queue name and a start and end
 * position as unsigned four-byte values. A subclass handles the outcome.
 */
package playlist2;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class RemoveTracksInQueueAction extends ActionCallback {
    public RemoveTracksInQueueAction(Service service, String queueName, int RangeStart, int RangeEnd) {
        this(new UnsignedIntegerFourBytes(0L), service, queueName, RangeStart, RangeEnd);
    }

    public RemoveTracksInQueueAction(UnsignedIntegerFourBytes InstanceID, Service service, String queueName, int RangeStart, int RangeEnd) {
        super(new ActionInvocation(service.getAction("RemoveTracksInQueue")));
        getActionInvocation().setArgumentValue("QueueName", queueName);
        // The int is widened to long and then wrapped, so 3 becomes UnsignedIntegerFourBytes 3.
        // The argument names are written as RangStart and RangEnd, as the action expects them.
        getActionInvocation().setArgumentValue("RangStart", new UnsignedIntegerFourBytes((long) RangeStart));
        getActionInvocation().setArgumentValue("RangEnd", new UnsignedIntegerFourBytes((long) RangeEnd));
    }
}
