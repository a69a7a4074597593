package com.galsaza.model.local_music;

/**
 * One source row of the local menu and the source settings: its name, its key (the source's
 * number, e.g. 41 Pandora, 999 open network stream), icon, whether the user turned it on (bOpen),
 * and whether it is listed (bVisible) and may be switched (bEnable).
 */
public class MainItem {
    public String Name = "";
    public int Key;
    public int icon_ID;
    public boolean bOpen;
    public boolean bVisible;
    public boolean bEnable;

    public MainItem() {
    }
}
