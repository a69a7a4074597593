package app.jalsalin.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.iheart.parser.IHeartUrls;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;

/**
 * An entry of the radio service's "For You" list: a live station, an artist or track radio, a
 * mood or a link. type and subType say which (e.g. "LR"/"LIVE" for a live station); streams holds
 * the station's stream addresses by kind (hls_stream, shoutcast_stream, ...).
 */
public class ForYouItem implements Serializable {
    public String contentId = "";
    public String label = "";
    public String subLabel = "";
    public String type = "";
    public String subType = "";
    public String imageUrl = "";
    public String link = "";
    public Map<String, String> streams = new HashMap<>();

    /** The entry's id at the service (its content id). */
    public String getId() {
        return contentId;
    }

    private boolean isLive() {
        return type != null && (type.toUpperCase().contains("LIVE") || type.toUpperCase().contains("LR"));
    }

    /** The entry as a play list entry: a live station plays its stream, any other entry its station. */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(label);
        playItem.setTrackId(contentId);
        playItem.setTrackImage(imageUrl);
        if (isLive()) {
            playItem.setTrackUrl(String.format(IHeartUrls.getLiveStationUrl(), contentId));
        } else {
            playItem.setTrackUrl(JalsaLinAlbumInfo.featuredUrl(null, contentId));
        }
        playItem.setRadio(true);
        playItem.setItemRealName("JalsaLinForYou");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
