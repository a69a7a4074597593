package app.callback3;

/** Outcome of a request whose answer may be of any type (the caller knows which). */
public interface RequestCallback {
    default void onSuccess(Object result) {
    }

    default void onFailure(Exception e) {
    }
}
