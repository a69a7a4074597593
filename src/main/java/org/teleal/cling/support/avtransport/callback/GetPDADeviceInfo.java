package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Sends the AVTransport action GetPDADeviceInfo; the device info comes back as the DeviceInfo output.
 */
public abstract class GetPDADeviceInfo extends ActionCallback {
    public GetPDADeviceInfo(Service service) {
        super(new ActionInvocation(service.getAction("GetPDADeviceInfo")));
        getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
