package playlist.callback;

/** The text a music service request answered with, or why it failed. */
public interface ResponseCallback {
    default void onSuccess(String result) {
    }

    default void onError(Exception e) {
    }
}
