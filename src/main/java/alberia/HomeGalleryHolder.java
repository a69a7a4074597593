package alberia;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmstidal.bean.TidalPlayItem;

/**
 * A tile of a Tidal section list ("Home_Gallery", such as the genres): the section's picture and
 * name. A click opens the section's page.
 */
public class HomeGalleryHolder extends GalleryHolder {

    public HomeGalleryHolder(Fragment fragment, View itemView) {
        super(fragment, itemView);
    }

    @Override
    protected String getSubtitle(TidalPlayItem item) {
        return null;
    }
}
