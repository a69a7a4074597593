/*
 * Play-more actions for media served locally or over UPnP. Favorites are stored in and removed
 * from an album database under a fixed collection key, and the playlist action opens the local
 * folder screen in selection mode. Login is always reported as done. Each action reads the album
 * info built by bindDevice, so bindDevice must first run with a non-null device.
 */
package playmore;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMyLocalFolder;

public class LocalPlayMoreManager extends PlayMoreManager {
    /**
     * Created on the first getInstance call; every caller then shares the same playMoreInfo and
     * deviceItem bound through bindDevice.
     */
    private static LocalPlayMoreManager instance;
    public static LocalPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (LocalPlayMoreManager.class) {
                instance = new LocalPlayMoreManager();
            }
        }
        return instance;
    }
    private final String tag = "LocalPlayMoreManager";
    private PlayMoreInfo playMoreInfo;
    private DeviceItem deviceItem;
    private LocalPlayMoreManager() {
    }

    @Override
    public void addToFavorites(PlayMoreCallback callback) {
        // The boolean from insertAlbumInfo decides which callback fires: true reports the item as
        // favorited, false reports failure.
        if (new AlbumInfoDatabase().insertAlbumInfo(playMoreInfo.getAlbumInfo(), "@Favorite5_@_2_@_0Default")) {
            callback.onResult(true);
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void addToPlaylist(Activity activity) {
        FragTabMyLocalFolder local = new FragTabMyLocalFolder();
        local.setSelectMode(true);
        local.setAlbumInfo(playMoreInfo.getAlbumInfo());
        local.setFromPlayMore(true);
        // The picker gets the current album and the from-play-more flag before it is shown in the
        // container given by getPlayControlId.
        FragmentUtils.replaceFragmentInActivity((FragmentActivity)activity, local, getPlayControlId(), true, true);
    }

    @Override
    public void removeFromFavorites(PlayMoreCallback callback) {
        // The delete result is not checked, and onResult(false) reports the unliked state in
        // either case.
        new AlbumInfoDatabase().deleteAlbumInfo(playMoreInfo.getAlbumInfo(), "@Favorite5_@_2_@_0Default");
        callback.onResult(false);
    }

    @Override
    public void queryLikeStatus(PlayMoreCallback callback) {
        // Like status is read at once from the local database, so the callback fires before this
        // method returns.
        callback.onResult(new AlbumInfoDatabase().hasFavorite(playMoreInfo.getAlbumInfo()));
    }

    @Override
    public void checkAvailability(PlayMoreCallback callback) {
        // Always reports unavailable; no lookup is made.
        callback.onResult(false);
    }

    @Override
    public void ensureLogin(PlayMoreCallback callback) {
        callback.onResult(true);
    }

    @Override
    public void bindDevice(DeviceItem device) {
        // A null device leaves the earlier binding in place.
        if (device == null) return;

        playMoreInfo = createPlayMoreInfo(device);
        deviceItem = device;
    }

    @Override
    public boolean[] getEnabledItems() {
        // Of the ten flags, only the first two and the last are on.
        return new boolean[]{true, true, false, false, false, false, false, false, false, true};
    }

    @Override
    public boolean supportsLike() {
        return false;
    }

    @Override
    public void openArtistDetail(Activity activity) {

    }

    @Override
    public void openAlbumDetail(Activity activity) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(PlayMoreCallback callback) {

    }

    @Override
    public void onStop(PlayMoreCallback callback) {

    }

    @Override
    public void onPause(PlayMoreCallback callback) {

    }

    @Override
    public void addToPresets(Activity activity, View view, String uri, String presetName) {

    }
}
