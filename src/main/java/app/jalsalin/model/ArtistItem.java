package app.jalsalin.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import app.iheart.parser.IHeartUrls;

/** An artist found by a jalsaLin search; playing it plays the custom station seeded by it. */
public class ArtistItem {
    public String artistId = "";
    public String artistName = "";
    public String imageUrl = "";
    /** The same artist id and name under the names the lists use. */
    public String id = "";
    public String name = "";

    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        String key = artistId.isEmpty() ? id : artistId;
        playItem.setTrackName(artistName.isEmpty() ? name : artistName);
        playItem.setTrackId(key);
        playItem.setArtistId(key);
        playItem.setTrackImage(imageUrl);
        playItem.setTrackUrl(String.format(IHeartUrls.getCreateStationByArtistUrl(), key));
        playItem.setItemRealName("ArtistItem");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
