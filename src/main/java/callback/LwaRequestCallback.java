package callback;

/** Outcome of a Login-with-Amazon request: done, or why it failed. */
public interface LwaRequestCallback {
    default void onSuccess(String result) {
    }

    default void onError(Exception e) {
    }
}
