package radiocallback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

/** Receives the play lists of a radio service's page, or the error. */
public interface PlayMusicListCallback {
    void onSuccess(List<LPPlayMusicList> lists);

    void onError(Exception e);
}
