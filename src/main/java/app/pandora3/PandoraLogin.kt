/*
 * Drives Pandora login, login-status polling, user-info refresh and logout for the chosen device,
 * and hands Pandora lists to playback or alarm selection. Login follows a fixed chain. loginDevice
 * sends an XML command through the device service. DeviceLoginListener then starts
 * handleLoginCheck, and LoginCheckListener keeps polling requestPandoraInfo through RetryLoginTask
 * every 1000 ms until the device reports completion or the status reports a timeout. Successful
 * results are saved through JsonParser and announced with notifyAccountChanged. Logout runs from a
 * confirm dialog, through LogoutConfirmListener and VersionChecker's callback, to logout, which
 * shows the login fragment.
 */
package app.pandora3

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.galsaza.action.lpmslib.pandora.bean.PandoraCheckLoginResult
import com.galsaza.action.lpmslib.pandora.bean.PandoraUserInfo
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.service.DeviceService
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.triangle.R
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import com.galsaza.view.pagesmsccontent.newpandora.FragPandoraLogin
import player.host.MediaInfoHolder
import app.lang.ThemeUtils
import dialog.ConfirmCallback
import login.LoginResultCallback
import logging.Logger
import logout.TidalLogoutCallback
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora
import app.pandora2.PandoraPlaylistLoader
import app.playback2.VersionChecker
import gh.ResultCallback
import callback.ErrorCallback
import app.statistics.StatisticReporter
import app.ui.UiUtils

object PandoraLogin {
    /**
     * Set by logout and cleared 1000 ms later, so repeat logout calls inside that window are
     * ignored.
     */
    private var loginInProgress = false
    private var cachedManager: PandoraPlaylistLoader? = null

    /**
     * Creates a new PandoraPlaylistLoader whenever cachedManager is null.
     */
    private val manager: PandoraPlaylistLoader
        get() = cachedManager ?: PandoraPlaylistLoader()

    private fun resetInProgress() {
        loginInProgress = false
    }

    fun showLoginFragment(f: Fragment?) {
        FragmentUtils.clearAndReplaceFragment(f, FragPandoraLogin(), true)
    }

    // 登录检查
    fun handleLoginCheck(
        deviceId: String?,
        service: DeviceService?,
        status: PandoraCheckLoginResult,
        callback: LoginResultCallback?
    ) {
        // Checked before any request, so a timed-out status stops the retry chain here.
        if (status.isTimeOut) {
            Logger.log("MUZO-UI", "Pandora checkLoginResult: result TimeOut")
            callback?.onError(Exception("Pandora Login TimeOut"))
            return
        }
        if (service != null) {
            service.requestPandoraInfo(LoginCheckListener(deviceId, callback, service, status))
        } else {
            callback?.onError(Exception("null service provider"))
        }
    }

    // 登录指令
    fun loginDevice(account: LPAccount, callback: LoginResultCallback?) {
        // Device choice depends on MediaInfoHolder.ready; LogoutConfirmListener.onConfirm
        // applies the same rule.
        var item: DeviceItem? = null
        if (MediaInfoHolder.ready) {
            item = WAApplication.sInstance.selectedDevice
        } else {
            item = WAApplication.sInstance.currentDevice
        }
        // A null device gives a null uuid to the pool lookup. If no provider is found, the error
        // path below runs.
        val service = DlnaServiceProviderPool.getInstance().getProvider(item?.uuid)
        if (service != null) {
            // The payload carries the account's user name and password, with an empty third
            // argument.
            val payload = manager.buildPlaylistXml(
                account.userName, account.userPassword, ""
            )
            // The listener keeps the device and service so it can start polling on the same
            // service once the command succeeds.
            service.sendCommand(payload, DeviceLoginListener(item, service, callback))
        } else {
            callback?.onError(Exception("null service provider"))
        }
    }

    // get userInfo = pandora login status
    fun fetchUserInfo(item: DeviceItem?, callback: ErrorCallback?) {
        // Looks up the service from the application for the given device, not through
        // DlnaServiceProviderPool as loginDevice does.
        val service = WAApplication.sInstance.getServiceProvider(item)
        if (service != null) {
            service.requestPandoraInfo(UserInfoListener(item, callback))
        } else {
            callback?.onError(Exception("null service provider"))
        }
    }

    // show logout option
    fun confirmLogout(fragment: Fragment?) {
        val title = MediaInfoHolder.getResourceString(
            R.string.IxsaVex_Would_you_like_to_log_out_
        )
        val cancel = MediaInfoHolder.getResourceString(
            R.string.IxsaVex_Cancel
        )
        val logout = MediaInfoHolder.getResourceString(
            R.string.IxsaVex_Logout
        )
        // The dialog gets no message, only the title and the two button labels. Button handling
        // goes to LogoutConfirmListener.
        UiUtils.showAlertDialog(fragment?.activity, null, title, cancel, logout, LogoutConfirmListener(fragment))
    }

