package app.jalsalin.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import app.iheart.parser.IHeartUrls;

public class SearchStationItem {
    public String id = "";
    public String name = "";
    public String artist = "";
    public String imageUrl = "";

    public SearchStationItem() {
    }

    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(name);
        playItem.setTrackId(id);
        playItem.setTrackArtist(artist);
        playItem.setTrackImage(imageUrl);
        // Uses the same live-station URL form as LiveRadioItem, with id as the id, but without the
        // radio flag.
        playItem.setTrackUrl(String.format(IHeartUrls.getLiveStationUrl(), id));
        playItem.setItemRealName("SearchStationItem");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
