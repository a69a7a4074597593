/*
 * Checks, for each streaming service a queue depends on, that the playback device is logged into
 * the same account that owns the queue, and then hands the queue to that device. start launches
 * one asynchronous check per service name. Every check ends in onServiceChecked, which counts
 * pendingChecks down and calls playQueue once all checks have reported. Services that fail a check
 * collect in failedServices. playQueue takes them one at a time through an account-change popup,
 * calling itself again after each matching login, and only plays the list once none are left.
 * pendingChecks is set at construction and is only ever decremented, so an instance supports one
 * call to start.
 */
package app.favorites2

import amazonlogin.AmazonMusicLogin
import amazonmusic.AmazonMusicHelper
import androidx.fragment.app.Fragment
import app.account.JalsaLinStore
import app.changeaccount.ChangeAccountPopup
import app.deezer.DeezerUserManager
import app.veltabex.VeltabexHelper
import app.rhapsody.RhapsodyPlaybackHelper
import app.tidal.login.TidalAccountManager
import app.tidal.login2.TidalLoginHelper
import app.ui.UiUtils
import calmradio.QualityPolicy
import calmradiodata.CalmRadioUserStore
import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicUserInfo
import com.zentalia.lpmdpkit.bean.LPMSBaseUserInfo
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmssoundcloud.auth.SoundCloudTokenManager
import com.zentalia.lpmssoundmachine.bean.IxsaVexUserInfo
import com.zentalia.lpmstidal.bean.TidalUserInfo
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.deezer.DeezerUserInfoItem
import com.galsaza.model.newiheartradio.JalsaLinUserInfo
import com.galsaza.model.veltabex.VeltabexUserInfo
import com.galsaza.model.rhapsody.RhapsodyUserInfo
import com.galsaza.model.rightfrag_obervable.RightFragObservable
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.newgroup.ResultCallback
import deezer2.DeezerService
import jalsalin.helper.JalsaLinHelper
import logging.Logger
import login.LoginCallback
import player.host.MediaInfoHolder
import veltabex.VeltabexSession
import rhapsody.RhapsodyUserInfoStore
import service.deezer.DeezerServiceStore
import soundcloud.SoundCloudLogin
import ixsavex.IxsaVexHelper
import soundmachinedata.IxsaVexUserStore
import callback.ErrorCallback

/**
 * 账号切换链：确认每个服务在设备上登录的是同一账号，否则依次登录，再播放队列。
 */
