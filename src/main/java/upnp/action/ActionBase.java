package upnp.action;

import java.util.Map;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import gh.ResultCallback;

/**
 * Base of KeyMappingActions: the actions run off the caller's thread (upnp.ActionBase.execute)
 * and report to a gh.ResultCallback. A null callback drops the result.
 */
public class ActionBase extends upnp.ActionBase {

    protected static void reportError(Exception e, ResultCallback callback) {
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    protected static void reportFailure(ActionInvocation invocation, String name, UpnpResponse response, String message,
                                        ResultCallback callback) {
        reportError(failureOf(invocation, name, response, message), callback);
    }

    @SuppressWarnings("rawtypes")
    protected static void reportSuccess(Map result, ResultCallback callback) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
