package codec;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.MediaDataUtils;

/**
 * A music list as the JSON of the play data a preset keeps (LPPlayMediaData: the queue XML, the
 * start index, the queue name and the source).
 */
public class MusicListJsonCodec {

    private static final MusicListJsonCodec INSTANCE = new MusicListJsonCodec();

    private MusicListJsonCodec() {
    }

    public static MusicListJsonCodec getInstance() {
        return INSTANCE;
    }

    /** "" for a null list. */
    public String toJson(LPPlayMusicList musicList) {
        if (musicList == null) {
            return "";
        }
        return JsonUtils.toJson(MediaDataUtils.createMediaData(musicList.getAccount(), musicList.getHeader(),
                musicList.getList(), musicList.getIndex()));
    }
}
