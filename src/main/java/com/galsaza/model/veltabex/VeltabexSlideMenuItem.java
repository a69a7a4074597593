package com.galsaza.model.veltabex;

/** An entry of the hi-res store's side menu: its name and its icons (normal, selected). */
public class VeltabexSlideMenuItem {

    public String name = "";
    public int id_default;
    public int id_selected;

    public VeltabexSlideMenuItem() {
    }
}
