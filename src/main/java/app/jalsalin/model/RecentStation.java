package app.jalsalin.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import app.iheart.parser.IHeartUrls;

/**
 * A station of the user's listening history. stationType and type are "LR", "CR" or "CT" as in
 * FavoriteItem; radioType is the service's own kind (LIVE, ARTIST, TRACK, MOOD, TALK_SHOW).
 */
public class RecentStation extends CurrentStationChecker {
    public String id = "";
    public String title = "";
    public String name = "";
    public String subtitle = "";
    public String type = "";
    public String subtype = "";
    public String stationType = "";
    public String radioType = "";
    public String seedId = "";
    public String seedType = "";
    public String contentId = "";
    public String liveStationId = "";
    public String imageUrl = "";
    public String trackName = "";
    public boolean checked;
    public boolean selected;

    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(name.isEmpty() ? title : name);
        playItem.setTrackId(id);
        playItem.setTrackImage(imageUrl);
        boolean live = "LR".equals(stationType) || radioType.toUpperCase().contains("LIVE");
        playItem.setRadio(live);
        if (live) {
            playItem.setTrackUrl(String.format(IHeartUrls.getLiveStationUrl(), liveStationId.isEmpty() ? id : liveStationId));
        }
        playItem.setItemRealName("RecentStation");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }

    /** The station's id, as the speaker's now-playing info names it. */
    @Override
    protected String getCurrentStationId() {
        return id;
    }

    /** The station's picture. */
    @Override
    public String getSourceKey() {
        return imageUrl;
    }
}
