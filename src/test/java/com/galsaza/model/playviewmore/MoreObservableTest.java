/*
 * Registers one Observer on the MoreObservable singleton, fires three notifications and checks
 * that each arrives once, in call order, as a MessageMoreObject with the expected type and
 * message.
 */
package com.galsaza.model.playviewmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.junit.Test;

/** The play view's "more" actions reach the observing pages as MessageMoreObject. */
public class MoreObservableTest {
    @Test
    public void eachNotifyReachesObserversOnce() {
        List<Object> seen = new ArrayList<>();
        Observer o = (observable, arg) -> seen.add(arg);
        MoreObservable.getInstance().addObserver(o);
        try {
            MoreObservable.instance().notifyViewAlbum("Tidal");
            MoreObservable.getInstance().notifyViewArtist("Deezer");
            MoreObservable.getInstance().notifyChanged();
        } finally {
            // Removed in finally so that the shared singleton does not keep this observer for
            // later tests, even when a notify throws.
            MoreObservable.getInstance().deleteObserver(o);
        }
        // Exactly three: each call notifies once.
        assertEquals(3, seen.size());
        MessageMoreObject album = (MessageMoreObject) seen.get(0);
        assertEquals("Action_Show_Album", album.getType());
        assertEquals("Tidal", album.getMessage());
        assertEquals("Action_Show_Artist", ((MessageMoreObject) seen.get(1)).getType());
        MessageMoreObject quality = (MessageMoreObject) seen.get(2);
        assertEquals("ACTION_Show_Qobuze_quatily", quality.getType());
        // notifyChanged carries a type but no message.
        assertNull(quality.getMessage());
    }
}
