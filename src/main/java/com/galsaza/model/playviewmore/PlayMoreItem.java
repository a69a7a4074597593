package com.galsaza.model.playviewmore;

/**
 * One row of the play view's "more" menu: what it does (EnumType), how its corners are drawn in
 * its group (EnumMoreGroup, which is also the adapter's view type), its texts and its icon.
 */
public class PlayMoreItem {

    /** The row's place in its group; the ordinal is the list's view type. */
    public enum EnumMoreGroup {
        TYPE_NORMAL,
        TYPE_TOP_ITEM,
        TYPE_ROUND_TOP,
        TYPE_ROUND_BOTTOM,
        TYPE_SPILT,
        TYPE_ROUND_ALL,
        TYPE_BOTTOM
    }

    /** The action behind the row. */
    public enum EnumType {
        TYPE_FAV,
        TYPE_FAV_REMOVE,
        TYPE_PLAYLIST,
        TYPE_MYMUSIC,
        TYPE_MYMUSIC_REMOVE,
        TYPE_ADD_COLLECTION,
        TYPE_ARTIST,
        TYPE_ALBUM,
        TYPE_RADIO,
        TYPE_PRESET,
        TYPE_ALARM,
        TYPE_SLEEP,
        TYPE_EQ
    }

    private EnumType type;
    private EnumMoreGroup group = EnumMoreGroup.TYPE_NORMAL;
    private String title = "";
    private String subTitle = "";
    private String description = "";
    private String rightText = "";
    private int iconRes;

    public EnumType getType() {
        return type;
    }

    public void setType(EnumType type) {
        this.type = type;
    }

    public EnumMoreGroup getGroup() {
        return group;
    }

    public void setGroup(EnumMoreGroup group) {
        this.group = group;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubtitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRightText() {
        return rightText;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }
}
