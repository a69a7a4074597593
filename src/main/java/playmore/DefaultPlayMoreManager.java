/*
 * Fallback more-menu handler for sources without special support. Every action is a no-op or gives
 * an immediate fixed answer: login is reported as done, and like status and availability as false.
 * isMoreMenuSupported returns false, and getEnabledItems enables only slot 9.
 */
package playmore;

import android.app.Activity;
import android.view.View;

import com.galsaza.model.DeviceItem;

public class DefaultPlayMoreManager extends PlayMoreManager {
    private final String tag;
    private static DefaultPlayMoreManager instance;

    public DefaultPlayMoreManager() {
        tag = "DefaultPlayMoreManager";
    }

    public static DefaultPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (DefaultPlayMoreManager.class) {
                instance = new DefaultPlayMoreManager();
            }
        }
        return instance;
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(final PlayMoreCallback callback) {

    }

    @Override
    public void onStop(final PlayMoreCallback callback) {

    }

    @Override
    public void onPause(final PlayMoreCallback callback) {

    }

    @Override
    public void addToPlaylist(Activity activity) {

    }

    @Override
    public void addToFavorites(final PlayMoreCallback callback) {

    }

    @Override
    public void removeFromFavorites(final PlayMoreCallback callback) {

    }

    @Override
    public void queryLikeStatus(final PlayMoreCallback callback) {
        // Even here the callback is answered, so callers waiting on a like status always get a
        // result.
        callback.onResult(false);

    }

    @Override
    public void openAlbumDetail(Activity activity) {

    }

    @Override
    public void openArtistDetail(Activity activity) {

    }

    @Override
    public void checkAvailability(final PlayMoreCallback callback) {
        callback.onResult(false);
    }

    @Override
    public boolean supportsLike() {
        return false;
    }

    @Override
    public void ensureLogin(final PlayMoreCallback callback) {
        callback.onResult(true);
    }

    /**
     * Keeps no state, so no track information is ever available to this manager.
     */
    @Override
    public void bindDevice(DeviceItem item) {
    }

    @Override
    public void addToPresets(Activity activity, View parent, String search_url, String queueName) {
    }

    @Override
    public boolean[] getEnabledItems() {
        // A new ten-slot array on each call, with only the last slot true.
        return new boolean[]{false, false, false, false, false, false, false, false, false, true};
    }

    @Override
    public boolean isMoreMenuSupported() {
        return false;
    }
}
