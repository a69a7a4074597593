/* Stand-in for the modified Cling 1.0's RenderingControl SetVolume callback (no registry serves it):
 * sends "SetVolume" with InstanceID 0, Channel Master and the volume as DesiredVolume. */
package org.teleal.cling.support.renderingcontrol.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class SetVolume extends ActionCallback {
    public SetVolume(Service service, long value) {
        super(new ActionInvocation(service.getAction("SetVolume")));
        getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
        getActionInvocation().setInput("Channel", "Master");
        getActionInvocation().setInput("DesiredVolume", value);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
