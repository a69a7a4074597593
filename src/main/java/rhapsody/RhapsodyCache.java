/*
 * Caches response bodies in the SQLite table tb_rhapsody, one row per pair of searchurl and
 * username. save looks the pair up through hasEntry, then updates the content or inserts a new
 * row. The database handle is taken from WAApplication.sInstance when getInstance first builds the
 * single instance, without locking, so that handle must exist by then.
 */
package rhapsody;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.CacheEntry;

public class RhapsodyCache
{
	private static RhapsodyCache instance;
	private SQLiteDatabase db = WAApplication.sInstance.database;

	private RhapsodyCache()
	{
	}

	public static RhapsodyCache getInstance()
	{
		if (instance == null)
		{
			instance = new RhapsodyCache();
		}
		return instance;
	}

	public boolean hasEntry(String url, String accessToken)
	{
		boolean b = false;
		Cursor cursor = db.rawQuery(
				"select content from tb_rhapsody where searchurl=? and username = ?",
				new String[] { url, accessToken });

		b = (cursor.getCount() != 0);
		cursor.close();
		return b;
	}

	public void save(CacheEntry cache)
	{
		if (hasEntry(cache.url, cache.userName))
		{
			update(cache);
		}
		else
		{
			db.execSQL(
					"insert into tb_rhapsody(searchurl, content, username) values(?,?,?) ",
					new Object[] { cache.url, cache.body, cache.userName });
		}
	}

	public CacheEntry load(String url, String userToken)
	{
		byte[] content = null;
		String username_ = "";
		
		Cursor cursor = db
				.rawQuery(
						"select searchurl, content, username from tb_rhapsody where searchurl=? and username=?",
						new String[] { url, userToken });
		// With several matching rows, the last one read wins. The local username_ holds the
		// searchurl column and becomes cache.url, and userToken is overwritten with the username
		// column. With no row, body stays null, url is "" and userName is the token passed in.
		while (cursor.moveToNext())
		{
			int i = cursor.getColumnIndex("content");
			if (i != -1)
			{
				content = cursor.getBlob(i);
			}

			i = cursor.getColumnIndex("searchurl");
			if (i != -1)
			{
				username_ = cursor.getString(i);
			}
			
			i = cursor.getColumnIndex("username");
			if (i != -1)
			{
				userToken = cursor.getString(i);
			}
		}
		cursor.close();

		CacheEntry cache = new CacheEntry();
		cache.body = content;
		cache.url = username_;
		cache.userName = userToken;
		return cache;
	}

	public void update(CacheEntry cache)
	{
		db.execSQL(
				"update tb_rhapsody set content=? where searchurl=? and username=?",
				new Object[] { cache.body, cache.url, cache.userName });
	}
}
