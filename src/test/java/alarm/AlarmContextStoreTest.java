/*
 * Registers one observer on the shared AlarmContextStore singleton and drives four different
 * updates through it. It checks that each update produces exactly one AlbumMessage, in call order,
 * with the expected type and payload. It then checks that clear drops the stored cover.
 */
package alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.galsaza.model.albuminfo.MessageAlbumType;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import message.AlbumMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Play views and alarm screens learn about changes through AlarmContextStore's messages. */
@RunWith(RobolectricTestRunner.class)
public class AlarmContextStoreTest {

    @Test
    public void observersGetOneMessagePerChange() {
        List<AlbumMessage> got = new ArrayList<>();
        // The store passes each AlbumMessage as the Observable argument; any other kind of
        // argument would make this cast throw ClassCastException.
        Observer observer = (o, arg) -> got.add((AlbumMessage) arg);
        AlarmContextStore store = AlarmContextStore.getInstance();
        store.addObserver(observer);
        try {
            store.updatePlayStatus("uuid:1", "");
            store.updateVolume("");
            Object chosen = new Object();
            store.save(chosen);
            Object[] cover = new Object[]{"bitmap"};
            store.storeAlbumArt("uuid:1", cover);
            // Four calls must give four messages: a call that notified twice or not at all would
            // shift every index checked below.
            assertEquals(4, got.size());
            assertEquals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS, got.get(0).getType());
            assertEquals("uuid:1", got.get(0).getData());
            assertEquals(MessageAlbumType.TYPE_UPDATE_VOLUME, got.get(1).getType());
            assertEquals(MessageAlbumType.TYPE_ALARM_CONTEXT_CHANGED, got.get(2).getType());
            assertSame(chosen, got.get(2).getValue());
            assertSame(chosen, store.getContextItem());
            assertEquals(MessageAlbumType.TYPE_UPDATE_COVER, got.get(3).getType());
            assertSame(cover, store.getAlbumArt("uuid:1"));
            store.clear();
            assertEquals(null, store.getAlbumArt("uuid:1"));
        } finally {
            // The store is one process-wide instance, so the observer is removed even when an
            // assertion fails, which keeps it from collecting messages in other tests.
            store.deleteObserver(observer);
        }
    }
}
