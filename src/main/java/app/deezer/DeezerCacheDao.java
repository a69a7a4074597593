/*
 * Stores cached Deezer responses as blobs in the tb_deezer table of the application's shared
 * SQLite database, keyed by search URL together with user name. save asks hasContent whether a row
 * exists, then updates or inserts, so a pair normally maps to one row. load reads that row back
 * into a CacheEntry.
 */
package app.deezer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.CacheEntry;

public class DeezerCacheDao
{

    /**
     * Taken from WAApplication.sInstance at construction, so the application object must have its
     * database ready before the first getInstance call.
     */
    private SQLiteDatabase database;
    private static DeezerCacheDao instance;

    private DeezerCacheDao()
    {
        database = WAApplication.sInstance.database;
    }

    /**
     * Creates the single instance on the first call; later calls return the same object.
     */
    public static DeezerCacheDao getInstance()
    {
        if (instance == null)
        {
            instance = new DeezerCacheDao();
        }
        return instance;
    }


    /**
     * 判断该Url是否有缓存
     */
    public boolean hasContent(String url, String username)
    {
        // Stays false when the query throws, so a database error reads as no cache and save goes
        // on to insert.
        boolean flag = false;
        String sql = "select content from tb_deezer where searchurl=? and username = ?";
        Cursor c = null;
        try
        {
            c = database.rawQuery(sql, new String[]{url, username});
            if (c.getCount() != 0)
            {
                flag = true;
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (c != null)
            {
                c.close();
            }
        }
        return flag;
    }

    /**
     * 保存缓存内容，已存在则更新
     */
    public void save(CacheEntry entry)
    {
        // Uses the same url and userName pair as the where clause of update, so an existing row
        // only has its content replaced.
        if (hasContent(entry.url, entry.userName))
        {
            update(entry);
        }
        else
        {
            String sql = "insert into tb_deezer(searchurl, content, username) values(?,?,?) ";
            database.execSQL(sql, new Object[]{entry.url, entry.data, entry.userName});
        }

    }

    /**
     * When no row matches, the entry has null data, an empty url and the name passed in.
     * When several rows match, the last one read wins.
     */
    public CacheEntry load(String key, String name)
    {
        String sql = "select searchurl, content, username from tb_deezer where searchurl=? and username=?";
        String searchurl = "";
        byte[] content = null;
        String username = name;

        // Unlike in hasContent, a failing query here is not caught and reaches the caller.
        // Exceptions while reading rows are only printed.
        Cursor c = database.rawQuery(sql, new String[]{key, name});
        try
        {
            while (c.moveToNext())
            {
                int columnIndex = c.getColumnIndex("content");
                if (columnIndex != -1)
                {
                    content = c.getBlob(columnIndex);
                }
                columnIndex = c.getColumnIndex("searchurl");
                if (columnIndex != -1)
                {
                    searchurl = c.getString(columnIndex);
                }

                columnIndex = c.getColumnIndex("username");
                if (columnIndex != -1)
                {
                    username = c.getString(columnIndex);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            c.close();
        }

        CacheEntry entry = new CacheEntry();
        entry.data = content;
        entry.url = searchurl;
        entry.userName = username;
        return entry;
    }

    public void update(CacheEntry entry)
    {
        // Changes only the content column. If no row matches, nothing is written, which is why
        // save checks first.
        String sql = "update tb_deezer set content=? where searchurl=? and username=?";
        database.execSQL(sql, new Object[]{entry.data, entry.url, entry.userName});
    }

}
