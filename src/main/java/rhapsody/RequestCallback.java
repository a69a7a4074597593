package rhapsody;

/**
 * The outcome of a catalogue request for one item by id (a post, an album): the item with the id
 * it was asked for, or the failure with that id. onError is how the requests report a failure.
 */
public interface RequestCallback<T, S> {

    void onSuccess(T result, S request);

    void onFailure(Throwable error, S request);

    default void onError(Throwable error, S request) {
        onFailure(error, request);
    }
}
