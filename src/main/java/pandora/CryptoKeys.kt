package pandora

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.net.DefaultHttpClient
import app.net.HttpResult
import app.net.NoOpCallback
import app.net.RequestParams
import app.playlist.callback.DataCallback
import app.playlist.callback.PandoraPlayCallback
import app.playlist.callback.PlayListCallback
import callback.FavoritesResultCallback
import callback.MusicListsCallback
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPMSFavoriteResult
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmspandora.bean.LPPandoraPlayItem
import com.zentalia.lpmspandora.bean.PandoraUserInfo
import model.PlayListData
import org.json.JSONArray
import org.json.JSONObject
import playback.PlaybackSession
import player.host.MediaInfoHolder
import settings.PandoraConfig
import userstore.PandoraUserStore
import java.util.Observable
import java.util.Observer

/**
 * The personal radio's (Pandora2) state in the app: the account signed in on the current speaker
 * (the speaker keeps the session, PandoraUserStore the user it reported), the stream quality
 * chosen, and the account the login page remembers; and its web calls with the user's token
 * (genres, the user's stations, search, a station's play list and stream). Every call is a POST
 * of a JSON object under /api/v1 with the token in X-AuthToken; answers reach the callbacks on
 * the main thread.
 */
@SuppressLint("StaticFieldLeak")
object CryptoKeys : Observer {
    private const val SOURCE = "Pandora2"
    private const val PREFS = "pandora2_settings"

    /** Where the web API is reached; tests point it at the stand-in on this machine. */
    @JvmField
    var baseUrl = "https://www.pandora.com"

    /** The same object, for the callers that read it as a field. */
    @JvmField
    val instance: CryptoKeys = this

    private var context: Context? = null

    /** Observes the session's account changes to forget a speaker's user when it changes. */
    fun init(context: Context, session: Observable?) {
        this.context = context.applicationContext ?: context
        session?.addObserver(this)
    }

    override fun update(o: Observable?, arg: Any?) {
        if (arg is PlaybackSession.AccountChange && SOURCE == arg.source) {
            PandoraUserStore.instance.clearUserInfo(arg.uuid)
        }
    }

    private fun prefs(): SharedPreferences? =
        (context ?: MediaInfoHolder.appContext)?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * The context the speaker's tokens are decrypted with (DebugLog.decrypt keys them by the
     * speaker's uuid, as DebugLog.encrypt does for what the app sends the speaker).
     */
    fun getKey(): Context? = context ?: MediaInfoHolder.appContext

    private fun currentDevice(): DeviceItem? {
        val app = WAApplication.sInstance ?: return null
        return if (MediaInfoHolder.ready) app.selectedDevice else app.currentDevice
    }

    /** The user signed in on the current speaker; an empty one when none is. */
    fun getCurrentUser(): PandoraUserInfo {
        val uuid = currentDevice()?.devStatus?.uuid
        return PandoraUserStore.instance.getUserInfo(uuid) ?: PandoraUserInfo()
    }

    /** The current speaker's account as the queues and favourites carry it. */
    fun getAccount(): LPAccount {
        val user = getCurrentUser()
        val account = LPAccount()
        account.source = SOURCE
        account.userId = user.userId
        account.userName = user.userName
        account.token = user.accessToken
        return account
    }

    /** Which speaker and user the cached lists belong to. */
    val accountKey: String
        get() = (currentDevice()?.devStatus?.uuid ?: "") + "/" + (getCurrentUser().userId ?: "")

    // ---- stream quality ----

    /** The chosen quality, 0 (the first of PandoraConfig's names) to 2. */
    fun getQuality(): Int = prefs()?.getInt("quality", 0) ?: 0

    fun setQuality(index: Int) {
        prefs()?.edit()?.putInt("quality", index)?.apply()
    }

    fun getQualityName(): String = PandoraConfig.getQualityNames()?.getOrNull(getQuality()) ?: ""

    /** The quality as the queue requests it. */
    fun getValue(): String = getQuality().toString()

    // ---- the order of the user's stations ----

    /** How the user's stations are listed: 0 as the service orders them (by date), 1 by name. */
    fun getMode(): Int = prefs()?.getInt("mode", 0) ?: 0

    fun setMode(mode: Int) {
        prefs()?.edit()?.putInt("mode", mode)?.apply()
    }

    // ---- the account the login page remembers ----

    fun isRememberPassword(): Boolean = prefs()?.getBoolean("remember", false) ?: false

    fun setRememberPassword(remember: Boolean) {
        prefs()?.edit()?.putBoolean("remember", remember)?.apply()
    }

    fun getSavedAccount(): LPAccount? {
        val json = prefs()?.getString("account", null) ?: return null
        return JsonUtils.fromJson(json, LPAccount::class.java)
    }

    fun saveAccount(account: LPAccount?) {
        if (account == null) return
        prefs()?.edit()?.putString("account", JsonUtils.toJson(account))?.apply()
    }

    fun clearAccount() {
        prefs()?.edit()?.remove("account")?.apply()
    }

    // ---- the web calls ----

    /** The genre categories, one list each of its genre stations. */
    fun requestMusicLists(callback: MusicListsCallback?) {
        post("/api/v1/station/getGenreCategories", JSONObject(), { json ->
            val lists = ArrayList<LPPlayMusicList>()
            val categories = json.optJSONArray("categories") ?: JSONArray()
            for (i in 0 until categories.length()) {
                val category = categories.optJSONObject(i) ?: continue
                lists.add(toMusicList(category.optString("categoryName"), category.optJSONArray("genreStations"), LPPandoraPlayItem.TYPE_GENRE))
            }
            callback?.onSuccess(lists)
        }, { e -> callback?.onError(e) })
    }

