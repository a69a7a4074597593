/*
 * Maps a play item's path to a category id, and wraps a single play item in a play list for the
 * current account.
 */
package app.ixsavex;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmssoundmachine.bean.IxsaVexHeader;
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem;

import java.util.ArrayList;
import java.util.List;

import ixsavex.ServiceRegistry;
import resource.ids.IxsaVexIds;

public class PlayItemHelper {

    /**
     * Substrings are tested in order and the first match wins. A null item, an empty path or no
     * match gives 0. For "/genre/x/playlists/list/1", "/genre" matches first: LIST when findParent
     * is true, GENRE otherwise.
     */
    public static int resolveCategory(IxsaVexPlayItem playItem, boolean findParent) {
        int category = 0;
        if (playItem == null || TextUtils.isEmpty(playItem.getPath())) {
            return category;
        }

        if (playItem.getPath().contains("/genre")) {
            category = findParent ? IxsaVexIds.LIST : IxsaVexIds.GENRE;
        } else if (playItem.getPath().contains("/playlists/list/")) {
            category = IxsaVexIds.LIST;
        } else if (playItem.getPath().contains("/playlists/mine")) {
            category = IxsaVexIds.PLAYLIST_MINE;
        } else if (playItem.getPath().contains("/mixes/list/")) {
            category = IxsaVexIds.MIX_LIST;
        } else if (playItem.getPath().contains("/schedules/list/")) {
            category = IxsaVexIds.SCHEDULE_LIST;
        }

        return category;
    }

    /**
     * The returned list holds one clone of playItem, under a clone of header whose id and title
     * are set to the track's.
     */
    public static LPPlayMusicList buildPlayList(IxsaVexHeader header, IxsaVexPlayItem playItem, int playIndex) {
        LPPlayMusicList playMusicList = new LPPlayMusicList();
        playMusicList.setAccount(ServiceRegistry.getInstance().getAccount());

        LPPlayHeader playHeader = header.clone();
        playHeader.setHeadId(playItem.getTrackId());
        playHeader.setHeadTitle(playItem.getTrackName());
        playMusicList.setHeader(playHeader);

        List playItems = new ArrayList<>();
        playItems.add(playItem.clone());
        playMusicList.setList(playItems);
        // playIndex is stored exactly as passed.
        playMusicList.setIndex(playIndex);

        return playMusicList;
    }
}
