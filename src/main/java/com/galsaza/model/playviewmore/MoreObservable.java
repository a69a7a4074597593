package com.galsaza.model.playviewmore;

import java.util.Observable;

/**
 * Carries the play view's "more" actions to the pages that open them (MusicContentPagersActivity,
 * the left menus): each notify sends one MessageMoreObject to every observer.
 */
public class MoreObservable extends Observable {
    public static final String ACTION_SHOW_ALBUM = "Action_Show_Album";
    public static final String ACTION_SHOW_ARTIST = "Action_Show_Artist";
    public static final String ACTION_SHOW_QUALITY = "ACTION_Show_Qobuze_quatily";

    private static final MoreObservable INSTANCE = new MoreObservable();

    public static MoreObservable getInstance() {
        return INSTANCE;
    }

    public static MoreObservable instance() {
        return INSTANCE;
    }

    /** Opens the streaming quality page for the playing track. */
    public void notifyChanged() {
        post(new MessageMoreObject(ACTION_SHOW_QUALITY, null));
    }

    /** Opens the album of the playing track in the page of its source. */
    public void notifyViewAlbum(String trackSource) {
        post(new MessageMoreObject(ACTION_SHOW_ALBUM, trackSource));
    }

    /** Opens the artist of the playing track in the page of its source. */
    public void notifyViewArtist(String trackSource) {
        post(new MessageMoreObject(ACTION_SHOW_ARTIST, trackSource));
    }

    private void post(Object message) {
        setChanged();
        notifyObservers(message);
    }
}
