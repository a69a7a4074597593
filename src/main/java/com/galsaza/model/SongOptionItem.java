package com.galsaza.model;

/**
 * One row of a track's options menu: its kind (option_Type), title, icon and whether it is shown
 * and enabled.
 */
public class SongOptionItem {

    public byte option_Type;
    public String strTitle = "";
    public int icon_ID;
    public boolean bVisible = true;
    public boolean bEnable = true;

    public SongOptionItem() {
    }
}
