package com.galsaza.model.veltabex;

/** A streaming quality of the settings: its name and icon, whether it is chosen and may be chosen. */
public class VeltabexStreamingItem {

    public String name = "";
    public int icon_id;
    public boolean bChecked;
    public boolean enable = true;

    public VeltabexStreamingItem() {
    }
}
