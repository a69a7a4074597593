package callback;

/** Progress of a sign-in in a web page: loading, done, failed or cancelled by the user. */
public interface WebLoginCallback {
    default void onLoading() {
    }

    default void onSuccess() {
    }

    default void onError() {
    }

    default void onCancel() {
    }
}
