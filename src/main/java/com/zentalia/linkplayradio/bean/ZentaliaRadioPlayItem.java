/*
 * Play item that adds a serial, a station id and an origin source to the base play item, and
 * builds a TuneIn profile media URL from the station id and serial when asked.
 */
package com.zentalia.linkplayradio.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

public class ZentaliaRadioPlayItem extends LPPlayItem {

    private String      serial;
    private String      stationId;
    private String      originSource;

    public String getOriginSource() {
        return originSource;
    }

    // Builds the TuneIn media lookup URL; empty when there is no station id, unless the item comes from "newTuneIn".
    public String getSearchUrl() {
        if (TextUtils.isEmpty(stationId)) {
            if(!"newTuneIn".equals(originSource)){
                return "";
            }
        }

        // Concatenation writes a null serial or station id as the text "null"; the partner id and
        // the empty latlon are fixed parts of the string.
        return "https://api.radiotime.com/profiles/" + stationId + "/media?partnerId=YOUR_PARTNER_ID&latlon=,&version=1.0&serial=" + serial;
    }

    public String getSerial() {
        return serial;
    }

    public String getStationId() {
        return stationId;
    }


    public void setOriginSource(String originSource) {
        this.originSource = originSource;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}
