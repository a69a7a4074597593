/* Stand-in for the modified Cling 1.0's RenderingControl SetAutoSyncSub callback (no registry serves it):
 * sends "SetAutoSyncSub" with InstanceID 0 and the sync setting of the sub. */
package org.teleal.cling.support.renderingcontrol.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class SetAutoSyncSub extends ActionCallback {
    public SetAutoSyncSub(Service service, String value) {
        super(new ActionInvocation(service.getAction("SetAutoSyncSub")));
        getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
        getActionInvocation().setInput("AutoSyncSub", value);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
