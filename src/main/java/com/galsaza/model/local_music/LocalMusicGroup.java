package com.galsaza.model.local_music;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of source rows in the local menu. type 0 shows the rows with on/off switches,
 * other types as a plain list that can be expanded. groupType, showTitle and showSwitch are the
 * settings page's names for type, visible and editable.
 */
public class LocalMusicGroup {
    public int type;
    public int groupType;
    public boolean visible;
    public boolean showTitle;
    public boolean editable;
    public boolean showSwitch;
    public boolean expanded;
    public String title = "";
    public List<MainItem> items = new ArrayList<>();

    public LocalMusicGroup() {
    }
}
