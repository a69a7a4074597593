package prime;

import androidx.fragment.app.Fragment;

import com.galsaza.model.DeviceItem;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;

import app.playback2.MusicPlaybackHandler;
import callback.ErrorCallback;
import report.ErrorReporter;

/**
 * The Amazon Music ("Prime") steps of the play view's more menu: whether the speaker holds a
 * sign-in, and opening the album or artist of the track playing (its prime id is the address of
 * the item's page) over the play view.
 */
public class PrimeHelper {

    public static final PrimeHelper instance = new PrimeHelper();

    /** Item types of the Amazon pages: an album opens its tracks, an artist its lists. */
    static final int TYPE_ALBUM = 2;
    static final int TYPE_ARTIST = 3;

    public static PrimeHelper getInstance() {
        return instance;
    }

    public void fetchUserInfo(DeviceItem device, ErrorCallback callback) {
        PrimeLogin.INSTANCE.fetchUserInfo(device, callback);
    }

    /** The page item for the prime id; null for none. */
    public AmazonPlayItem buildDetailItem(String primeId, boolean artist) {
        if (primeId == null || primeId.isEmpty()) {
            return null;
        }
        AmazonPlayItem item = new AmazonPlayItem();
        item.setTrackId(primeId);
        item.setCurrentUrl(primeId);
        item.setItemType(artist ? TYPE_ARTIST : TYPE_ALBUM);
        item.setHavChild(true);
        return item;
    }

    public void openDetail(String primeId, boolean artist) {
        AmazonPlayItem item = buildDetailItem(primeId, artist);
        Fragment playFragment = MusicPlaybackHandler.getInstance().getPlayFragment();
        if (item != null && playFragment != null) {
            ErrorReporter.openPrimeItem(item, null, null, playFragment);
        }
    }
}
