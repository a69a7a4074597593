package listeners;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * The Amazon Music search page's view of a search outcome: the list found (onResult) or an HTTP
 * error code (onHttpError); the other outcomes are those of callback.SearchCallback, so it can be
 * handed to AmazonMusicManager.search.
 */
public interface SearchCallback extends callback.SearchCallback {
    @Override
    default void onSuccess(LPPlayMusicList list) {
        onResult(list);
    }

    @Override
    default void onErrorCode(int code) {
        onHttpError(code);
    }

    default void onResult(LPPlayMusicList list) {
    }

    default void onHttpError(int code) {
        onError(new Exception("error " + code));
    }
}
