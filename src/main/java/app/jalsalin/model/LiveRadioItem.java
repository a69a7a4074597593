package app.jalsalin.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import app.iheart.parser.IHeartUrls;

public class LiveRadioItem {
    public String trackId = "";
    public String trackName = "";
    public String description = "";
    public String genre = "";
    public String imageUrl = "";

    public LiveRadioItem() {
    }

    /**
     * This is the only item type here flagged as radio. Field trackId is both the track id and the live
     * station URL argument.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(trackName);
        playItem.setTrackId(trackId);
        playItem.setTrackImage(imageUrl);
        playItem.setRadio(true);
        playItem.setTrackUrl(String.format(IHeartUrls.getLiveStationUrl(), trackId));
        playItem.setItemRealName("LiveRadio");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
