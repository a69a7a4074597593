/*
 * Builds a control-point callback that asks a renderer's AVTransport service to step backward in
 * the current track. The success override ignores the reply, and subclasses supply the rest.
 */
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Sends the AVTransport action SeekBackward (a step back in the current track).
 */
public abstract class SeekBackward extends ActionCallback {
    public SeekBackward(Service service) {
        super(new ActionInvocation(service.getAction("SeekBackward")));
        // InstanceID 0 is the default transport instance that UPnP AVTransport defines.
        getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
