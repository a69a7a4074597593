package xa;

/**
 * The answer of an asynchronous request: a result, or the error in its place. onStart tells
 * that the request went out, onCompleted that it ended.
 */
public interface ResultCallback<T> {

    default void onStart() {
    }

    default void onSuccess(T result) {
    }

    default void onFailure(Throwable error) {
    }

    /** The results collected so far of a paged request that goes on. */
    default void onPartialResult(T partial) {
    }

    /** The request ended, after onSuccess or onFailure. */
    default void onCompleted() {
    }
}
