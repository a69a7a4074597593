package login;

/**
 * Told how a music service's login page ended: onSuccess, or onError with the cause ("cancel" when
 * the user backed out). A sign-in screen that only reports that it closed calls onComplete.
 */
public interface LoginCallback extends LoginResultCallback {
    default void onComplete() {
    }
}
