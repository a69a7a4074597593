package com.galsaza.model.alexa;

import com.galsaza.model.AlbumInfo;

/**
 * A track the voice assistant plays on the speaker: besides the usual track data, the transport
 * controls it allows (controls: a bit mask, bit 0 play/pause, bit 2 previous, bit 4 next; negative
 * = none) and the name of the station it plays from (radioname).
 */
public class AlexaAlbumInfo extends AlbumInfo {
    public int controls = -1;
    public String radioname = "";
}
