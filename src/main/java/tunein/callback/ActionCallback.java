/*
 * Callback that reports only success or failure, carrying no result or error.
 */
package tunein.callback;

public interface ActionCallback {
    public void onSuccess();

    public void onFailure();
}
