/*
 * Builds a GetUserInfo UPnP invocation for one account source. The constructors differ only in
 * which optional arguments they add: a RefreshToken flag, a Version string, or both. A subclass
 * handles the reply.
 */
package playlist2;

import android.text.TextUtils;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class GetUserInfoAction extends ActionCallback {
    public GetUserInfoAction(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }

    public GetUserInfoAction(Service service, String accountSource) {
        this(new ActionInvocation(service.getAction("GetUserInfo")));
        getActionInvocation().setArgumentValue("AccountSource", accountSource);
    }

    public GetUserInfoAction(Service service, String accountSource, boolean refreshToken) {
        this(new ActionInvocation(service.getAction("GetUserInfo")));
        getActionInvocation().setArgumentValue("AccountSource", accountSource);
        if (refreshToken) {
            // RefreshToken is sent as "1" only when requested; otherwise the argument stays unset.
            getActionInvocation().setArgumentValue("RefreshToken", "1");
        }
    }

    /**
     * This constructor sets Version even when it is null or empty, unlike the four-argument
     * constructor.
     */
    public GetUserInfoAction(Service service, String accountSource, String version) {
        this(new ActionInvocation(service.getAction("GetUserInfo")));
        getActionInvocation().setArgumentValue("AccountSource", accountSource);
        getActionInvocation().setArgumentValue("Version", version);
    }

    public GetUserInfoAction(Service service, String accountSource, boolean refreshToken, String version) {
        this(new ActionInvocation(service.getAction("GetUserInfo")));
        getActionInvocation().setArgumentValue("AccountSource", accountSource);
        if (refreshToken) {
            getActionInvocation().setArgumentValue("RefreshToken", "1");
        }
        // TextUtils.isEmpty is true for both null and "", so Version is omitted in either case.
        if (!TextUtils.isEmpty(version)) {
            getActionInvocation().setArgumentValue("Version", version);
        }
    }
}
