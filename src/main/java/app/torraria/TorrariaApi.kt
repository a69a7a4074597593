/*
 * Wraps the Torraria web API in callback-style calls, each built from HeaderUtils' default headers
 * plus a Bearer token from RhapsodyApi.buildAccount() and sent through DefaultHttpClient. Reads go
 * through getData, whose GetDataCallback parses the reply into a TorrariaRequestResult, saves it
 * in RhapsodyCache under the request url, and passes it to a typed callback that maps it to Album,
 * Artist, Playlists, Tracks or a favorite flag. Writes (post, put, delete) only check the reply
 * and forward it to a NoOpCallback. Paged track lists follow meta.query.next, either over the
 * network (getTracksPaged) or synchronously from the cache (collectTracks).
 */
package app.torraria

import rhapsody.ApiUrls

import app.callback.BooleanCallback
import app.callback.TorrariaResultCallback
import logging.Logger
import app.net.DefaultHttpClient
import app.net.HeaderUtils
import app.net.HttpResult
import app.net.NoOpCallback
import app.net.RequestParams
import com.google.gson.reflect.TypeToken
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.galsaza.model.CacheEntry
import com.galsaza.model.rhapsody.Album
import com.galsaza.model.rhapsody.Artist
import com.galsaza.model.rhapsody.Playlists
import com.galsaza.model.rhapsody.Tags
import com.galsaza.model.rhapsody.Tracks
import com.galsaza.view.pagesmsccontent.rhapsody.newapi.bean.TorrariaRequestResult
import rhapsody.DataCallback
import rhapsody.RhapsodyApi
import rhapsody.RhapsodyCache

object TorrariaApi {

    /**
     * Always skips the cache, so the flag comes from a fresh request; FavoriteCheckCallback turns
     * the first status entry into the boolean.
     */
    fun checkFavorite(url: String?, callback: BooleanCallback?) {
        getData(url, false, FavoriteCheckCallback(callback))
    }

    /**
     * A null or empty url returns before any request, so callback is never called in that case;
     * the token is read from the account on every call.
     */
    fun deleteUrl(url: String?, callback: NoOpCallback?) {
        Logger.log("LPMSRhapsody", "Torraria delete url = $url")
        if (url.isNullOrEmpty()) return
        val pairs = HeaderUtils.headerPairs()
        pairs.add(RequestParams.HeaderPair("Authorization"
            , "Bearer ${RhapsodyApi.buildAccount().token}"))
        DefaultHttpClient.getInstance().delete(pairs, url, DeleteCallback(callback))
    }

    fun getAlbums(url: String?, useCache: Boolean, callback: DataCallback<Album>?){
        getData(url, useCache, AlbumCallback(callback))
    }

    /**
     * Starts a network-only walk over all pages. resultTracks is filled in place across pages, and
     * callback fires once with the full list after the last page, or with onFailure if any page
     * fails or nothing was collected.
     */
    fun getTracksPaged(url: String?, resultTracks: ArrayList<Tracks>, callback: DataCallback<Tracks>?){
        getData(url, false, PagedTracksCallback(resultTracks, callback))
    }

    /**
     * Synchronous, cache-only counterpart of getTracksPaged: it loads the cached reply for url,
     * appends its tracks, then recurses on the next page. The walk stops at the first page that is
     * not cached, has an empty body, does not parse, or has no next link. The same list is
     * returned in every case, so it holds only pages that GetDataCallback saved earlier.
     */
    fun collectTracks(url: String?, resultTracks: ArrayList<Tracks>):ArrayList<Tracks>{
        val bytes = RhapsodyCache.getInstance().load(url, "")?.body
        val content = if (bytes != null && bytes.isNotEmpty()) String(bytes) else null
        val result = if (content != null) JsonUtils.fromJson(content, TorrariaRequestResult::class.java) else null
        result?.apply {
            this.getResultList(this.tracks ?: this.favorites?.data?.tracks)?.forEach {
                val aTrack = Tracks()
                aTrack.id = it.id
                aTrack.name = it.name
                aTrack.disc = it.disc.toString()
                aTrack.duration = it.playbackSeconds.toInt()

                val aArtist = Artist()
                aArtist.id = it.artistId
                aArtist.name = it.artistName
                aTrack.artist = aArtist

                val aAlbum = Album()
                aAlbum.id = it.albumId
                aAlbum.name = it.albumName
                aTrack.album = aAlbum

                resultTracks.add(aTrack)
            }
            // Example: a next value of "/a?offset=10" gives ApiUrls.torrariaHttps +
            // "/v2.2/a?offset=10". This is the same url form PagedTracksCallback requests, so the
            // cache key matches a page that was fetched that way.
            val next = this.meta?.query?.next
            if (next != null && next.isNotEmpty()) {
                return collectTracks(ApiUrls.torrariaHttps + "/v2.2" + next, resultTracks)
            }
        }
        return resultTracks
    }

