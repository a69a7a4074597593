/*
 * Receives a playable URL with its metadata string, or an error instead.
 */
package app.musiclist;

public interface PlayUrlCallback {
    void onResult(String url, String metadata);
    void onError(Exception ex);
}
