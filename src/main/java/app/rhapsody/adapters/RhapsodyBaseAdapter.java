/*
 * Base for the listing adapters, giving default item lookups, a process-wide flag that picks
 * between two service names, and two image loaders. loadImage checks that the fragment is attached
 * before loading. loadCroppedImage only checks that the fragment is non-null, and uses a different
 * placeholder and a crop setting.
 */
package app.rhapsody.adapters;

import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.triangle.R;

public abstract class RhapsodyBaseAdapter extends BaseAdapter {
    /**
     * Static, so one value is shared by every adapter and changing it affects all of them.
     */
    private static boolean useRhapsody = true;

    public RhapsodyBaseAdapter() {}

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public static boolean isUseRhapsody() {
        return useRhapsody;
    }

    public static void setUseRhapsody(boolean useRhapsody) {
        RhapsodyBaseAdapter.useRhapsody = useRhapsody;
    }

    /**
     * Returns one of two fixed names, depending on the shared flag.
     */
    protected String getServiceName() {
        return isUseRhapsody() ? "Rhapsody" : "AldiLife";
    }

    protected void loadImage(Fragment fragment, String url, ImageView imageView) {
        // Skips the load when the fragment has no activity, e.g. after it is detached, and leaves
        // the image view untouched.
        if (fragment.getActivity() != null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Caches on disk and shows the default artwork both while loading and when the load
            // fails.
            ImageLoadConfig builder =
                ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                    .setPlaceHolderResId(R.drawable.defaultrahpsodyartwork)
                    .setErrorResId(R.drawable.defaultrahpsodyartwork)
                    .build();
            GlideMgtUtil.loadStringRes(fragment.getActivity(), imageView, url, builder, null);
        }
    }

    protected void loadCroppedImage(Fragment fragment, String url, ImageView imageView) {
        // Only a null fragment is rejected; an attached check is not made here, unlike loadImage.
        if (fragment == null) {
            return;
        }

        // Uses the alternate default artwork as placeholder and error image, with crop type 1.
        ImageLoadConfig builder =
            ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                .setPlaceHolderResId(R.drawable.defaultrahpsodyartwork_002)
                .setErrorResId(R.drawable.defaultrahpsodyartwork_002)
                .setCropType(1)
                .build();
        GlideMgtUtil.loadStringRes(fragment.getContext(), imageView, url, builder, null);
    }
}
