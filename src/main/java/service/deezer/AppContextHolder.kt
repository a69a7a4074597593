package service.deezer

import android.content.Context
import android.content.SharedPreferences
import app.deezer2.DeezerPlayItemCallback
import app.deezer2.DeezerSearchListener
import app.deezer2.PlayMusicListCallback
import app.deezer2.RetryingCallback
import app.net.DefaultHttpClient
import app.net.HttpResult
import app.net.RequestParams
import callback.FavoritesResultCallback
import callback.SearchCallback
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPMSFavoriteResult
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem
import com.zentalia.lpmsdeezer.bean.DeezerResult
import com.zentalia.lpmsdeezer.bean.DeezerUserInfo
import logging.Logger
import org.json.JSONObject
import java.net.URLEncoder

/**
 * The app side of the newer Deezer service ("Deezer2"): the user the speaker signed in (saved per
 * device uuid), the signed requests to the service's pages, and the lists built from its answers
 * (home, details, search, favorites). Callers reach it as AppContextHolder, .instance or
 * .deezerService; all three are this object.
 */
object AppContextHolder {
    private const val TAG = "LPMSDeezerUI"
    private const val PREFS = "deezer2_user_info"
    private const val KEY_CURRENT = "current_uuid"

    private var context: Context? = null
    private var observable: Any? = null

    /** The address of the service's home page; set from the service configuration, none by default. */
    @JvmStatic
    var homeUrl: String? = null

    /** The address of the user's favorites page; set from the service configuration, none by default. */
    @JvmStatic
    var favoritesUrl: String? = null

    private var userInfo: DeezerUserInfo? = null
    private var homeJson: String? = null
    private val nextPages = HashMap<Int, String?>()

    @JvmStatic
    val instance: AppContextHolder
        get() = this

    @JvmStatic
    val deezerService: AppContextHolder
        get() = this

    fun init(context: Context?, observable: Any?) {
        this.context = context?.applicationContext ?: context
        this.observable = observable
        val prefs = getPreferences() ?: return
        val uuid = prefs.getString(KEY_CURRENT, null) ?: return
        userInfo = readUserInfo(uuid)
    }

    @JvmStatic
    fun getPreferences(): SharedPreferences? =
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    // ---- the signed-in user ----

    /** Keeps the user the speaker answered with as the current one and saves it under its uuid. */
    @JvmStatic
    fun saveUserInfo(info: DeezerUserInfo?) {
        userInfo = info
        val uuid = info?.uuid ?: return
        getPreferences()?.edit()
            ?.putString(uuid, JsonUtils.toJson(info))
            ?.putString(KEY_CURRENT, uuid)
            ?.apply()
    }

    /** Forgets the user of the device uuid (the current user too when it is that device's). */
    @JvmStatic
    fun clearUserInfo(uuid: String?) {
        if (uuid == null || uuid == userInfo?.uuid) {
            userInfo = null
        }
        if (uuid != null) {
            getPreferences()?.edit()?.remove(uuid)?.apply()
        }
    }

    /** The user the speaker of uuid reported last. */
    @JvmStatic
    fun getUserInfo(uuid: String?): DeezerUserInfo? = uuid?.let { readUserInfo(it) }

    private fun readUserInfo(uuid: String): DeezerUserInfo? {
        val json = getPreferences()?.getString(uuid, null) ?: return null
        return JsonUtils.fromJson(json, DeezerUserInfo::class.java)
    }

    @JvmStatic
    fun isLogin(): Boolean = !userInfo?.userId.isNullOrEmpty()

    @JvmStatic
    fun isDeezerLoggedIn(): Boolean = isLogin()

    /** The signed-in user as an account of source "Deezer2"; only the source when nobody is signed in. */
    @JvmStatic
    fun getAccount(): LPAccount {
        val account = LPAccount()
        account.source = "Deezer2"
        val info = userInfo
        if (info != null) {
            account.userId = info.userId
            account.userName = info.userName
            account.token = info.accessToken
        }
        return account
    }

    fun getDeezerAccount(): LPAccount = getAccount()

    /** Lists built here are search results when the search page asked for them. */
    @JvmStatic
    fun getSearchType(): Boolean = true

