package app.callback;

import java.util.Map;

/** The key-value answer of a speaker or service request, or why it failed. */
public interface MapResultCallback {
    default void onSuccess(Map<?, ?> result) {
    }

    default void onFailure(Throwable e) {
    }
}
