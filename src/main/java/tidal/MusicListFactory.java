package tidal;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.page.FragTidalDetail;

import java.util.Collections;

import player.host.MediaInfoHolder;

/**
 * Opens an item of a Tidal list (search results, favourites, the player's "more"): a track plays
 * on the speaker from its list; an album, artist, playlist or mix opens its Tidal page.
 */
public class MusicListFactory {

    public static void openTidalItem(TidalPlayItem item, TidalPlayHeader header, Fragment fragment) {
        openItem(item, header, fragment);
    }

    public static void handle(TidalPlayItem item, TidalPlayHeader header, Fragment fragment) {
        openItem(item, header, fragment);
    }

    public static void openItem(TidalPlayItem item, TidalPlayHeader header, Fragment fragment) {
        if (item == null || fragment == null) {
            return;
        }
        if (item.getItemType() == 5) {
            if (MediaInfoHolder.host == null) {
                return;
            }
            LPPlayMusicList list = new LPPlayMusicList();
            list.setHeader(header != null ? header : new TidalPlayHeader());
            list.setList(Collections.singletonList(item));
            list.setAccount(AppConfig.getInstance().getAccount());
            MediaInfoHolder.host.openPlaylist(fragment.getActivity(), list, item.getTrackId());
            return;
        }
        FragTidalDetail detail = new FragTidalDetail();
        detail.setPlayItem(item);
        FragmentUtils.replaceFragment(fragment, detail, true);
    }
}
