/*
 * Callback receiving either a built LPPlayMusicList or the Exception that occurred.
 */
package playlist.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

public interface PlayMusicListCallback {
    void onResult(LPPlayMusicList result);
    void onError(Exception e);
}
