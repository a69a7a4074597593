package tunein

import android.text.TextUtils
import callback.ErrorCallback
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.zentalia.linkplaytuneinsdk.bean.TuneInUserInfo
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.utils.JsonUtils
import gh.ResultCallback

/**
 * Asks the speaker which radio directory (TuneIn) account it keeps, and makes it the app's. One
 * outcome reaches the callback: onSuccess once the account is kept, onLoginRequired when the
 * speaker holds no token (the stored account is forgotten), onError otherwise.
 */
object TuneInLogin {

    fun fetchUserInfo(device: DeviceItem?, callback: ErrorCallback?) {
        val provider = WAApplication.sInstance?.getServiceProvider(device)
        if (provider == null) {
            callback?.onError(Exception("null service provider"))
            return
        }
        provider.getUserInfo(TuneInRepository.SOURCE, object : ResultCallback {
            override fun onFailure(error: Throwable?) {
                callback?.onError(Exception(error?.localizedMessage))
            }

            override fun onSuccess(result: MutableMap<*, *>?) {
                val json = result?.get("Result")?.toString()
                val info = if (json == null) null else JsonUtils.fromJson(json, TuneInUserInfo::class.java)
                if (info == null) {
                    onFailure(Exception("null result"))
                    return
                }
                if (TextUtils.isEmpty(info.accessToken)) {
                    TuneInRepository.getInstance().clearAccount()
                    callback?.onLoginRequired("")
                    return
                }
                val account = LPAccount()
                account.source = TuneInRepository.SOURCE
                account.token = info.accessToken
                account.userName = info.userName ?: ""
                account.userId = info.userId ?: ""
                TuneInRepository.getInstance().saveAccount(account)
                callback?.onSuccess("")
            }
        })
    }
}
