package callbacks;

/**
 * Outcome of a device request that yields one value (e.g. a Boolean from the speaker's
 * "1"/"0" answer): the value, or the failure.
 */
public interface DataCallback<T> {
    void onSuccess(T data);

    void onError(Exception e);
}
