package com.galsaza.view.pagesmsccontent.menu_favorites.bean;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

/**
 * One preset slot of the speaker in the favorites tab: name, url and picture (trackName,
 * trackUrl, trackImage), the source it plays from, its metadata and whether it is a radio key.
 */
public class PresetPlayItem extends LPPlayItem {
    private String source = "";
    private String metadata = "";
    private boolean playItemRadioKey = false;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public boolean getPlayItemRadioKey() {
        return playItemRadioKey;
    }

    public void setPlayItemRadioKey(boolean playItemRadioKey) {
        this.playItemRadioKey = playItemRadioKey;
    }

    /**
     * An empty slot has no name; whitespace-only names count as empty, as in
     * KeyMappingItem.hasName.
     */
    public boolean isEmpty() {
        return trackName == null || trackName.trim().length() == 0;
    }
}
