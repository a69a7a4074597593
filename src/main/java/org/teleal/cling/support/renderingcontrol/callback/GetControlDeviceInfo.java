package org.teleal.cling.support.renderingcontrol.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Sends the RenderingControl action GetControlDeviceInfo for the device's UDN. Its outputs
 * (MultiType, SlaveMask, Status as status JSON, volume, mute, slave list) are read from the
 * invocation's output map.
 */
public abstract class GetControlDeviceInfo extends ActionCallback {
    public GetControlDeviceInfo(Service service, String udn) {
        super(new ActionInvocation(service.getAction("GetControlDeviceInfo")));
        getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
        getActionInvocation().setInput("UDN", udn);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
