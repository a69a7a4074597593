/*
 * Runs the IxsaVex account, playback, alarm and error-dialog flows for the chosen speaker through
 * one object whose only mutable state is the busy flag. getUserInfo and loginDevice both parse the
 * device's "Result" JSON into IxsaVexUserInfo. Both blank the app secret when supportsIxsaVex is
 * false, tag the info with the device uuid, and store it in UserInfoStore (decrypted) and in
 * ServiceRegistry. startLogin uses getUserInfo to open either the login page or the index page,
 * and logout asks for confirmation, logs out, then calls startLogin again. playMusicList and
 * setAlarmMusic turn the first item of a music list into a SourceItemBase, and handlePlaybackError
 * maps an error notification onto an alert dialog.
 */
package ixsavex

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.playback2.VersionChecker
import app.ui.UiUtils
import dialog.ConfirmCallback
import login.LoginResultCallback
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem
import com.zentalia.lpmssoundmachine.bean.IxsaVexUserInfo
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexIndex
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexLogin
import com.galsaza.action.lpmslib.ixsavex.bean.IxsaVexErrorNotify
import com.galsaza.app.WAApplication
import com.galsaza.model.AlarmSourceContext
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.service.DeviceService
import com.galsaza.triangle.R
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import logging.Logger
import logout.TidalLogoutCallback
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import player.host.MediaInfoHolder
import callback.ErrorCallback
import gh.ResultCallback
import search.SoundMachineUrlBuilder
import userinfo.UserInfoStore
import version.VersionComparator

/**
 * Shared entry points for the IxsaVex service: reading and storing the device's login info,
 * logging in and out, playback, alarm selection and playback error dialogs.
 */
object IxsaVexHelper {

    /**
     * Points at the object itself, so Java callers can write IxsaVexHelper.instance instead of
     * IxsaVexHelper.INSTANCE.
     */
    @JvmField
    val instance: IxsaVexHelper = this

    // Blocks repeated login starts for one second
    private var busy: Boolean = false

    /**
     * Scheduled by startLogin; once it runs, the next startLogin call is accepted again.
     */
    private fun resetBusy() {
        busy = false
    }

    /**
     * Asks the device's service provider for IxsaVex user info and reports one outcome through
     * handle. A missing provider, a failed query or an unparsable result goes to onError, an empty
     * token goes to onLoginRequired, and stored info goes to onSuccess. fromStart is passed to
     * queryUserInfo unchanged. With a null handle the stores are still updated, but nobody is
     * told.
     */
    fun getUserInfo(device: DeviceItem?, fromStart: Boolean, handle: ErrorCallback?) {
        val provider: DeviceService? = WAApplication.sInstance.getServiceProvider(device)
        if (provider == null) {
            handle?.onError(Exception("null service provider"))
            return
        }
        provider.queryUserInfo("IxsaVex", fromStart, object : ResultCallback {
            override fun onFailure(throwable: Throwable?) {
                Logger.log(
                    "LPMSIxsaVexUI",
                    "getUserInfo  onFailure: ${throwable?.localizedMessage}"
                )
                // Only the localized message is wrapped, so the new Exception carries neither the
                // original throwable nor its type, and its message may be null.
                handle?.onError(Exception(throwable?.localizedMessage))
            }

            override fun onSuccess(map: MutableMap<*, *>?) {
                val result = map?.get("Result")
                if (result == null) {
                    // Sending a missing result through onFailure gives it the same log line and
                    // onError path as a failed query; the same holds for an unparsable result
                    // below.
                    onFailure(Exception("null result"))
                    return
                }
                Logger.log("LPMSIxsaVexUI", "getUserInfo: result received")
                val info =
                    JsonUtils.fromJson(result.toString(), IxsaVexUserInfo::class.java)
                if (info == null) {
                    onFailure(Exception("null result"))
                    return
                }
                // An empty access token means the device has no signed-in account. Both the stored
                // copy for this uuid and the registry copy are cleared before the caller is told
                // to show login.
                if (TextUtils.isEmpty(info.accessToken)) {
                    UserInfoStore.clearUserInfo(device?.devStatus?.uuid)
                    ServiceRegistry.getInstance().setUserInfo(null)
                    handle?.onLoginRequired("")
                    return
                }
                // The app secret is blanked when the device reports no IxsaVex version or
                // VersionComparator rejects it against "1.1".
                if (!supportsIxsaVex(device)) {
                    info.setApp_secret("")
                }
                // The uuid is set before saving, so the stored record belongs to this device.
                // UserInfoStore receives the result of decrypt(), while ServiceRegistry receives
                // info itself.
                info.setUUID(device?.devStatus?.uuid)
                UserInfoStore.saveUserInfo(info.decrypt())
                ServiceRegistry.getInstance().setUserInfo(info)
                handle?.onSuccess("")
            }

        })
    }

