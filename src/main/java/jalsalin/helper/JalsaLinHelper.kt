/*
 * Maps the player's LPiHeartPlayItem entries back to account model types and sends the request
 * that fits each type. fetchStreamUrl asks for a station's content, and playItem asks for a
 * station by id or type. toPlayMusicList, toSinglePlayList and playStation build the play lists
 * the player uses or queue their first entry. fetchUserInfo reads the logged-in user from the
 * device service and, when the device reports jalsalin_new, hands the decrypted info to
 * fetchLocationConfig, which adds country, API URL and host name before storing it. Besides
 * locationConfigBase, which prefixes every location request, the object keeps no state.
 */
package jalsalin.helper

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.account.JalsaLinStore
import callback.ErrorCallback
import app.jalsalin.model.ArtistItem
import app.jalsalin.model.CustomRadioItem
import app.jalsalin.model.EpisodeItem
import app.jalsalin.model.FavoriteItem
import app.jalsalin.model.ForYouItem
import app.jalsalin.model.LiveRadioItem
import app.jalsalin.model.RecentStation
import app.jalsalin.model.SearchPodcastItem
import app.jalsalin.model.SearchSongItem
import app.jalsalin.model.SearchStationItem
import app.jalsalin.model.StationItem
import app.lang.ThemeUtils
import logging.Logger
import app.net.DefaultHttpClient
import app.net.HttpResult
import app.net.NoOpCallback
import gh.ResultCallback
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.newiheartradio.JalsaLinUserInfo
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import player.host.MediaInfoHolder

object JalsaLinHelper {

    /**
     * Exposes the singleton to Java callers as a static field, JalsaLinHelper.instance.
     */
    @JvmField
    val instance: JalsaLinHelper = this

    /** Host of the location config, which names the account's API host (tests: a stand-in on this machine). */
    @JvmField
    var locationConfigBase = "https://global.api.iheart.com"

    /**
     * Sends a station content request chosen by entry type: live items go out as "LR" with their
     * own id, artist-based items as "CR" with the id from findArtUrl, and favorites and recents
     * keep their stored type. A null entry, or one whose convertToRealItem gives null, returns
     * without calling the callback; an unmatched type gets onError2.
     */
    fun fetchStreamUrl(iHeartPlayItem: LPiHeartPlayItem?, callback: NoOpCallback?) {
        iHeartPlayItem?.convertToRealItem()?.let {
            when (it) {
                is SearchStationItem -> {
                    JalsaLinRequestAction.getStationContent("LR", it.id, callback)
                }

                is ArtistItem -> {
                    // If no cached artist favorite has this name, an empty id is sent.
                    val id = findArtUrl(it.name)
                    JalsaLinRequestAction.getStationContent("CR", id, callback)
                }

                is SearchSongItem -> {
                    // The song's artistId is what findArtUrl compares against station names.
                    val id = findArtUrl(it.artistId)
                    JalsaLinRequestAction.getStationContent("CR", id, callback)
                }

                is FavoriteItem -> {
                    JalsaLinRequestAction.getStationContent(it.type, it.id, callback)
                }

                is RecentStation -> {
                    JalsaLinRequestAction.getStationContent(it.type, it.id, callback)
                }

                is LiveRadioItem -> {
                    JalsaLinRequestAction.getStationContent("LR", it.trackId, callback)
                }

                is ForYouItem -> {
                    // The type is uppercased first, so "live" and "Live" both take the "LR"
                    // branch; a null type goes to the custom branch.
                    if (it.type?.uppercase()?.contains("LIVE") == true) {
                        JalsaLinRequestAction.getStationContent("LR", it.id, callback)
                    } else {
                        val id = findArtUrl(it.id)
                        JalsaLinRequestAction.getStationContent("CR", id, callback)
                    }
                }

                is CustomRadioItem -> {
                    val id = findArtUrl(it.trackId)
                    JalsaLinRequestAction.getStationContent("CR", id, callback)
                }

                else -> {
                    callback?.onError2(Exception("no type error"))
                }
            }
        }
    }

