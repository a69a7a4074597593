/* Stand-in for Cling's RenderingControl GetVolume callback (modified Cling 1.0; no registry serves
 * it): reads CurrentVolume of Channel Master; received() gets it as a number. */
package org.teleal.cling.support.renderingcontrol.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class GetVolume extends ActionCallback {
    public GetVolume(Service service) {
        super(new ActionInvocation(service.getAction("GetVolume")));
        getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
        getActionInvocation().setInput("Channel", "Master");
    }

    @Override
    public void success(ActionInvocation invocation) {
        Object v = invocation.getOutputValue("CurrentVolume");
        int volume = 0;
        try {
            volume = v == null ? 0 : Integer.parseInt(v.toString().trim());
        } catch (NumberFormatException ignored) {
        }
        received(invocation, volume);
    }

    /** The current volume; does nothing unless overridden. */
    public void received(ActionInvocation invocation, int currentVolume) {
    }
}
