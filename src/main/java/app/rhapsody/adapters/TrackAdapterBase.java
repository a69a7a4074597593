/*
 * Shared base for the Rhapsody track adapters. It decides whether a track is the one playing on
 * the current device, and it holds the more-button visibility flag and the click listener that
 * subclasses read when binding rows.
 */
package app.rhapsody.adapters;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.Tracks;

import java.util.List;

public abstract class TrackAdapterBase extends RhapsodyBaseAdapter {

    protected boolean moreHidden = false;

    /**
     * True only when a device is selected, its DLNA track source contains getServiceName(), its
     * album info is a RhapsodyAlbumInfo, and that info's TrackId equals trackId. A TrackId of "0"
     * never matches.
     */
    protected boolean isCurrentTrack(String trackId) {
        WAApplication application = WAApplication.sInstance;
        DeviceItem deviceItem = application.currentDevice;
        if (deviceItem == null)
            return false;
        DeviceInfoExt infoExt = deviceItem.devInfoExt;
        if (infoExt.getDlnaTrackSource().contains(getServiceName())) {

            AlbumInfo playInfo = infoExt.albumInfo;

            if (playInfo instanceof RhapsodyAlbumInfo) {
                RhapsodyAlbumInfo rhapInfo = (RhapsodyAlbumInfo) playInfo;

                if (rhapInfo != null && !rhapInfo.TrackId.equals("0") && rhapInfo.TrackId.equals(trackId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setMoreHidden(boolean aHidden) {
        moreHidden = aHidden;
    }

    protected MoreClickListener clickListener;
    public void setClickListener(MoreClickListener aClickListener) {
        clickListener = aClickListener;
    }

    public interface MoreClickListener {
        void onMoreClick(final int position, List<Tracks> tracks);
    }

}
