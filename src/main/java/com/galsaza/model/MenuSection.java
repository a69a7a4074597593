package com.galsaza.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled section of a dialog list with its rows.
 */
public class MenuSection {

    public String title;
    public List<MenuItem2> items = new ArrayList<>();

    public MenuSection() {
    }

    public MenuSection(String title, List<MenuItem2> items) {
        this.title = title;
        this.items = items == null ? new ArrayList<>() : items;
    }
}
