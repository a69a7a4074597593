/*
 * Builds a SetSongsRecord UPnP invocation with three strings: the queue name, the song ID and an
 * action value. All three are passed through unchanged, and a subclass handles the reply.
 */
package playlist2;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class SetSongsRecordAction extends ActionCallback {
    public SetSongsRecordAction(Service service, String queueName, String songId, String action) {
        this(new ActionInvocation(service.getAction("SetSongsRecord")));
        getActionInvocation().setArgumentValue("QueueName", queueName);
        getActionInvocation().setArgumentValue("SongID", songId);
        getActionInvocation().setArgumentValue("Action", action);
    }

    public SetSongsRecordAction(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }
}
