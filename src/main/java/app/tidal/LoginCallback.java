package app.tidal;

/**
 * Told how an OAuth sign-in page ended: onSuccess with the authorization code or token, onError
 * with the cause, or onCancel when the user closed it.
 */
public interface LoginCallback {
    void onSuccess(String code);

    void onError(Exception e);

    void onCancel();
}
