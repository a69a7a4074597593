package com.galsaza.view.pagesdevcenter.equalizersettings.model;

/**
 * One band of the 10-band graphic EQ: its parameter name on the speaker ("a_gain" ..) and its gain
 * in dB (-12.0 .. 12.0).
 */
public class BandEQInfo {
    private String name;
    private Double value;

    public BandEQInfo() {
    }

    public BandEQInfo(String name, Double value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
