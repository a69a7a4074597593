/*
 * Decides whether the current device is playing the station a subclass names through
 * getCurrentStationId; getSourceKey is declared for subclasses but not read here. isPlayingStation
 * returns true only when the id is non-empty, a current device exists,
 * MediaSourceClassifier.isIHeartSource accepts its DLNA track source, and its album info is a
 * JalsaLinAlbumInfo whose StationID equals that id.
 */
package app.jalsalin.model;

import android.text.TextUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;

import source.MediaSourceClassifier;

public abstract class CurrentStationChecker {
    public CurrentStationChecker() {
    }

    protected abstract String getCurrentStationId();

    public abstract String getSourceKey();

    public boolean isPlayingStation() {
        String stationId = getCurrentStationId();
        if (TextUtils.isEmpty(stationId)) {
            return false;
        }
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) {
            return false;
        }
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        String dlnaTrackSource = devInfoExt.getDlnaTrackSource();
        if (!MediaSourceClassifier.isIHeartSource(dlnaTrackSource)) {
            return false;
        }
        AlbumInfo albumInfo = devInfoExt.albumInfo;
        JalsaLinAlbumInfo mJalsaLinAlbumInfo = null;
        if (albumInfo instanceof JalsaLinAlbumInfo) {
            mJalsaLinAlbumInfo = (JalsaLinAlbumInfo) albumInfo;
        }
        // The comparison is an exact, case-sensitive match.
        return mJalsaLinAlbumInfo != null && mJalsaLinAlbumInfo.StationID.equals(stationId);
    }
}
