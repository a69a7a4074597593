package com.galsaza.model.veltabex.observable;

import java.util.Observable;

/**
 * The observable the content pages watch (FragTabBackBase registers each one): the hi-res store's
 * pages tell each other of favourites, playlists, genre filters and sign-in changes through it.
 */
public class VeltabexObervableInstaller extends Observable {

    private static final VeltabexObervableInstaller instance = new VeltabexObervableInstaller();

    public static VeltabexObervableInstaller me() {
        return instance;
    }

    /** Tells every observer now, on the calling thread. */
    public void notifyVeltabexStatus(MessageItem item) {
        setChanged();
        notifyObservers(item);
    }
}