    /** Id of the cached favorite artist station whose artist name matches [s], or "" if none. */
    private fun findArtUrl(s: String): String? {
        // Reads the cached favorites instead of making a request; a null cache skips the loop and
        // ends at the empty-string return.
        val favoriteStations = JalsaLinRequestAction.getCachedFavoriteStations("")
        favoriteStations?.forEach {
            // Only stations whose seed type contains ARTIST, in any case, are checked; the name
            // match is exact and case-sensitive, and the first match in cache order wins.
            if (it?.seedType?.uppercase()?.contains("ARTIST") == true) {
                if (it?.name == s) {
                    return it?.id
                }
            }
        }
        return ""
    }

    /**
     * Picks a request by entry type: live items call addToFavorites with their id. Artist-based
     * items first call getRadioStationId and let ForwardingCallback request the "CR" station it
     * names. Favorites and recents of other types call getStationByType with their stored type. A
     * null or unconvertible entry does nothing.
     */
    fun playItem(iHeartPlayItem: LPiHeartPlayItem?, callback: NoOpCallback?) {
        iHeartPlayItem?.convertToRealItem()?.let {
            when (it) {
                is SearchStationItem -> {
                    JalsaLinRequestAction.addToFavorites(it.id, callback)
                }

                is ArtistItem -> {
                    JalsaLinRequestAction.getRadioStationId(it.name, null, null, ForwardingCallback(callback))
                }

                is SearchSongItem -> {
                    JalsaLinRequestAction.getRadioStationId(it.artistId, null, null, ForwardingCallback(callback))
                }

                is FavoriteItem -> {
                    // Unlike the ForYouItem check, this test is case-sensitive: only a type
                    // containing uppercase "LR" matches, and a null type falls to
                    // getStationByType.
                    if (it.type?.contains("LR") == true) {
                        JalsaLinRequestAction.addToFavorites(it.id, callback)
                    } else {
                        JalsaLinRequestAction.getStationByType(it.type, it.id, callback)
                    }
                }

                is RecentStation -> {
                    if (it.type?.contains("LR") == true) {
                        JalsaLinRequestAction.addToFavorites(it.id, callback)
                    } else {
                        JalsaLinRequestAction.getStationByType(it.type, it.id, callback)
                    }
                }

                is LiveRadioItem -> {
                    JalsaLinRequestAction.addToFavorites(it.trackId, callback)
                }

                is ForYouItem -> {
                    if (it.type?.uppercase()?.contains("LIVE") == true) {
                        JalsaLinRequestAction.addToFavorites(it.id, callback)
                    } else {
                        JalsaLinRequestAction.getRadioStationId(it.id, null, null, ForwardingCallback(callback))
                    }
                }

                is CustomRadioItem -> {
                    JalsaLinRequestAction.getRadioStationId(it.trackId, null, null, ForwardingCallback(callback))
                }

                else -> {
                    callback?.onError2(Exception("no type error"))
                }
            }
        }
    }

    /**
     * Uses only the first entry, and only if it is an LPiHeartPlayItem; a null or empty list does
     * nothing. The entry becomes a source item with Source "jalsaLin", its track URL as SearchUrl
     * and hasMedia false, and is queued at index 0 with one empty AlbumInfo.
     */
    fun playStation(
        context: Activity?,
        musicList: LPPlayMusicList?
    ) {
        musicList?.list?.firstOrNull()?.let {
            if (it is LPiHeartPlayItem) {
                val sourceItemBase = SourceItemBase()
                sourceItemBase.Name = it.trackName
                sourceItemBase.Source = "jalsaLin"
                sourceItemBase.SearchUrl = it.trackUrl
                sourceItemBase.isRadio = it.isRadio
                sourceItemBase.Quality = "0"
                sourceItemBase.hasMedia = false
                QueuePlaybackHelper.playAlbumTracks(sourceItemBase, listOf(AlbumInfo()), 0)
                // context must be a non-null FragmentActivity here, or the cast throws.
                FragMenuContentCT.setPanelExpanded((context as FragmentActivity), true)
                FragMenuContentCT.showTuneInPlayControl(context)
            }
        }
    }

