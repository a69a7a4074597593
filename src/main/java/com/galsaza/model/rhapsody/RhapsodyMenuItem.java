package com.galsaza.model.rhapsody;

/** A row of the My Music menu: its text and which page it opens (its index). */
public class RhapsodyMenuItem {

    public int type;
    public String content = "";

    public RhapsodyMenuItem() {
    }
}
