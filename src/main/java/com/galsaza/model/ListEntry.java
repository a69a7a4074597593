package com.galsaza.model;

/**
 * One row of a flattened sectioned list: a section header or a menu item (the other is null).
 */
public class ListEntry {

    public SectionHeader sectionHeader;
    public MenuItem2 menuItem;

    public ListEntry(SectionHeader sectionHeader, MenuItem2 menuItem) {
        this.sectionHeader = sectionHeader;
        this.menuItem = menuItem;
    }
}
