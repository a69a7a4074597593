/*
 * Keeps the Douban account and password in static fields and in a private SharedPreferences file.
 * saveCredentials and clearCredentials update both places. loadCredentials reads only the stored
 * copy and does not refresh the static fields.
 */
package douban.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

public class DoubanPrefs {

    public static String account = "";
    public static String password = "";

    public static String[] loadCredentials() {
        return PrefsStore.load();
    }

    public static void clearCredentials() {
        account = "";
        password = "";
        PrefsStore.prefs.edit().remove("#EXT_ASSERT#").commit();
    }

    public static void saveCredentials(String account, String password) {
        DoubanPrefs.account = account;
        DoubanPrefs.password = password;
        PrefsStore.save(account, password);
    }

    private static class PrefsStore {
        final static SharedPreferences prefs = WAApplication.sInstance.getSharedPreferences("douban_shared", Context.MODE_PRIVATE);

        public static String[] load() {
            String account = prefs.getString("#EXT_ASSERT#", null);
            if (account == null) return new String[]{"", ""};
            // The value is stored as account, separator, password, separator, and split drops
            // trailing empty pieces. An account and password of "a" and "b" come back as two
            // elements, but two empty strings come back as an array of length zero.
            String[] all = account.split("#EXT_ASSERT#");
            return all;
        }

        public static void save(String account, String password) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("#EXT_ASSERT#", account + "#EXT_ASSERT#" + password + "#EXT_ASSERT#");
            editor.commit();
        }
    }
}
