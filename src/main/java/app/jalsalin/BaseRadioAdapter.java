/*
 * Supplies what the radio list adapters share: listener fields that subclasses call from their
 * click handlers, a flag to hide the like button, image loading through GlideMgtUtil, and a test
 * of whether a station is playing on the current device. Subclasses override the four BaseAdapter
 * methods, and the versions here describe an empty list. Listeners and the flag are plain fields,
 * set through the setters and read at bind or click time.
 */
package app.jalsalin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.triangle.R;

import java.util.List;

import source.MediaSourceClassifier;

/**
 * Shared base for the jalsaLin lists. It holds the listeners, the like-button flag, image
 * loading and the now-playing check. On its own it shows no rows.
 */
public class BaseRadioAdapter extends BaseAdapter {
    /**
     * Read by subclasses inside getView, so a change shows only once the rows are drawn again.
     */
    protected boolean hideLikeButton = false;

    /**
     * Raw types: the element type of the list passed to the listener is not checked here, so the
     * receiver must know which subclass's item type it gets.
     */
    public BaseRadioAdapter.OnLikeClickListener likeListener;
    public BaseRadioAdapter.OnItemClickListener itemClickListener;

    public interface OnLikeClickListener<T> {
        void onLikeClick(int pos, List<T> tracks);
    }

    public interface OnItemClickListener<T> {
        void onItemClick2(int pos, List<T> tracks);
    }

    protected void loadImage(Fragment f, ImageView iv, String url) {
        // A detached fragment has no activity. Loading is then skipped and the ImageView keeps
        // whatever image it already had, including one left on a recycled row.
        if (f.getActivity() != null) {
            // Starts from the default config, caches every variant on disk, and shows the default
            // album drawable both while loading and when the load fails.
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                    .setPlaceHolderResId(R.drawable.global_album_default)
                    .setErrorResId(R.drawable.global_album_default)
                    .build();
            GlideMgtUtil.loadStringRes(f.getActivity(), iv, url, config, null);
        }
    }

    /**
     * Returns true only when a device is selected, its track source is jalsaLin, its album info
     * is an JalsaLinAlbumInfo, and that album's StationID equals stationId.
     */
    protected boolean isStationPlaying(String stationId) {
        DeviceItem devItem = WAApplication.sInstance.currentDevice;
        if (devItem == null) {
            return false;
        }

        // Reads the track source and album info the device last reported; the station match is
        // tried only when MediaSourceClassifier classes that source as jalsaLin.
        DeviceInfoExt devExt = devItem.devInfoExt;
        String source = devExt.getDlnaTrackSource();
        if (MediaSourceClassifier.isJalsaLin(source)) {
            AlbumInfo album = devExt.albumInfo;
            JalsaLinAlbumInfo iheartAlbum = null;
            if (album instanceof JalsaLinAlbumInfo) {
                iheartAlbum = (JalsaLinAlbumInfo) album;
            }
            if (iheartAlbum != null
                    && iheartAlbum.StationID.equals(stationId)) {
                return true;
            }
        }

        return false;
    }

    public void setHideLikeButton(boolean hide) {
        hideLikeButton = hide;
    }

    @Override
    public long getItemId(int arg0) {
        // With getCount returning 0, the list never asks this base class for items or rows.
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        return null;
    }

    public void setItemClickListener(BaseRadioAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLikeListener(BaseRadioAdapter.OnLikeClickListener likeListener) {
        this.likeListener = likeListener;
    }
}