    // 退出登录
    // 弹出登录界面
    fun logout(fragment: Fragment?) {
        // Only the first call in a 1000 ms window gets past this check. A second call within that
        // second returns without showing the login fragment.
        synchronized(loginInProgress) {
            if (!loginInProgress) {
                loginInProgress = true
            } else {
                return
            }
        }
        // Clears the flag one second later on the main thread, which allows the next logout.
        UiUtils.postToMainThreadDelayed({ resetInProgress() }, 1000L)
        UiUtils.postToMainThread({ showLoginFragment(fragment) })
    }

    // 播放列表
    fun openPandoraList(activity: Activity?, list: LPPlayMusicList?) {
        // Does nothing if the list or its header is null.
        val header = list?.header ?: return
        StatisticReporter.getInstance().reportPlaybackWithModel("Pandora", "")
        // Plays by the header title, which PandoraAccountStore sets to the station name, starting
        // at index 0.
        QueuePlaybackHelper.playUrlAt(header.headTitle, 0)
        FragMenuContentCT.setPanelExpanded(activity as FragmentActivity?, true)
    }

    // 添加闹钟
    fun addToAlarm(fragment: Fragment?, list: LPPlayMusicList?) {
        // Does nothing if the list or its header is null.
        val header = list?.header ?: return
        val alarm = AlarmContextItem("Pandora", null)
        alarm.name = header.headTitle
        val activity = fragment?.activity
        // The alarm item reaches only an AlarmMusicSelectActivity. In any other host it is built
        // and then discarded.
        if (activity is AlarmMusicSelectActivity) {
            activity.returnAlarmItem(alarm)
        }
    }


    /**
     * The fragment is used to show and hide the loading view and as the target of the login
     * fragment after a successful logout.
     */
    private class LogoutConfirmListener(val fragment: Fragment?) : ConfirmCallback {
        private class LogoutResultListener(val fragment: Fragment?) : TidalLogoutCallback {
            /**
             * Hides the loading view first, then shows the login screen through logout.
             */
            override fun onSuccess() {
                if (fragment is LoadingBaseFragment) {
                    fragment.dismissLoadingView()
                }
                logout(fragment)
            }

            /**
             * Shows a failure toast and hides the loading view. The user stays on the current
             * screen.
             */
            override fun onError(e: Exception?) {
                e?.printStackTrace()
                val message = MediaInfoHolder.getResourceString(
                    R.string.IxsaVex_Log_out_failed
                )
                DebugLog.toast(MediaInfoHolder.appContext, message)
                if (fragment is LoadingBaseFragment) {
                    fragment.dismissLoadingView()
                }
            }
        }

        override fun onConfirm() {
            // Uses the same device choice as loginDevice.
            val item: DeviceItem? = if (MediaInfoHolder.ready) {
                WAApplication.sInstance.selectedDevice
            } else {
                WAApplication.sInstance.currentDevice
            }
            if (fragment is LoadingBaseFragment) {
                fragment.showLoadingView()
            }
            VersionChecker.checkDevice(item, "Pandora", LogoutResultListener(fragment))
        }

        override fun onCancel() {
            // noop
        }
    }

    /**
     * Turns a user-info reply into a saved login state. Both outcomes send notifyAccountChanged
     * for the device's uuid, so observers update either way.
     */
    private class UserInfoListener(
        val item: DeviceItem?,
        val callback: ErrorCallback?
    ) : DeviceService.PandoraResultListener {
        override fun onPandoraResult(pingParm: SourceItemPandora?) {
            Logger.log("MUZO-UI", "Pandora getUserInfo: result = " + JsonUtils.toJson(pingParm))
            // A null reply or one whose isLoginOK is false takes the failure path.
            if (pingParm?.isLoginOK == true) {
                val userInfo: PandoraUserInfo? =
                    PandoraUserInfo.covertFromSourceItemPandora(pingParm)
                JsonParser.saveUserInfo(userInfo)
                WAApplication.sInstance.deviceObservable
                    .notifyAccountChanged(item?.devStatus?.uuid, "Pandora")
                callback?.onSuccess("")
            } else {
                // Sends the bad reply through onFailure, so it clears the saved info exactly as a
                // transport failure does.
                onFailure(
                    Exception("Pandora getUserInfo error = " + JsonUtils.toJson(pingParm))
                )
            }
        }

        override fun onFailure(e: Throwable?) {
            Logger.log("MUZO-UI", "Pandora getUserInfo  onFailure: " + e?.getLocalizedMessage())
            // Clears the stored user info, so PandoraAccountStore.account then carries only its
            // source.
            JsonParser.clearUserInfo()
            WAApplication.sInstance.deviceObservable.notifyAccountChanged(item?.devStatus?.uuid, "Pandora")
            callback?.onFailure("")
        }

    }

