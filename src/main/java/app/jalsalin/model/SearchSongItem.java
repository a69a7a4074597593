package app.jalsalin.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import app.iheart.parser.IHeartUrls;

public class SearchSongItem {
    public String a = "";
    public String b = "";
    public String c = "";
    public String d = "";
    public String e = "";

    public SearchSongItem() {
    }

    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(c);
        playItem.setTrackId(b);
        playItem.setTrackArtist(d);
        playItem.setTrackImage(e);
        playItem.setArtistId(a);
        // The URL takes b, the track id, not a, which goes to artist id. Swapping them builds a
        // station from the wrong id.
        playItem.setTrackUrl(String.format(IHeartUrls.getCreateStationTrackUrl(), b));
        playItem.setItemRealName("SearchSongItem");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
