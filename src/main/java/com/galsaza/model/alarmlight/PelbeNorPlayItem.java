package com.galsaza.model.alarmlight;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

/**
 * A sleep sound or soundscape of the speaker's own sound library. soundScapeType names the
 * soundscape the speaker mixes (empty for a plain sound), radioSource the source the speaker
 * reports for it.
 */
public class PelbeNorPlayItem extends LPPlayItem {

    private static final long serialVersionUID = 1L;

    private String soundScapeType = "";
    private String radioSource = "";

    public String getSoundScapeType() {
        return soundScapeType;
    }

    public void setSoundScapeType(String soundScapeType) {
        this.soundScapeType = soundScapeType;
    }

    public String getRadioSource() {
        return radioSource;
    }

    public void setRadioSource(String radioSource) {
        this.radioSource = radioSource;
    }
}