    /**
     * Returns null for a null or empty list. Entries of types not matched below, nulls included,
     * are skipped, so a list holding only such entries yields a music list with an empty item
     * list, not null. Input order is kept.
     */
    fun toPlayMusicList(mUserPlayList: List<Any?>?): LPPlayMusicList? {
        if (mUserPlayList.isNullOrEmpty()) return null
        val ritem = LPPlayMusicList()
        ritem.account = JalsaLinRequestAction.getAccount()
        val header = LPPlayHeader()
        header.headTitle = "jalsaLin My Stations"
        header.mediaSource = "jalsaLin"
        header.headType = 4
        ritem.header = header
        val list = mutableListOf<LPPlayItem>()
        mUserPlayList.forEach {
            when (it) {
                is CustomRadioItem -> {
                    list.add(it.toPlayItem())
                }

                is EpisodeItem -> {
                    list.add(it.toPlayItem())
                }

                is FavoriteItem -> {
                    list.add(it.toPlayItem())
                }

                is ForYouItem -> {
                    list.add(it.toPlayItem())
                }

                is StationItem -> {
                    list.add(it.toPlayItem())
                }

                is LiveRadioItem -> {
                    list.add(it.toPlayItem())
                }

                is RecentStation -> {
                    list.add(it.toPlayItem())
                }

                is SearchStationItem -> {
                    list.add(it.toPlayItem())
                }

                is ArtistItem -> {
                    list.add(it.toPlayItem())
                }

                is SearchPodcastItem -> {
                    list.add(it.toPlayItem())
                }

                is SearchSongItem -> {
                    list.add(it.toPlayItem())
                }
            }
        }
        ritem.list = list
        return ritem
    }

    /**
     * Wraps one item as a one-entry list whose header title is the item's own trackName, with the
     * same source and headType as toPlayMusicList.
     */
    fun toSinglePlayList(item: LPPlayItem?): LPPlayMusicList? {
        if (item == null) return null
        val ritem = LPPlayMusicList()
        ritem.account = JalsaLinRequestAction.getAccount()
        val header = LPPlayHeader()
        header.headTitle = item.trackName
        header.mediaSource = "jalsaLin"
        header.headType = 4
        ritem.list = listOf(item)
        ritem.header = header
        return ritem
    }

    /**
     * Routes the device's user-info reply by message. "not login" clears the stored info for the
     * device uuid and calls onNotLoggedIn. "action timeout" calls onError, with a toast only when
     * isExpired is true. Any other message stores the info and calls onSuccess, either at once or
     * through fetchLocationConfig. Without a service provider onError is called at once.
     */
    fun fetchUserInfo(deviceItem: DeviceItem?, callback: ErrorCallback?, isExpired: Boolean) {
        val deviceService = WAApplication.sInstance.getServiceProvider(deviceItem)
        if (deviceService != null) {
            deviceService.getUserInfo("jalsaLin", object : ResultCallback {
                override fun onSuccess(result: Map<*, *>?) {
                    result?.get("Result")?.let {
                        Logger.log("LPMSIHeartRadio", "getUserInfo: result = $it")
                        // The "Result" value is turned to a string and parsed as JSON; a missing
                        // Result or a null parse falls through to onFailure with "null result".
                        val info =
                            JsonUtils.fromJson(it.toString(), JalsaLinUserInfo::class.java)
                        info?.let {
                            // ignoreCase is false, so only an exact match counts; "Not Login" goes
                            // to the else branch.
                            if ("not login".equals(it.msg, false)) {
                                JalsaLinStore.clearUserInfo(deviceItem?.devStatus?.uuid)
                                callback?.onNotLoggedIn("")
                            } else {
                                if ("action timeout".equals(info.msg, false)) {
                                    if (isExpired) {
                                        DebugLog.showToast(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("content_Speaker_is_busy__please_try_again_"))
                                    }
                                    callback?.onError(java.lang.Exception(info.msg))
                                } else {
                                    info.setUUID(deviceItem?.devStatus?.uuid)
                                    val uuid = deviceItem?.devStatus?.jalsalin_new
                                    // When jalsalin_new is empty the decrypted info is saved at
                                    // once; otherwise saving waits for fetchLocationConfig.
                                    if (uuid.isNullOrEmpty()) {
                                        JalsaLinStore.saveUserInfo(info.decrypt())
                                        callback?.onSuccess("")
                                    } else {
                                        fetchLocationConfig(info.decrypt(), callback)
                                    }
                                }
                            }
                            // Leaves onSuccess so the onFailure call below runs only when Result
                            // or the parsed info is null.
                            return
                        }
                    }
                    onFailure(java.lang.Exception("null result"))
                }

                // Any provider failure becomes onError with the failure's message; a null error
                // gives an exception with a null message.
                override fun onFailure(error: Throwable?) {
                    Logger.log("jalsaLin", "getUserInfo  onFailure: ${error?.localizedMessage}")
                    callback?.onError(java.lang.Exception(error?.localizedMessage))
                }
            })
        } else {
            callback?.onError(java.lang.Exception("null service provider"))
        }
    }

