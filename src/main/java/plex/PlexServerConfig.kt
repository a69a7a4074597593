package plex

import android.app.Activity
import android.content.Context
import app.net.DefaultHttpClient
import app.net.HttpResult
import app.net.RequestParams
import app.plex.mapper.PlexItemMapper
import callback.DataCallback
import callback.ErrorCallback
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.service.DlnaServiceProviderPool
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPDeviceLoginData
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsplex.bean.PlexPlayItem
import com.zentalia.lpmsplex.bean.PlexResult
import gh.ResultCallback
import logging.Logger
import org.json.JSONObject
import player.host.MediaInfoHolder
import request.RequestCallback

/**
 * Plex as the app sees it: the account the speaker signed in (asked from the speaker's
 * GetUserInfo for "Plex", whose Result names the user, the token and the media server), and the
 * media server's pages (libraries, discover hubs, an item's children) read with that token.
 */
object PlexServerConfig {
    private const val TAG = "LPMSPlex"
    private const val SOURCE = "Plex"

    private var context: Context? = null
    private var observable: Any? = null

    /** The signed-in account; only the source while nobody is signed in. */
    @JvmStatic
    var account: LPAccount = emptyAccount()
        private set

    /** The media server the speaker's account uses (scheme, address and port), when it named one. */
    private var serverUrl: String? = null

    /** The pages read so far, by address. */
    private val cache = HashMap<String, List<LPPlayMusicList>>()

    private fun emptyAccount() = LPAccount().also { it.source = SOURCE }

    fun init(context: Context?, observable: Any?) {
        this.context = context?.applicationContext ?: context
        this.observable = observable
    }

    /** The chosen server's address, else the one of the account. */
    @JvmStatic
    val baseUrl: String
        get() = PlexPlayState.getCurrentItem()?.baseUrl ?: serverUrl ?: ""

    @JvmStatic
    fun getServerUrl(): String? = if (baseUrl.isEmpty()) null else baseUrl

    /** Item addresses are the server's address followed by the item's key. */
    fun getItemUrlPrefix(): String = baseUrl

    /** The track id of what the selected speaker plays. */
    @JvmStatic
    val currentTrackId: String?
        get() = WAApplication.sInstance?.selectedDevice?.devInfoExt?.albumInfo?.realSongId

    @JvmStatic
    fun getPlayingTrackId(): String? = currentTrackId

    // ---- the account on the speaker ----

    private fun service(device: DeviceItem?) = device?.let { DlnaServiceProviderPool.getInstance().getProvider(it.uuid) }

    /** Reads the speaker's Plex account: onSuccess(user name), or onNotLoggedIn. */
    fun login(device: DeviceItem?, callback: ErrorCallback?) = queryUser(device, callback, false)

    /** Same, for the music menu: a missing account is onLoginRequired. */
    fun fetchServerConfig(device: DeviceItem?, callback: ErrorCallback?) = queryUser(device, callback, true)

    @JvmStatic
    fun checkLogin(device: DeviceItem?, callback: ErrorCallback?) = queryUser(device, callback, false)

    private fun queryUser(device: DeviceItem?, callback: ErrorCallback?, loginRequired: Boolean) {
        val service = service(device)
        if (service == null) {
            callback?.onError(Exception("no device service"))
            return
        }
        service.getUserInfo(SOURCE, object : ResultCallback {
            override fun onSuccess(map: MutableMap<Any?, Any?>?) {
                if (readUser(map)) {
                    callback?.onSuccess(account.userName ?: "")
                } else {
                    account = emptyAccount()
                    if (loginRequired) callback?.onLoginRequired("") else callback?.onNotLoggedIn("")
                }
            }

            override fun onFailure(error: Throwable?) {
                Logger.e(TAG, "GetUserInfo failed: ${error?.message}")
                callback?.onError(Exception(error?.message))
            }
        })
    }

    /** Takes the account out of the speaker's answer; false when it names no user. */
    private fun readUser(map: Map<*, *>?): Boolean {
        val result = map?.get("Result")?.toString()
        var user = map?.get("UserName")?.toString() ?: ""
        var token: String? = null
        var userId: String? = null
        if (!result.isNullOrEmpty()) {
            try {
                val o = JSONObject(result)
                if (o.optString("msg") == "not login") return false
                user = o.optString("userName", o.optString("user_name", user))
                userId = o.optString("userId", o.optString("user_id", user))
                token = o.optString("accessToken", o.optString("token")).ifEmpty { null }
                o.optString("serverUrl").ifEmpty { null }?.let { serverUrl = it }
            } catch (e: Exception) {
                Logger.e(TAG, "user info unreadable: ${e.message}")
            }
        }
        if (user.isBlank()) return false
        val a = emptyAccount()
        a.userName = user
        a.userId = if (userId.isNullOrEmpty()) user else userId
        a.token = token
        account = a
        return true
    }

    /** Signs the speaker in with user name and password, then reads the account back. */
    @JvmStatic
    fun login(data: LPDeviceLoginData, callback: RequestCallback?) {
        val device = WAApplication.sInstance?.selectedDevice ?: WAApplication.sInstance?.currentDevice
        val service = service(device)
        if (service == null) {
            callback?.onError(Exception("no device service"))
            return
        }
        callback?.onStarted()
        service.login(SOURCE, data.username, data.password, data.authCode ?: "", object : ResultCallback {
            override fun onSuccess(map: MutableMap<Any?, Any?>?) {
                queryUser(device, object : ErrorCallback {
                    override fun onSuccess(result: String?) {
                        callback?.onSuccess(result)
                    }

                    override fun onError(e: Exception?) {
                        callback?.onError(e)
                    }
                }, true)
            }

            override fun onFailure(error: Throwable?) {
                callback?.onError(Exception(error?.message))
            }
        })
    }

