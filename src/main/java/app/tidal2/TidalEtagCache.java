/*
 * Keeps an etag string and a content blob for each request URL in the tb_tidal_etag table of the
 * application's shared SQLite database. saveEtag checks hasEtag first, then either updates the
 * existing row or inserts a new one, and getEtag reads the values back.
 */
package app.tidal2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TidalRequestETagItem;

public class TidalEtagCache {
    private static TidalEtagCache instance;
    /**
     * Taken from WAApplication.sInstance when the object is built, so the application must have
     * its database set up before the first getInstance call.
     */
    private SQLiteDatabase database;

    public TidalEtagCache() {
        database = WAApplication.sInstance.database;
    }

    public static TidalEtagCache getInstance() {
        if (instance == null) {
            instance = new TidalEtagCache();
        }
        return instance;
    }

    /*
    判断数据库中是否存在该searchurl的etag
    输入参数：请求的url（searchurl）
    返回参数：数据库是否存在该数据（true：存在，false：不存在）
    */
    public boolean hasEtag(String searchurl) {
        String sql = "select etag from tb_tidal_etag where searchurl=?";
        // The URL is passed as a bound argument, so quotes inside it do not change the SQL.
        Cursor cur = database.rawQuery(sql, new String[]{searchurl});
        boolean result = cur.getCount() == 0 ? false : true;
        cur.close();

        return result;
    }

    //向数据库中插入数据，已存在则更新
    public void saveEtag(TidalRequestETagItem data) {
        // Updating when a row already exists keeps one row per URL, as long as every write goes
        // through this method.
        if (hasEtag(data.searchUrl)) {
            updateEtag(data);
            return;
        }
        String sql = "insert into tb_tidal_etag(searchurl ,etag, content) values(?,?,?) ";
        database.execSQL(sql, new Object[]{data.searchUrl, data.eTag, data.content});
    }

    //从数据库读出数据
    public TidalRequestETagItem getEtag(String searchurl) {
        String sql = "select searchurl ,etag, content from tb_tidal_etag where searchurl=?";
        Cursor cur = database.rawQuery(sql, new String[]{searchurl});
        // When no row matches, the result has eTag "", searchUrl "" and content null. When several
        // rows match, the last one read supplies the values.
        String eTag = "";
        byte[] content = null;
        String url = "";

        while (cur.moveToNext()) {
            int index = cur.getColumnIndex("etag");
            if (index != -1) {
                eTag = cur.getString(index);
            }

            index = cur.getColumnIndex("content");
            if (index != -1) {
                content = cur.getBlob(index);
            }

            index = cur.getColumnIndex("searchurl");
            if (index != -1) {
                url = cur.getString(index);
            }
        }
        cur.close();
        TidalRequestETagItem data = new TidalRequestETagItem();
        data.content = content;
        data.eTag = eTag;
        data.searchUrl = url;

        return data;
    }

    //更新数据库中已存在的etag数据
    public void updateEtag(TidalRequestETagItem data) {
        String sql = "update tb_tidal_etag set content=?, etag=? where searchurl=?";
        // The arguments follow the placeholder order: content, etag, then the URL in the where
        // clause.
        database.execSQL(sql, new Object[]{data.content, data.eTag, data.searchUrl});
    }
}
