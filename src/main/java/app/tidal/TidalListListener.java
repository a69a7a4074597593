package app.tidal;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

/** Receives the lists of a Tidal page (one LPPlayMusicList a section), or the error. */
public interface TidalListListener {
    void onSuccess(List<LPPlayMusicList> lists);

    void onError(Exception e);
}
