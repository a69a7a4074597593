package app.jalsalin.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import app.iheart.parser.IHeartUrls;

public class SearchStationItem {
    public String a = "";
    public String b = "";
    public String c = "";
    public String d = "";

    public SearchStationItem() {
    }

    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(b);
        playItem.setTrackId(a);
        playItem.setTrackArtist(c);
        playItem.setTrackImage(d);
        // Uses the same live-station URL form as LiveRadioItem, with a as the id, but without the
        // radio flag.
        playItem.setTrackUrl(String.format(IHeartUrls.getLiveStationUrl(), a));
        playItem.setItemRealName("SearchStationItem");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
