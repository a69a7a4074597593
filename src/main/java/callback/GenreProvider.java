package callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/** A play list that was loaded or filled in (the Amazon Music track list with its play links). */
public interface GenreProvider {
    void onResult(LPPlayMusicList list);
}
