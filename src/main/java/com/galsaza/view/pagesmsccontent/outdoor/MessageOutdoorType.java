package com.galsaza.view.pagesmsccontent.outdoor;

/** What an OutdoorUpdater message tells its observers: an outdoor speaker was added. */
public enum MessageOutdoorType {
    TYPE_OUTDOOR_ADD
}
