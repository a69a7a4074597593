/* Stand-in for the modified Cling 1.0's RenderingControl SetMute callback (no registry serves it):
 * sends "SetMute" with InstanceID 0, Channel Master and DesiredMute 1 or 0. */
package org.teleal.cling.support.renderingcontrol.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class SetMute extends ActionCallback {
    public SetMute(Service service, boolean value) {
        super(new ActionInvocation(service.getAction("SetMute")));
        getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
        getActionInvocation().setInput("Channel", "Master");
        getActionInvocation().setInput("DesiredMute", value ? "1" : "0");
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
