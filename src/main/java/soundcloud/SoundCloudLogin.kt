/*
 * Handles SoundCloud sign-in for the playback device: it sends an auth code to the device, asks
 * the device for stored user info, sends the UI to the login or index page, confirms logout, and
 * passes playlists to the play queue or to the alarm picker. Requests go to the device's service
 * provider, and the nested callback classes carry the replies back, saving user info through
 * SoundCloudTokenManager before notifying the caller. Every device lookup uses selectedDevice when
 * MediaInfoHolder.ready is true and currentDevice otherwise. The main chain runs startLoginFlow,
 * then fetchUserInfo, then FetchUserInfoCallback, then LoginNavigationCallback, and a confirmed
 * logout feeds back into startLoginFlow.
 */
package soundcloud

import android.app.Activity
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.bean.LPDeviceLoginData
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmdpkit.utils.LogUtils
import com.zentalia.lpmssoundcloud.auth.SoundCloudTokenManager
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudUserInfo
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudIndex
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudLogin
import com.galsaza.app.WAApplication
import com.galsaza.model.AlarmSourceContext
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.triangle.R
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.FragMenuContentCT

import soundcloud.AccountHolder
import dialog.ConfirmCallback
import login.LoginResultCallback
import player.host.MediaInfoHolder
import callback.ErrorCallback
import logging.Logger
import logout.TidalLogoutCallback
import app.playback2.VersionChecker
import app.ui.UiUtils
import gh.ResultCallback
import version.VersionComparator

