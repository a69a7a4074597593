package com.galsaza.model;

/**
 * The header row of a section in a dialog list.
 */
public class SectionHeader {

    public String title;

    public SectionHeader(String title) {
        this.title = title;
    }
}
