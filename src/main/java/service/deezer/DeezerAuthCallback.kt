/*
 * Receives redirect URIs and calls successListener only when the URI text contains the expected
 * OAuth callback marker. A null URI is ignored, and any other URI is only logged.
 */
package service.deezer

import android.net.Uri
import app.deezer2.DeezerSuccessListener
import com.zentalia.lpmdpkit.utils.LogUtils
import util.callbacks.UriCallback

class DeezerAuthCallback : UriCallback {

    var successListener: DeezerSuccessListener? = null

    override fun onUriReceived(uri: Uri?) {
        uri?.let {
            LogUtils.log("LPMSDeezer", "Auth Callback received")
            if (it.toString().contains("com.example.audioapp://callback?category=oauth")) {
                successListener?.onSuccess()
            }
        }
    }
}
