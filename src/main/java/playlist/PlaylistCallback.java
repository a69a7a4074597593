package playlist;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

/** Outcome of reading a service's lists (one play list a station or queue), or the failure. */
public interface PlaylistCallback {
    void onSuccess(List<LPPlayMusicList> lists);

    void onError(Exception e);
}
