/*
 * Keeps one Wi-Fi password per SSID in the private "wifipwd" SharedPreferences file, using the
 * SSID as the key.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class WifiPasswordStore {
   private SharedPreferences preferences;
   public WifiPasswordStore(Context context){
      preferences = context.getSharedPreferences("wifipwd",Context.MODE_PRIVATE);
   }

   public String getPassword(String ssid){
      // Returns null when no password was saved for this SSID.
      return preferences.getString(ssid,null);
   }

   public void savePassword(String ssid,String password){
      SharedPreferences.Editor editor = preferences.edit();
      editor.putString(ssid,password);
      // commit writes synchronously and blocks the caller until the preferences file is written.
      editor.commit();
   }
}
