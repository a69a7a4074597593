package com.galsaza.view.pagesmsccontent.radionet;

/**
 * The detail page of a podcast. A podcast is shown like a station: its header (logo, title,
 * description, genres), play, preset and bookmark, and the podcasts and stations related to it.
 * The pages open it with setItemAndType before its view is created.
 */
public class FragPodcastDetail extends FragStationDetail {
}
