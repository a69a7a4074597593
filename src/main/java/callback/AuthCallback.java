package callback;

/**
 * What a sign-in web page reports (AmazonMusicManager.setupWebView): signed in, signed out,
 * failed, or closed by the user.
 */
public interface AuthCallback {
    void onSuccess();

    void onLogout();

    void onError();

    void onCancel();
}