    // ---- requests ----

    /**
     * GETs url with the user's token. The body goes to onRetryFailure (the callers' name for the
     * answer); a failure is tried again while the callback allows it, then goes to onRetryError.
     */
    @JvmStatic
    fun request(url: String?, callback: RetryingCallback) {
        if (url.isNullOrEmpty()) {
            callback.onRetryError(Exception("url is empty"))
            return
        }
        val headers = ArrayList<RequestParams.HeaderPair>()
        userInfo?.accessToken?.let { headers.add(RequestParams.HeaderPair("Authorization", "Bearer $it")) }
        DefaultHttpClient.getInstance().get(headers, url, object : RequestParams.ResponseCallback<Any?>() {
            override fun onSuccess(result: Any?) {
                callback.onRetryFailure((result as? HttpResult)?.url)
            }

            override fun onFailure(e: Exception?) {
                Logger.log(TAG, "request failed: $url ${e?.message}")
                if (callback.shouldRetry()) {
                    request(url, callback)
                } else {
                    callback.onRetryError(e)
                }
            }
        })
    }

    fun fetchDetail(url: String?, callback: RetryingCallback) = request(url, callback)

    fun loadUrl(url: String?, callback: RetryingCallback) = request(url, callback)

    private fun parse(json: String?): DeezerResult? =
        if (json.isNullOrEmpty()) null else JsonUtils.fromJson(json, DeezerResult::class.java)

    /** The home page: its list, or the answer itself when it holds no list (a message to show). */
    fun loadHome(listener: DeezerSearchListener) {
        val url = homeUrl
        request(url, object : RetryingCallback() {
            override fun onRetryError(e: Exception?) {
                listener.onError(e)
            }

            override fun onRetryFailure(body: String?) {
                val result = parse(body)
                if (result == null) {
                    listener.onError(Exception("bad answer"))
                    return
                }
                homeJson = body
                val list = result.getLPPlayMusicList(null, url)
                if (list != null) {
                    list.account = getAccount()
                    listener.onPlayMusicList(list)
                } else {
                    listener.onDeezerResult(result)
                }
            }
        })
    }

    /** The list behind item (its address). */
    fun loadItem(item: DeezerPlayItem?, callback: PlayMusicListCallback) {
        val url = item?.trackUrl
        request(url, object : RetryingCallback() {
            override fun onRetryError(e: Exception?) {
                callback.onError(e)
            }

            override fun onRetryFailure(body: String?) {
                val list = parse(body)?.getLPPlayMusicList(item, url)
                if (list == null) {
                    callback.onError(Exception("no list"))
                    return
                }
                list.account = getAccount()
                callback.onMusicList(list)
            }
        })
    }

    /**
     * An artist or genre page: the item as the page describes it, then one list per section (or
     * the page's own list when it has no sections).
     */
    @JvmStatic
    fun loadDetail(item: DeezerPlayItem?, callback: DeezerPlayItemCallback) {
        val url = item?.trackUrl
        request(url, object : RetryingCallback() {
            override fun onRetryError(e: Exception?) {
                callback.onError(e)
            }

            override fun onRetryFailure(body: String?) {
                val result = parse(body)
                if (result == null) {
                    callback.onError(Exception("bad answer"))
                    return
                }
                val father = result.getDeezerPlayItem(0, url, result)
                callback.onPlayItem(father)
                val lists = ArrayList<LPPlayMusicList?>()
                try {
                    val items = JSONObject(body!!).optJSONArray("items")
                    if (items != null) {
                        for (i in 0 until items.length()) {
                            val section = parse(items.optJSONObject(i)?.toString()) ?: continue
                            val list = section.getLPPlayMusicList(null, url) ?: continue
                            list.account = getAccount()
                            lists.add(list)
                        }
                    }
                } catch (e: Exception) {
                    Logger.log(TAG, "loadDetail: ${e.message}")
                }
                if (lists.isEmpty()) {
                    result.getLPPlayMusicList(father, url)?.let {
                        it.account = getAccount()
                        lists.add(it)
                    }
                }
                callback.onSuccess(lists)
            }
        })
    }