    fun getArtists(url: String?, useCache: Boolean, callback: DataCallback<Artist>?){
        getData(url, useCache, ArtistCallback(callback))
    }

    /**
     * With useCache, a cached reply is delivered first and the network request still runs.
     * callback.onResult can therefore be invoked twice for one call, cached then fresh, and
     * callers must tolerate the repeat.
     */
    fun getData(url: String?, useCache: Boolean, callback: TorrariaResultCallback?) {
        Logger.log("LPMSRhapsody", "Torraria getData url = $url")
        if (url.isNullOrEmpty()) return

        //Show cache first
        if (useCache) {
            // The lookup key is the exact url with user name "", the same key GetDataCallback
            // saves with; an empty body counts as a miss.
            val bytes = RhapsodyCache.getInstance().load(url, "")?.body
            val content = if (bytes != null && bytes.isNotEmpty()) String(bytes) else null
            val result = if (content != null) JsonUtils.fromJson(content, TorrariaRequestResult::class.java) else null
            result?.run {
                callback?.onResult(this)
            }
        }
        val pairs = HeaderUtils.headerPairs()
        pairs.add(RequestParams.HeaderPair("Authorization"
            , "Bearer ${RhapsodyApi.buildAccount().token}"))
        // GetDataCallback keeps url so the fresh reply can be cached under it.
        DefaultHttpClient.getInstance().getWithHeaders(pairs, url, GetDataCallback(url, callback))
    }

    fun getPlaylists(url: String?, useCache: Boolean, callback: DataCallback<Playlists>?){
        getData(url, useCache, PlaylistCallback(callback))
    }

    fun getTracks(url: String?, useCache: Boolean, callback: DataCallback<Tracks>?){
        getData(url, useCache, TrackCallback(callback))
    }

    /**
     * As in putData and deleteUrl, an empty url skips the request without notifying callback; data
     * is handed to DefaultHttpClient.post unchanged.
     */
    fun postData(url: String?, data: String?, callback: NoOpCallback?) {
        Logger.log("LPMSRhapsody", "Torraria post url = $url")
        Logger.log("LPMSRhapsody", "Torraria post data = $data")
        if (url.isNullOrEmpty()) return
        val pairs = HeaderUtils.headerPairs()
        pairs.add(RequestParams.HeaderPair("Authorization"
            , "Bearer ${RhapsodyApi.buildAccount().token}"))
        DefaultHttpClient.getInstance().post(url, PostCallback(callback), pairs, data)
    }

    fun putData(url: String?, data: String?, callback: NoOpCallback?) {
        Logger.log("LPMSRhapsody", "Torraria put url = $url")
        Logger.log("LPMSRhapsody", "Torraria put data = $data")
        if (url.isNullOrEmpty()) return
        val pairs = HeaderUtils.headerPairs()
        pairs.add(RequestParams.HeaderPair("Authorization"
            , "Bearer ${RhapsodyApi.buildAccount().token}"))
        DefaultHttpClient.getInstance().put(url, PutCallback(callback), pairs, data)
    }

    class FavoriteCheckCallback(private val callback: BooleanCallback?): TorrariaResultCallback {
        override fun onResult(result: TorrariaRequestResult) {
            // apply is inline, so the return inside it leaves onResult after reporting the flag.
            // With no status entry, the code falls through to onError with an empty-message
            // exception.
            result.getResultList(result.status ?: result.favorites?.data?.status)?.firstOrNull()?.apply {
                callback?.onResult(this.isFavorite)
                return
            }
            onError(Exception(""))
        }

        override fun onError(e: Exception?) {
            callback?.onError(e)
        }
    }

    /**
     * Counts the call as successful when the status is in 200..299 or the HttpResult's url value
     * is non-empty. Anything else, including a reply that is not an HttpResult (errorCode stays
     * -1), is reported through onError2.
     */
    class DeleteCallback(private val callback: NoOpCallback?): NoOpCallback() {
        override fun onSuccess2(o: Any?) {
            var errorCode = -1
            var result = ""
            (o as? HttpResult)?.run {
                errorCode = statusCode
                result = url
                Logger.log("LPMSRhapsody", "Torraria delete code = $errorCode result = $result")

                if ((statusCode in 200..299) || result.isNotEmpty()) {
                    callback?.onSuccess2(o)
                    return
                }
            }
            onError2(Exception("errorCode = $errorCode result = $result"))
        }

