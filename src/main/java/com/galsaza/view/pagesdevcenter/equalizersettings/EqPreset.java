package com.galsaza.view.pagesdevcenter.equalizersettings;

/**
 * One EQ preset of an MCU speaker: the id the preset command takes ("A" = custom, "0", "1" ...),
 * the two-digit code the speaker reports for it ("10", "00", "01" ...) and the name shown.
 */
public class EqPreset {
    public String presetId = "";
    public String code = "";
    public String label = "";
}
