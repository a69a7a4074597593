/*
 * Saves one answer through DatabaseManager and another directly through LPMSDatabase, reads them
 * back through DatabaseManager and LPMSResponseCache, then clears the first by its source and
 * deletes the second, expecting null lookups afterwards.
 */
package com.zentalia.lpmdpkit.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zentalia.lpmdpkit.database.bean.LPMSResponseBodyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @Test
    public void storesAndClearsAnswersPerSource() {
        DatabaseManager db = DatabaseManager.getInstance();
        // init with the application context comes before any save or query.
        db.init(RuntimeEnvironment.getApplication());
        // The arguments are source, key, ETag and body; the source is what clear later uses.
        db.saveResponse("Prime", "k1", "etag-1", "{\"a\":1}");
        LPMSDatabase.getInstance().save("jalsaLin", "user-uuid", "{\"u\":2}");
        LPMSResponseBodyBean bean = db.getResponse("k1");
        assertEquals("{\"a\":1}", bean.getResult());
        assertEquals("etag-1", bean.getETag());
        // A row saved through LPMSDatabase is found through LPMSResponseCache, so both read the
        // same store.
        assertEquals("{\"u\":2}", LPMSResponseCache.getInstance().query("user-uuid").getResult());
        db.clear("Prime");
        // clear("Prime") removes the answers stored under that source.
        assertNull(db.getResponse("k1"));
        LPMSDatabase.getInstance().delete("jalsaLin", "user-uuid");
        assertNull(LPMSDatabase.getInstance().query("user-uuid"));
    }
}
