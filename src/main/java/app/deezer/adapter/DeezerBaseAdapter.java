/*
 * Holds what the service's list adapters share: an item size read once from TabletUtils and used
 * as image height, slots for click and select listeners, cover loading with a fixed placeholder
 * and error image, and checks that compare an entry with what the current device is playing. The
 * BaseAdapter methods here return empty values, so subclasses override getCount and getView and
 * keep their own entry lists.
 */
package app.deezer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerImage;
import com.galsaza.triangle.R;

import java.util.List;

public class DeezerBaseAdapter extends BaseAdapter {
    protected int baseSize = 0;
    /**
     * Starts equal to baseSize; subclasses apply it as the height of each row's image.
     */
    protected int imageHeight = 0;
    public ItemClickListener clickListener;
    public ItemSelectListener selectListener;

    public DeezerBaseAdapter(Fragment fragment) {
        super();
        baseSize = TabletUtils.getItemSize();
        imageHeight = baseSize;


    }

    protected String getImageUrl(List<DeezerImage> images) {

        String imgUrl = DeezerEntry.getImageUrl(images);

        return imgUrl;
    }

    /**
     * True only when all of these hold: the current device's track source names the service, its
     * play medium is STATION-NETWORK, and the playing album id is contained in the entry id. A
     * playing id of "0" never counts as a match.
     */
    protected boolean isPlayingAlbum(DeezerEntry entry) {
        DeviceItem playingDevice = WAApplication.sInstance.currentDevice;
        if (playingDevice == null) {
            return false;
        }
        DeviceInfoExt info = playingDevice.devInfoExt;
        String trackSource = info.getDlnaTrackSource();
        if (trackSource != null && trackSource.contains("Deezer")) {
            if (!info.getDlnaPlayMedium().equals("STATION-NETWORK")) {
                return false;
            }
            AlbumInfo albumInfo = info.albumInfo;
            if (albumInfo instanceof DeezerAlbumInfo) {
                DeezerAlbumInfo deezerInfo = (DeezerAlbumInfo) albumInfo;
                // Uses contains rather than equals, so an entry id of "album123" matches a playing
                // id of "123".
                if (entry.id.contains(deezerInfo.id) && !deezerInfo.id.equals("0")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Matches a track on three points at once: the entry id must contain the playing song id, the
     * titles must be equal, and the entry's artist name must equal the playing artist. An entry
     * without an artist never matches. Unlike isPlayingAlbum, the play medium is not checked.
     */
    protected boolean isPlayingTrack(DeezerEntry entry) {
        DeviceItem playingDevice = WAApplication.sInstance.currentDevice;
        if (playingDevice == null) {
            return false;
        }
        DeviceInfoExt info = playingDevice.devInfoExt;
        String trackSource = info.getDlnaTrackSource();
        if (trackSource != null && trackSource.contains("Deezer")) {
            AlbumInfo albumInfo = info.albumInfo;
            if (albumInfo instanceof DeezerAlbumInfo) {
                DeezerAlbumInfo deezerInfo = (DeezerAlbumInfo) albumInfo;
                // Appending "" turns song_id into its string form so it can be searched for inside
                // the entry id.
                if (entry.id.contains(deezerInfo.song_id + "")
                        && entry.title.equals(deezerInfo.title)) {
                    if (entry.artist != null && entry.artist.title.equals(deezerInfo.artist)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setSelectListener(ItemSelectListener listener) {
        this.selectListener = listener;
    }

    public interface ItemClickListener<T> {
        void onItemClick(int position, List<T> entries);
    }

    public interface ItemSelectListener<T> {
        void onItemSelect(int position, List<T> entries);
    }

    /**
     * Does nothing once the fragment has no activity, since the loader is given that activity.
     * Otherwise it loads the URL as a bitmap, caching at every disk cache level, and shows the
     * same drawable while loading and on failure.
     */
    protected void loadImage(Fragment fragment, String imgUrl, ImageView imgVBg) {
        if (fragment.getActivity() == null)
            return;
        ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setAsBitmap(true)
                .setCropType(0)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                .setPlaceHolderResId(R.drawable.defaultrahpsodyartwork_deezer_002)
                .setErrorResId(R.drawable.defaultrahpsodyartwork_deezer_002)
                .build();
        GlideMgtUtil.loadStringRes(fragment.getActivity(), imgVBg, imgUrl, imageLoadConfig, null);

    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