    /**
     * Returns true only when the device reports an IxsaVex stream version that VersionComparator
     * accepts as at least "1.1". A null device, null capability or missing version all give false.
     */
    fun supportsIxsaVex(device: DeviceItem?): Boolean {
        val version = device?.servicesCapability?.getStreamServiceVersion("IxsaVex")
        return version != null && VersionComparator(version).isAtLeast("1.1")
    }

    /**
     * Shows loading on a LoadingBaseFragment, queries user info, then replaces the page with
     * FragIxsaVexLogin or FragIxsaVexIndex depending on the result.
     */
    fun startLogin(fragment: Fragment?) {
        // A second call inside the window returns here, before any loading view or query, so the
        // fragment sees no change at all.
        synchronized(busy) {
            if (busy) {
                return
            }
            busy = true
        }
        // The reset is scheduled whatever the query later returns, so the flag is cleared by time
        // rather than by completion of the query.
        UiUtils.postToMainThreadDelayed(::resetBusy, 1000)

        if (fragment is LoadingBaseFragment) {
            fragment.showLoadingView()
        }
        // Uses selectedDevice when MediaInfoHolder.ready is true and currentDevice otherwise;
        // loginDevice and logout choose their device the same way.
        getUserInfo(
            if (MediaInfoHolder.ready) WAApplication.sInstance.selectedDevice else WAApplication.sInstance.currentDevice,
            false,
            object : ErrorCallback {
                // On error no navigation happens; only the loading view is removed, so the user
                // stays on the current page.
                override fun onError(e: Exception?) {
                    e?.printStackTrace()
                    if (fragment is LoadingBaseFragment) {
                        fragment.dismissLoadingView()
                    }
                }

                override fun onLoginRequired(s: String?) {
                    if (fragment is LoadingBaseFragment) {
                        fragment.dismissLoadingView()
                    }
                    // The page replacement is posted to the main thread, so it does not depend on
                    // which thread the callback runs on.
                    UiUtils.postToMainThread {
                        FragmentUtils.clearAndReplaceFragment(
                            fragment,
                            FragIxsaVexLogin(),
                            true
                        )
                    }
                }

                override fun onSuccess(s: String?) {
                    if (fragment is LoadingBaseFragment) {
                        fragment.dismissLoadingView()
                    }
                    UiUtils.postToMainThread {
                        FragmentUtils.clearAndReplaceFragment(
                            fragment,
                            FragIxsaVexIndex(),
                            true
                        )
                    }
                }
            })
    }

    /**
     * Acts only when the list's first item is an IxsaVexPlayItem; a null or empty list, or any
     * other item type, does nothing. The activity must be null or a FragmentActivity, otherwise
     * the cast below throws a ClassCastException.
     */
    fun playMusicList(activity: Activity?, musicList: LPPlayMusicList?) {
        val firstItem = musicList?.list?.firstOrNull()
        if (musicList != null && firstItem is IxsaVexPlayItem) {
            val sourceItem = SourceItemBase()
            sourceItem.Name = firstItem.trackName
            sourceItem.Source = "IxsaVex"
            sourceItem.SearchUrl =
                SoundMachineUrlBuilder.getInstance().buildSearchUrl(firstItem)
            sourceItem.PicUrl = firstItem.trackImage
            // The user id comes from the list's account, not from the stored user info.
            sourceItem.userID = musicList.account.userId
            QueuePlaybackHelper.playSourceItem(sourceItem)
            FragMenuContentCT.setPanelExpanded(activity as FragmentActivity?, true)
        }
    }

