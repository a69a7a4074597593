package amazonmusic

import account.AmazonAccountManager
import callback.ErrorCallback
import com.galsaza.model.DeviceItem
import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicUserInfo
import prime.PrimeLogin

/** Amazon Music ("Prime") on a speaker: whether it is signed in, and the account the app keeps. */
object AmazonMusicHelper {
    /** Asks the speaker: onSuccess(user) when signed in, else onLoginRequired. */
    fun getUserInfo(device: DeviceItem?, callback: ErrorCallback?) {
        PrimeLogin.fetchUserInfo(device, callback)
    }

    /** The account the app keeps (the speaker's last answer); null before there was one. */
    @JvmStatic
    fun getUserInfo(uuid: String?): AmazonMusicUserInfo? = AmazonAccountManager.getUserInfo()
}
