/*
 * Manages the user's song lists as names in tb_music_folder, kept in the order they were made. The
 * songs themselves are tb_album_info rows tagged with the list's name. Deleting a list's name and
 * deleting its songs are separate calls, so a caller that wants both must make both. Renaming
 * updates the name row and then has AlbumInfoDatabase retag the songs. When the application has no
 * database, reads return empty lists and writes do nothing; failed SQL is only logged.
 */
package com.galsaza.action;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own song lists (tb_music_folder on the application's shared database); their songs
 * are the tb_album_info rows whose folder_name is the list's name (AlbumInfoDatabase).
 */
public class FolderAction {
    private final SQLiteDatabase database;

    public FolderAction() {
        database = WAApplication.sInstance.database;
    }

    /** The list names in the order they were made. */
    public List<String> getFolderNames() {
        List<String> names = new ArrayList<>();
        if (database == null) {
            return names;
        }
        Cursor cursor = null;
        try {
            // Ordering by rowid returns the lists in insertion order. Null names and repeated
            // names are skipped, so each name appears once.
            cursor = database.rawQuery("select folder_name from tb_music_folder order by rowid", null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (name != null && !names.contains(name)) {
                    names.add(name);
                }
            }
        } catch (Exception e) {
            logging.Logger.e("MusicFolder", "getFolderNames: " + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        return names;
    }

    public List<String> c() {
        return getFolderNames();
    }

    /**
     * Returns the same names as getFolderNames, as do the other list getters around it.
     */
    public List<String> getFolderItems() {
        return getFolderNames();
    }

    public List<String> getPlaylists() {
        return getFolderNames();
    }

    public List<String> getSongListNames() {
        return getFolderNames();
    }

    public boolean hasFolder(String name) {
        // Reads the whole table on each call.
        return name != null && getFolderNames().contains(name);
    }

    /** Adds the list unless it exists; returns whether it was added. */
    public boolean addFolder(String name) {
        // An empty or existing name is rejected before the insert. The check and the insert are
        // separate statements, so they are not atomic.
        if (database == null || name == null || name.length() == 0 || hasFolder(name)) {
            return false;
        }
        try {
            database.execSQL("insert into tb_music_folder(folder_name) values(?)", new Object[]{name});
            return true;
        } catch (Exception e) {
            logging.Logger.e("MusicFolder", "addFolder: " + e.getMessage());
            return false;
        }
    }

    public boolean createFolder(String name) {
        return addFolder(name);
    }

    /** Removes the list's name; its songs stay until deleteFolderSongs. */
    public void deleteFolder(String name) {
        // Only the name row goes; the list's tb_album_info songs stay.
        execute("delete from tb_music_folder where folder_name=?", name);
    }

    public void deleteFolderSongs(String name) {
        execute("delete from tb_album_info where folder_name=?", name);
    }

    /** Renames the list and moves its songs with it. */
    public void renameFolder(String oldName, String newName) {
        if (database == null || oldName == null || newName == null) {
            return;
        }
        try {
            database.execSQL("update tb_music_folder set folder_name=? where folder_name=?", new Object[]{newName, oldName});
        } catch (Exception e) {
            logging.Logger.e("MusicFolder", "renameFolder: " + e.getMessage());
        }
        // Runs even when the update above failed, so the songs are retagged regardless of the name
        // row.
        new AlbumInfoDatabase().renameFolder(oldName, newName);
    }

    private void execute(String sql, String name) {
        // With a null name or no database, nothing is executed.
        if (database == null || name == null) {
            return;
        }
        try {
            database.execSQL(sql, new Object[]{name});
        } catch (Exception e) {
            logging.Logger.e("MusicFolder", e.getMessage());
        }
    }
}
