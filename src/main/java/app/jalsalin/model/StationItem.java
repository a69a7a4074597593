package app.jalsalin.model;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import app.iheart.parser.IHeartUrls;

public class StationItem {
    public String a = "";
    public String b = "";
    public String c = "";
    public String d = "";
    public String e = "";
    public String f = "";

    public StationItem() {
    }

    /**
     * The track URL depends on the type text in d, while f supplies the id for both the track and
     * the URL.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(c);
        playItem.setTrackId(f);
        playItem.setTrackImage(e);
        // The type is matched case-insensitively and "live" is checked before "featured". An empty
        // or unmatched type leaves the track URL unset.
        if (!TextUtils.isEmpty(d)) {
            if (d.toLowerCase().contains("live")) {
                playItem.setTrackUrl(String.format(IHeartUrls.getLiveStationUrl(), f));
            } else if (d.toLowerCase().contains("featured")) {
                playItem.setTrackUrl(String.format(IHeartUrls.getFeaturedStationsUrl(), f));
            }
        }
        playItem.setItemRealName("JalsaLinStation");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
