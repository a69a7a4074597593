package dlna;

import java.util.Map;

/**
 * Outcome of a device-service action (login, logout, user info): the action's output values by
 * name, or the failure.
 */
public interface DlnaActionCallback {
    @SuppressWarnings("rawtypes")
    void onSuccess(Map map);

    void onFailure(Throwable error);
}
