package request;

/**
 * Outcome of a data or login request made for a music service screen: onStarted when it goes
 * out, then onSuccess (with the answer text when there is one) or onError.
 */
public interface RequestCallback {
    default void onStarted() {
    }

    default void onSuccess() {
    }

    default void onSuccess(String result) {
        onSuccess();
    }

    default void onError(Exception e) {
    }
}
