package response;

/**
 * Outcome of an account or service step that reports success (with or without a text) or an
 * error (an exception, or a message only). A caller overrides the ones it uses.
 */
public interface ErrorCallback {
    default void onSuccess() {
    }

    default void onSuccess(String result) {
        onSuccess();
    }

    default void onError(Exception e) {
    }

    default void onFailure(Exception e) {
        onError(e);
    }

    default void onFailure(String message) {
        onErrorMessage(message);
    }

    default void onErrorMessage(String message) {
        onError(new Exception(message));
    }
}
