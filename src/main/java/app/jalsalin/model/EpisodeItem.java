package app.jalsalin.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import app.iheart.parser.IHeartUrls;

public class EpisodeItem {
    public String trackId = "";
    public String artistId = "";
    public String trackArtist = "";
    public String trackName = "";
    public String imageUrl = "";
    public int durationSeconds = 0;
    public String releaseDate = "";

    public EpisodeItem() {
    }

    /**
     * Field trackId is both the track id and the only argument to the podcast episode URL template. The
     * whole object is stored as JSON alongside.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(trackName);
        playItem.setTrackArtist(trackArtist);
        playItem.setArtistId(artistId);
        playItem.setTrackId(trackId);
        playItem.setTrackUrl(String.format(IHeartUrls.getPodcastEpisodeUrl(), trackId));
        playItem.setItemRealName("Episode");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
