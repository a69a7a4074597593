package callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

/** The play lists a service page loaded, or why it failed. */
public interface MusicListsCallback {
    default void onSuccess(List<LPPlayMusicList> lists) {
    }

    default void onError(Exception e) {
    }
}