class ServiceAuthChain(
    private val fragment: Fragment?,
    private val homeDevice: DeviceItem?,
    private val playbackDevice: DeviceItem?,
    private val servicesNeedingAuth: ArrayList<String>?,
    private val queueSnapshot: ArrayList<LPPlayMusicList>?,
    private val currentPlaylistId: String?,
    private val currentListInfo: String?,
    private val resumeIndex: Int,
) {
    /**
     * Names of services whose check failed, in the order they reported. playQueue always handles
     * index 0 first and removes it only after a matching login.
     */
    private val failedServices = ArrayList<String>()
    /**
     * Starts at one per entry in servicesNeedingAuth, unrecognised names included, because those
     * decrement it straight away. It is zero when the list is null.
     */
    private var pendingChecks = servicesNeedingAuth?.size ?: 0
    private var callback: ResultCallback? = null
    /**
     * Starts as homeDevice. It supplies the resume position, the device whose playback is stopped,
     * and the device notified when the chain fails.
     */
    private var savedPlaybackDevice = homeDevice

    /**
     * A null or empty list fails at once, without showing the loading indicator. Otherwise the
     * indicator is shown with a 10000 ms timeout and one check is started for each name.
     */
    fun start(callback: ResultCallback?) {
        if (servicesNeedingAuth.isNullOrEmpty()) {
            callback?.onFailure(Exception("services is empty"))
            return
        }
        // Checks report back through onServiceChecked and playQueue, which both read this field,
        // so it is stored before any check is started.
        this.callback = callback
        UiUtils.showLoading(fragment?.activity, 10000L)
        for (service in servicesNeedingAuth!!) {
            // Names must match exactly, including the lowercase "jalsaLin". Any other name counts
            // as passed, not failed, and just decrements the counter.
            when (service) {
                "IxsaVex" -> checkIxsaVex()
                "Deezer2" -> checkDeezer2()
                "jalsaLin" -> checkJalsaLin()
                "Prime" -> checkPrime()
                "Veltabex" -> checkVeltabex()
                "Tidal" -> checkTidal()
                "CalmRadio" -> checkDeezer2Calm()
                "SoundCloud" -> checkSoundCloud()
                "Rhapsody" -> checkRhapsody()
                "Deezer" -> checkDeezer()
                else -> onServiceChecked()
            }
        }
    }

    /**
     * Every check path ends with a call here. The decrement and the zero test share one lock, so
     * callbacks on different threads cannot both miss zero or both see it. Example with three
     * services: 3→2→1→0, and only the third call hides the loading indicator, selects
     * playbackDevice, sets ready and plays.
     */
    private fun onServiceChecked() {
        synchronized(this) {
            pendingChecks--
            if (pendingCheckDone()) {
                UiUtils.hideLoading(fragment?.activity)
                WAApplication.sInstance.selectedDevice = playbackDevice
                MediaInfoHolder.ready = true
                playQueue()
            }
        }
    }

    private fun pendingCheckDone() = pendingChecks <= 0

    private fun playQueue() {
        // Locking failedServices keeps the emptiness test and the read of index 0 consistent while
        // this method runs, including when it runs again from the login callback.
        synchronized(failedServices) {
            if (failedServices.isEmpty()) {
                // ready is cleared before the playlist is sent. onServiceChecked set it only for
                // the stretch between the checks finishing and playback starting.
                MediaInfoHolder.ready = false
                // The provider is looked up by the playback device's uuid. If none is registered,
                // the chain ends with a failure and nothing is played.
                val service = DlnaServiceProviderPool.getInstance().getProvider(playbackDevice?.uuid)
                if (service != null) {
                    // The resume position comes from the home device's dlnaTickTime, wrapped in a
                    // LastPlayPos element.
                    val timeInfo = StringBuilder()
                        .append("<LastPlayPos>")
                        .append(savedPlaybackDevice?.devInfoExt?.dlnaTickTime)
                        .append("</LastPlayPos>")
                        .toString()
                    Logger.info("PlayQueue", "LastPlayPos = $timeInfo")
                    val provider = WAApplication.sInstance.getServiceProvider(savedPlaybackDevice)
                    // Playback on the home device is stopped before the list is started on the
                    // playback device.
                    provider?.stopPlayback()
                    // The position element is placed on a new line after every "<ListInfo>" tag in
                    // the list info. The start index passed is resumeIndex plus one, so 0 becomes
                    // 1.
                    service.playList(
                        currentListInfo?.replace("<ListInfo>", "<ListInfo>\n$timeInfo", false),
                        "",
                        currentPlaylistId,
                        resumeIndex + 1,
                    )
                    RightFragObservable.getInstance().notifyChanged(playbackDevice)
                    callback?.onSuccess("move music")
                } else {
                    callback?.onFailure(Exception("service provider not found"))
                }
            } else {
                // The queue's own account for the service: by now the lookup reads the playback
                // device's account, which the check below would then compare with itself.
                val accountList = LPPlayMusicList().apply {
                    // Falls back to the factory's account for that source when no snapshot entry
                    // has a matching source.
                    account = queueSnapshot?.firstOrNull { it.account?.source == failedServices[0] }?.account
                        ?: PlayMusicListFactory.getAccountForSource(failedServices[0])
                }
                // A popup is shown only for the first failed service. The rest wait until this one
                // succeeds. fragment must be non-null here.
                ChangeAccountPopup.showPopup(
                    fragment!!.requireView(),
                    accountList,
                    fragment,
                    R.id.lpms_page_container,
                    false,
                    object : LoginCallback {
                        override fun onSuccess() {
                            // Compares the account now reported for the source with the one the
                            // popup asked for. For example, failed [Tidal, Prime] becomes [Prime]
                            // after a matching Tidal login, then a second popup appears. Once
                            // Prime also matches, the list is empty and the queue plays.
                            if (PlayMusicListFactory.getAccountForSource(failedServices[0]).userId ==
                                accountList.account?.userId
                            ) {
                                // The size guard keeps removeAt from throwing if the list was
                                // already emptied.
                                if (failedServices.isNotEmpty()) {
                                    failedServices.removeAt(0)
                                }
                                playQueue()
                            } else {
                                // A mismatched login ends the whole chain. Any services still in
                                // failedServices are never prompted.
                                DebugLog.showToast(
                                    MediaInfoHolder.appContext,
                                    "The account you just logged in is not same as " + accountList.account?.userName,
                                )
                                MediaInfoHolder.ready = false
                                RightFragObservable.getInstance()
                                    .notifyChanged(savedPlaybackDevice)
                                callback?.onFailure(
                                    Exception(
                                        "account logged in is not same as ${accountList.account?.userName}.",
                                    ),
                                )
                            }
                        }

                        // A login error ends the chain in the same way as a mismatch. The original
                        // exception is not passed on.
                        override fun onError(e: Exception?) {
                            MediaInfoHolder.ready = false
                            RightFragObservable.getInstance().notifyChanged(savedPlaybackDevice)
                            callback?.onFailure(Exception("account login failed."))
                        }
                    },
                )
            }
        }
    }

    /**
     * Most checks follow the same pattern. The helper refreshes the device's user info, then the
     * shared callback reads the stored result through the given resolver and compares accounts.
     */
    private fun checkIxsaVex() {
        val device = playbackDevice
        IxsaVexHelper.getUserInfo(device, false, callback(IxsaVexUserStore::getUserInfo, "IxsaVex"))
    }

    private fun checkDeezer2() {
        val device = playbackDevice
        DeezerService.getUserInfo(device, callback(DeezerServiceStore::getUserInfo, "Deezer2"))
    }

    private fun checkVeltabex() {
        val device = playbackDevice
        // Veltabex looks up its stored info through VeltabexSession by uuid, not through
        // VeltabexHelper.
        VeltabexHelper.getUserInfo(device, callback(VeltabexSession::getUserInfoForUuid, "Veltabex"))
    }

    private fun checkTidal() {
        val device = playbackDevice
        TidalLoginHelper.updateTidalUserInfo(device, callback(TidalAccountManager::getUserInfo, "Tidal"))
    }

    private fun checkSoundCloud() {
        val device = playbackDevice
        // The resolver is written as a lambda, but it does the same as the method references used
        // by the other checks.
        SoundCloudLogin.fetchUserInfo(
            device,
            false,
            callback({ uuid -> SoundCloudTokenManager.getUserInfo(uuid) }, "SoundCloud"),
        )
    }

    /**
     * Deezer works differently. It needs the device's DLNA provider, and it compares the result
     * itself instead of using the shared callback.
     */
    private fun checkDeezer() {
        val device = playbackDevice
        val provider = DlnaServiceProviderPool.getInstance().getProvider(device?.uuid)
        // With no provider there is nothing to query. The service is marked failed and still
        // counted, so the countdown can reach zero.
        if (provider == null) {
            failedServices.add("Deezer")
            onServiceChecked()
            return
        }
        DeezerUserManager.getInstance().requestUserInfo(
            "Deezer",
            provider,
            object : DeezerUserManager.UserInfoCallback {
                override fun onFailure(e: Throwable) {
                    failedServices.add("Deezer")
                    onServiceChecked()
                }

                override fun onSuccess(result: DeezerUserInfoItem?) {
                    // A check passes only if msg equals "Auto_Define" and the queue account's
                    // userId equals the returned user_name.
                    if (result == null ||
                        result.msg != "Auto_Define" ||
                        PlayMusicListFactory.getAccountForSource("Deezer").userId != result.user_name
                    ) {
                        // Any mismatch goes through this object's own onFailure, so the service is
                        // recorded and counted once. The exception is discarded.
                        onFailure(Exception("null result"))
                    } else {
                        onServiceChecked()
                    }
                }
            },
        )
    }

    /**
     * The shared callback is built inside each event here instead of being passed straight in.
     * Each event still forwards to it unchanged. For this service, isSameAccount compares
     * userName, not userId.
     */
    private fun checkJalsaLin() {
        val device = playbackDevice
        JalsaLinHelper.fetchUserInfo(
            device,
            object : ErrorCallback {
                override fun onSuccess(result: String?) {
                    val userInfo = callback(JalsaLinStore::getUserInfoByUuid, "jalsaLin")
                    userInfo.onSuccess(result)
                }

                override fun onFailure(e: Exception?) {
                    val userInfo = callback(JalsaLinStore::getUserInfoByUuid, "jalsaLin")
                    userInfo.onFailure(e)
                }

                override fun onFailure(message: String?) {
                    val userInfo = callback(JalsaLinStore::getUserInfoByUuid, "jalsaLin")
                    userInfo.onFailure(message)
                }
            },
            false,
        )
    }

    private fun checkRhapsody() {
        val device = playbackDevice
        RhapsodyPlaybackHelper.fetchUserInfoForDevice(
            device,
            "Rhapsody",
            callback(RhapsodyUserInfoStore::getUserInfo, "Rhapsody"),
        )
    }

    /**
     * Same wrapping pattern as the JalsaLin check, with the stored info read through
     * AmazonMusicHelper.
     */
    private fun checkPrime() {
        val device = playbackDevice
        AmazonMusicLogin.verifyLogin(
            device,
            object : ErrorCallback {
                override fun onSuccess(result: String?) {
                    val userInfo = callback(
                        AmazonMusicHelper::getUserInfo,
                        "Prime",
                    )
                    userInfo.onSuccess(result)
                }

                override fun onFailure(e: Exception?) {
                    val userInfo = callback(
                        AmazonMusicHelper::getUserInfo,
                        "Prime",
                    )
                    userInfo.onFailure(e)
                }

                override fun onFailure(message: String?) {
                    val userInfo = callback(
                        AmazonMusicHelper::getUserInfo,
                        "Prime",
                    )
                    userInfo.onFailure(message)
                }
            },
        )
    }

    /**
     * Handles the "CalmRadio" entry. The fetch goes through QualityPolicy and the result is read
     * from CalmRadioUserStore.
     */
    private fun checkDeezer2Calm() {
        val device = playbackDevice
        QualityPolicy.fetchUserInfo(
            device,
            false,
            callback(
                CalmRadioUserStore::getUserInfo,
                "CalmRadio",
            ),
        )
    }

    // 设备上登录的账号须与该服务队列所属的账号一致
    private fun isSameAccount(userInfo: Any, service: String): Boolean = when (userInfo) {
        is AmazonMusicUserInfo -> !userInfo.accessToken.isNullOrEmpty() &&
            PlayMusicListFactory.getAccountForSource(service).userId == userInfo.userId
        is VeltabexUserInfo -> !userInfo.accessToken.isNullOrEmpty() &&
            PlayMusicListFactory.getAccountForSource(service).userId == userInfo.userId
        is TidalUserInfo -> !userInfo.accessToken.isNullOrEmpty() &&
            PlayMusicListFactory.getAccountForSource(service).userId == userInfo.userId
        is RhapsodyUserInfo -> !userInfo.userId.isNullOrEmpty() &&
            userInfo.userId == PlayMusicListFactory.getAccountForSource(service).userId
        is JalsaLinUserInfo -> !userInfo.userName.isNullOrEmpty() &&
            userInfo.userName == PlayMusicListFactory.getAccountForSource(service).userName
        is IxsaVexUserInfo -> !userInfo.userId.isNullOrEmpty() &&
            PlayMusicListFactory.getAccountForSource(service).userId == userInfo.userId
        is LPMSBaseUserInfo -> !userInfo.userId.isNullOrEmpty() &&
            PlayMusicListFactory.getAccountForSource(service).userId == userInfo.userId
        else -> false
    }

    /**
     * Builds the completion handler shared by most checks. It turns one service's result into
     * exactly one decrement, and adds the service to failedServices on failure.
     */
    private fun <T> callback(
        resolver: Function1<String?, T?>,
        service: String,
    ): ErrorCallback = object : ErrorCallback {
        override fun onSuccess(result: String?) {
            // The resolver is keyed by devStatus.uuid of the playback device. The Deezer check
            // looks up its provider by the device's own uuid instead.
            val info = resolver.invoke(playbackDevice?.devStatus?.uuid)
            if (info == null || !isSameAccount(info, service)) {
                // Missing info and a mismatched account both take the failure path, so the two
                // cases end up the same for playQueue.
                onFailure(Exception("different accounts"))
            } else {
                onServiceChecked()
            }
        }

        // Both failure overloads behave the same way. The exception or message is dropped, and
        // only the service name is kept for the popup step.
        override fun onFailure(e: Exception?) {
            failedServices.add(service)
            onServiceChecked()
        }

        override fun onFailure(message: String?) {
            failedServices.add(service)
            onServiceChecked()
        }
    }
}
