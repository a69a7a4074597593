package app.jalsalin.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import app.iheart.parser.IHeartUrls;

public class EpisodeItem {
    public String a = "";
    public String b = "";
    public String c = "";
    public String d = "";
    public String e = "";
    public int f = 0;
    public String g = "";

    public EpisodeItem() {
    }

    /**
     * Field a is both the track id and the only argument to the podcast episode URL template. The
     * whole object is stored as JSON alongside.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(d);
        playItem.setTrackArtist(c);
        playItem.setArtistId(b);
        playItem.setTrackId(a);
        playItem.setTrackUrl(String.format(IHeartUrls.getPodcastEpisodeUrl(), a));
        playItem.setItemRealName("Episode");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
