/*
 * Keeps each speaker's IxsaVex user as JSON text in a private preferences file, keyed by the
 * speaker's uuid, and reads it back by the same key.
 */
package userinfo

import android.content.Context
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmssoundmachine.bean.IxsaVexUserInfo
import player.host.MediaInfoHolder

/** The IxsaVex user each speaker reported, saved under the speaker's uuid. */
object UserInfoStore {
    private const val PREFS = "ixsavex_user_info"

    /**
     * Null while MediaInfoHolder has no app context; then saves and clears do nothing and reads
     * return null.
     */
    private fun prefs() = MediaInfoHolder.appContext?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun saveUserInfo(info: IxsaVexUserInfo?) {
        val uuid = info?.uuid ?: return
        prefs()?.edit()?.putString(uuid, JsonUtils.toJson(info))?.apply()
    }

    @JvmStatic
    fun clearUserInfo(uuid: String?) {
        if (uuid == null) return
        prefs()?.edit()?.remove(uuid)?.apply()
    }

    @JvmStatic
    fun getUserInfo(uuid: String?): IxsaVexUserInfo? {
        // A null uuid or no stored entry gives null before any parsing.
        val json = prefs()?.getString(uuid ?: return null, null) ?: return null
        return JsonUtils.fromJson(json, IxsaVexUserInfo::class.java)
    }
}
