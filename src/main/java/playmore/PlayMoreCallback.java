/*
 * Receives a play-more action's outcome: a boolean result, or failure.
 */
package playmore;

public interface PlayMoreCallback {
    void onResult(boolean isChecked);
    void onFailure();
}
