package app.jalsalin.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import app.iheart.parser.IHeartUrls;

public class LiveRadioItem {
    public String a = "";
    public String b = "";
    public String c = "";
    public String d = "";
    public String e = "";

    public LiveRadioItem() {
    }

    /**
     * This is the only item type here flagged as radio. Field a is both the track id and the live
     * station URL argument.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(b);
        playItem.setTrackId(a);
        playItem.setTrackImage(e);
        playItem.setRadio(true);
        playItem.setTrackUrl(String.format(IHeartUrls.getLiveStationUrl(), a));
        playItem.setItemRealName("LiveRadio");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