    /** The user's stations (the shuffle station, the quick mix, first when there is one). */
    fun requestPlayList(callback: PlayListCallback?) {
        post("/api/v1/station/getStations", JSONObject(), { json ->
            callback?.onPlayListLoaded(toMusicList("My Stations", json.optJSONArray("stations"), LPPandoraPlayItem.TYPE_STATION))
        }, { e -> callback?.onError(e) })
    }

    /** Artists (type 3), genre stations (4) and tracks (5) that match query. */
    fun search(query: String?, callback: DataCallback?) {
        post("/api/v1/search/fullSearch", JSONObject().put("query", query ?: ""), { json ->
            val data = PlayListData()
            data.setListByType(3, toMusicList("Artists", json.optJSONArray("artists"), LPPandoraPlayItem.TYPE_ARTIST))
            data.setListByType(4, toMusicList("Genres", json.optJSONArray("genreStations"), LPPandoraPlayItem.TYPE_GENRE))
            data.setListByType(5, toMusicList("Tracks", json.optJSONArray("tracks"), LPPandoraPlayItem.TYPE_TRACK))
            callback?.onDataLoaded(data)
        }, { e -> callback?.let { it.onError(e) } })
    }

    /** The next tracks of a station (or of the station an artist or track starts). */
    fun fetchPlayList(item: LPPandoraPlayItem?, callback: PlayListCallback?) {
        fetchFragment(item, { list -> callback?.onPlayListLoaded(list) }, { e -> callback?.onError(e) })
    }

    /** A station (a genre station too) as the list that plays it: the speaker asks the service for its tracks by its id. */
    fun stationList(item: LPPandoraPlayItem): LPPlayMusicList {
        val list = toMusicList(item.trackName, null, item.pandoraType)
        list.header.searchUrl = item.trackId
        list.header.quality = getValue()
        list.header.fatherPlayItem = item
        list.list = arrayListOf<LPPlayItem>(item)
        return list
    }

    /** The stream of the first track fetchPlayList would give. */
    fun fetchPandoraUrl(item: LPPandoraPlayItem?, callback: PandoraPlayCallback?) {
        fetchFragment(item, { list ->
            val first = list.list?.firstOrNull() as? LPPandoraPlayItem
            if (first == null || first.audioUrl.isNullOrEmpty()) {
                callback?.onError(Exception("no stream"))
            } else {
                callback?.onSuccess(first.audioUrl)
            }
        }, { e -> callback?.onError(e) })
    }

    /** The user's stations as the favourites page lists them. */
    fun loadFavorites(callback: FavoritesResultCallback?) {
        requestPlayList(object : PlayListCallback {
            override fun onPlayListLoaded(playList: LPPlayMusicList) {
                val result = LPMSFavoriteResult()
                result.realResult.stations = playList.list
                callback?.onResult(result)
            }

            override fun onError(exception: Exception) {
                callback?.onError(exception)
            }
        })
    }

    private fun fetchFragment(item: LPPandoraPlayItem?, done: (LPPlayMusicList) -> Unit, failed: (Exception) -> Unit) {
        if (item == null || item.trackId.isNullOrEmpty()) {
            failed(Exception("no station"))
            return
        }
        val body = JSONObject().put("stationId", item.trackId).put("type", item.pandoraType)
            .put("quality", getValue())
        post("/api/v1/playlist/getFragment", body, { json ->
            done(toMusicList(item.trackName ?: "", json.optJSONArray("tracks"), LPPandoraPlayItem.TYPE_TRACK))
        }, failed)
    }

    private fun toMusicList(title: String?, array: JSONArray?, type: String): LPPlayMusicList {
        val header = LPPlayHeader()
        header.headTitle = title ?: ""
        header.mediaSource = SOURCE
        val items = ArrayList<LPPlayItem>()
        for (i in 0 until (array?.length() ?: 0)) {
            val o = array?.optJSONObject(i) ?: continue
            val item = LPPandoraPlayItem()
            item.pandoraType = type
            item.trackId = o.optString("id")
            item.trackName = o.optString("name")
            item.trackArtist = o.optString("artistName")
            item.albumName = o.optString("albumTitle")
            item.trackImage = o.optString("art")
            item.audioUrl = o.optString("audioUrl")
            item.trackUrl = item.audioUrl
            item.isQuickMix = o.optBoolean("isQuickMix", false)
            items.add(item)
        }
        val list = LPPlayMusicList()
        list.header = header
        list.list = items
        list.account = getAccount()
        return list
    }

    private fun post(path: String, body: JSONObject, done: (JSONObject) -> Unit, failed: (Exception) -> Unit) {
        val headers = ArrayList<RequestParams.HeaderPair>()
        headers.add(RequestParams.HeaderPair("X-AuthToken", getCurrentUser().accessToken ?: ""))
        headers.add(RequestParams.HeaderPair("Content-Type", "application/json"))
        DefaultHttpClient.getInstance().postForm(baseUrl.trimEnd('/') + path, object : NoOpCallback() {
            override fun onSuccess2(t: Any?) {
                val text = (t as? HttpResult)?.url ?: ""
                val json = try {
                    JSONObject(if (text.isBlank()) "{}" else text)
                } catch (e: Exception) {
                    failed(e)
                    return
                }
                done(json)
            }

            override fun onError2(e: Exception?) {
                failed(e ?: Exception("request failed"))
            }
        }, headers, body.toString())
    }
}
