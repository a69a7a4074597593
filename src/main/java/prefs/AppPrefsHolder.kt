package prefs

import android.content.Context
import android.content.SharedPreferences
import com.zentalia.lpmdpkit.bean.LPAccount
import org.json.JSONObject

/**
 * The Spotify module's store: its shared preferences, opened once at start (init), where the
 * signed-in Spotify user is kept under "spotify_user_info" (the JSON the Spotify sign-in saves:
 * access_token, refresh_token, expires_in and the user with id and display_name).
 */
object AppPrefsHolder {
    @JvmField
    val instance: AppPrefsHolder = this

    private var sharedPrefs: SharedPreferences? = null

    fun init(context: Context) {
        sharedPrefs = context.applicationContext.getSharedPreferences("lpms_spotify", Context.MODE_PRIVATE)
    }

    fun getSharedPrefs(): SharedPreferences? = sharedPrefs

    /** The signed-in Spotify account, or an account with source "Spotify" and nothing else. */
    fun getAccountData(): LPAccount {
        val account = LPAccount()
        account.source = "Spotify"
        val saved = sharedPrefs?.getString("spotify_user_info", null)
        if (saved.isNullOrEmpty()) {
            return account
        }
        try {
            val json = JSONObject(saved)
            account.token = json.optString("access_token")
            account.refreshToken = json.optString("refresh_token")
            account.expiredIn = json.optLong("expires_in")
            val user = json.optJSONObject("user")
            if (user != null) {
                account.userId = user.optString("id")
                account.userName = user.optString("display_name")
            }
        } catch (e: Exception) {
        }
        return account
    }
}
