/*
 * Receives seek-bar touch, change and committed-progress notifications, plus an optional preview.
 */
package seekbar;

public interface ProgressCallback {
    void onProgressChanged();
    void onStartTouch();
    void onStopTouch();

    void onProgressCommitted(int progress);
    default void onProgressPreview(int p) {

    }
}
