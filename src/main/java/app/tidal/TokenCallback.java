package app.tidal;

/** Receives the Tidal access token of the signed-in account, or why there is none. */
public interface TokenCallback {
    void onSuccess(String accessToken);

    void onError(Exception e);
}
