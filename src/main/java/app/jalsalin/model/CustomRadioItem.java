package app.jalsalin.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import app.iheart.parser.IHeartUrls;

public class CustomRadioItem {
    public String a = "";
    public String b = "";
    public String c = "";
    public String d = "";
    public String e = "";
    public String f = "";

    /**
     * Builds a play item whose track URL is the create-station-by-artist template filled with a,
     * which is also the track id. The whole object is stored as JSON.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(b);
        playItem.setTrackArtist(f);
        playItem.setTrackId(a);
        playItem.setTrackUrl(String.format(IHeartUrls.getCreateStationByArtistUrl(), a));
        playItem.setItemRealName("CustomRadio");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
