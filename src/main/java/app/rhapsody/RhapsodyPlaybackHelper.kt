/*
 * Drives account login and station playback for one streaming service on a networked device. Login
 * runs as a chain. loginRhapsodyOnDevice asks the device's service provider to log in, and
 * RhapsodyDeviceLoginListener checks the reply for an access token. fetchUserInfoForDevice then
 * switches the app into this service's mode and requests user info, which RhapsodyUserInfoListener
 * stores and passes to RhapsodyLoginResultListener to reach the caller's LoginResultCallback. The
 * other methods build queue XML for one track, check the device's service version and start a
 * playlist or track-radio station.
 */
package app.rhapsody

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.rhapsody.adapters.RhapsodyBaseAdapter
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaPlayItem
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.rhapsody.TorrariaSourceItem
import com.galsaza.model.AlbumInfo
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo
import com.galsaza.model.rhapsody.RhapsodyUserInfo
import com.galsaza.model.rhapsody.Tracks
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyBase
import app.lang.ThemeUtils
import logging.Logger
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import playlist2.PlaylistXmlBuilder
import player.host.MediaInfoHolder
import veltabex.VeltabexStore
import rhapsody.ApiUrls
import rhapsody.RhapsodyApi
import rhapsody.RhapsodyUserInfoStore
import callback.ErrorCallback
import login.LoginResultCallback
import gh.ResultCallback
import version.VersionComparator

object RhapsodyPlaybackHelper {

    /**
     * Exposes the object itself as a static field so Java callers can write
     * RhapsodyPlaybackHelper.instance.
     */
    @JvmField
    val instance: RhapsodyPlaybackHelper = this

    fun loginRhapsodyOnDevice(user: String?, pwd: String?, code: String?, callback: LoginResultCallback?) {
        // The selected device is used for login when MediaInfoHolder.ready is set, else the current one.
        val application = WAApplication.sInstance
        val device = if (MediaInfoHolder.ready) application.selectedDevice else application.currentDevice
        if (device != null) {
            val serviceProvider = application.getServiceProvider(device)
            // The reply goes to RhapsodyDeviceLoginListener, which carries the device and user
            // name on to the user-info step.
            serviceProvider.loginRhapsody(
                user,
                pwd,
                code,
                "",
                RhapsodyDeviceLoginListener(device, user, callback)
            )
            return
        }
        // This is reached when no device is selected or current.
        callback?.onError(Exception("null device"))
    }

    /**
     * Returns an empty string unless the item is a TorrariaPlayItem whose real item is Tracks. In
     * that case the XML holds a single converted entry.
     */
    fun buildRadioSource(torrariaFavItem: SourceItemBase?, item: LPPlayItem): String {
        var ret = ""
        if (item is TorrariaPlayItem) {
            val o = item.convertToRealItem()
            if (o is Tracks) {
                val list = ArrayList<AlbumInfo?>()
                // The track becomes a one-element album list tagged with the service name, the
                // form buildRhapsodyTracksXml takes.
                list.add(RhapsodyAlbumInfo.convert(o, "Rhapsody"))
                ret = PlaylistXmlBuilder.buildRhapsodyTracksXml(torrariaFavItem, list)
            }
        }
        return ret
    }

    /**
     * Handles the device's login reply. Success needs a "Result" entry that parses to user info
     * with a non-empty access token. Any other reply, including a parse that gives null, goes to
     * onFailure, which shows the localized login-failed text through DebugLog and reports to the
     * caller.
     */
    private class RhapsodyDeviceLoginListener(
        private val item: DeviceItem?,
        private val username: String?,
        private val callback: LoginResultCallback?
    ) : ResultCallback {
        override fun onSuccess(response: Map<*, *>?) {
            val result: Any? = response?.get("Result")
            if (result != null) {
                Logger.log("LPMSRhapsody", "deviceLogin: result received")
                val userInfo = JsonUtils.fromJson(result.toString(), RhapsodyUserInfo::class.java)
                if (null != userInfo?.accessToken && userInfo.accessToken.isNotEmpty()) {
                    // The token in this reply is not kept here; the chain goes on to fetch user
                    // info, and only that step's outcome reaches the caller.
                    fetchUserInfoForDevice(item, username, RhapsodyLoginResultListener(callback))
                    return
                }
            }
            onFailure(Exception("deviceLogin error null result..."))
        }

        override fun onFailure(error: Throwable?) {
            Logger.log("LPMSRhapsody", "deviceLogin  onFailure: ${error?.localizedMessage}")
            DebugLog.show(
                MediaInfoHolder.appContext,
                ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Login_failed")
            )
            // The error is wrapped as the cause of a new Exception; a null error gives a wrapper
            // with no cause.
            callback?.onError(Exception(error))
        }

        /**
         * Adapts the user-info step's ErrorCallback to the caller's LoginResultCallback. onSuccess
         * drops the token and just signals success. Both error paths show the login-failed text
         * first, and onErrorMessage replaces any message with a generic login error.
         */
        class RhapsodyLoginResultListener(private val callback: LoginResultCallback?) : ErrorCallback {
            override fun onErrorMessage(message: String?) {
                DebugLog.show(
                    MediaInfoHolder.appContext,
                    ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Login_failed")
                )
                callback?.onError(Exception("login error"))
            }

            override fun onError(exception: Exception?) {
                DebugLog.show(
                    MediaInfoHolder.appContext,
                    ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Login_failed")
                )
                callback?.onError(exception)
            }

            override fun onSuccess(message: String?) {
                callback?.onSuccess()
            }
        }
    }