    /**
     * Unlike playMusicList, this sets no picture or user id but records the list position: index
     * 3, for example, becomes LastPlayIndex "3". The item is wrapped in an AlarmContextItem
     * holding one empty AlbumInfo.
     */
    fun setAlarmMusic(fragment: Fragment?, musicList: LPPlayMusicList?) {
        val firstItem = musicList?.list?.firstOrNull()
        if (musicList != null && firstItem is IxsaVexPlayItem) {
            val sourceItem = SourceItemBase()
            sourceItem.Name = firstItem.trackName
            sourceItem.Source = "IxsaVex"
            sourceItem.SearchUrl = SoundMachineUrlBuilder.getInstance().buildSearchUrl(firstItem)
            sourceItem.LastPlayIndex = musicList.index.toString()
            val alarmContextItem =
                AlarmContextItem("IxsaVex", AlarmSourceContext(sourceItem, listOf(AlbumInfo())))
            alarmContextItem.name = sourceItem.Name
            val activity = fragment?.activity
            // The item is handed back only when the host is AlarmMusicSelectActivity; otherwise it
            // is built and dropped.
            if (activity is AlarmMusicSelectActivity) {
                activity.returnAlarmItem(alarmContextItem)
            }
        }
    }

    /**
     * Defaults are an empty title, the notification's error_message, and Cancel and Continue
     * buttons. Each branch below overrides only part of these defaults.
     */
    fun handlePlaybackError(activity: FragmentActivity?, notify: IxsaVexErrorNotify?) {
        var message = notify?.playLoad?.error_message
        var title: String? = ""
        var leftText: String? = MediaInfoHolder.getResourceString(R.string.IxsaVex_Cancel)
        var rightText: String? = MediaInfoHolder.getResourceString(R.string.IxsaVex_Continue)
        var reply = false
        // The match is case-sensitive. With an empty skip, the title is the error code and only an
        // OK button shows, because leftText becomes null. With any skip value, the dialog shows
        // the skip-limit title and message and a single Cancel button.
        if ("playback".equals(notify?.errorType, ignoreCase = false)) {
            val skip = notify?.playLoad?.skip
            if (TextUtils.isEmpty(skip)) {
                title = notify?.playLoad?.error_code ?: ""
                rightText = MediaInfoHolder.getResourceString(R.string.IxsaVex_OK)
            } else {
                title = MediaInfoHolder.getResourceString(R.string.IxsaVex_Skip)
                message =
                    MediaInfoHolder.getResourceString(R.string.IxsaVex_Skipping_is_limited_to_6_skips_per_hour)
                rightText = MediaInfoHolder.getResourceString(R.string.IxsaVex_Cancel)
            }
            leftText = null
        } else if ("competition".equals(notify?.errorType, ignoreCase = false)) {
            reply = true
            title =
                MediaInfoHolder.getResourceString(R.string.IxsaVex_Do_you_need_to_reply_to_play__)
        }
        UiUtils.showAlertDialog(
            activity,
            title,
            message,
            leftText,
            rightText,
            object : ConfirmCallback {
                override fun onConfirm() {
                    // Only after a "competition" dialog does confirming re-query user info, with
                    // fromStart true, on currentDevice. This uses currentDevice even when
                    // MediaInfoHolder.ready is true. All three outcomes just hide the loading
                    // view; any stored result comes from getUserInfo's own side effects.
                    if (reply) {
                        UiUtils.showLoading(activity, 10000)
                        getUserInfo(
                            WAApplication.sInstance.currentDevice,
                            true,
                            object : ErrorCallback {
                                override fun onError(e: Exception?) {
                                    e?.printStackTrace()
                                    UiUtils.hideLoading(activity)
                                }

                                override fun onLoginRequired(s: String?) {
                                    UiUtils.hideLoading(activity)
                                }

                                override fun onSuccess(s: String?) {
                                    UiUtils.hideLoading(activity)
                                }
                            })
                    }
                }

                override fun onCancel() {
                }
            })

    }

