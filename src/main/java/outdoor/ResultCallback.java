package outdoor;

/**
 * Outcome of a device request answered with text: the reply, or the failure.
 */
public interface ResultCallback {
    void onSuccess(String result);

    void onError(Exception e);
}