    private class RhapsodyUserInfoListener(
        private val item: DeviceItem?,
        private val username: String?,
        private val callback: ErrorCallback?
    ) : ResultCallback {
        /**
         * Parsed user info is tagged with the device uuid and user name and saved before the token
         * is checked, so a reply without a token still overwrites the stored info.
         */
        override fun onSuccess(response: Map<*, *>?) {
            val result: Any? = response?.get("Result")
            if (result != null) {
                Logger.log("LPMSRhapsody", "getUserInfo: result received")
                val userInfo = JsonUtils.fromJson(result.toString(), RhapsodyUserInfo::class.java)
                if (null != userInfo) {
                    userInfo.setUUID(item?.devStatus?.uuid)
                    userInfo.setSource(username)
                    RhapsodyUserInfoStore.saveUserInfo(userInfo)
                    if (null == userInfo.accessToken || userInfo.accessToken.isEmpty()) {
                        callback?.onErrorMessage("")
                    } else {
                        callback?.onSuccess(userInfo.accessToken)
                        // A track page is requested only after success has been reported; it is
                        // not awaited, and its outcome never reaches the callback.
                        RhapsodyApi.getTracksPage("", 999, 0, null, false)
                    }
                    return
                }
            }
            onFailure(Exception("null result"))
        }

        override fun onFailure(error: Throwable?) {
            Logger.log("LPMSRhapsody", "getVeltabexUserInfo  onFailure: ${error?.localizedMessage}")
            // Only the message text is kept, so the original error's type and stack are lost; a
            // null error gives an Exception with a null message.
            callback?.onError(Exception(error?.localizedMessage))
        }
    }

    /**
     * Called from the login chain after a token is seen. It clears ApiUrls.query and turns on this
     * service's mode in FragRhapsodyBase and RhapsodyBaseAdapter before any request, so those
     * flags stay set even when no service provider is found.
     */
    fun fetchUserInfoForDevice(item: DeviceItem?, username: String?, callback: ErrorCallback?) {
        ApiUrls.query = ""
        FragRhapsodyBase.setRhapsodyMode(true)
        RhapsodyBaseAdapter.setUseRhapsody(true)
        val serviceProvider = WAApplication.sInstance.getServiceProvider(item)
        if (serviceProvider != null) {
            serviceProvider.fetchUserInfo(username, RhapsodyUserInfoListener(item, username, callback))
        } else {
            callback?.onError(Exception("null service provider"))
        }
    }

    /**
     * Example: a reported version of "1.1" or above gives true through
     * VersionComparator.isAtLeast. A missing device, capability or version gives false.
     */
    fun supportsRhapsodyV11(): Boolean {
        // Device selection mirrors login: the selected device when MediaInfoHolder.ready is set,
        // otherwise the current device.
        val device = if (MediaInfoHolder.ready) {
            WAApplication.sInstance.selectedDevice
        } else {
            WAApplication.sInstance.currentDevice
        }
        val version = device?.servicesCapability?.getStreamServiceVersion("Rhapsody")
        return if (version != null) {
            VersionComparator(version).isAtLeast("1.1")
        } else false
    }

    /**
     * Builds a queue source from the list header, starts playback at a computed index, then
     * expands the panel and shows the play control; a null header does nothing.
     */
    fun openPlaylistStation(activity: Activity?, music: LPPlayMusicList?) {
        music?.header?.let { header ->
            val torrariaFavItem = TorrariaSourceItem()
            torrariaFavItem.Source = header.mediaSource
            val index: Int
            // Header type 4, unless titled "torraria top tracks", plays a station built from the
            // first track at index 1. If the list is empty, Name and SearchUrl stay unset but
            // playback still starts.
            if (header.headType == 4 && "torraria top tracks" != header.headTitle) {
                val playItem: LPPlayItem? = music.list.firstOrNull()
                playItem?.let {
                    torrariaFavItem.Name = it.trackName + " Station"
                    torrariaFavItem.SearchUrl = String.format(ApiUrls.getPLAY_TRACK_RADIO_URL(), it.trackId)
                }
                index = 1
            } else {
                // Example: music.index 2 gives index 3, while the station branch always uses 1.
                index = music.index + 1
                torrariaFavItem.Name = header.headTitle
                torrariaFavItem.SearchUrl = header.searchUrl
            }
            // Quality is read from VeltabexStore when play starts and sent in its string form.
            torrariaFavItem.Quality = "" + VeltabexStore.getInstance().streamingQuality
            QueuePlaybackHelper.playSourceIndex(torrariaFavItem, index)
            val fragmentActivity = activity as FragmentActivity?
            FragMenuContentCT.setPanelExpanded(fragmentActivity, true)
            FragMenuContentCT.showTuneInPlayControl(fragmentActivity)
        }
    }
}
