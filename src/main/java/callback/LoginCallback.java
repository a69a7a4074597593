package callback;

/**
 * An app.tidal.LoginCallback whose three answers do nothing unless overridden.
 */
public class LoginCallback implements app.tidal.LoginCallback {
    @Override
    public void onSuccess(String code) {
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onCancel() {
    }
}
