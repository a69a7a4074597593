package pandora

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmspandora.bean.PandoraUserInfo
import playback.PlaybackSession
import player.host.MediaInfoHolder
import settings.PandoraConfig
import userstore.PandoraUserStore
import java.util.Observable
import java.util.Observer

/**
 * The personal radio's (Pandora2) state in the app: the account signed in on the current speaker
 * (the speaker keeps the session, PandoraUserStore the user it reported), the stream quality
 * chosen, and the account the login page remembers.
 */
@SuppressLint("StaticFieldLeak")
object CryptoKeys : Observer {
    private const val SOURCE = "Pandora2"
    private const val PREFS = "pandora2_settings"

    /** The same object, for the callers that read it as a field. */
    @JvmField
    val instance: CryptoKeys = this

    private var context: Context? = null

    /** Observes the session's account changes to forget a speaker's user when it changes. */
    fun init(context: Context, session: Observable?) {
        this.context = context.applicationContext ?: context
        session?.addObserver(this)
    }

    override fun update(o: Observable?, arg: Any?) {
        if (arg is PlaybackSession.AccountChange && SOURCE == arg.source) {
            PandoraUserStore.instance.clearUserInfo(arg.uuid)
        }
    }

    private fun prefs(): SharedPreferences? =
        (context ?: MediaInfoHolder.appContext)?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * The key the speaker's tokens are decrypted with. It is not part of these sources: empty,
     * so the tokens stay as the speaker sent them.
     */
    fun getKey(): String = ""

    private fun currentDevice(): DeviceItem? {
        val app = WAApplication.sInstance ?: return null
        return if (MediaInfoHolder.ready) app.selectedDevice else app.currentDevice
    }

    /** The user signed in on the current speaker; an empty one when none is. */
    fun getCurrentUser(): PandoraUserInfo {
        val uuid = currentDevice()?.devStatus?.uuid
        return PandoraUserStore.instance.getUserInfo(uuid) ?: PandoraUserInfo()
    }

    /** The current speaker's account as the queues and favourites carry it. */
    fun getAccount(): LPAccount {
        val user = getCurrentUser()
        val account = LPAccount()
        account.source = SOURCE
        account.userId = user.userId
        account.userName = user.userName
        account.token = user.accessToken
        return account
    }

    /** Which speaker and user the cached lists belong to. */
    val accountKey: String
        get() = (currentDevice()?.devStatus?.uuid ?: "") + "/" + (getCurrentUser().userId ?: "")

    // ---- stream quality ----

    /** The chosen quality, 0 (the first of PandoraConfig's names) to 2. */
    fun getQuality(): Int = prefs()?.getInt("quality", 0) ?: 0

    fun setQuality(index: Int) {
        prefs()?.edit()?.putInt("quality", index)?.apply()
    }

    fun getQualityName(): String = PandoraConfig.getQualityNames()?.getOrNull(getQuality()) ?: ""

    /** The quality as the queue requests it. */
    fun getValue(): String = getQuality().toString()

    // ---- the account the login page remembers ----

    fun isRememberPassword(): Boolean = prefs()?.getBoolean("remember", false) ?: false

    fun setRememberPassword(remember: Boolean) {
        prefs()?.edit()?.putBoolean("remember", remember)?.apply()
    }

    fun getSavedAccount(): LPAccount? {
        val json = prefs()?.getString("account", null) ?: return null
        return JsonUtils.fromJson(json, LPAccount::class.java)
    }

    fun saveAccount(account: LPAccount?) {
        if (account == null) return
        prefs()?.edit()?.putString("account", JsonUtils.toJson(account))?.apply()
    }

    fun clearAccount() {
        prefs()?.edit()?.remove("account")?.apply()
    }
}
