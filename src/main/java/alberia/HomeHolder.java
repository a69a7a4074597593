package alberia;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstidal.bean.TidalPlayItem;

/**
 * A row of a Tidal menu ("Home": the home page's sections and My Music, the My Music lists): the
 * entry's name, with its picture when it has one. A click opens the entry's page.
 */
public class HomeHolder extends GalleryHolder {

    public HomeHolder(Fragment fragment, View itemView) {
        super(fragment, itemView);
    }

    @Override
    public void bind(LPPlayMusicList playList, int position) {
        super.bind(playList, position);
        TidalPlayItem item = itemAt(playList, position);
        if (item != null) {
            coverView.setVisibility(TextUtils.isEmpty(item.getTrackImage()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected String getSubtitle(TidalPlayItem item) {
        return null;
    }
}
