/*
 * Describes a station entry from a grouped listing and maps it to an LPiHeartPlayItem tagged
 * JalsaLinStation, choosing the track URL from its type text.
 */
package app.jalsalin.model;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;

import app.iheart.parser.IHeartUrls;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;

public class StationItem {
    public String description = "";
    public String link = "";
    public String trackName = "";
    public String type = "";
    public String imageUrl = "";
    public String stationId = "";

    public StationItem() {
    }

    /**
     * The track URL depends on the type text, while stationId supplies the id for both the track and
     * the URL.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(trackName);
        playItem.setTrackId(stationId);
        playItem.setTrackImage(imageUrl);
        // When type is empty, or contains neither word, no track URL is set at all.
        if (!TextUtils.isEmpty(type)) {
            // Matching is a case-insensitive substring test and live is checked first: a type of
            // "Featured Live" lowercases to "featured live", contains "live", and gets the
            // live-station URL.
            if (type.toLowerCase().contains("live")) {
                playItem.setTrackUrl(String.format(IHeartUrls.getLiveStationUrl(), stationId));
            } else if (type.toLowerCase().contains("featured")) {
                // The first argument to featuredUrl is always null here; only stationId varies.
                playItem.setTrackUrl(JalsaLinAlbumInfo.featuredUrl(null, stationId));
            }
        }
        playItem.setItemRealName("JalsaLinStation");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
