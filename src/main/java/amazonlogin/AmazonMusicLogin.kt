/*
 * Maps PrimeLogin's three outcomes onto the caller's two: the user string goes to onSuccess, while
 * a missing sign-in (its message) and an error (the exception) both go to onFailure.
 */
package amazonlogin

import callback.ErrorCallback
import com.galsaza.model.DeviceItem
import prime.PrimeLogin

/** Checks that a speaker is signed in to Amazon Music: onSuccess(user), else onFailure. */
object AmazonMusicLogin {
    @JvmStatic
    fun verifyLogin(device: DeviceItem?, callback: ErrorCallback?) {
        // With a null callback the check still runs, but its answer is dropped.
        PrimeLogin.login(device, object : ErrorCallback {
            override fun onSuccess(result: String?) {
                callback?.onSuccess(result)
            }

            override fun onNotLoggedIn(message: String?) {
                callback?.onFailure(message)
            }

            override fun onError(e: Exception?) {
                callback?.onFailure(e)
            }
        })
    }
}
