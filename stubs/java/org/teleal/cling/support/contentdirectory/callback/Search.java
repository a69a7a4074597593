/* Stand-in for Cling's ContentDirectory Search callback (modified Cling 1.0; no registry serves
 * it): sends Search and hands the parsed DIDL-Lite result to received(). */
package org.teleal.cling.support.contentdirectory.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.contentdirectory.DIDLParser;
import org.teleal.cling.support.model.DIDLContent;
import org.teleal.cling.support.model.SortCriterion;

public abstract class Search extends ActionCallback {
    public enum Status {
        NO_CONTENT, LOADING, OK
    }

    public Search(Service service, String containerId, String searchCriteria) {
        this(service, containerId, searchCriteria, "*", 0, null);
    }

    public Search(Service service, String containerId, String searchCriteria, String filter, long firstResult,
                  Long maxResults, SortCriterion... orderBy) {
        super(new ActionInvocation(service.getAction("Search")));
        getActionInvocation().setInput("ContainerID", containerId);
        getActionInvocation().setInput("SearchCriteria", searchCriteria);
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
}
