package upnp;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import gh.ResultCallback;

/**
 * Base of the static UPnP action wrappers (PlaybackCommands and the others): runs an action off
 * the caller's thread and hands its outcome to a ResultCallback. Queries go through execute and
 * run side by side; transport controls go through executeControl and run one after another in
 * the order they were given, so that pause, play or next reach the speaker as the user pressed
 * them.
 */
public class ActionBase {
    private static final ExecutorService QUERIES = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "upnp-action");
        t.setDaemon(true);
        return t;
    });
    private static final ExecutorService CONTROLS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "upnp-control");
        t.setDaemon(true);
        return t;
    });

    protected static void execute(ActionCallback action) {
        QUERIES.execute(action);
    }

    protected static void executeControl(ActionCallback action) {
        CONTROLS.execute(action);
    }

    /**
     * The error a failed action reports: the action's name first, so the caller can tell which
     * call failed, then the device's reason.
     */
    protected static Exception failureOf(ActionInvocation invocation, String name, UpnpResponse response, String message) {
        String reason = message;
        if (reason == null || reason.isEmpty()) {
            reason = response != null ? response.getResponseDetails()
                    : invocation != null && invocation.getFailure() != null ? invocation.getFailure().getMessage() : "unknown error";
        }
        return new Exception(name + " failed: " + reason);
    }

    /** A null callback drops the result. */
    protected static void handleException(Exception e, ResultCallback callback) {
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    protected static void handleFailure(ActionInvocation invocation, String name, UpnpResponse response, String message,
                                        ResultCallback callback) {
        handleException(failureOf(invocation, name, response, message), callback);
    }

    @SuppressWarnings("rawtypes")
    protected static void handleSuccess(Map result, ResultCallback callback) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
