package login;

/** Outcome of a music service login: onSuccess, or onError with the cause. */
public interface LoginResultCallback {
    default void onSuccess() {
    }

    default void onError(Exception e) {
    }
}
