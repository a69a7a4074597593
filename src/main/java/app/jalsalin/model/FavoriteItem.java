package app.jalsalin.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import app.iheart.parser.IHeartUrls;

/**
 * One of the user's favorite jalsaLin stations. type is "LR" (live), "CR" (custom, seeded by an
 * artist, a track or a mood; stationType/subtype says which) or "CT" (podcast).
 */
public class FavoriteItem extends CurrentStationChecker {
    public String id = "";
    public String name = "";
    public String type = "";
    public String subtype = "";
    public String stationType = "";
    public String seedType = "";
    public String seedId = "";
    public String artistSeed = "";
    public String trackSeed = "";
    public String seedShow = "";
    public String featuredStationId = "";
    public String stationId = "";
    public String artistId = "";
    public String trackId = "";
    public String trackName = "";
    public String podcastId = "";
    public String talkShowId = "";
    public String moodId = "";
    public String imageUrl = "";
    public String sublabel = "";
    public boolean hasMedia;
    public boolean checked;
    public boolean isRadio;

    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(name);
        playItem.setTrackId(id);
        playItem.setTrackImage(imageUrl);
        playItem.setArtistId(artistId);
        boolean live = type.toUpperCase().contains("LR") || type.toUpperCase().contains("LIVE");
        playItem.setRadio(live);
        if (live) {
            playItem.setTrackUrl(String.format(IHeartUrls.getLiveStationUrl(), id));
        }
        playItem.setItemRealName("FavoriteItem");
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