    /**
     * Logs the account in on the device and stores the returned info the same way getUserInfo
     * does. The provider here comes from DlnaServiceProviderPool keyed by device.uuid, not from
     * WAApplication.getServiceProvider.
     */
    fun loginDevice(account: LPAccount, handle: LoginResultCallback?) {
        val device =
            if (MediaInfoHolder.ready) WAApplication.sInstance.selectedDevice else WAApplication.sInstance.currentDevice
        val provider =
            DlnaServiceProviderPool.getInstance().getProvider(device?.uuid)
        if (provider == null) {
            handle?.onError(Exception("null service provider"))
            return
        }
        // The password is encrypted with DebugLog.encrypt, using the device's devStatus uuid and
        // the app context, before it is sent; the fourth argument is an empty string.
        provider.login(
            "IxsaVex",
            account.userName,
            DebugLog.encrypt(
                device?.devStatus?.uuid,
                account.userPassword,
                MediaInfoHolder.appContext
            ),
            "",
            object : ResultCallback {
                override fun onFailure(throwable: Throwable?) {
                    Logger.log(
                        "LPMSIxsaVexUI",
                        "ixsaVexDeviceLogin  onFailure: ${throwable?.localizedMessage}"
                    )
                    // The failure toast appears only when VersionChecker.shouldShowLoginError
                    // accepts the throwable, but onError is called in every case.
                    if (VersionChecker.shouldShowLoginError(throwable)) {
                        DebugLog.showToast(
                            MediaInfoHolder.appContext,
                            MediaInfoHolder.getResourceString(R.string.IxsaVex_Login_failed)
                        )
                    }

                    handle?.onError(Exception(throwable))
                }

                override fun onSuccess(map: MutableMap<*, *>?) {
                    val result = map?.get("Result")
                    if (result == null) {
                        onFailure(Exception("ixsaVexDeviceLogin error null result..."))
                        return
                    }
                    Logger.log("LPMSIxsaVexUI", "ixsaVexDeviceLogin: result received")
                    val info =
                        JsonUtils.fromJson(result.toString(), IxsaVexUserInfo::class.java)
                    // Unlike getUserInfo, an empty token here counts as a failure, and nothing
                    // already stored is cleared.
                    if (info == null || TextUtils.isEmpty(info.accessToken)) {
                        onFailure(Exception("ixsaVexDeviceLogin error null result..."))
                    } else {
                        if (!supportsIxsaVex(device)) {
                            info.setApp_secret("")
                        }
                        info.setUUID(device?.devStatus?.uuid)
                        UserInfoStore.saveUserInfo(info.decrypt())
                        ServiceRegistry.getInstance().setUserInfo(info)
                        // onSuccess takes no argument here, unlike ErrorCallback.onSuccess in
                        // getUserInfo.
                        handle?.onSuccess()
                    }

                }
            })
    }

    /**
     * Asks for confirmation before logging out. The Cancel text fills the fourth argument and the
     * Logout text the fifth, the slots handlePlaybackError uses for leftText and rightText.
     */
    fun logout(fragment: Fragment?) {
        val message =
            MediaInfoHolder.getResourceString(R.string.IxsaVex_Would_you_like_to_log_out_)
        val rightButtonText =
            MediaInfoHolder.getResourceString(R.string.IxsaVex_Cancel)
        val leftButtonText =
            MediaInfoHolder.getResourceString(R.string.IxsaVex_Logout)
        UiUtils.showAlertDialog(
            fragment?.activity,
            null,
            message,
            rightButtonText,
            leftButtonText,
            object : ConfirmCallback {
                override fun onConfirm() {
                    val device =
                        if (MediaInfoHolder.ready) WAApplication.sInstance.selectedDevice else WAApplication.sInstance.currentDevice
                    if (fragment is LoadingBaseFragment) {
                        fragment.showLoadingView()
                    }
                    // After a successful logout the page is rebuilt through startLogin, which is
                    // still subject to the one-second busy window.
                    VersionChecker.logout(device,
                        "IxsaVex",
                        object : TidalLogoutCallback {
                            // On failure a toast is shown and the loading view removed; the page
                            // is not changed.
                            override fun onError(e1: Exception?) {
                                DebugLog.showToast(
                                    MediaInfoHolder.appContext,
                                    MediaInfoHolder.getResourceString(R.string.IxsaVex_Log_out_failed)
                                )
                                if (fragment is LoadingBaseFragment) {
                                    fragment.dismissLoadingView()
                                }
                            }

                            override fun onSuccess() {
                                if (fragment is LoadingBaseFragment) {
                                    fragment.dismissLoadingView()
                                }
                                startLogin(fragment)
                            }

                        })
                }

                override fun onCancel() {
                }
            })
    }
}
