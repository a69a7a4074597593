/*
 * Builds alarm entries and fetches account info for the BRIVALOR music source. addToAlarm turns a
 * playlist's header into a SourceItemBase and wraps it in an AlarmContextItem. It hands the result
 * back to the hosting activity only when that activity is an AlarmMusicSelectActivity.
 * fetchUserInfo asks the device's service provider for user info. It adapts the map-based reply
 * through UserInfoCallbackImpl into an ErrorCallback.
 */
package app.brivalor

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zentalia.lpmdpkit.bean.LPMSBaseUserInfo
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.AlarmSourceContext
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import callback.ErrorCallback
import app.callback.MapResultCallback
import logging.Logger
import java.util.Collections
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object BrivalorAlarmHelper {

    fun addToAlarm(fragment: Fragment?, it: LPPlayMusicList?) {
        // A null list or a null header makes this a no-op; no error is reported.
        if (it != null) {
            val header = it.header
            if (header != null) {
                val sourceItem = SourceItemBase()
                sourceItem.Name = header.headTitle
                sourceItem.Source = "BRIVALOR"
                sourceItem.SearchUrl = header.searchUrl
                sourceItem.userID = it.account?.userId
                // The play position is stored as its decimal string, e.g. index 3 becomes "3".
                sourceItem.LastPlayIndex = it.index.toString()
                val sourceContext =
                    AlarmSourceContext(sourceItem, Collections.singletonList(AlbumInfo()))
                val alarmItem = AlarmContextItem("BRIVALOR", sourceContext)
                alarmItem.setName(sourceItem.Name)
                val activity = fragment?.activity
                // Any other host, or a null fragment or activity, drops the built alarm item
                // silently.
                if (activity is AlarmMusicSelectActivity) {
                    activity.returnAlarmItem(alarmItem)
                }
            }
        }
    }

    fun fetchUserInfo(deviceItem: DeviceItem?, callback: ErrorCallback?) {
        val serviceProvider = WAApplication.sInstance.getServiceProvider(deviceItem)
        if (serviceProvider != null) {
            serviceProvider.getUserInfo("BRIVALOR", UserInfoCallbackImpl(callback))
            return
        }
        // The error only reaches the caller when callback is non-null.
        callback?.onError(Exception("null service provider"))
    }

    fun handlePlaylist(activity: Activity?, it: LPPlayMusicList?) {
    }

    class UserInfoCallbackImpl(private val callback: ErrorCallback?) : gh.ResultCallback {
        override fun onSuccess(t: Map<*, *>?) {
            // Success requires a "Result" entry that JsonUtils can parse as LPMSBaseUserInfo. The
            // parsed object only validates the result: the caller receives the raw result string.
            val result = t?.get("Result")
            if (result != null) {
                Logger.info("LPMSKKBOXUI", "getUserInfo: result = $result")
                val user = JsonUtils.parse(result.toString(), LPMSBaseUserInfo::class.java)
                if (user != null) {
                    callback?.onSuccess(result.toString())
                    return
                }
            }
            onFailure(Exception("null result"))
        }

        override fun onFailure(e: Throwable?) {
            Logger.info("LPMSKKBOXUI", "getUserInfo  onFailure: ${e?.localizedMessage}")
            // The original throwable is not kept; only its localized message is carried into a new
            // Exception, and a null throwable yields a null message.
            callback?.onError(Exception(e?.localizedMessage))
        }
    }
}