    /**
     * The browser sign-in needs Plex's own web service, which this app does not reach: it is
     * reported as failed, and the user signs in with name and password.
     */
    @JvmStatic
    fun authorize(activity: Activity?, callback: RequestCallback?) {
        callback?.onStarted()
        callback?.onError(Exception("browser sign-in not available"))
    }

    /** The app was opened again from the browser sign-in: read the account anew. */
    fun handlePlexUri() {
        fetchServerConfig(WAApplication.sInstance?.selectedDevice, null)
    }

    // ---- the media server ----

    private fun withToken(url: String): String {
        val token = account.token ?: return url
        return url + (if (url.contains("?")) "&" else "?") + "X-Plex-Token=" + token
    }

    private fun get(url: String?, done: (PlexResult?, Exception?) -> Unit) {
        if (url.isNullOrEmpty() || !url.startsWith("http")) {
            done(null, Exception("no server address"))
            return
        }
        val headers = arrayListOf(RequestParams.HeaderPair("Accept", "application/json"))
        DefaultHttpClient.getInstance().get(headers, withToken(url), object : RequestParams.ResponseCallback<Any?>() {
            override fun onSuccess(result: Any?) {
                val body = (result as? HttpResult)?.url
                try {
                    val o = JSONObject(body ?: "")
                    val container = o.optJSONObject("MediaContainer") ?: o
                    done(JsonUtils.fromJson(container.toString(), PlexResult::class.java), null)
                } catch (e: Exception) {
                    done(null, e)
                }
            }

            override fun onFailure(e: Exception?) {
                done(null, e ?: Exception("request failed"))
            }
        })
    }

    /** The music libraries of the server, one list each (its items). */
    @JvmStatic
    fun loadRootList(callback: DataCallback) {
        val sectionsUrl = "$baseUrl/library/sections"
        readSections(sectionsUrl, callback)
    }

    private fun readSections(sectionsUrl: String, callback: DataCallback) {
        if (!sectionsUrl.startsWith("http")) {
            callback.onError(Exception("no server address"))
            return
        }
        val headers = arrayListOf(RequestParams.HeaderPair("Accept", "application/json"))
        DefaultHttpClient.getInstance().get(headers, withToken(sectionsUrl), object : RequestParams.ResponseCallback<Any?>() {
            override fun onSuccess(result: Any?) {
                val lists = ArrayList<LPPlayMusicList>()
                try {
                    val dirs = JSONObject((result as? HttpResult)?.url ?: "").optJSONObject("MediaContainer")
                        ?.optJSONArray("Directory")
                    if (dirs != null) {
                        for (i in 0 until dirs.length()) {
                            val d = dirs.getJSONObject(i)
                            if (d.optString("type") != "artist") continue
                            val item = PlexPlayItem()
                            item.trackId = d.optString("key")
                            item.trackName = d.optString("title")
                            item.itemType = 10
                            item.trackUrl = "$baseUrl/library/sections/${d.optString("key")}/all"
                            val list = LPPlayMusicList()
                            list.account = account
                            list.header = com.zentalia.lpmsplex.bean.PlexPlayHeader().also {
                                it.mediaSource = SOURCE
                                it.headTitle = item.trackName
                                it.headId = item.trackId
                                it.searchUrl = item.trackUrl
                                it.fatherItem = item
                            }
                            list.list = arrayListOf<com.zentalia.lpmdpkit.bean.LPPlayItem>(item)
                            lists.add(list)
                        }
                    }
                } catch (e: Exception) {
                    callback.onError(e)
                    return
                }
                callback.onSuccess(lists)
            }

            override fun onFailure(e: Exception?) {
                callback.onError(e)
            }
        })
    }

    /** The server's discover page: one list per hub. */
    @JvmStatic
    fun loadDiscover(callback: DataCallback) {
        get("$baseUrl/hubs?includeMeta=1") { result, error ->
            if (result == null) callback.onError(error) else callback.onSuccess(PlexItemMapper.buildHubLists(result))
        }
    }

    /**
     * The children of item (its address); returns what an earlier read of that address gave (null
     * the first time) and tells the callback the fresh answer.
     */
    @JvmStatic
    fun loadItems(item: PlexPlayItem?, callback: DataCallback): List<LPPlayMusicList>? {
        val url = item?.trackUrl
        val cached = url?.let { cache[it] }
        get(url) { result, error ->
            val list = PlexItemMapper.buildPlaylist(url, item, result)
            if (list == null) {
                callback.onError(error ?: Exception("no result"))
            } else {
                val lists = listOf(list)
                cache[url!!] = lists
                callback.onSuccess(lists)
            }
        }
        return cached
    }

    @JvmStatic
    fun loadPlaylistItems(item: PlexPlayItem, callback: DataCallback) {
        loadItems(item, callback)
    }

    @JvmStatic
    fun loadCollectionItems(item: PlexPlayItem, callback: DataCallback) {
        loadItems(item, callback)
    }
}
