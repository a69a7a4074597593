/*
 * Lazily created singleton that keeps one access-token string in private shared preferences.
 * getToken rebuilds an AccessToken from the stored string, and setToken writes it back.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

import auth.AccessToken;

public class TokenStore {
    private static TokenStore ourInstance;

    public static TokenStore getInstance() {
        if (ourInstance == null) {
            ourInstance = new TokenStore();
        }
        return ourInstance;
    }

    private TokenStore() {}

    public AccessToken getToken() {
        return TokenPreferences.loadToken();
    }

    public void setToken(AccessToken token) {
        TokenPreferences.saveToken(token);
    }

    // Keeps the access token in the app's shared preferences
    private static class TokenPreferences {
        static final SharedPreferences preferences;

        static {
            // Runs on first use of the nested class, that is the first getToken or setToken call,
            // so WAApplication.sInstance must already be set by then.
            preferences = WAApplication.sInstance.getSharedPreferences("qingting_shared", Context.MODE_PRIVATE);
        }

        public static AccessToken loadToken() {
            AccessToken token = new AccessToken();
            // Gives an empty token string until one has been saved.
            token.accessToken = preferences.getString("EXT_Access_Token", "");
            return token;
        }

        public static void saveToken(AccessToken token) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("EXT_Access_Token", token.accessToken);
            // commit writes to storage before saveToken returns.
            editor.commit();
        }
    }
}
