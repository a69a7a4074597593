package app.playback2

import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.service.DlnaServiceProviderPool
import com.zentalia.lpmdpkit.bean.LPAccount
import logout.TidalLogoutCallback
import request.RequestCallback
import version.VersionComparator
import java.io.IOException

/**
 * What the current speaker's streaming-service interface supports (its version, from the
 * device's StreamServicesCapability: "1.1", "1.2", ...) and the account steps that go through the
 * speaker (logging a service out).
 */
object VersionChecker {

    @JvmField
    val instance: VersionChecker = this

    /** Compares against the current speaker's version at each call. */
    @JvmField
    val comparator: VersionComparator = object : VersionComparator("") {
        override fun getVersion(): String = currentVersion()
    }

    /** The current speaker's streaming-service interface version, "" when unknown. */
    @JvmStatic
    fun currentVersion(): String =
        WAApplication.sInstance?.currentDevice?.servicesCapability?.version ?: ""

    @JvmStatic
    fun isVersionAtLeast(version: String?): Boolean = comparator.isAtLeast(version)

    @JvmStatic
    fun isAtLeast(version: String?): Boolean = isVersionAtLeast(version)

    @JvmStatic
    fun isVersionSupported(version: String?): Boolean = isVersionAtLeast(version)

    @JvmStatic
    fun isSupported(version: String?): Boolean = isVersionAtLeast(version)

    @JvmStatic
    fun supportsVersion(version: String?): Boolean = isVersionAtLeast(version)

    /** Services log in over https from this version on. */
    @JvmStatic
    fun checkHTTPSSupported(version: String?): Boolean = isVersionAtLeast(version)

    /** Queue lists carry requestQuality (not Quality) from 1.2 on. */
    @JvmStatic
    fun usesRequestQuality(account: LPAccount?): Boolean = isVersionAtLeast("1.2")

    /** A login failure worth telling the user about: the speaker answered, the network didn't fail. */
    @JvmStatic
    fun checkNetworkError(t: Throwable?): Boolean = t !is IOException

    @JvmStatic
    fun shouldShowLoginError(t: Throwable?): Boolean = checkNetworkError(t)

    /** The current speaker's play index in its queue, 0 when unknown. */
    @JvmStatic
    fun getCurrentIndex(): Int =
        WAApplication.sInstance?.currentDevice?.devInfoExt?.dlnaCurrentPlayIndex ?: 0

    /** Logs the source's account out on the speaker. */
    @JvmStatic
    fun logout(device: DeviceItem?, source: String?, callback: TidalLogoutCallback?) {
        val service = DlnaServiceProviderPool.getInstance().getProvider(device?.uuid)
        if (service == null) {
            callback?.onError(Exception("null service provider"))
            return
        }
        service.logout(source ?: "", callback)
    }

    /** Logs the source out on the given speaker (before logging in anew). */
    @JvmStatic
    fun checkDevice(device: DeviceItem?, source: String?, callback: TidalLogoutCallback?) {
        logout(device, source, callback)
    }

    /** No music list is served through the speaker for a player host's request. */
    @JvmStatic
    fun requestMusicList(source: String?, callback: RequestCallback?) {
        callback?.onError(Exception("no music list for $source"))
    }

    @JvmStatic
    fun requestSearch(keyword: String?, isCN: Boolean, callback: RequestCallback?) {
        callback?.onError(Exception("no search for $keyword"))
    }
}
