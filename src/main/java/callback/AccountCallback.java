package callback;

/** Progress of an account step (sign-in, sign-out): loading, done, failed or cancelled. */
public interface AccountCallback extends WebLoginCallback {
}
