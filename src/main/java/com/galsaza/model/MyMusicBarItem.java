package com.galsaza.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the "My Music" bar list (phone, USB disk, TF card, network shares, playlists):
 * its kind, name, icon, the tracks it holds and whether it is shown.
 */
public class MyMusicBarItem {

    public MyMusicBarType musicBarType = MyMusicBarType.TYPE_EMPTY;
    public String barName = "";
    public int barIconId;
    public String barIconName = "";
    public int barCapacity;
    public boolean valid = true;
    public List<AlbumInfo> albumInfos = new ArrayList<>();

    public MyMusicBarItem() {
    }

    public MyMusicBarItem(MyMusicBarType type, String name, int iconId, String iconName) {
        this.musicBarType = type;
        this.barName = name;
        this.barIconId = iconId;
        this.barIconName = iconName;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setBarCapacity(int barCapacity) {
        this.barCapacity = barCapacity;
    }

    public void setAlbumInfos(List<AlbumInfo> albumInfos) {
        this.albumInfos = albumInfos == null ? new ArrayList<>() : albumInfos;
    }
}
