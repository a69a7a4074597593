package callback;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicFavoriteResult;

/** The user's Amazon Music library for the favourites page (all kinds together), or a kind's error. */
public interface FavoriteCallback {
    void onResult(AmazonMusicFavoriteResult result);

    void onError(Exception e);
}
