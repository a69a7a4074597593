package callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * Outcome of an Amazon Music request: the list found, or a failure (an exception, a message, an
 * error code), with the count, status and "needs a subscription" notices on the way. A caller
 * overrides the ones it uses; failures hand on to onError(Exception).
 */
public interface SearchCallback {
    default void onSuccess(LPPlayMusicList list) {
    }

    default void onCount(int count) {
    }

    default void onError(Exception e) {
    }

    default void onError(int code) {
        onErrorCode(code);
    }

    default void onErrorCode(int code) {
        onError(new Exception("error " + code));
    }

    default void onFailure(Exception e) {
        onError(e);
    }

    default void onFailure(String message) {
        onFailure(new Exception(message));
    }

    default void onMessage(String message) {
    }

    /** The content needs a subscription the account does not have. */
    default void onNeedBuy(String message) {
        onMessage(message);
    }

    default void onStatus(String status) {
    }

    default void onStatusCode(int code) {
    }
}
