/*
 * Receives either a loaded play list or the exception that prevented loading it.
 */
package app.musiclist;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

public interface PlayListCallback {
    void onSuccess(LPPlayMusicList playMusicList);
    void onError(Exception ex);
}
