/*
 * Stores the help-shown flag as the only row of tb_appsetting, written as the text "1" or "0".
 */
package app.storage;

import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;

public class AppSettingStore {
   public static void saveSpotifyHelpShow(boolean shown){
      SQLiteDatabase database = WAApplication.sInstance.database;
      // Deleting first keeps the table at a single row.
      database.execSQL("delete from tb_appsetting");
      database.execSQL("insert into tb_appsetting(spotifyhelpshow) values(?)",new Object[]{!shown?"0":"1"});
   }
}
