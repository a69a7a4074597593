/* Stand-in for Cling's ActionCallback (the modified Cling 1.0 the app was built with; no registry
 * serves it). Written from the app's calls: run() sends the invocation's action to the device and
 * then calls success(invocation) or failure(invocation, response, message). */
package org.teleal.cling.controlpoint;

import org.teleal.cling.model.action.ActionException;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.transport.impl.SoapActionClient;

/**
 * Unlike Cling, whose run() throws IllegalStateException for a remote service when no control
 * point is set and sends through the protocol factory, this stub never reads controlPoint and
 * always sends through SoapActionClient.
 */
public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;
    protected ControlPoint controlPoint;

    protected ActionCallback(ActionInvocation actionInvocation, ControlPoint controlPoint) {
        this.actionInvocation = actionInvocation;
        this.controlPoint = controlPoint;
    }

    protected ActionCallback(ActionInvocation actionInvocation) {
        this(actionInvocation, null);
    }

    public ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    public ActionCallback setControlPoint(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
        return this;
    }

    @Override
    public void run() {
        UpnpResponse response = new SoapActionClient().invoke(actionInvocation);
        if (actionInvocation.getFailure() == null) {
            success(actionInvocation);
        } else {
            failure(actionInvocation, response, createDefaultFailureMessage(actionInvocation, response));
        }
    }

    protected String createDefaultFailureMessage(ActionInvocation invocation, UpnpResponse operation) {
        ActionException e = invocation.getFailure();
        String msg = "Error: " + (e == null ? "unknown" : e.getMessage());
        if (operation != null) {
            msg += " (HTTP response was: " + operation.getResponseDetails() + ")";
        }
        return msg;
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation<?> invocation, UpnpResponse operation, String defaultMsg);

    @Override
    public String toString() {
        return "(ActionCallback) " + actionInvocation;
    }
}
