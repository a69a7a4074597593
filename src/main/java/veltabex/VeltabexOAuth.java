package veltabex;

/** The hi-res store's web sign-in (OAuth): how its redirect hands back the sign-in code. */
public class VeltabexOAuth {

    /** Receives the code the service's sign-in page redirects back with. */
    public interface ResultCallback {
        void onSuccess(String code);
    }
}
