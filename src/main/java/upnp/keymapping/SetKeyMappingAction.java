/*
 * Cling callback for the service's SetKeyMapping action. The service constructor puts the given
 * text into the QueueContext input argument and keeps it in queueContext. The invocation
 * constructor leaves that field null.
 */
package upnp.keymapping;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class SetKeyMappingAction extends ActionCallback {
    String queueContext;

    public SetKeyMappingAction(ActionInvocation invocation) {
        super(invocation);
    }

    public SetKeyMappingAction(Service service,
                               String queueContext) {
        this(new ActionInvocation(service.getAction("SetKeyMapping")));
        getActionInvocation().setInput("QueueContext", queueContext);
        this.queueContext = queueContext;
    }
}
