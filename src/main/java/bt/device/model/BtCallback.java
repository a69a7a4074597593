/*
 * Receives a result object on success, or a status object and its cause on failure.
 */
package bt.device.model;

public interface BtCallback {
    void onFailure(Object obj, Exception cause);
    void onSuccess(Object obj);
}
