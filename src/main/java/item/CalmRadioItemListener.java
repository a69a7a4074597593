package item;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem;
import com.zentalia.lpmscalmradioui.page.FragCalmRadioBrowseDetail;
import com.zentalia.lpmscalmradioui.page.FragCalmRadioDetail;
import com.zentalia.lpmscalmradioui.page.FragCalmRadioIndex;

/**
 * Opens what a tapped relaxation radio entry leads to, over the page it was tapped on: a
 * category with sub-categories opens its browse page, a category (or the favourites entry) its
 * channels, a channel its detail page.
 */
public class CalmRadioItemListener {

    private final Fragment fragment;

    public CalmRadioItemListener(Fragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(LPPlayMusicList list, int position) {
        if (list == null || list.getList() == null || position < 0 || position >= list.getList().size()) {
            return;
        }
        onItemClick(list.getList().get(position));
    }

    public void onItemClick(LPPlayItem playItem) {
        if (!(playItem instanceof CalmRadioPlayItem) || fragment == null) {
            return;
        }
        CalmRadioPlayItem item = (CalmRadioPlayItem) playItem;
        if (item.getCategories() != null) {
            FragCalmRadioBrowseDetail page = new FragCalmRadioBrowseDetail();
            page.setPlayItem(item);
            FragmentUtils.replaceFragment(fragment, page, true);
        } else if (item.isFavoriteItem() || !item.getChannels().isEmpty()) {
            FragCalmRadioIndex page = new FragCalmRadioIndex();
            page.setPlayItem(item);
            FragmentUtils.replaceFragment(fragment, page, true);
        } else {
            FragCalmRadioDetail page = new FragCalmRadioDetail();
            page.setPlayItem(item);
            FragmentUtils.replaceFragment(fragment, page, true);
        }
    }
}
