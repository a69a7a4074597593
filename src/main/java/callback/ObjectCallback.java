package callback;

/** A text answer (such as a refreshed token), or why there is none. */
public interface ObjectCallback {
    default void onSuccess(String result) {
    }

    default void onError(Exception e) {
    }
}
