package alberia;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmstidal.bean.TidalPlayItem;

/**
 * A tile of a Tidal artists section ("Artists_Gallery"): the artist's picture and name only. A
 * click opens the artist's page.
 */
public class ArtistsGalleryHolder extends GalleryHolder {

    public ArtistsGalleryHolder(Fragment fragment, View itemView) {
        super(fragment, itemView);
    }

    @Override
    protected String getSubtitle(TidalPlayItem item) {
        return null;
    }
}
