package com.galsaza.action.lpmsdblib.bean.bralavio;

import com.google.gson.JsonObject;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.model.bralavio.BralaVioStationItem;

/**
 * A station of the station service as an entry of a play list: trackId is the station's id,
 * trackName its name, trackImage its logo and trackUrl its stream. The station's own fields, as
 * the service sent them, ride along so the station can be rebuilt (covert2BralaVioItem).
 */
public class VtuenrPlayItem extends LPPlayItem {

    private static final long serialVersionUID = 1L;

    private String stationJson;

    public VtuenrPlayItem() {
        setRadio(true);
    }

    public void setStationJson(String stationJson) {
        this.stationJson = stationJson;
    }

    /** The station this entry plays; built from the entry itself when it came without one. */
    public BralaVioStationItem covert2BralaVioItem() {
        String json = stationJson;
        if (json == null || json.isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("ItemType", "Station");
            try {
                o.addProperty("StationId", Long.parseLong(getTrackId()));
            } catch (NumberFormatException e) {
                o.addProperty("StationId", -1L);
            }
            o.addProperty("StationName", getTrackName());
            o.addProperty("image", getTrackImage());
            o.addProperty("StationUrl", getTrackUrl());
            json = o.toString();
        }
        return JsonUtils.fromJson(json, BralaVioStationItem.class);
    }
}