    private fun encodeParam(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

    /**
     * Stores userInfoV2 whatever happens: a parsed reply, a failed request and unparsable JSON all
     * end in saveUserInfo and callback onSuccess, and this method has no path to callback.onError.
     */
    fun fetchLocationConfig(userInfoV2: JalsaLinUserInfo?, callback: ErrorCallback?) {
        val requestUrl =
            "$locationConfigBase/api/v3/locationConfig?email=${encodeParam(userInfoV2?.userName)}&countryCode=${encodeParam(userInfoV2?.country)}&hostname=YOUR_IHEART_HOSTNAME&version=1.0.0&X-IHR-Profile-ID=${encodeParam(userInfoV2?.profileId)}&X-IHR-Session-ID=${encodeParam(userInfoV2?.sessionId)}"
        // Logs only the part before "?", which keeps the email, profile and session values of the
        // query out of the log.
        Logger.log("jalsaLin", "getLocationConfig requestUrl = ${requestUrl.substringBefore("?")}")
        DefaultHttpClient.getInstance().getWithHeaders(
            JalsaLinRequestAction.defaultHeaders(),
            requestUrl,
            object : NoOpCallback() {
                override fun onSuccess2(resp: Any?) {
                    if (resp is HttpResult) {
                        // The HttpResult's url field is parsed as the JSON body; a response of
                        // another type skips parsing and is still saved.
                        val result = resp.url
                        Logger.log("jalsaLin", "getLocationConfig result = $result")
                        try {
                            val jsonObject = JSONObject(result)
                            // Each key is optional: an absent countryCode, config, apiUrl or
                            // hostName leaves the value already in userInfoV2, while a present
                            // countryCode replaces the device's country.
                            if (jsonObject.has("countryCode")) {
                                userInfoV2?.country = jsonObject.getString("countryCode")
                            }
                            if (jsonObject.has("config")) {
                                val configObj = jsonObject.getJSONObject("config")
                                if (configObj.has("apiUrl")) {
                                    userInfoV2?.apiUrl = configObj.getString("apiUrl")
                                }
                                if (configObj.has("hostName")) {
                                    userInfoV2?.hostName = configObj.getString("hostName")
                                }
                            }
                        } catch (e: JSONException) {
                            // Fields set before the exception stay set, and the save below still
                            // runs.
                            e.printStackTrace()
                        }
                    }
                    JalsaLinStore.saveUserInfo(userInfoV2)
                    callback?.onSuccess("")
                }

                override fun onError2(e: java.lang.Exception) {
                    Logger.log("jalsaLin", "getLocationConfig onFailure = ${e.message}")
                    // A failed request stores the info without any change from the config.
                    JalsaLinStore.saveUserInfo(userInfoV2)
                    callback?.onSuccess("")
                }
            })
    }

    /** Takes the station id from the response and requests that custom ("CR") station. */
    class ForwardingCallback(
        private val callback: NoOpCallback?
    ) : NoOpCallback() {
        override fun onSuccess2(resp: Any?) {
            // A non-HttpResult or an empty url goes to this class's own onError2, which passes it
            // to the wrapped callback.
            if (resp is HttpResult && !resp.url.isNullOrEmpty()) {
                // The url field carries the station id here; the wrapped callback gets the result
                // of that station request.
                JalsaLinRequestAction.getStationByType("CR", resp.url, callback)
            } else {
                onError2(java.lang.Exception("failed"))
            }
        }

        override fun onError2(e: java.lang.Exception?) {
            callback?.onError2(e)
        }
    }
}