import java.util.Collections

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object SoundCloudLogin {
    /**
     * Set by startLoginFlow and cleared only by the resetBusy runnable posted one second later,
     * not when the flow finishes or fails.
     */
    private var busy = false

    private fun resetBusy() {
        busy = false
    }

    /**
     * Passes the code to the device through deviceLogin and returns; the result arrives later
     * through DeviceLoginCallback.
     */
    fun loginWithAuthCode(
        authCode: String?,
        callback: LoginResultCallback?
    ) {
        val device = if (MediaInfoHolder.ready) {
            WAApplication.sInstance.selectedDevice
        } else {
            WAApplication.sInstance.currentDevice
        }
        // The provider is looked up by device.uuid, while devStatus.uuid is what decrypt and the
        // callback receive; a null device, devStatus, uuid or provider falls through to the error
        // below.
        device?.devStatus?.uuid?.let { uuid ->
            DlnaServiceProviderPool.getInstance().getProvider(device.uuid)?.let { service ->
                val data = LPDeviceLoginData().apply {
                    source = "SoundCloud"
                    setAuthCode(authCode)
                    // The code verifier is added only when AccountHolder reports that one is
                    // required.
                    if (AccountHolder.isCodeVerifierRequired()) {
                        codeVerifier = SoundCloudTokenManager.getCodeVerifier()
                    }
                    // Called after source, auth code and verifier are set, so it runs on the
                    // complete request.
                    decrypt(uuid, MediaInfoHolder.appContext)
                }
                service.deviceLogin(data, DeviceLoginCallback(uuid, callback))
                return
            }
        }
        // Every missing link in the device or provider chain ends here with the same message
        // fetchUserInfo uses.
        callback?.onError(Exception("null service provider"))
    }

    fun showLogoutDialog(fragment: Fragment) {
        val title = MediaInfoHolder.getResourceString(R.string.Sound_Cloud_Logout)
        val message = MediaInfoHolder.getResourceString(R.string.Sound_Cloud_Would_you_like_to_log_out_)
        val negative = MediaInfoHolder.getResourceString(R.string.Sound_Cloud_Cancel)
        // The title and the confirm button share one string.
        val positive = MediaInfoHolder.getResourceString(R.string.Sound_Cloud_Logout)
        UiUtils.showAlertDialog(
            fragment.activity,
            title,
            message,
            negative,
            positive,
            LogoutConfirmListener(fragment)
        )
    }

    /**
     * Outcomes reach the caller only through FetchUserInfoCallback, or through onError right away
     * when no provider exists.
     */
    fun fetchUserInfo(
        device: DeviceItem?,
        force: Boolean,
        callback: ErrorCallback?
    ) {
        // Both AccountHolder flags are refreshed on every call, before the provider check, so they
        // are updated even when the query cannot be sent.
        AccountHolder.setHttpsSupported(VersionChecker.checkHTTPSSupported("1.2"))
        AccountHolder.setServiceSupported(isServiceSupported(device))
        val sProvider = WAApplication.sInstance.getServiceProvider(device)
        if (sProvider != null) {
            sProvider.queryUserInfo(
                "SoundCloud",
                force,
                FetchUserInfoCallback(device, callback)
            )
        } else {
            callback?.onError(Exception("null service provider"))
        }
    }

    /**
     * Returns false when there is no device, no capability data, or no SoundCloud stream version;
     * otherwise the reported version is compared against "1.1".
     */
    fun isServiceSupported(item: DeviceItem?): Boolean {
        var supported = false
        // A null item falls back to the selected or current device.
        val device = item ?: if (MediaInfoHolder.ready) {
            WAApplication.sInstance.selectedDevice
        } else {
            WAApplication.sInstance.currentDevice
        }
        device?.getServicesCapability()?.getStreamServiceVersion("SoundCloud")?.let {
            supported = VersionComparator(it).isAtLeast("1.1")
        }
        return supported
    }

    /**
     * Synchronized so the check and set of busy happen together when callers are on different
     * threads.
     */
    @Synchronized
    fun startLoginFlow(fragment: Fragment?) {
        // A second call made within one second of an accepted call returns here with no effect; a
        // call after the posted reset has run starts the flow again.
        if (busy) {
            return
        }
        busy = true
        // Ignore repeated calls for one second
        UiUtils.postToMainThreadDelayed(Runnable { resetBusy() }, 1000L)
        if (fragment is LoadingBaseFragment) {
            fragment.showLoadingView()
        }
        val device = if (MediaInfoHolder.ready) {
            WAApplication.sInstance.selectedDevice
        } else {
            WAApplication.sInstance.currentDevice
        }
        // With no device, the flow stops here after the loading view has already been shown.
        if (device != null) {
            // LoginNavigationCallback turns the reply into navigation to the login page or the
            // index page.
            this.fetchUserInfo(
                device,
                false,
                LoginNavigationCallback(fragment)
            )
        }
    }

    /**
     * Does nothing unless both the playlist and its header are non-null.
     */
    fun openPlaylist(
        activity: Activity?,
        playlist: LPPlayMusicList?
    ) {
        if (playlist != null) {
            val header = playlist.header
            if (header != null) {
                val sourceItem = SourceItemBase().apply {
                    Name = header.headTitle
                    Source = "SoundCloud"
                    SearchUrl = header.searchUrl
                    // account is read without a null check here, unlike in addToAlarm.
                    userID = playlist.account.userId
                }
                // Playback starts from playlist.index inside the source built above.
                QueuePlaybackHelper.playSourceItemTrack(sourceItem, playlist.index)
                // The cast accepts only a FragmentActivity or null.
                FragMenuContentCT.setPanelExpanded(activity as FragmentActivity?, true)
            }
        }
    }

    fun addToAlarm(
        fragment: Fragment?,
        playlist: LPPlayMusicList?
    ) {
        if (playlist != null) {
            val header = playlist.header
            // Only a SoundCloudHeader is accepted; any other header type leaves the method without
            // effect.
            if (header is SoundCloudHeader) {
                val sourceItem = SourceItemBase().apply {
                    Name = header.headTitle
                    Source = "SoundCloud"
                    SearchUrl = header.searchUrl
                    userID = playlist.account?.userId
                    // The index is stored as text; for example, index 3 becomes "3".
                    LastPlayIndex = playlist.index.toString()
                }
                val context = AlarmSourceContext(
                    sourceItem,
                    Collections.singletonList(AlbumInfo())
                )
                val item = AlarmContextItem("SoundCloud", context).apply {
                    name = sourceItem.Name
                }
                val activity = fragment?.activity
                // The item is delivered only when the fragment sits in AlarmMusicSelectActivity;
                // otherwise it is built and dropped.
                if (activity != null && activity is AlarmMusicSelectActivity) {
                    activity.returnAlarmItem(item)
                }
            }
        }
    }

    /**
     * Accepts a login only when the device's Result parses to user info with a non-empty user id;
     * it then stamps that info with the device uuid, saves it, and reports success.
     */
    class DeviceLoginCallback internal constructor(
        private val uuid: String?,
        private val callback: LoginResultCallback?
    ) : ResultCallback {

        override fun onFailure(throwable: Throwable?) {
            throwable?.printStackTrace()
            LogUtils.log("LPMSSoundCloudUI", "UPNP Login error : ${throwable?.message}")
            this.callback?.onError(Exception("UPNP Login error : ${throwable?.message}"))
        }

        override fun onSuccess(data: Map<*, *>?) {
            data?.let { dataMap ->
                dataMap["Result"]?.let { rawResult ->
                    LogUtils.log("LPMSSoundCloudUI", "deviceLogin : $rawResult")
                    JsonUtils.fromJson(rawResult.toString(), SoundCloudUserInfo::class.java)?.let { userInfo ->
                        if (!TextUtils.isEmpty(userInfo.getUserId())) {
                            userInfo.setUUID(uuid)
                            SoundCloudTokenManager.saveUserInfo(userInfo.decrypt())
                            callback?.onSuccess()
                            return
                        }
                    }
                }
            }
            // Any missing or unusable reply is routed through onFailure, so the caller sees "UPNP
            // Login error : UPNP Login null result...".
            this.onFailure(Exception("UPNP Login null result..."))
        }
    }

    /**
     * After logout succeeds it restarts the login flow, which re-queries the device and will
     * normally lead to the login page; the busy gate in startLoginFlow still applies.
     */
    class LogoutCallback(private val fragment: Fragment) : TidalLogoutCallback {

        override fun onError(exception: Exception) {
            DebugLog.show(MediaInfoHolder.appContext, "Logout error")
            if (fragment is LoadingBaseFragment) {
                fragment.dismissLoadingView()
            }
        }

        override fun onSuccess() {
            if (fragment is LoadingBaseFragment) {
                fragment.dismissLoadingView()
            }
            SoundCloudLogin.startLoginFlow(fragment)
        }
    }

    /**
     * Unlike DeviceLoginCallback, this saves the user info even when the user id is empty, and
     * then reports that login is required.
     */
    class FetchUserInfoCallback internal constructor(
        private val device: DeviceItem?,
        private val callback: ErrorCallback?
    ) : ResultCallback {

        override fun onFailure(throwable: Throwable?) {
            Logger.log("LPMSSoundCloudUI", "getUserInfo  onFailure: ${throwable?.localizedMessage}")
            this.callback?.onError(Exception(throwable?.localizedMessage))
        }

        override fun onSuccess(data: Map<*, *>?) {
            data?.let { dataMap ->
                dataMap["Result"]?.let { rawResult ->
                    Logger.log("LPMSSoundCloudUI", "getUserInfo: result = $rawResult")
                    JsonUtils.fromJson(rawResult.toString(), SoundCloudUserInfo::class.java)?.let { userInfo ->
                        userInfo.setUUID(device?.devStatus?.uuid)
                        SoundCloudTokenManager.saveUserInfo(userInfo.decrypt())
                        if (TextUtils.isEmpty(userInfo.getUserId())) {
                            callback?.onLoginRequired("")
                        } else {
                            callback?.onSuccess("")
                        }
                        return
                    }
                }
            }
            // A missing Result or unparsable JSON ends here as a failure with the message "null
            // result".
            this.onFailure(Exception("null result"))
        }
    }

    /**
     * On error it only dismisses the loading view; on either success path it keeps the loading
     * view showing and posts the page change.
     */
    class LoginNavigationCallback internal constructor(private val fragment: Fragment?) : ErrorCallback {

        override fun onError(exception: Exception?) {
            if (fragment is LoadingBaseFragment) {
                fragment.dismissLoadingView()
            }
        }

        override fun onLoginRequired(error: String?) {
            if (fragment is LoadingBaseFragment) {
                fragment.showLoadingView()
            }
            // Fragment replacement is posted to the main thread, because Android allows fragment
            // transactions only there.
            UiUtils.postToMainThread { showLoginPage(fragment) }
        }

        override fun onSuccess(result: String?) {
            if (fragment is LoadingBaseFragment) {
                fragment.showLoadingView()
            }
            UiUtils.postToMainThread { showIndexPage(fragment) }
        }
        private fun showLoginPage(fragment: Fragment?) {
            FragmentUtils.clearAndReplaceFragment(fragment, FragSoundCloudLogin(), true)
        }
        private fun showIndexPage(fragment: Fragment?) {
            FragmentUtils.clearAndReplaceFragment(fragment, FragSoundCloudIndex(), true)
        }
    }

    class LogoutConfirmListener(private val fragment: Fragment) : ConfirmCallback {
        override fun onConfirm() {
            // The device may be null; it is passed to logout as it is.
            var device = if (MediaInfoHolder.ready) {
                WAApplication.sInstance.selectedDevice
            } else {
                WAApplication.sInstance.currentDevice
            }
            if (fragment is LoadingBaseFragment) {
                fragment.showLoadingView()
            }
            // LogoutCallback dismisses the loading view shown above on both success and error.
            VersionChecker.logout(device, "SoundCloud", LogoutCallback(fragment))
        }

        override fun onCancel() {
        }
    }
}
