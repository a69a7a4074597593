package app.jalsalin.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import app.iheart.parser.IHeartUrls;

public class SearchSongItem {
    public String artistId = "";
    public String trackId = "";
    public String trackName = "";
    public String trackArtist = "";
    public String imageUrl = "";

    public SearchSongItem() {
    }

    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(trackName);
        playItem.setTrackId(trackId);
        playItem.setTrackArtist(trackArtist);
        playItem.setTrackImage(imageUrl);
        playItem.setArtistId(artistId);
        // The URL takes b, the track id, not a, which goes to artist id. Swapping them builds a
        // station from the wrong id.
        playItem.setTrackUrl(String.format(IHeartUrls.getCreateStationTrackUrl(), trackId));
        playItem.setItemRealName("SearchSongItem");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
