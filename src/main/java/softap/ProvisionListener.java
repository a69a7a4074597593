/*
 * Provisioning callback: a response code and text on success, or an error text.
 */
package softap;

public interface ProvisionListener {
    void onSuccess(int responseCode, String responseString);
    void onError(String errorString);
}
