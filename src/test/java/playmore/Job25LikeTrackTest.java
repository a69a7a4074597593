package playmore;

import static org.junit.Assert.assertEquals;

import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 25: "like" in the More menu for a track from a media server, through the manager the menu
 * picks for the track's source: liking stores the track in the local favourites, the like state
 * then reads back true, unliking removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class Job25LikeTrackTest {

    @Test
    public void likeAndUnlikeAMediaServerTrack() {
        DeviceItem device = new DeviceItem();
        device.uuid = "uuid:FF000000-0000-0000-0000-000000000025";
        device.devInfoExt.setDlnaTrackSource("UPnPServer");
        device.devInfoExt.albumInfo.title = "Blue in Green";
        device.devInfoExt.albumInfo.artist = "Miles Davis";
        device.devInfoExt.albumInfo.album = "Kind of Blue";
        device.devInfoExt.albumInfo.playUri = "http://127.0.0.1:8200/MediaItems/25.flac";

        PlayMoreManager more = PlayMoreManagerFactory.getManager(device.devInfoExt.getDlnaTrackSource(), device.devInfoExt.isAlexaOrPandora());
        more.bindDevice(device);
        final List<String> answers = new ArrayList<>();
        PlayMoreCallback record = new PlayMoreCallback() {
            @Override
            public void onResult(boolean isChecked) {
                answers.add(String.valueOf(isChecked));
            }

            @Override
            public void onFailure() {
                answers.add("failed");
            }
        };
        more.queryLikeStatus(record);
        more.addToFavorites(record);
        more.queryLikeStatus(record);
        more.removeFromFavorites(record);
        more.queryLikeStatus(record);
        assertEquals("[false, true, true, false, false]", answers.toString());
    }
}
