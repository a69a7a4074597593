package callback;

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasResponse;

/**
 * Progress of a media-server browse: started, each page received, the whole result, a failure,
 * and done. isCancelled lets the browser stop early.
 */
public interface NasCallback {
    default void onStart() {
    }

    default void onProgress(NasResponse response) {
    }

    default void onSuccess(NasResponse response) {
    }

    default void onFailure(Throwable error) {
    }

    default void onCompleted() {
    }

    default boolean isCancelled() {
        return false;
    }
}
