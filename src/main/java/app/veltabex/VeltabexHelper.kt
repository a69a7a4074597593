/*
 * Gathers the app's Veltabex streaming-service logic in one singleton, and most of it depends on
 * the Veltabex service version the speaker reports in its servicesCapability. Version checks gate
 * features and request parameters, building one-item play lists, starting queue playback and
 * device login. Most checks take selectedDevice when MediaInfoHolder.ready is true and
 * currentDevice otherwise, though a few read currentDevice only. Login and user-info requests go
 * through the device's service provider, and their callbacks parse the Result entry into
 * VeltabexUserInfo before saving it to VeltabexSession. init must run before the OAuth redirect
 * handler is registered with JsonParser.
 */
package app.veltabex

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.playback2.VersionChecker
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmdpkit.utils.JsonParser
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayHeader
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.veltabex.VeltabexUserInfo
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import login.LoginResultCallback
import gh.ResultCallback
import version.VersionComparator
import logging.Logger
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import player.host.MediaInfoHolder
import veltabex.VeltabexApi
import veltabex.VeltabexOAuthRedirectHandler
import veltabex.VeltabexSession
import veltabex.VeltabexStore
import callback.ErrorCallback

object VeltabexHelper {
    /**
     * Null until init runs; each init call creates a new handler here and passes it to
     * JsonParser.register.
     */
    private var veltabexHandler: VeltabexOAuthRedirectHandler? = null

    // Falls back to http when the device's Veltabex service is older than 1.2
    fun adjustUrlScheme(item: DeviceItem?, url: String?): String? {
        // When no device, capability or version is reported, the url comes back unchanged.
        // Example: with version 1.1, a url starting with https: is returned starting with http:,
        // with the rest kept; the regex is anchored, so only the leading scheme can change.
        item?.servicesCapability?.getStreamServiceVersion("Veltabex")?.also {
            if(!VersionComparator(it).isAtLeast("1.2")) {
                return url?.replaceFirst(Regex("^https:"), "http:")
            }
        }
        return url
    }

    /**
     * Wraps a single item in a Veltabex search play list, and returns null for a null item.
     */
    fun createSingleItemList(item: LPPlayItem?): LPPlayMusicList? {
        item ?: return null

        val playList = LPPlayMusicList()
        playList.account = VeltabexApi.getVeltabexAccount()
        val header = LPPlayHeader().apply {
            headTitle = "Veltabex Search"
            mediaSource = "Veltabex"
            headType = 5
            // quality takes the header's own requestQuality. When that is null or empty, it falls
            // back to the store's streamingQuality number as text, so a stored 2 becomes "2".
            quality = requestQuality
            if (quality.isNullOrEmpty()) {
                quality = VeltabexStore.getInstance().streamingQuality.toString()
            }
            setSearchType(true)
        }
        playList.header = header
        playList.list = listOf(item)

        // Only a VeltabexPlayItem sets the list index and search URL. Any other item leaves the
        // list's default index.
        if (item is VeltabexPlayItem) {
            playList.index = item.realPos
            header.searchUrl = item.searchUrl
        }

        return playList
    }

    /**
     * Maps the stored streamingQuality to a request code, but only when the chosen device supports
     * service 1.4. Example: quality 3 gives "7" on a 1.4 device, while the same quality on a 1.3
     * device, or quality 0 anywhere, gives an empty code.
     */
    val qualityCode: String
        get() {
            val device = if (MediaInfoHolder.ready) WAApplication.sInstance.selectedDevice else WAApplication.sInstance.currentDevice
            return if (isVersion14SupportedFor(device)) {
                when (VeltabexStore.getInstance().streamingQuality) {
                    1 -> "5"
                    2 -> "6"
                    3 -> "7"
                    4 -> "27"
                    else -> ""
                }
            } else {
                ""
            }
        }

    /**
     * A null provider reports its error at once. Otherwise the answer comes back later through
     * VeltabexUserInfoCallback, which keeps the same item for its uuid.
     */
    fun getUserInfo(item: DeviceItem?, errorCallback: ErrorCallback?) {
        val provider = WAApplication.sInstance.getServiceProvider(item)
        if (provider != null) {
            provider.getUserInfo("Veltabex", VeltabexUserInfoCallback(item, errorCallback))
        } else {
            errorCallback?.onError(Exception("null service provider"))
        }
    }

