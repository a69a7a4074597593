package app.jalsalin.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import app.iheart.parser.IHeartUrls;

public class CustomRadioItem {
    public String trackId = "";
    public String trackName = "";
    public String description = "";
    public String imageUrl = "";
    public String genre = "";
    public String trackArtist = "";

    /**
     * Builds a play item whose track URL is the create-station-by-artist template filled with trackId,
     * which is also the track id. The whole object is stored as JSON.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(trackName);
        playItem.setTrackArtist(trackArtist);
        playItem.setTrackId(trackId);
        playItem.setTrackUrl(String.format(IHeartUrls.getCreateStationByArtistUrl(), trackId));
        playItem.setItemRealName("CustomRadio");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
