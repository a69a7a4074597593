/*
 * Holds the signed-in SoundCloud account and sends its authenticated requests. Every network call
 * goes through send, which reads the access token from SoundCloudTokenManager on each request, so
 * sign-in state is not cached here; without a token or address the callback gets an error before
 * anything is sent. Favourites are fetched by chaining three GETs, each started from the previous
 * one's callback, and merged into one LPMSFavoriteResult. Like, unlike and item lookups first fill
 * a missing urn on the item from its type and track id.
 */
package soundcloud

import android.content.Context
import android.text.TextUtils
import app.network.ApiClient
import app.playlist.listener.PlayListListener
import app.playlist.listener.SoundCloudCallback
import callback.FavoritesResultCallback
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPMSFavoriteResult
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmssoundcloud.auth.SoundCloudTokenManager
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult
import com.zentalia.lpmssoundcloud.bean.SoundCloudUserInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import soundcloud.urls.SoundCloudUrls
import java.io.IOException

/**
 * The SoundCloud account in use (the one the speaker holds, SoundCloudTokenManager) and the
 * SoundCloud calls made with it: search, an item's detail, liking and unliking, removing a track
 * from a playlist. A callback gets the body of a 2xx answer, else the error.
 */
object AccountHolder {
    /**
     * Lets Java callers write AccountHolder.instance; it is the object itself.
     */
    @JvmField
    val instance: AccountHolder = this

    private var httpsSupported = false
    /**
     * Backs both useSecureAuth and isCodeVerifierRequired; false until setServiceSupported is
     * called.
     */
    private var serviceSupported = false

    /** Called once at start; the account is read from the store when needed. */
    fun init(context: Context?, deviceObservable: Any?) {
    }

    fun setHttpsSupported(supported: Boolean) {
        httpsSupported = supported
    }

    /** Whether the speaker's SoundCloud service signs in with PKCE (the secure sign-in page). */
    fun setServiceSupported(supported: Boolean) {
        serviceSupported = supported
    }

    fun useSecureAuth(): Boolean = serviceSupported

    fun isCodeVerifierRequired(): Boolean = serviceSupported

    fun getCurrent(): SoundCloudUserInfo? = SoundCloudTokenManager.getUserInfo()

    fun getCurrentUser(): SoundCloudUserInfo? = getCurrent()

    /**
     * A user with a null or empty access token counts as signed out.
     */
    fun isLoggedIn(): Boolean = !TextUtils.isEmpty(getCurrent()?.accessToken)

    /** Identifies the account (its user), for lists loaded for it. */
    val accountKey: String
        get() = getCurrent()?.userId ?: ""

    /**
     * Builds a new LPAccount on each call; when nobody is signed in only source is set.
     */
    @JvmStatic
    fun getAccount(): LPAccount {
        val account = LPAccount()
        account.source = "SoundCloud"
        getCurrent()?.let {
            account.userId = it.userId
            account.userName = it.userName
            account.token = it.accessToken
            account.refreshToken = it.refreshToken
        }
        return account
    }

    /** Searches keyword (5 tracks, 1 playlists, 2 albums, 3 users) from offset, 200 at a time. */
    fun search(keyword: String?, type: Int, offset: Int, listener: PlayListListener) {
        val url = SoundCloudUrls.searchUrl(type, keyword ?: "", offset, 200)
        send(url, "GET", object : SoundCloudCallback {
            override fun onSuccess(content: String) {
                val result = JsonUtils.fromJson(content, SoundCloudRequestResult::class.java)
                // An answer that does not parse is reported with its raw body as the error
                // message.
                if (result == null) {
                    listener.onError(Exception(content))
                } else {
                    // A search list: a tapped result plays or opens under the account and goes into the history.
                    listener.onPlayListLoaded(result.getLPPlayMusicList(null, url).also { it.account = getAccount(); it.header?.isSearchType = true })
                }
            }

            override fun onError(e: Exception?) {
                listener.onError(e ?: Exception("search failed"))
            }
        })
    }

    /**
     * The account's favourites for the favourites page: liked tracks, liked playlists and followed
     * users (as artists), read one after another; a group that fails to load stays empty.
     */
    fun loadFavorites(callback: FavoritesResultCallback) {
        if (!isLoggedIn()) {
            callback.onError(Exception("not login"))
            return
        }
        val result = LPMSFavoriteResult()
        result.source = "SoundCloud"
        result.account = getAccount()
        // Each pair ties an address to the list in result that its items go into; the order of the
        // pairs is the order of the requests.
        val groups = listOf(
            SoundCloudUrls.likedTracksUrl(200) to result.realResult.tracks,
            SoundCloudUrls.likedPlaylistsUrl(0, 200) to result.realResult.playlists,
            SoundCloudUrls.followingsUrl(200, 0) to result.realResult.artists,
        )
        loadFavoriteGroup(groups, 0, result, callback)
    }

