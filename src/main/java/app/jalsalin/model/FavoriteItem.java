package app.jalsalin.model;

import android.text.TextUtils;

import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import app.iheart.parser.IHeartUrls;

/**
 * One of the listener's favourite stations of the radio and podcast service: its id and name,
 * its kind (type "LR" live radio, "CR" custom radio from an artist, track or mood seed, "CT" a
 * talk show or podcast) and the seeds and ids its kind carries, with the picture and the label
 * the pages fill in.
 */
public class FavoriteItem {
    public String id = "";
    public String name = "";
    public String type = "";
    public String stationType = "";
    public String subtype = "";
    public String seedId = "";
    public String seedType = "";
    public String artistSeed = "";
    public String trackSeed = "";
    public String seedShow = "";
    public String featuredStationId = "";
    public String stationId = "";
    public String artistId = "";
    public String trackId = "";
    public String trackName = "";
    public String moodId = "";
    public String podcastId = "";
    public String talkShowId = "";
    public String imageUrl = "";
    public String sublabel = "";
    public boolean checked;

    public FavoriteItem() {
    }

    /**
     * The station as a play item: a live station plays from its id, a custom station is created
     * from its artist or track seed, a featured one from its playlist id.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(TextUtils.isEmpty(trackName) ? name : trackName);
        playItem.setTrackId(id);
        playItem.setTrackImage(imageUrl);
        String kind = type == null ? "" : type.toUpperCase();
        if (kind.contains("LR")) {
            playItem.setRadio(true);
            playItem.setTrackUrl(String.format(IHeartUrls.getLiveStationUrl(), id));
        } else if (!TextUtils.isEmpty(artistSeed)) {
            playItem.setTrackUrl(String.format(IHeartUrls.getCreateStationByArtistUrl(), artistSeed));
        } else if (!TextUtils.isEmpty(trackSeed)) {
            playItem.setTrackUrl(String.format(IHeartUrls.getCreateStationTrackUrl(), trackSeed));
        } else if (!TextUtils.isEmpty(featuredStationId)) {
            playItem.setTrackUrl(String.format(IHeartUrls.getFeaturedStationsUrl(), featuredStationId, id));
        }
        playItem.setItemRealName("JalsaLinFavorite");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
