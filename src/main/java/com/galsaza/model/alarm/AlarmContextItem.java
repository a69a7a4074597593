package com.galsaza.model.alarm;

import java.io.Serializable;

/**
 * The music an alarm plays: the source type ("PresetSongs", "Aux in", "QQFM" ...), the name
 * shown, the preset number (1-based) or the source's search URL, the cover and any extra data the
 * source needs.
 */
public class AlarmContextItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private Object extras;
    public String name = "";
    public int presetIndex;
    private String searchUrl = "";
    private String album_Cover = "";

    public AlarmContextItem() {
        this("", null);
    }

    public AlarmContextItem(String type, Object extras) {
        this.type = type;
        this.extras = extras;
    }

    public String getType() {
        return type;
    }

    public Object getExtras() {
        return extras;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPresetIndex() {
        return presetIndex;
    }

    public void setPresetIndex(int presetIndex) {
        this.presetIndex = presetIndex;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public String getAlbum_Cover() {
        return album_Cover;
    }

    public void setAlbum_Cover(String album_Cover) {
        this.album_Cover = album_Cover;
    }
}