    private fun loadFavoriteGroup(
        groups: List<Pair<String, MutableList<LPPlayItem>>>, at: Int,
        result: LPMSFavoriteResult, callback: FavoritesResultCallback
    ) {
        // Past the last group the callback gets the result exactly once, even if every request
        // failed and all three lists are empty.
        if (at >= groups.size) {
            callback.onResult(result)
            return
        }
        val (url, target) = groups[at]
        send(url, "GET", object : SoundCloudCallback {
            override fun onSuccess(content: String) {
                // An unparsable body or a null list adds nothing.
                JsonUtils.fromJson(content, SoundCloudRequestResult::class.java)
                    ?.getLPPlayMusicList(SoundCloudPlayItem(), url)?.list?.let { target.addAll(it) }
                // The next request starts only from this callback, so the three requests run one
                // after another, never in parallel.
                loadFavoriteGroup(groups, at + 1, result, callback)
            }

            override fun onError(e: Exception?) {
                // A failed group is skipped rather than ending the chain.
                loadFavoriteGroup(groups, at + 1, result, callback)
            }
        })
    }

    /** The detail of an item named by its address or URN (a user, track or playlist). */
    fun getItemDetail(urn: String?, callback: SoundCloudCallback) {
        // A null urn becomes the empty string and falls through to trackUrl.
        val target = urn ?: ""
        // For example "soundcloud:users:123" asks userUrl for "123", while a playlist urn or a
        // track id goes in whole.
        val url = when {
            target.startsWith("http") -> target
            target.startsWith("soundcloud:users:") -> SoundCloudUrls.userUrl(target.substringAfterLast(':'))
            target.startsWith("soundcloud:playlists:") -> SoundCloudUrls.playlistUrl(target)
            else -> SoundCloudUrls.trackUrl(target)
        }
        send(url, "GET", callback)
    }

    fun searchArtist(artist: String?, callback: SoundCloudCallback) {
        getItemDetail(artist, callback)
    }

    fun searchTrack(item: SoundCloudPlayItem?, callback: SoundCloudCallback) {
        getItemDetail(urnOf(item), callback)
    }

    private fun urnOf(item: SoundCloudPlayItem?): String? {
        item ?: return null
        // Writes the built urn back into the item, so later calls reuse it; itemType 3 with
        // trackId "42" gives "soundcloud:users:42", and any type other than 1, 2 or 3 gives a
        // track urn.
        if (TextUtils.isEmpty(item.urn)) {
            item.urn = when (item.itemType) {
                1, 2 -> "soundcloud:playlists:"
                3 -> "soundcloud:users:"
                else -> "soundcloud:tracks:"
            } + item.trackId
        }
        return item.urn
    }

    fun like(item: SoundCloudPlayItem?, callback: SoundCloudCallback) {
        // Called for its effect on item: getLikeUrl then sees a filled urn.
        urnOf(item)
        send(SoundCloudUrls.getLikeUrl(item), "PUT", callback)
    }

    fun unlike(item: SoundCloudPlayItem?, callback: SoundCloudCallback) {
        urnOf(item)
        send(SoundCloudUrls.getLikeUrl(item), "DELETE", callback)
    }

    fun addTrackToFavorites(item: SoundCloudPlayItem?, callback: SoundCloudCallback) {
        like(item, callback)
    }

    fun removeTrackFromFavorites(item: SoundCloudPlayItem?, callback: SoundCloudCallback) {
        unlike(item, callback)
    }

    fun removeFromPlaylist(trackUrn: String?, playlistUrn: String?, callback: SoundCloudCallback) {
        // Either id empty fails at once without a request.
        if (trackUrn.isNullOrEmpty() || playlistUrn.isNullOrEmpty()) {
            callback.onError(Exception("nothing to remove"))
            return
        }
        send(SoundCloudUrls.playlistTrackUrl(trackUrn, playlistUrn), "DELETE", callback)
    }

    private fun send(url: String?, method: String, callback: SoundCloudCallback) {
        val token = getCurrent()?.accessToken
        // A missing token is reported first, even when the address is missing too.
        if (url.isNullOrEmpty() || token.isNullOrEmpty()) {
            callback.onError(Exception(if (token.isNullOrEmpty()) "not signed in" else "no address"))
            return
        }
        // OkHttp requires a body for PUT and POST, so an empty one without a media type is sent;
        // other methods get none.
        val body = if (method == "PUT" || method == "POST") ByteArray(0).toRequestBody(null) else null
        val request = Request.Builder().url(url).method(method, body)
            .header("Authorization", "OAuth $token")
            .header("Accept", "application/json")
            .build()
        // enqueue runs the request on OkHttp's worker threads, so the callbacks below arrive off
        // the main thread.
        ApiClient.getInstance().client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read fully before the response is closed; a read failure closes it
                // and reports the error instead of success.
                val content = try {
                    response.body?.string() ?: ""
                } catch (e: IOException) {
                    response.close()
                    callback.onError(e)
                    return
                }
                response.close()
                // A non-2xx answer becomes an error whose message is the status code, a space and
                // the body.
                if (response.isSuccessful) callback.onSuccess(content) else callback.onError(Exception("${response.code} $content"))
            }
        })
    }
}