        override fun onError2(e: Exception?) {
            Logger.log("LPMSRhapsody", "Torraria delete error = ${e?.message}")
            callback?.onError2(e)
        }
    }

    class AlbumCallback(private val callback: DataCallback<Album>?): TorrariaResultCallback {
        /**
         * Subclassing TypeToken keeps ArrayList<String> available at runtime, so the tags can be
         * rebuilt as a typed string list.
         */
        class StringListToken: TypeToken<ArrayList<String>>()

        /**
         * A null result list leaves albumList empty, and onSuccess is still called with it rather
         * than onFailure; the artist, playlist and track callbacks behave the same way.
         */
        override fun onResult(result: TorrariaRequestResult) {
            val albumList = ArrayList<Album>()
            result.getResultList(result.albums ?: result.favorites?.data?.albums)?.forEach {
                val tmpAlbum = Album()
                tmpAlbum.id = it.id
                tmpAlbum.name = it.name
                tmpAlbum.label = it.label
                tmpAlbum.discCount = it.discCount.toString()

                val tmpArtist = Artist()
                tmpArtist.name = it.artistName
                tmpArtist.id = it.artistId
                // The artist id falls back in order: artistId, then
                // contributingArtists.mainartist, then primaryArtist. Each step runs only when the
                // previous one left the id null or empty.
                if (tmpArtist.id.isNullOrEmpty()) {
                    tmpArtist.id = it.contributingArtists?.mainartist
                }
                if (tmpArtist.id.isNullOrEmpty()) {
                    tmpArtist.id = it.contributingArtists?.primaryArtist
                }

                tmpAlbum.artist = tmpArtist

                val tmpTags = Tags()
                // The tags are serialized to JSON and parsed back as ArrayList<String>, turning
                // whatever type it.tags has into a plain string list.
                tmpTags.tags = JsonUtils.fromJsonWithType(JsonUtils.toJson(it.tags), StringListToken())
                tmpAlbum.tags = tmpTags
                albumList.add(tmpAlbum)
            }

            callback?.onSuccess(albumList)
        }

        override fun onError(e: Exception?) {
            callback?.onFailure(e)
        }
    }

    class PagedTracksCallback(private val resultTracks: ArrayList<Tracks>, private val callback: DataCallback<Tracks>?): TorrariaResultCallback {
        override fun onResult(result: TorrariaRequestResult) {

            result.getResultList(result.tracks ?: result.favorites?.data?.tracks)?.forEach {
                val aTrack = Tracks()
                aTrack.id = it.id
                aTrack.name = it.name
                aTrack.disc = it.disc.toString()
                aTrack.duration = it.playbackSeconds.toInt()

                val aArtist = Artist()
                aArtist.id = it.artistId
                aArtist.name = it.artistName
                aTrack.artist = aArtist

                val aAlbum = Album()
                aAlbum.id = it.albumId
                aAlbum.name = it.albumName
                aTrack.album = aAlbum

                resultTracks.add(aTrack)
            }
            // Each further page goes through getTracksPaged with the same list and callback, so
            // only the last page's callback reports. For example, pages of 50 and 20 tracks end in
            // one onSuccess holding 70.
            val next = result.meta?.query?.next
            if (next != null && next.isNotEmpty()) {
                return getTracksPaged(ApiUrls.torrariaHttps + "/v2.2" + next, resultTracks, callback)
            }
            // An empty total, such as a single page with no tracks, is reported as a failure,
            // unlike TrackCallback.
            if (resultTracks.isNotEmpty()) {
                callback?.onSuccess(resultTracks)
            } else {
                onError(Exception("null result"))
            }
        }

        override fun onError(e: Exception?) {
            callback?.onFailure(e)
        }
    }

    class ArtistCallback(private val callback: DataCallback<Artist>?): TorrariaResultCallback {
        override fun onResult(result: TorrariaRequestResult) {
            val artistList = ArrayList<Artist>()
            result.getResultList(result.artists ?: result.favorites?.data?.artists)?.forEach {
                val tmpArtist = Artist()
                tmpArtist.id = it.id
                tmpArtist.name = it.name
                artistList.add(tmpArtist)
            }

            callback?.onSuccess(artistList)
        }

        override fun onError(e: Exception?) {
            callback?.onFailure(e)
        }
    }

