package upnp;

import java.util.Map;

/**
 * Outcome of a UPnP action sent to the speaker for a streaming service (pairing state, user info):
 * the action's output values by name, or the failure.
 */
public interface UpnpCallback {
    void onSuccess(Map<?, ?> map);

    void onFailure(Throwable t);
}
