/*
 * Opens one shared SQLite file through SQLiteOpenHelper at schema version 12 and keeps the helper
 * and its handle in static fields. openDatabase creates both on its first call. On every call it
 * also runs create-if-not-exists for six extra tables, so they exist even in files that onCreate
 * or onDowngrade just built. An upgrade from version 10 or lower only rebuilds tb_last_played and
 * keeps its rows.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galsaza.action.AlbumAction;
import com.galsaza.model.AlbumInfo;

import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
   private static final String DATABASE_NAME = "SavedConfig.db";
   private static DatabaseHelper instance = null;
   private static SQLiteDatabase database = null;

   /**
    * Every statement is create table if not exists, so running this on an existing file leaves
    * existing tables and rows as they are.
    */
   private void createTables(SQLiteDatabase db) {
      db.execSQL(SqlStatements.CREATE_ALIAS_DEVICE);
      db.execSQL(SqlStatements.CREATE_MUSIC_COLLECTION);
      db.execSQL(SqlStatements.CREATE_NET_RADIO);
      db.execSQL(SqlStatements.CREATE_ALBUM_INFO);
      db.execSQL(SqlStatements.CREATE_MUSIC_FOLDER);
      db.execSQL(SqlStatements.CREATE_SEARCH_HISTORY);
      db.execSQL(SqlStatements.CREATE_LAST_PLAYED);
      db.execSQL(SqlStatements.CREATE_TIDAL_ETAG);
      db.execSQL(SqlStatements.CREATE_SOFTUPGRADE);
      db.execSQL(SqlStatements.CREATE_PINYIN);
      db.execSQL(SqlStatements.CREATE_APPSETTING);
   }

   private void dropTables(SQLiteDatabase db) {
      db.execSQL("drop table  if exists tb_alias_device");
      db.execSQL("drop table  if exists tb_music_collection");
      db.execSQL("drop table if exists  tb_net_radio");
      db.execSQL("drop table  if exists tb_album_info");
      db.execSQL("drop table  if exists tb_music_folder");
      db.execSQL("drop table if exists tb_search_history");
      db.execSQL("drop table if exists tb_last_played");
      db.execSQL("drop table if exists tb_tidal_etag");
      db.execSQL("drop table if exists tb_softupgrade");
      db.execSQL("drop table if exists tb_pinyin");
      db.execSQL("drop table if exists tb_appsetting");
      db.execSQL("drop table if exists tb_niheartradio");
      db.execSQL("drop table if exists tb_rhapsody");
      db.execSQL("drop table if exists tb_deezer");
   }

   /**
    * The Context is used only on the first call; every later call returns the same writable
    * handle.
    */
   public static SQLiteDatabase openDatabase(Context context) {
      if(instance == null) {
         instance = new DatabaseHelper(context);
         database = instance.getWritableDatabase();
      }
      // These tables are ensured on every open, not only in onCreate
      createExtraTables(database);
      return database;
   }

   @Override
   public void onCreate(SQLiteDatabase db) {
      createTables(db);
   }

   @Override
   public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Drops the core tables and the jalsaLin, Rhapsody and Deezer tables, then recreates only
      // the core set. Those three come back on the next openDatabase. The Veltabex and EQ tables are
      // not dropped.
      dropTables(db);
      createTables(db);
   }

   private DatabaseHelper(Context context) {
      // 12 is the schema version. A file stored at a lower number goes through onUpgrade, and one
      // at a higher number goes through onDowngrade.
      super(context, DATABASE_NAME, null, 12);
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Upgrading from 10 to 12 rebuilds tb_last_played. Upgrading from 11 to 12 changes nothing.
      if (oldVersion <= 10) {
         rebuildLastPlayedTable(db);
         return;
      }
   }

   // Recreates tb_last_played with the current schema and puts its rows back
   private void rebuildLastPlayedTable(SQLiteDatabase database) {
      // The rows are read through AlbumAction before the drop, which would otherwise lose them.
      // They are then saved into the table recreated from CREATE_LAST_PLAYED.
      List<AlbumInfo> list = AlbumAction.getLastPlayedList(database);
      String strDel = "drop table if exists tb_last_played";
      database.execSQL(strDel);
      database.execSQL(SqlStatements.CREATE_LAST_PLAYED);
      AlbumAction.saveLastPlayedList(database, list);
   }

   private static void createExtraTables(SQLiteDatabase db) {
      db.execSQL(SqlStatements.CREATE_NIHEARTRADIO);
      db.execSQL(SqlStatements.CREATE_RHAPSODY);
      db.execSQL(SqlStatements.CREATE_DEEZER);
      db.execSQL(SqlStatements.CREATE_VELTABEX_BODY);
      db.execSQL(SqlStatements.CREATE_EQ_LAST_MODE);
      db.execSQL(SqlStatements.CREATE_EQ_LAST_BAND);
   }
}
