/* Stand-in for the modified Cling 1.0's RenderingControl SetAutoSync callback (no registry serves it):
 * sends "SetAutoSync" with InstanceID 0 and the sync setting. */
package org.teleal.cling.support.renderingcontrol.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class SetAutoSync extends ActionCallback {
    public SetAutoSync(Service service, String value) {
        super(new ActionInvocation(service.getAction("SetAutoSync")));
        getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
        getActionInvocation().setInput("AutoSync", value);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
