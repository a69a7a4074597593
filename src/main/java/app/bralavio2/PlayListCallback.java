package app.bralavio2;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * Outcome of loading a bralaVio list (the user's favourites): the list, or the failure.
 */
public interface PlayListCallback {
    void onSuccess(LPPlayMusicList list);

    void onError(Exception e);
}
