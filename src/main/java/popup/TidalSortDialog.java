package popup;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.BaseFragment;

import app.dialog.ActionSheetDialog;
import app.lang.ThemeUtils;
import app.network.SortOrderPrefs;
import app.settings.ThemeColors;
import util.SortOptions;

/**
 * The order picker of a TIDAL list: one row per order the service sorts by (the indexes of
 * {@link SortOrderPrefs}), the chosen one stored under the list's key; the page then loads again
 * so the new order is asked for.
 */
public class TidalSortDialog {
    /** Row labels, in SortOrderPrefs' index order: DATE, NAME, INDEX, ALBUM, ARTIST, RELEASE_DATE. */
    static final String[] LABELS = {"tidal_Sort_Date", "tidal_Sort_Name", "tidal_Sort_Custom", "tidal_Sort_Album",
            "tidal_Sort_Artist", "tidal_Sort_Release_date"};

    private TidalSortDialog() {
    }

    /** options is the page's filter and order request; the order the list asks for is the one stored under key. */
    public static void showSortDialog(final Fragment fragment, final String key, SortOptions options) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        ActionSheetDialog dialog = new ActionSheetDialog(fragment.getActivity()).builder()
                .setCancelable(true).setCanceledOnTouchOutside(true);
        dialog.setTitle(ThemeUtils.getLocalizedText("veltabex_Sort_by"));
        for (int i = 0; i < LABELS.length; i++) {
            final int index = i;
            dialog.addSheetItem(ThemeUtils.getLocalizedText(LABELS[i]), ThemeColors.primaryColor, new ActionSheetDialog.ActionSheetItemListener() {
                @Override
                public void onItemClick(int which) {
                    if (SortOrderPrefs.getSortOrderIndex(key) == index) {
                        return;
                    }
                    SortOrderPrefs.setSortOrder(key, index);
                    if (fragment instanceof BaseFragment && fragment.isAdded()) {
                        ((BaseFragment) fragment).reload();
                    }
                }
            });
        }
        dialog.show();
    }
}