    class GetDataCallback(private val url: String?, private val callback: TorrariaResultCallback?):
        NoOpCallback() {
        override fun onSuccess2(o: Any?) {
            var errorCode = -1
            var result = ""
            (o as? HttpResult)?.run {
                errorCode = statusCode
                result = url
                val requestResult = JsonUtils.fromJson(url, TorrariaRequestResult::class.java)
                // If fromJson returns null, nothing is cached and the call ends in onError2 with
                // the status code and text.
                requestResult?.run {
                    CacheEntry().apply {
                        // The cache key is the exact request url with user name "", matching the
                        // lookups in getData and collectTracks. A url that differs in any
                        // character misses the cache.
                        this.url = this@GetDataCallback.url
                        body = result.toByteArray()
                        userName = ""
                    }.run {
                        RhapsodyCache.getInstance().save(this)
                    }
                    // The reply is cached before callback sees it, so a later getData with
                    // useCache, or collectTracks, for the same url finds it.
                    callback?.onResult(this)
                    return
                }
            }
            onError2(Exception("errorCode = $errorCode result = $result"))
        }

        /**
         * Both transport errors and unparsed replies end here and reach the typed callback's
         * onError, which the data callbacks turn into DataCallback.onFailure.
         */
        override fun onError2(e: Exception?) {
            Logger.log("LPMSRhapsody", "Torraria getData error = ${e?.message}")
            callback?.onError(e)
        }
    }

    class PlaylistCallback(private val callback: DataCallback<Playlists>?): TorrariaResultCallback {
        override fun onResult(result: TorrariaRequestResult) {
            val playlistList = ArrayList<Playlists>()
            result.getResultList(result.playlists ?: result.favorites?.data?.playlists)?.forEach {
                val tmpPlaylist = Playlists()
                tmpPlaylist.id = it.id
                tmpPlaylist.name = it.name
                tmpPlaylist.description = it.description
                // The follower and track counts are stored as strings via toString.
                tmpPlaylist.numberOfFollowers = it.favoriteCount.toString()
                tmpPlaylist.numberOfTracks = it.trackCount.toString()
                playlistList.add(tmpPlaylist)
            }

            callback?.onSuccess(playlistList)
        }

        override fun onError(e: Exception?) {
            callback?.onFailure(e)
        }
    }

    /**
     * Single-page track mapping: unlike PagedTracksCallback, it ignores meta.query.next and
     * reports even an empty list as success.
     */
    class TrackCallback(private val callback: DataCallback<Tracks>?): TorrariaResultCallback {
        override fun onResult(result: TorrariaRequestResult) {
            val tracksList = ArrayList<Tracks>()
            result.getResultList(result.tracks ?: result.favorites?.data?.tracks)?.forEach {
                val tmpTrack = Tracks()
                tmpTrack.id = it.id
                tmpTrack.name = it.name
                tmpTrack.disc = it.disc.toString()
                tmpTrack.duration = it.playbackSeconds.toInt()

                val tmpArtist = Artist()
                tmpArtist.id = it.artistId
                tmpArtist.name = it.artistName
                tmpTrack.artist = tmpArtist

                val tmpAlbum = Album()
                tmpAlbum.id = it.albumId
                tmpAlbum.name = it.albumName
                tmpTrack.album = tmpAlbum

                tracksList.add(tmpTrack)
            }

            callback?.onSuccess(tracksList)
        }

        override fun onError(e: Exception?) {
            callback?.onFailure(e)
        }
    }

    /**
     * Uses the same success rule as DeleteCallback: a 2xx status or a non-empty url value on the
     * HttpResult.
     */
    class PostCallback(private val callback: NoOpCallback?): NoOpCallback() {
        override fun onSuccess2(o: Any?) {
            var errorCode = -1
            var result = ""
            (o as? HttpResult)?.run {
                errorCode = statusCode
                result = url
                Logger.log("LPMSRhapsody", "Torraria post code = $errorCode result = $result")

                if ((statusCode in 200..299) || result.isNotEmpty()) {
                    callback?.onSuccess2(o)
                    return
                }
            }
            onError2(Exception("errorCode = $errorCode result = $result"))
        }

        override fun onError2(e: Exception?) {
            Logger.log("LPMSRhapsody", "Torraria post error = ${e?.message}")
            callback?.onError2(e)
        }
    }

    /**
     * Uses the same success rule as PostCallback; only the log labels differ.
     */
    class PutCallback(private val callback: NoOpCallback?): NoOpCallback() {
        override fun onSuccess2(o: Any?) {
            var errorCode = -1
            var result = ""
            (o as? HttpResult)?.run {
                errorCode = statusCode
                result = url
                Logger.log("LPMSRhapsody", "Torraria put code = $errorCode result = $result")

                if ((statusCode in 200..299) || result.isNotEmpty()) {
                    callback?.onSuccess2(o)
                    return
                }
            }

            onError2(Exception("errorCode = $errorCode result = $result"))
        }

        override fun onError2(e: Exception?) {
            Logger.log("LPMSRhapsody", "Torraria put error = ${e?.message}")
            callback?.onError2(e)
        }
    }
}
