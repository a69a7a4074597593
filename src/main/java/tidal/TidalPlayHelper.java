package tidal;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;

/** Plays (a track) or opens (anything else) a Tidal favourite. */
public class TidalPlayHelper {

    public static void play(TidalPlayItem item, TidalPlayHeader header, Fragment fragment) {
        MusicListFactory.openItem(item, header, fragment);
    }
}
