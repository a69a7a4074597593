package tunein.callback;

import java.util.List;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * Outcome of loading TuneIn lists (browse, search, station details): the lists, or the failure.
 */
public interface MusicListCallback {
    void onSuccess(List<LPPlayMusicList> list);

    void onError(Exception e);
}
