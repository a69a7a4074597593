package music;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.page.FragTidalDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** My Music helpers: the list filtered by a keyword, and opening a playlist just created. */
public class MusicListFactory {

    /** The items whose title, artist or album contains the keyword (any case); null for no list. */
    public static LPPlayMusicList filter(String keyword, LPPlayMusicList list) {
        if (list == null || TextUtils.isEmpty(keyword)) {
            return list;
        }
        String key = keyword.toLowerCase(Locale.ROOT);
        List<LPPlayItem> found = new ArrayList<>();
        if (list.getList() != null) {
            for (LPPlayItem item : list.getList()) {
                if (item != null && (contains(item.getTrackName(), key) || contains(item.getTrackArtist(), key)
                        || contains(item.getAlbumName(), key))) {
                    found.add(item);
                }
            }
        }
        LPPlayMusicList result = new LPPlayMusicList();
        result.setHeader(list.getHeader());
        result.setAccount(list.getAccount());
        result.setList(found);
        return result;
    }

    /** Opens the user's new playlist (uuid) in place of the page. */
    public static void openPlaylist(Fragment fragment, String uuid, String ownerId) {
        TidalPlayItem playlist = new TidalPlayItem();
        playlist.setItemType(1);
        playlist.setTrackId(uuid);
        playlist.setUserPlaylist(true);
        FragTidalDetail detail = new FragTidalDetail();
        detail.setPlayItem(playlist);
        FragmentUtils.replaceFragment(fragment, detail, true);
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }
}
