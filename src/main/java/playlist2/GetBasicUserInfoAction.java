/*
 * Wraps a GetBasicUserInfo UPnP action that takes no input arguments. A subclass reads the reply.
 */
package playlist2;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class GetBasicUserInfoAction extends ActionCallback {
    public GetBasicUserInfoAction(Service service) {
        this(new ActionInvocation(service.getAction("GetBasicUserInfo")));
    }

    public GetBasicUserInfoAction(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }
}
