package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Sends the AVTransport action SetPDADeviceInfo. The five strings are joined, in the order given,
 * with ';' into the DeviceInfo argument that GetPDADeviceInfo reads back.
 */
public abstract class SetPDADeviceInfo extends ActionCallback {
    public SetPDADeviceInfo(Service service, String first, String second, String third, String fourth, String fifth) {
        super(new ActionInvocation(service.getAction("SetPDADeviceInfo")));
        getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
        getActionInvocation().setInput("DeviceInfo", String.join(";", nz(first), nz(second), nz(third), nz(fourth), nz(fifth)));
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