    /**
     * Reacts to the login command sent by loginDevice.
     */
    private class DeviceLoginListener(
        val item: DeviceItem?,
        val service: DeviceService,
        val callback: LoginResultCallback?
    ) : ResultCallback {

        /**
         * The device's "Result" value is only logged. Any success starts polling with a fresh
         * check status.
         */
        override fun onSuccess(result: Map<*, *>?) {
            Logger.log("MUZO-UI", "Pandora deviceLogin: result = " + result?.get("Result"))
            handleLoginCheck(
                item?.devStatus?.uuid,
                service,
                PandoraCheckLoginResult(),
                callback
            )
        }

        override fun onFailure(t: Throwable?) {
            Logger.log("MUZO-UI", "Pandora deviceLogin  onFailure: " + t?.getLocalizedMessage())
            // A failed command reports an error and starts no polling.
            callback?.onError(Exception(t))
        }
    }

    private class LoginCheckListener(
        val deviceId: String?,
        val callback: LoginResultCallback?,
        val service: DeviceService,
        val status: PandoraCheckLoginResult
    ) : DeviceService.PandoraResultListener {

        /**
         * Repeats the check with the same arguments, so the shared status carries across rounds.
         */
        private class RetryLoginTask(
            val deviceId: String?,
            val service: DeviceService,
            val status: PandoraCheckLoginResult,
            val callback: LoginResultCallback?
        ) : Runnable {
            override fun run() {
                handleLoginCheck(deviceId, service, status, callback)
            }
        }

        /**
         * A reply counts as final only when it is non-null and isLoginComplete is true. Otherwise
         * the check is scheduled again.
         */
        override fun onPandoraResult(pandora: SourceItemPandora?) {
            Logger.log(
                "MUZO-UI",
                "Pandora checkLoginResult: result = " + JsonUtils.toJson(pandora)
            )
            if (pandora != null && pandora.isLoginComplete) {
                // User info is saved only on a successful login. A completed but failed login
                // leaves earlier saved info in place.
                if (pandora.isLoginOK) {
                    val userInfo = PandoraUserInfo.covertFromSourceItemPandora(pandora)
                    JsonParser.saveUserInfo(userInfo)
                    WAApplication.sInstance.deviceObservable.notifyAccountChanged(deviceId, "Pandora")
                }
                val code = pandora.MarkSearch
                if (code != null) {
                    // Whitespace is trimmed first, so " 3 " is treated as "3": the wrong email or
                    // password toast, then an error. "1" is the only success code.
                    when (code.trim()) {
                        "1" -> {
                            DebugLog.toast(
                                MediaInfoHolder.appContext,
                                ThemeUtils.getLocalizedText("pandora_Login_successful")
                            )
                            callback?.onSuccess()
                        }
                        "2" -> {
                            DebugLog.toast(
                                MediaInfoHolder.appContext,
                                ThemeUtils.getLocalizedText("pandora_Login_failed")
                            )
                            callback?.onError(Exception("login error"))
                        }
                        "3" -> {
                            DebugLog.toast(
                                MediaInfoHolder.appContext,
                                ThemeUtils.getLocalizedText("pandora_Wrong_email_address_or_password")
                            )
                            callback?.onError(Exception("login error"))
                        }
                        "4" -> {
                            DebugLog.toast(
                                MediaInfoHolder.appContext,
                                ThemeUtils.getLocalizedText("pandora_Internal_error")
                            )
                            callback?.onError(Exception("login error"))
                        }
                        "5" -> {
                            DebugLog.toast(
                                MediaInfoHolder.appContext,
                                ThemeUtils.getLocalizedText("pandora_Pandora_is_not_available_in_your_country__Set_up_a_control_proxy_")
                            )
                            callback?.onError(Exception("login error"))
                        }
                        "6" -> {
                            DebugLog.toast(
                                MediaInfoHolder.appContext,
                                ThemeUtils.getLocalizedText("pandora_Invalid_Pandora_login")
                            )
                            callback?.onError(Exception("login error"))
                        }
                        else -> {
                            callback?.onError(Exception("login error"))
                        }
                    }
                }
                // Returning here ends polling once the device reports completion.
                return
            }

            // Polls again after 1000 ms on the main thread, which is where handleLoginCheck checks
            // the timeout.
            val task: Runnable = RetryLoginTask(deviceId, service, status, callback)
            UiUtils.postToMainThreadDelayed(task, 1000L)
        }

        override fun onFailure(e: Throwable?) {
            Logger.log(
                "MUZO-UI", "Pandora checkLoginResult  onFailure: " + e?.getLocalizedMessage()
            )
            // A transport failure ends polling. The error goes to the caller before the toast is
            // shown.
            callback?.onError(Exception(e?.getLocalizedMessage()))
            DebugLog.toast(
                MediaInfoHolder.appContext,
                ThemeUtils.getLocalizedText("pandora_Fail")
            )
        }
    }


}
