package login;

/** Outcome of a music service login: onSuccess, or onError with the cause. */
public interface LoginResultCallback {
    default void onSuccess() {
    }

    /** Success with the service's answer (a token or user name); hands on to onSuccess(). */
    default void onSuccess(String result) {
        onSuccess();
    }

    default void onError(Exception e) {
    }
}
