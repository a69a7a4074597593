package app.pandora3

import com.galsaza.action.lpmslib.pandora.bean.PandoraUserInfo
import com.zentalia.lpmdpkit.utils.JsonUtils

/** The personal radio's signed-in user, kept as JSON in PandoraAccountStore's preferences. */
object JsonParser {
    private const val KEY = "user_info"

    @JvmStatic
    fun saveUserInfo(userInfo: PandoraUserInfo?) {
        if (userInfo == null) return
        PandoraAccountStore.getPrefs()?.edit()?.putString(KEY, JsonUtils.toJson(userInfo))?.apply()
    }

    /** The stored user, or null before a sign-in (or after sign-out). */
    @JvmStatic
    fun getUserInfo(): PandoraUserInfo? {
        val json = PandoraAccountStore.getPrefs()?.getString(KEY, null) ?: return null
        return JsonUtils.fromJson(json, PandoraUserInfo::class.java)
    }

    @JvmStatic
    fun clearUserInfo() {
        PandoraAccountStore.getPrefs()?.edit()?.remove(KEY)?.apply()
    }
}
