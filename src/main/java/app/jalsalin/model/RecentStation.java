package app.jalsalin.model;

import android.text.TextUtils;

import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import app.iheart.parser.IHeartUrls;

/**
 * A station the listener played lately on the radio and podcast service: its id, title and kind
 * (radio type; station type "LR" live, "CR" custom, "CT" talk), the seed it was made from, and the
 * name, subtitle and selection state the pages fill in.
 */
public class RecentStation {
    public String id = "";
    public String title = "";
    public String name = "";
    public String subtitle = "";
    public String radioType = "";
    public String stationType = "";
    public String type = "";
    public String subtype = "";
    public String seedId = "";
    public String seedType = "";
    public String contentId = "";
    public String liveStationId = "";
    public String imageUrl = "";
    public boolean checked;
    public boolean selected;

    public RecentStation() {
    }

    /** The name to show: the name the page looked up, else the title the history gave. */
    public String getTrackName() {
        return TextUtils.isEmpty(name) ? title : name;
    }

    /** The station as a play item: a live station plays from its id, a custom one from its seed. */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(getTrackName());
        playItem.setTrackId(id);
        playItem.setTrackImage(imageUrl);
        String kind = radioType == null ? "" : radioType.toUpperCase();
        if ("LR".equals(stationType) || kind.contains("LIVE")) {
            playItem.setRadio(true);
            playItem.setTrackUrl(String.format(IHeartUrls.getLiveStationUrl(), TextUtils.isEmpty(liveStationId) ? id : liveStationId));
        } else if (kind.contains("TRACK")) {
            playItem.setTrackUrl(String.format(IHeartUrls.getCreateStationTrackUrl(), seedId));
        } else if (kind.contains("ARTIST")) {
            playItem.setTrackUrl(String.format(IHeartUrls.getCreateStationByArtistUrl(), seedId));
        }
        playItem.setItemRealName("JalsaLinRecent");
        playItem.setRealItemJson(JsonUtils.toJson(this));
        return playItem;
    }
}
