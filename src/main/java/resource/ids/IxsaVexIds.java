package resource.ids;

import com.galsaza.triangle.R;

/**
 * Cover images of the sound-machine service's browse categories (PlayItemHelper.resolveCategory):
 * genres get the genre image, the playlist, mix and schedule lists the playlist image.
 */
public final class IxsaVexIds {

    public static final int GENRE = R.mipmap.lpms_genres_default;

    public static final int LIST = R.mipmap.lpms_playlist_default;

    public static final int PLAYLIST_MINE = R.mipmap.lpms_playlist_default;

    public static final int MIX_LIST = R.mipmap.lpms_playlist_default;

    public static final int SCHEDULE_LIST = R.mipmap.lpms_playlist_default;

    private IxsaVexIds() {
    }
}
