/*
 * An abstract base that gives empty onStart, onSuccess and onFailure, so a subclass overrides only
 * what it needs. The static notify helpers call the matching method on any callback and do nothing
 * when it is null.
 */
package callbacks;

/**
 * Base class for result callbacks, with null-safe helpers to deliver a result to any callback.
 */
public abstract class ResultCallback<T> implements xa.ResultCallback<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onFailure(Throwable error) {
    }

    public static <T> void notifyStart(xa.ResultCallback<T> callback) {
        if (callback != null) {
            callback.onStart();
        }
    }

    public static <T> void notifySuccess(xa.ResultCallback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public static <T> void notifyFailure(xa.ResultCallback<T> callback, Throwable error) {
        if (callback != null) {
            callback.onFailure(error);
        }
    }
}
