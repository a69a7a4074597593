/*
 * Turns a podcast search result into an LPiHeartPlayItem that carries its name, id, artist and
 * image, tagged SearchPodcastItem and carrying its own JSON.
 */
package app.jalsalin.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

public class SearchPodcastItem {
    public String id = "";
    public String name = "";
    public String artist = "";
    public String imageUrl = "";

    public SearchPodcastItem() {
    }

    /**
     * No track URL is set here, unlike the song and station search items; the id only becomes the
     * track id.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(name);
        playItem.setTrackId(id);
        playItem.setTrackArtist(artist);
        playItem.setTrackImage(imageUrl);
        playItem.setItemRealName("SearchPodcastItem");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
