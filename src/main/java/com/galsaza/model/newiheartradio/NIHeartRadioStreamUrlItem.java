package com.galsaza.model.newiheartradio;

/** The skips a custom station still allows this day and this hour. */
public class NIHeartRadioStreamUrlItem {
    public int daySkipsRemaining;
    public int hourSkipsRemaining;
}
