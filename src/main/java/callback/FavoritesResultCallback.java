package callback;

import com.zentalia.lpmdpkit.bean.LPMSFavoriteResult;

/** Receives a music service's favorites, or why they could not be loaded. */
public interface FavoritesResultCallback {
    void onResult(LPMSFavoriteResult result);

    void onError(Exception error);
}
