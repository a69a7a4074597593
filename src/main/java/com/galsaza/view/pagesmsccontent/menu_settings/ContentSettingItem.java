package com.galsaza.view.pagesmsccontent.menu_settings;

/**
 * One row of a settings list: its title and optional sub-description, the row type, the names of
 * its icon and of the "more" arrow icon (drawable names looked up at run time), which rounded
 * background it takes, and the uuid of the speaker the row stands for, if any.
 */
public class ContentSettingItem {
    public String title = "";
    public String sub_desc = "";
    public boolean bShowSubDesc = true;
    public boolean bvisibleMore = false;
    public String icon_name = "";
    public String icon_more_name = "";
    public String strBGName = "";
    public String uuid = "";
    public SETTING_ITEM_TYPE item_type = SETTING_ITEM_TYPE.NONE;
}
