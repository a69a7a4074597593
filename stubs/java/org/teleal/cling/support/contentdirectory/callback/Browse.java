/* Stand-in for Cling's ContentDirectory Browse callback (modified Cling 1.0; no registry serves
 * it): sends Browse and hands the parsed DIDL-Lite result to received(). */
package org.teleal.cling.support.contentdirectory.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.contentdirectory.DIDLParser;
import org.teleal.cling.support.model.BrowseFlag;
import org.teleal.cling.support.model.DIDLContent;
import org.teleal.cling.support.model.SortCriterion;

public abstract class Browse extends ActionCallback {
    public enum Status {
        NO_CONTENT, LOADING, OK
    }

    public static final String CAPS_WILDCARD = "*";

    public Browse(Service service, String objectID, BrowseFlag flag) {
        this(service, objectID, flag, CAPS_WILDCARD, 0, null);
    }

    public Browse(Service service, String objectID, BrowseFlag flag, String filter, long firstResult, Long maxResults,
                  SortCriterion... orderBy) {
        super(new ActionInvocation(service.getAction("Browse")));
        getActionInvocation().setInput("ObjectID", objectID);
        getActionInvocation().setInput("BrowseFlag", flag.toString());
        getActionInvocation().setInput("Filter", filter);
        getActionInvocation().setInput("StartingIndex", new UnsignedIntegerFourBytes(firstResult));
        getActionInvocation().setInput("RequestedCount", new UnsignedIntegerFourBytes(maxResults == null ? 999 : maxResults));
        getActionInvocation().setInput("SortCriteria", SortCriterion.toString(orderBy));
    }

    @Override
    public void run() {
        updateStatus(Status.LOADING);
        super.run();
    }

    @Override
    public void success(ActionInvocation invocation) {
        Object result = invocation.getOutputValue("Result");
        try {
            DIDLContent didl = new DIDLParser().parse(result == null ? null : result.toString());
            received(invocation, didl);
            updateStatus(didl.getCount() == 0 ? Status.NO_CONTENT : Status.OK);
        } catch (Exception e) {
            invocation.setFailure(new org.teleal.cling.model.action.ActionException(-1, "Can't parse DIDL XML response: " + e, e));
            failure(invocation, null, "Can't parse DIDL XML response: " + e);
        }
    }

    public abstract void received(ActionInvocation<?> actionInvocation, DIDLContent didl);

    public abstract void updateStatus(Status status);

    @Override
    public abstract void failure(ActionInvocation<?> invocation, UpnpResponse operation, String defaultMsg);
}
