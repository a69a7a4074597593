package logout;

/** Outcome of logging a music service account out on a speaker. */
public interface TidalLogoutCallback {
    void onSuccess();

    void onError(Exception e);
}
