package pandora

import app.pandora3.JsonParser
import app.pandora3.PandoraAccountStore
import com.galsaza.action.lpmslib.pandora.bean.PandoraUserInfo
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.utils.JsonUtils

/**
 * The personal radio's (Pandora, second generation) login page's memory: whether to remember the
 * account, the account it remembers (its password as the page encrypted it), and the signed-in
 * user; all in PandoraAccountStore's preferences.
 */
object PandoraLoginStore {
    private const val REMEMBER = "remember_password"
    private const val ACCOUNT = "saved_account"

    @JvmStatic
    fun isRememberPassword(): Boolean = PandoraAccountStore.getPrefs()?.getBoolean(REMEMBER, false) ?: false

    @JvmStatic
    fun setRememberPassword(remember: Boolean) {
        PandoraAccountStore.getPrefs()?.edit()?.putBoolean(REMEMBER, remember)?.apply()
    }

    @JvmStatic
    fun getSavedAccount(): LPAccount? {
        val json = PandoraAccountStore.getPrefs()?.getString(ACCOUNT, null) ?: return null
        return JsonUtils.fromJson(json, LPAccount::class.java)
    }

    @JvmStatic
    fun saveAccount(account: LPAccount?) {
        if (account == null) return
        PandoraAccountStore.getPrefs()?.edit()?.putString(ACCOUNT, JsonUtils.toJson(account))?.apply()
    }

    @JvmStatic
    fun clearAccount() {
        PandoraAccountStore.getPrefs()?.edit()?.remove(ACCOUNT)?.apply()
    }

    /** The signed-in user, or null when none is. */
    @JvmStatic
    fun getUserInfo(): PandoraUserInfo? = JsonParser.getUserInfo()
}
