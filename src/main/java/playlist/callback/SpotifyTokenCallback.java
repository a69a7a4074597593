package playlist.callback;

/**
 * Outcome of getting a Spotify access token (the stored one, or a refreshed one): the token, or
 * the failure.
 */
public interface SpotifyTokenCallback {
    void onSuccess(String accessToken);

    void onError(Exception e);
}
