package navigation;

import androidx.fragment.app.Fragment;

import music.MusicListParams;
import popup.TidalSortDialog;
import util.SortOptions;

/**
 * Opens the order picker of a TIDAL "my music" list. The picker is the TIDAL one
 * (TidalSortDialog): the chosen order is stored under key and the page loads again with it.
 */
public class MusicNavigator {

    private MusicNavigator() {
    }

    /** params is the list's sort request; the picker stores the order under key whatever it holds. */
    public static void showSortDialog(Fragment fragment, String key, MusicListParams params) {
        TidalSortDialog.showSortDialog(fragment, key, new SortOptions());
    }
}
