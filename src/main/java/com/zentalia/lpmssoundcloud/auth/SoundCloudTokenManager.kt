package com.zentalia.lpmssoundcloud.auth

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmssoundcloud.bean.SoundCloudUserInfo
import player.host.MediaInfoHolder
import java.security.SecureRandom

/**
 * The SoundCloud accounts the speakers hold (saved per speaker UUID; the last one saved is in use),
 * the app's client id and sign-in return address from that account, and the PKCE code verifier of
 * the sign-in under way.
 */
object SoundCloudTokenManager {
    private const val PREFS = "lpms_soundcloud"
    private const val CURRENT = "soundcloud_current_user"
    private var codeVerifier: String? = null

    private fun prefs(): SharedPreferences? =
        MediaInfoHolder.appContext?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Keeps the speaker's account (under its UUID) as the one in use. */
    @JvmStatic
    fun saveUserInfo(info: SoundCloudUserInfo?) {
        val uuid = info?.uuid
        if (uuid.isNullOrEmpty()) {
            return
        }
        prefs()?.edit()?.putString("soundcloud_user_info$uuid", JsonUtils.toJson(info))?.putString(CURRENT, uuid)?.apply()
    }

    /** The account a speaker holds, null when it has none saved. */
    @JvmStatic
    fun getUserInfo(uuid: String?): SoundCloudUserInfo? {
        if (uuid.isNullOrEmpty()) {
            return null
        }
        return JsonUtils.fromJson(prefs()?.getString("soundcloud_user_info$uuid", null), SoundCloudUserInfo::class.java)
    }

    /** The account in use. */
    @JvmStatic
    fun getUserInfo(): SoundCloudUserInfo? = getUserInfo(prefs()?.getString(CURRENT, null))

    fun getClientId(): String = getUserInfo()?.clientId ?: ""

    fun getRedirectUri(): String? = getUserInfo()?.redirectUri

    /** The PKCE verifier of the current sign-in (made once per sign-in page). */
    @Synchronized
    fun getCodeVerifier(): String {
        val current = codeVerifier
        if (current != null) {
            return current
        }
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        val made = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        codeVerifier = made
        return made
    }
}
