package upnpaction;

import java.util.Map;

import gh.ResultCallback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;

/**
 * Base of PlayQueueCommands: the play-queue actions run off the caller's thread (upnp.ActionBase)
 * and report to this package's ResultCallback. A null callback drops the result.
 */
public class ActionBase extends upnp.ActionBase {

    public static void execute(ActionCallback action) {
        upnp.ActionBase.execute(action);
    }

    public static void handleError(Exception e, ResultCallback callback) {
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    public static void handleFailure(ActionInvocation invocation, String name, UpnpResponse response, String message,
                                     ResultCallback callback) {
        handleError(failureOf(invocation, name, response, message), callback);
    }

    @SuppressWarnings("rawtypes")
    public static void handleSuccess(Map result, ResultCallback callback) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
