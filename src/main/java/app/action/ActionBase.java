package app.action;

import java.util.Map;

import gh.ResultCallback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;

/**
 * Base of the rendering-control and alarm-queue wrappers (RenderingControlApi, AlarmQueueApi):
 * queries run side by side (execute), settings run one after another in the order given
 * (executeAsync), so the last volume or channel the user chose is the one the speaker keeps.
 * Outcomes go to this package's ResultCallback; a null callback drops them.
 */
public class ActionBase extends upnp.ActionBase {

    protected static void executeAsync(ActionCallback action) {
        executeControl(action);
    }

    protected static void reportError(Exception e, ResultCallback callback) {
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    protected static void reportFailure(ActionInvocation invocation, String name, UpnpResponse response, String message,
                                        ResultCallback callback) {
        reportError(failureOf(invocation, name, response, message), callback);
    }

    protected static void reportFailureWithName(String name, ActionInvocation invocation, UpnpResponse response, String message,
                                                ResultCallback callback) {
        reportFailure(invocation, name, response, message, callback);
    }

    @SuppressWarnings("rawtypes")
    protected static void reportSuccess(Map result, ResultCallback callback) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