    // ---- lists to play ----

    /**
     * A list to play from header: item first, then next when given (both also the header's fast
     * play items), with the signed-in account.
     */
    fun createPlayList(header: DeezerPlayHeader?, item: DeezerPlayItem?, next: DeezerPlayItem?): LPPlayMusicList {
        val list = LPPlayMusicList()
        val playHeader = header?.cloneHeader() ?: DeezerPlayHeader().also {
            it.mediaSource = "Deezer2"
            it.headTitle = item?.trackName
        }
        val items = ArrayList<LPPlayItem>()
        val fast = ArrayList<DeezerPlayItem>()
        if (item != null) {
            items.add(item)
            fast.add(item)
        }
        if (next != null) {
            items.add(next)
            fast.add(next)
        }
        playHeader.fastPlayItems = fast
        list.header = playHeader
        list.list = items
        // The speaker starts at item, counted from 1 in the page (its SearchUrl).
        list.index = (item?.position ?: 0) + 1
        list.account = getAccount()
        return list
    }

    @JvmStatic
    fun createPlayMusicList(header: DeezerPlayHeader?, item: DeezerPlayItem?, next: DeezerPlayItem?): LPPlayMusicList =
        createPlayList(header, item, next)

    @JvmStatic
    fun toPlayMusicList(header: DeezerPlayHeader?, item: DeezerPlayItem?, next: DeezerPlayItem?): LPPlayMusicList =
        createPlayList(header, item, next)

    // ---- search ----

    /** The search categories of the home page (each item's address a template for the keyword). */
    @JvmStatic
    fun getSearchCategories(): LPPlayMusicList? {
        val json = homeJson ?: return null
        return try {
            val search = JSONObject(json).optJSONObject("search") ?: return null
            val result = parse(search.toString()) ?: return null
            result.getLPPlayMusicList(null, result.url)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * One page of results of type (an item type: 1 playlist, 2 album, 3 artist, 5 song...) for
     * keyword; a later page (offset > 0) follows the last answer's next address.
     */
    fun search(keyword: String, type: Int, offset: Int, limit: Int, callback: SearchCallback) {
        val category = getSearchCategories()?.list?.firstOrNull { (it as? DeezerPlayItem)?.itemType == type } as? DeezerPlayItem
        val url = if (offset > 0) {
            nextPages[type]
        } else {
            category?.trackUrl?.let { String.format(it, URLEncoder.encode(keyword, "utf-8")) }
        }
        if (url.isNullOrEmpty()) {
            callback.onError(Exception("no search address for type $type"))
            return
        }
        request(url, object : RetryingCallback() {
            override fun onRetryError(e: Exception?) {
                callback.onError(e)
            }

            override fun onRetryFailure(body: String?) {
                val list = parse(body)?.getLPPlayMusicList(category, url)
                if (list == null) {
                    callback.onError(Exception("no result"))
                    return
                }
                nextPages[type] = (list.header as? DeezerPlayHeader)?.next
                list.header?.isSearchType = true
                list.header?.headType = type
                list.account = getAccount()
                callback.onSuccess(list)
            }
        })
    }

    // ---- favorites ----

    /** The user's favorite tracks, artists, albums and playlists, sorted by item type. */
    fun loadFavorites(callback: FavoritesResultCallback) {
        request(favoritesUrl, object : RetryingCallback() {
            override fun onRetryError(e: Exception?) {
                callback.onError(e)
            }

            override fun onRetryFailure(body: String?) {
                val list = parse(body)?.getLPPlayMusicList(null, favoritesUrl)
                if (list == null) {
                    callback.onError(Exception("no favorites"))
                    return
                }
                val result = LPMSFavoriteResult()
                result.source = "Deezer2"
                result.account = getAccount()
                for (item in list.list ?: emptyList()) {
                    when ((item as? DeezerPlayItem)?.itemType) {
                        5 -> result.realResult.tracks.add(item)
                        3 -> result.realResult.artists.add(item)
                        2 -> result.realResult.albums.add(item)
                        1 -> result.realResult.playlists.add(item)
                    }
                }
                callback.onResult(result)
            }
        })
    }
}