    fun init() {
        veltabexHandler = VeltabexOAuthRedirectHandler()
        JsonParser.register(veltabexHandler)
    }

    /**
     * For example, a device reporting 1.7 still returns false here when VersionChecker rejects
     * 1.2.
     */
    val isVersion16Supported: Boolean
        get() {
            // True only when the device's Veltabex service is at least 1.6 and VersionChecker also
            // passes 1.2. This reads currentDevice only, unlike isVersion19Supported.
            WAApplication.sInstance.currentDevice?.servicesCapability?.getStreamServiceVersion("Veltabex")?.also {
                if (VersionComparator(it).isAtLeast("1.6") && VersionChecker.isVersionSupported("1.2")) {
                    return true
                }
            }
            return false
        }
    val isVersion17Supported: Boolean
        get() {
            // Reads currentDevice only; returns false when there is no device or no reported
            // version.
            WAApplication.sInstance.currentDevice?.servicesCapability?.getStreamServiceVersion("Veltabex")?.also {
                if (VersionComparator(it).isAtLeast("1.7")) {
                    return true
                }
            }
            return false
        }
    val isVersion19Supported: Boolean
        get() {
            // Chooses the device the same way as qualityCode, then requires at least 1.9.
            val device = if (MediaInfoHolder.ready) WAApplication.sInstance.selectedDevice else WAApplication.sInstance.currentDevice
            device?.servicesCapability?.getStreamServiceVersion("Veltabex")?.also {
                if (VersionComparator(it).isAtLeast("1.9")) {
                    return true
                }
            }
            return false
        }

    fun isVersion18Supported(item: DeviceItem?): Boolean {
        // An explicit item takes precedence over the selected or current device. The comparison
        // result is returned directly, so any version below 1.8 gives false.
        val device = item ?: if (MediaInfoHolder.ready) WAApplication.sInstance.selectedDevice else WAApplication.sInstance.currentDevice
        device?.servicesCapability?.getStreamServiceVersion("Veltabex")?.also {
            return VersionComparator(it).isAtLeast("1.8")
        }
        return false
    }

    /** Play next goes to the speaker's queue from service version 1.5 (as the song options offer it). */
    fun isPlayNextSupported(): Boolean = isVersion15Supported

    /** Play last (add to the end of the queue) from service version 1.6. */
    fun isAddToQueueSupported(): Boolean = isVersion16Supported

    /** The web sign-in page replaces the password form from service version 1.4. */
    fun isWebLoginSupported(): Boolean = isVersion14Supported()

    /** The speaker keeps the autoplay setting of the service from version 1.7. */
    fun isAutoplayAvailable(): Boolean = isVersion17Supported

    fun isVersion14Supported(): Boolean = isVersion14SupportedFor(null)
    /**
     * A null item falls back to the selected or current device, which is how isVersion14Supported
     * and qualityCode call it.
     */
    fun isVersion14SupportedFor(item: DeviceItem?): Boolean {
        val device = item ?: if (MediaInfoHolder.ready) WAApplication.sInstance.selectedDevice else WAApplication.sInstance.currentDevice
        device?.servicesCapability?.getStreamServiceVersion("Veltabex")?.also {
            return VersionComparator(it).isAtLeast("1.4")
        }
        return false
    }

    val isVersion15Supported: Boolean
        get() {
            // Like isVersion17Supported, this ignores MediaInfoHolder.ready and reads
            // currentDevice only.
            WAApplication.sInstance.currentDevice?.servicesCapability?.getStreamServiceVersion("Veltabex")?.also {
                return VersionComparator(it).isAtLeast("1.5")
            }
            return false
        }

    /**
     * Sends the account to the chosen device's service provider after passing it through
     * DebugLog.encrypt with the device uuid. A missing device and a missing provider both end in
     * the same "null service provider" error.
     */
    fun loginDevice(account: String?, callback: LoginResultCallback?) {
        val item = if (MediaInfoHolder.ready) WAApplication.sInstance.selectedDevice else WAApplication.sInstance.currentDevice
        if (item != null) {
            val provider = WAApplication.sInstance.getServiceProvider(item)
            if (provider != null) {
                // The "2.0" login version is sent only to devices at service 1.8 or later, and
                // older ones get an empty version string.
                val version = if (isVersion18Supported(item)) "2.0" else ""
                val encrypt = DebugLog.encrypt(item.devStatus?.uuid, account, MediaInfoHolder.appContext)
                provider.deviceLogin("Veltabex", version, encrypt, VeltabexLoginCallback(item, callback))
                return
            }
        }
        callback?.onError(Exception("null service provider"))
    }

