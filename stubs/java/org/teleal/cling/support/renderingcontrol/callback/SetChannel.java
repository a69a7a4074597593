/* Stand-in for the modified Cling 1.0's RenderingControl SetChannel callback (no registry serves it):
 * sends "SetChannel" with InstanceID 0 and the output channel. */
package org.teleal.cling.support.renderingcontrol.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class SetChannel extends ActionCallback {
    public SetChannel(Service service, int value) {
        super(new ActionInvocation(service.getAction("SetChannel")));
        getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
        getActionInvocation().setInput("Channel", value);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
