package upnp.keymapping;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;

import bt.c_2;

public abstract class SetKeyMappingAction extends ActionCallback {
    String queueContext;

    public SetKeyMappingAction(c_2 invocation) {
        super(invocation);
    }

    /**
     * The queue XML is handed to the invocation under the name QueueContext and also kept in the
     * field.
     */
    public SetKeyMappingAction(Service service,
                               String queueContext) {
        this(new c_2(service.getAction("SetKeyMapping")));
        getActionInvocation().m("QueueContext", queueContext);
        this.queueContext = queueContext;
    }
}
