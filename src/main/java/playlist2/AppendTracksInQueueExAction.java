package playlist2;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

import org.teleal.cling.model.action.ActionInvocation;

/**
 * Adds the tracks rangeStart..rangeEnd (1-based, inclusive) of a queue context to the queue the
 * speaker is playing: direction 0 appends them at the end, 1 puts them right after the playing
 * track.
 */
public abstract class AppendTracksInQueueExAction extends ActionCallback {
    public AppendTracksInQueueExAction(Service service, String queueContext, int rangeStart, int rangeEnd, int direction) {
        super(new ActionInvocation(service.getAction("AppendTracksInQueueEx")));
        getActionInvocation().setArgumentValue("QueueContext", queueContext);
        getActionInvocation().setArgumentValue("RangStart", new UnsignedIntegerFourBytes((long) rangeStart));
        getActionInvocation().setArgumentValue("RangEnd", new UnsignedIntegerFourBytes((long) rangeEnd));
        getActionInvocation().setArgumentValue("Direction", new UnsignedIntegerFourBytes((long) direction));
    }

    /**
     * Both outcomes do nothing here, so subclasses override them to react.
     */
    @Override
    public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
    }

    @Override
    public void success(ActionInvocation actionInvocation) {
    }
}
