package callback;

/**
 * Outcome of an account or service step: success (with or without a text), an error (an
 * exception, or a message only), or a login that is missing. A caller overrides the ones it uses;
 * the others hand on to the more general one, down to onError. The services tell a missing login
 * by onEmpty, onNotLoggedIn, onFailure(String) or onLoginRequired, each handing on to the next.
 */
public interface ErrorCallback {
    default void onSuccess() {
    }

    default void onSuccess(String result) {
        onSuccess();
    }

    default void onError(Exception e) {
    }

    default void onError2(Exception e) {
        onError(e);
    }

    default void onFailure(Exception e) {
        onError(e);
    }

    /** The account check found no signed-in user: a login that is missing. */
    default void onFailure(String message) {
        onLoginRequired(message);
    }

    default void onErrorMessage(String message) {
        onMessage(message);
    }

    default void onMessage(String message) {
        onError(new Exception(message));
    }

    /** The service has no logged-in user on the device. */
    default void onNotLoggedIn(String message) {
        onFailure(message);
    }

    default void onLoginRequired(String message) {
        onMessage(message);
    }

    /** The answer held no user. */
    default void onEmpty(String message) {
        onNotLoggedIn(message);
    }

    /** A step failed in a way that may pass when it is tried again. */
    default void onRetry(String message) {
        onMessage(message);
    }
}
