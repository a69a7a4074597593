package com.galsaza.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the slide (source) menu: a music service, an input, a title, a separator or a box
 * part, told apart by slideGroup. type is the row's key string ("plm_optical", "Google_Home" ...),
 * Key the music service id.
 */
public class MenuSlideItem {

    /** The kind of row, which decides its layout. */
    public enum EnumSlideGroup {
        /** A section title. */
        TYPE_TOP_TITLE,
        /** An entry (a music service, My Music, search ...). */
        TYPE_CONTENT_GROUP,
        /** A dividing line. */
        TYPE_SEPERATOR_GROUP,
        /** An input to switch the device to. */
        TYPE_PLM_SWITCHMODE_GROUP,
        /** An input the device will support later. */
        TYPE_PLM_COMING_SOON,
        /** All inputs in one row (devicesources). */
        TYPE_PLM_CONTAINER,
        /** Top, title and bottom of a box around a group of rows. */
        TYPE_BOX_TOP,
        TYPE_BOX_TOP_TITLE,
        TYPE_BOX_TOP_TITLE_NEW,
        TYPE_BOX_MANAGE_TOP_TITLE,
        TYPE_BOX_BOTTOM,
        /** Space below the last box. */
        TYPE_BOTTOM_SPILT,
        /** The audio output entry. */
        TYPE_BOX_AUDIO_OUTPUT,
        /** The search entry. */
        TYPE_SEARCH_ITEM,
        /** The "My library" entry of the new layout. */
        TYPE_NEW_LIBRARY,
        /** The title of the presets box of the new layout. */
        TYPE_NEW_PRESET_TOP_TITLE,
        /** Recently played presets (light layout). */
        TYPE_LIGHT_RECENTLY_PRESET
    }

    public int iconID;
    public String title = "";
    public String type = "";
    /** Music service id (LocalMusicRepository), 0 for rows that aren't a service. */
    public int Key;
    /** Skin resource name of the icon, "" = iconID. */
    public String resName = "";
    /** The account logged in to the service, shown under the title. */
    public String userName = "";
    /** Number of items behind the entry (e.g. favourites). */
    public int counts;
    /** The inputs of a TYPE_PLM_CONTAINER row. */
    public List<MenuSlidePLMItem> devicesources = new ArrayList<>();
    public EnumSlideGroup slideGroup = EnumSlideGroup.TYPE_CONTENT_GROUP;

    public MenuSlideItem() {
    }

    /** A title row. */
    public MenuSlideItem(String title) {
        this.title = title == null ? "" : title;
        this.slideGroup = EnumSlideGroup.TYPE_TOP_TITLE;
    }

    /** An entry with its icon, title and key. */
    public MenuSlideItem(int iconID, String title, String type) {
        this.iconID = iconID;
        this.title = title == null ? "" : title;
        this.type = type == null ? "" : type;
    }

    public void setSlideGroup(EnumSlideGroup slideGroup) {
        this.slideGroup = slideGroup;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setDevicesources(List<MenuSlidePLMItem> devicesources) {
        this.devicesources = devicesources;
    }

    @Override
    public String toString() {
        return "MenuSlideItem{title=" + title + ", type=" + type + ", Key=" + Key + ", group=" + slideGroup + "}";
    }
}
