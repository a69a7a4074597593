package app.jalsalin.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

public class SearchPodcastItem {
    public String a = "";
    public String b = "";
    public String c = "";
    public String d = "";

    public SearchPodcastItem() {
    }

    /**
     * Unlike the other search items, no track URL is set here. Only id, name, artist and image
     * reach the play item.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(b);
        playItem.setTrackId(a);
        playItem.setTrackArtist(c);
        playItem.setTrackImage(d);
        playItem.setItemRealName("SearchPodcastItem");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
