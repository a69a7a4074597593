package com.galsaza.action.lpmslib.soundtrack.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The request for a pairing code of the business music service (sent as JSON): the speaker's
 * label and model description and its hardware ids (its lower-case UUID).
 */
public class SoundtrackPostBody {
    private String label;
    private String description;
    private List<String> hardwareIds = new ArrayList<>();

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHardwareIds(List<String> hardwareIds) {
        this.hardwareIds = hardwareIds;
    }
}
