/*
 * Wraps a UserLogout UPnP action that takes only the account source to log out of. A subclass
 * handles the reply.
 */
package playlist2;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class UserLogoutAction extends ActionCallback {
    public UserLogoutAction(Service service, String accountSource) {
        this(new ActionInvocation(service.getAction("UserLogout")));
        getActionInvocation().setArgumentValue("AccountSource", accountSource);
    }

    public UserLogoutAction(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }
}