    /**
     * Builds a Veltabex SourceItemBase from the list header and starts queue playback from the
     * list's index. It does nothing without a list and a header. Quality holds the stored quality
     * number, while requestQuality holds the code from qualityCode.
     */
    fun openPlaylistScreen(activity: Activity?, playList: LPPlayMusicList?) {
        playList ?: return
        val header = playList.header ?: return

        val item = SourceItemBase().apply {
            Source = "Veltabex"
            Name = header.headTitle
            Quality = "${VeltabexStore.getInstance().streamingQuality}"
            requestQuality = qualityCode
            // The search URL scheme is adjusted against currentDevice, not selectedDevice.
            SearchUrl = adjustUrlScheme(WAApplication.sInstance.currentDevice, header.searchUrl)

            if (header is VeltabexPlayHeader) {
                PlaySection = header.playSection
            }
        }

        // The list index is passed plus one, so an index of 0 is sent as 1.
        QueuePlaybackHelper.playQueueIndex(item, playList.index + 1)

        (activity as FragmentActivity?).apply {
            FragMenuContentCT.setPanelExpanded(this, true)
            FragMenuContentCT.showTuneInPlayControl(this)
        }
    }

    /**
     * Handles the deviceLogin answer. It succeeds only when Result parses into a VeltabexUserInfo
     * with a non-empty accessToken. Missing data, a missing Result, a failed parse or an empty
     * token all fall through to onFailure with "null result", which logs and reports onError.
     */
    class VeltabexLoginCallback(
        private val item: DeviceItem,
        private val callback: LoginResultCallback?,
    ): ResultCallback {
        override fun onFailure(e: Throwable?) {
            Logger.log("LPMSVeltabex", "Veltabex deviceLogin  onFailure: ${e?.localizedMessage}")
            callback?.onError(Exception(e?.localizedMessage))
        }

        override fun onSuccess(data: Map<*, *>?) {
            data?.get("Result")?.also {
                Logger.log("LPMSVeltabex", "Veltabex deviceLogin: result received")

                val userInfo = JsonUtils.fromJson(it.toString(), VeltabexUserInfo::class.java)
                if (userInfo != null && !TextUtils.isEmpty(userInfo.accessToken)) {
                    // The info is tagged with the device uuid first. The value returned by
                    // decrypt() is what gets saved, before the caller is told of success.
                    userInfo.setUUID(item.devStatus?.uuid)

                    VeltabexSession.saveUserInfo(userInfo.decrypt())
                    callback?.onSuccess()
                    return
                }
            }
            onFailure(Exception("null result"))
        }
    }

    /**
     * Handles the getUserInfo answer. Unlike the login callback, it saves any parsed info even
     * when accessToken is empty. It then reports onEmpty for a null or empty token and onSuccess
     * with the token otherwise.
     */
    class VeltabexUserInfoCallback(
        private val item: DeviceItem?,
        private val errorCallback: ErrorCallback?
    ) : ResultCallback {
        override fun onFailure(e: Throwable?) {
            Logger.log("LPMSVeltabex", "getVeltabexUserInfo  onFailure: ${e?.localizedMessage}")
            errorCallback?.onError(Exception(e?.localizedMessage))
        }

        override fun onSuccess(data: Map<*, *>?) {
            data?.get("Result")?.also {
                Logger.log("LPMSVeltabex", "getUserInfo: result received")

                val veltabexUserInfo = JsonUtils.fromJson(it.toString(), VeltabexUserInfo::class.java)
                if (veltabexUserInfo != null) {
                    veltabexUserInfo.setUUID(item?.devStatus?.uuid)
                    VeltabexSession.saveUserInfo(veltabexUserInfo.decrypt())
                    if (veltabexUserInfo.accessToken.isNullOrEmpty()) {
                        errorCallback?.onEmpty("")
                    } else {
                        errorCallback?.onSuccess(veltabexUserInfo.accessToken)
                    }
                    return
                }
            }
            // Reached when there is no data, no Result entry, or the JSON does not parse, and it
            // is reported through onFailure as an error.
            onFailure(Exception("null result"))
        }
    }

}
