package com.galsaza.model.bralavio;

import com.galsaza.model.AlbumInfo;
import com.zentalia.lpmdpkit.bean.LPPlayItem;

/** A station of the "bralaVio" stations directory (ItemType "Station"). */
public class BralaVioStationItem extends BralaVioBaseItem {

    public int StationId;
    public String StationName = "";
    /** The station logo address, when the directory gives one. */
    public String image = "";
    /** The station's stream address, which the speaker plays. */
    public String StationUrl = "";
    public String trackId = "";

    /** The station as the entry of a play list: its id as the track id, its name as the title. */
    public LPPlayItem covert2PlayItem() {
        LPPlayItem item = new LPPlayItem();
        item.setTrackId(String.valueOf(StationId));
        item.setTrackName(StationName);
        item.setRadio(true);
        return item;
    }

    /** The station as an AlbumInfo for the song options, the presets and the alarm sound. */
    public static AlbumInfo covert2AlbumInfo(BralaVioStationItem item) {
        AlbumInfo info = new AlbumInfo();
        if (item == null) {
            return info;
        }
        info.id = String.valueOf(item.StationId);
        info.song_id = item.StationId;
        info.title = item.StationName;
        info.Name = item.StationName;
        info.playUri = item.StationUrl;
        info.Source = "bralaVio";
        info.sourceType = "bralaVio";
        info.isRadio = true;
        return info;
    }
}
