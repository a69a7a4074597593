package com.galsaza.action;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.MediaFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The search keywords kept in tb_search_history, per search type. A MediaFileInfo stands for one
 * entry: path is the keyword, size the time of the search in milliseconds, mimeType the search type.
 */
public class SearchHistoryManager {

    SQLiteDatabase db = WAApplication.sInstance.database;

    /** The entries of one search type, newest first. */
    public List<MediaFileInfo> loadHistory(String searchType) {
        List<MediaFileInfo> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(
                "select search_key,search_date,search_type from tb_search_history where search_type=? order by search_date desc",
                new String[]{searchType});
        try {
            while (cursor.moveToNext()) {
                MediaFileInfo info = new MediaFileInfo();
                info.path = cursor.getString(0);
                info.size = cursor.getLong(1);
                info.mimeType = cursor.getString(2);
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Stores the keyword; an entry with the same keyword and type is replaced. */
    public void saveItem(MediaFileInfo info) {
        deleteItem(info);
        db.execSQL("insert into tb_search_history(search_key,search_date,search_type) values(?,?,?)",
                new Object[]{info.path, info.size, info.mimeType});
    }

    /** Gives the stored entry with this keyword and type the item's time. */
    public void updateItem(MediaFileInfo info) {
        db.execSQL("update tb_search_history set search_date=? where search_key=? and search_type=?",
                new Object[]{info.size, info.path, info.mimeType});
    }

    public void deleteItem(MediaFileInfo info) {
        db.execSQL("delete from tb_search_history where search_key=? and search_type=?",
                new Object[]{info.path, info.mimeType});
    }

    public void clearHistory(String searchType) {
        db.execSQL("delete from tb_search_history where search_type=?", new Object[]{searchType});
    }
}
