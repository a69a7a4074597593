/* Stand-in for the modified Cling 1.0's GetSearchCapabilities callback (no registry serves it):
 * asks a ContentDirectory for its search capabilities and hands the SearchCaps string to
 * received(); a failure goes to failure(invocation, response). */
package org.teleal.cling.support.contentdirectory;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

public abstract class GetSearchCapabilities extends ActionCallback {
    public GetSearchCapabilities(Service service) {
        super(new ActionInvocation(service.getAction("GetSearchCapabilities")));
    }

    @Override
    public void success(ActionInvocation invocation) {
        Object caps = invocation.getOutputValue("SearchCaps");
        received(caps == null ? "" : caps.toString());
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        failure(invocation, operation);
    }

    protected void failure(ActionInvocation invocation, UpnpResponse operation) {
    }

    public abstract void received(String searchCapabilities);
}
