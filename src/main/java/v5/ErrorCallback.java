package v5;

/** Follows a token refresh: its progress, the new access token, or the error. */
public interface ErrorCallback {
    void onProgress(String state);

    void onSuccess(String token);

    void onError(Exception e);
}
