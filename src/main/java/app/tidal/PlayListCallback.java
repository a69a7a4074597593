/*
 * Callback that receives a built play list, or the exception on failure.
 */
package app.tidal;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

public interface PlayListCallback {
    void onSuccess(LPPlayMusicList playlist);

    void onFailure(Exception error);
}
