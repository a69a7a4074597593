package app.veltabex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.ImageBaseAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.purchases.VeltabexPurchasesTrackItem;
import com.galsaza.model.veltabex.search.SearchTracksItem;

/**
 * Shared base for the Veltabex list adapters. It provides cover loading and the current-song check.
 */
public abstract class VeltabexBaseAdapter extends ImageBaseAdapter {

    /**
     * Does nothing when the fragment has no activity. Both placeholder and error images are the
     * default Veltabex icon, and results are disk-cached.
     */
    protected void loadImage(Fragment fragment, ImageView cover, String url) {
        if (fragment.getActivity() != null) {
            ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL).setPlaceHolderResId(VeltabexBaseItem.defaultIconID).setErrorResId(VeltabexBaseItem.defaultIconID).build();
            GlideMgtUtil.loadStringRes(fragment.getActivity(), cover, url, imageLoadConfig, null);
        }
    }

    /**
     * True only for search or purchased track items whose id equals the current device's song id.
     * A missing device, devInfoExt or albumInfo leaves id at its initial value.
     */
    protected boolean isCurrentSong(VeltabexBaseItem item) {
        String id = "";
        if (WAApplication.sInstance.currentDevice != null && WAApplication.sInstance.currentDevice.devInfoExt != null && WAApplication.sInstance.currentDevice.devInfoExt.albumInfo != null) {
            id = WAApplication.sInstance.currentDevice.devInfoExt.albumInfo.getRealSongId();
        }

        if (item instanceof SearchTracksItem) {
            // TextUtils.equals accepts null on either side.
            return TextUtils.equals(id, ((SearchTracksItem) item).id);
        } else if (item instanceof VeltabexPurchasesTrackItem) {
            return TextUtils.equals(id, ((VeltabexPurchasesTrackItem) item).id);
        } else {
            return false;
        }
    }
}
