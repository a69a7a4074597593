package prime

import account.AmazonAccountManager
import callback.ErrorCallback
import com.galsaza.model.DeviceItem
import com.galsaza.service.DlnaServiceProviderPool
import gh.ResultCallback
import logging.Logger

/**
 * Whether the speaker holds a sign-in for the music service "Prime" (the account lives on the
 * speaker; GetUserInfo answers its user name, empty when nobody is signed in, and the account).
 */
object PrimeLogin {
    private const val SOURCE = "Prime"

    /** Before opening the service's pages: onSuccess when signed in, else onNotLoggedIn. */
    fun login(device: DeviceItem?, callback: ErrorCallback?) {
        query(device, callback, loginRequired = false)
    }

    /** Same question for the browse page: onSuccess when signed in, else onLoginRequired. */
    fun fetchUserInfo(device: DeviceItem?, callback: ErrorCallback?) {
        query(device, callback, loginRequired = true)
    }

    private fun query(device: DeviceItem?, callback: ErrorCallback?, loginRequired: Boolean) {
        val service = device?.let { DlnaServiceProviderPool.getInstance().getProvider(it.uuid) }
        if (service == null) {
            callback?.onError(Exception("no device service"))
            return
        }
        service.getUserInfo(SOURCE, object : ResultCallback {
            override fun onSuccess(map: MutableMap<*, *>?) {
                val user = map?.get("UserName")?.toString() ?: ""
                // The speaker's account (its Result) is the one the app's calls are signed with.
                if (user.isNotBlank()) map?.get("Result")?.let { AmazonAccountManager.keep(it.toString()) }
                when {
                    user.isNotBlank() -> callback?.onSuccess(user)
                    loginRequired -> callback?.onLoginRequired("")
                    else -> callback?.onNotLoggedIn("")
                }
            }

            override fun onFailure(error: Throwable?) {
                Logger.e("Prime", "GetUserInfo failed: ${error?.message}")
                callback?.onError(Exception(error?.message))
            }
        })
    }
}
