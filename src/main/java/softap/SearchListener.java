/*
 * Callback of the same shape that SoftApProvisioner registers on SoftApClient before forwarding
 * results.
 */
package softap;

public interface SearchListener {
    void onSuccess(int responseCode, String responseString);
    void onError(String errorString);
}
