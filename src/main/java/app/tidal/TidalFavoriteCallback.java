/*
 * Callback that receives a favorite result, or the exception on failure.
 */
package app.tidal;

import com.zentalia.lpmstidal.bean.TidalFavoriteResult;

public interface TidalFavoriteCallback {
    void onSuccess(TidalFavoriteResult tidalFavoriteResult);

    void onFailure(Exception error);
}
