/*
 * Caches jalsaLin request results in the tb_niheartradio table of the application's SQLite
 * database, keyed by search URL and user name. save keeps at most one row per pair by asking
 * hasRequest before choosing between insert and update, and load reads a row back into an
 * NIHeartRadioRequestItem. The database handle is taken once, when getInstance first builds the
 * singleton.
 */
package app.account;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.newiheartradio.NIHeartRadioRequestItem;

public class JalsaLinRequestCache {
    private static JalsaLinRequestCache instance;
    private SQLiteDatabase database;

    private JalsaLinRequestCache() {
        database = WAApplication.sInstance.database;
    }

    public static JalsaLinRequestCache getInstance() {
        if (instance == null) {
            instance = new JalsaLinRequestCache();
        }
        return instance;
    }

    /**
     * True when at least one row matches both the URL and the user name. The cursor is closed
     * before returning.
     */
    public boolean hasRequest(String searchUrl, String username) {
        Cursor c = database.rawQuery(
                "select content from tb_niheartradio where searchurl=? and username = ?",
                new String[]{searchUrl, username});

        boolean ret = c.getCount() != 0;

        c.close();

        return ret;
    }

    /**
     * A check-then-write upsert: an existing row gets only its content replaced, and a new pair
     * gets a fresh row.
     */
    public void save(NIHeartRadioRequestItem item) {
        if (hasRequest(item.searchUrl, item.userName)) {
            update(item);
        } else {
            database.execSQL(
                    "insert into tb_niheartradio(searchurl, content, username) values(?,?,?) ",
                    new Object[]{item.searchUrl, item.content, item.userName});
        }
    }

    /**
     * Never returns null. With no matching row the item has null content, an empty search URL and
     * the user name passed in. With several matching rows, the last one read wins.
     */
    public NIHeartRadioRequestItem load(String searchUrl, String username) {
        Cursor c = database.rawQuery(
                "select searchurl, content, username from tb_niheartradio where searchurl=? and username=?",
                new String[]{searchUrl, username});

        byte[] content = null;
        String url = "";

        while (c.moveToNext()) {
            int index = c.getColumnIndex("content");
            if (index != -1)
                content = c.getBlob(index);
            index = c.getColumnIndex("searchurl");
            if (index != -1)
                url = c.getString(index);
            index = c.getColumnIndex("username");
            // Overwrites the parameter, which then becomes the item's user name.
            if (index != -1)
                username = c.getString(index);
        }

        c.close();

        NIHeartRadioRequestItem item = new NIHeartRadioRequestItem();
        item.content = content;
        item.searchUrl = url;
        item.userName = username;

        return item;
    }

    public void update(NIHeartRadioRequestItem item) {
        database.execSQL("update tb_niheartradio set content=? where searchurl=? and username=?",
                new Object[]{item.content, item.searchUrl, item.userName});
    }
}
