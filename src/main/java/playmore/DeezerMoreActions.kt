/*
 * Supplies the Deezer source's actions for the play-view more menu from one singleton whose fields
 * carry state between calls. bindDevice stores the device and its play info. ensureLogin then
 * checks for a logged-in account, requests user info if there is none, and loads the current
 * track's details through PlayInfoCallback. That callback stores the parsed item and switches
 * entries of enabled on or off. The like, detail and playlist actions later read that stored item,
 * and until it loads they work with a null item.
 */
package playmore

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.deezer2.RetryingCallback
import app.favorites2.PlayMusicListFactory
import app.playback2.MusicPlaybackHandler
import callback.ErrorCallback
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem
import com.zentalia.lpmsdeezer.bean.DeezerResult
import com.zentalia.lpmsdeezerui.page.FragDeezerDetail
import com.zentalia.lpmsdeezerui.page.FragDeezerIndex
import com.galsaza.model.DeviceItem
import com.galsaza.model.PresetModeItem
import com.galsaza.model.playviewmore.PlayMoreInfo
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc
import deezer2.DeezerService
import player.host.MediaInfoHolder
import prime.PrimeIdFormatter
import queue.QueueNames
import service.deezer.AppContextHolder

object DeezerMoreActions : PlayMoreManager() {
    private var device: DeviceItem? = null
    private var deezerItem: DeezerPlayItem? = null

    /**
     * Flags returned by getEnabledItems. Indices 2, 3 and 6 stay false and 7 to 9 stay true, while
     * PlayInfoCallback rewrites 0, 1, 4 and 5 for each loaded item.
     */
    private val enabled = booleanArrayOf(
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        true,
        true,
        true
    )

    private var playMoreInfo: PlayMoreInfo? = null

    /**
     * Only a non-empty prime id triggers a request. With no play info or an empty id, the callback
     * gets true at once, the same result that a finished request gives.
     */
    private fun loadPrimeInfo(callback: PlayMoreCallback?) {
        val info = playMoreInfo
        if (info != null) {
            val id = info.getPrimeid()
            if (id != null && id.length > 0) {
                val formattedId = PrimeIdFormatter.format(id)
                AppContextHolder.request(formattedId, PlayInfoCallback(formattedId, callback))
                return
            }
        }
        callback?.onResult(true)
    }

    override fun bindDevice(device: DeviceItem?) {
        // A null device is ignored, so the previous device and play info stay in place.
        if (device == null) return
        DeezerMoreActions.device = device
        playMoreInfo = createPlayMoreInfo(device)
    }

    /**
     * Clears MediaInfoHolder.ready before any lookup. The callback gets onFailure only when the
     * user-info request fails; every path past login ends in onResult(true).
     */
    override fun ensureLogin(callback: PlayMoreCallback?) {
        MediaInfoHolder.ready = false
        val userId = PlayMusicListFactory
            .getAccountForSource("Deezer2")
            .getUserId()
        if (!TextUtils.isEmpty(userId)) {
            loadPrimeInfo(callback)
        } else {
            DeezerService.getUserInfo(device, LoginCallback(callback))
        }
    }

    override fun getEnabledItems(): BooleanArray = enabled

    override fun onStart(callback: PlayMoreCallback?) {
    }

    override fun onStop(callback: PlayMoreCallback?) {
    }

    override fun onPause(callback: PlayMoreCallback?) {
    }

    override fun onCreate(activity: Activity?) {
    }

    /**
     * Builds a preset from the album of the loaded play info, with search id and page counts at
     * zero and no url or metadata. It then saves the preset through PubPresetFuc in play-view
     * mode.
     */
    override fun addToPresets(
        activity: Activity?,
        parent: View?,
        searchUrl: String?,
        title: String?,
    ) {
        val presetModeItem = PresetModeItem()
        presetModeItem.activity = activity
        presetModeItem.parent = parent
        presetModeItem.search_id = 0L
        presetModeItem.searchUrl = searchUrl
        presetModeItem.title = QueueNames.normalize(title)
        presetModeItem.search_page = 0
        presetModeItem.page_count = 0
        presetModeItem.strImgUrl = playMoreInfo?.getAlbumInfo()?.getAlbumArtURI()
        // Appending the local time to the normalized title gives saves of the same title made at
        // different times different queue names.
        presetModeItem.queueName = (QueueNames.normalize(title) + PresetModeItem.getLocalFormatTime())
        presetModeItem.requestQuality = playMoreInfo?.getAlbumInfo()?.actualQuality
        presetModeItem.sourceType = "Deezer2"
        presetModeItem.Url = null
        presetModeItem.Metadata = null
        presetModeItem.isRadio = false
        presetModeItem.loginUserName = AppContextHolder.getAccount().getUserId()
        val pubPresetFuc = PubPresetFuc()
        pubPresetFuc.setPlayView(true)
        pubPresetFuc.doPresetAlbums(presetModeItem)
    }

    override fun supportsLike(): Boolean {
        return true
    }

    override fun queryLikeStatus(callback: PlayMoreCallback?) {
        // Reports false when no item has loaded or the item has no collection data.
        callback?.onResult(
            deezerItem?.getCollection()?.isStatus() ?: false
        )
    }

    override fun addToFavorites(callback: PlayMoreCallback?) {
        // When no item has loaded, a null url is passed on. Both this method and
        // removeFromFavorites request the same collection track url and share TrackUrlCallback.
        val url = deezerItem?.getCollection()?.getTrackUrl()
        AppContextHolder.request(url, TrackUrlCallback(callback))
    }

    override fun removeFromFavorites(callback: PlayMoreCallback?) {
        val url = deezerItem?.getCollection()?.getTrackUrl()
        AppContextHolder.request(url, TrackUrlCallback(callback))
    }

    override fun checkAvailability(callback: PlayMoreCallback?) {
        callback?.onResult(false)
    }

    override fun openArtistDetail(activity: Activity?) {
        if (activity is FragmentActivity) {
            val nextFrag = FragDeezerDetail()
            val item = deezerItem
            val artist = item?.getArtist()
            // The artist is null when no item has loaded, and it is passed to the detail page as
            // it is.
            nextFrag.setPlayItemOnly(artist)
            FragmentUtils.replaceFragment(
                MusicPlaybackHandler.getInstance().getPlayFragment(),
                nextFrag,
                true
            )
        }
    }

    override fun openAlbumDetail(activity: Activity?) {
        if (activity is FragmentActivity) {
            val nextFrag = FragDeezerDetail()
            val item = deezerItem
            val album = item?.getAlbum()
            nextFrag.setPlayItemOnly(album)
            FragmentUtils.replaceFragment(
                MusicPlaybackHandler.getInstance().getPlayFragment(),
                nextFrag,
                true
            )
        }
    }

    override fun addToPlaylist(activity: Activity?) {
        if (activity is FragmentActivity) {
            val controlId = getPlayControlId()
            val item = deezerItem
            FragDeezerIndex.openInActivity(activity, controlId, item?.getPlaylistInsert())
        }
    }

    class LoginCallback(private val callback: PlayMoreCallback?) : ErrorCallback {
        /**
         * aliasName is not used. A successful login continues on the same path as an account that
         * is already logged in.
         */
        override fun onSuccess(aliasName: String?) {
            loadPrimeInfo(callback)
        }

        override fun onFailure(error: String?) {
            callback?.onFailure()
        }

        override fun onError(e: Exception?) {
            callback?.onFailure()
        }
    }

    class PlayInfoCallback(
        private val primeId: String?, private val callback: PlayMoreCallback?,
    ) : RetryingCallback() {
        /**
         * This handler receives the response body. If the JSON does not parse, it reports true
         * as an error does, and the previous flags stay.
         */
        override fun onRetryFailure(response: String?) {
            // A parsed result replaces deezerItem with the item getDeezerPlayItem returns for
            // primeId, null included. For a null item, all four flags below turn false.
            val result = JsonUtils.fromJson(response, DeezerResult::class.java)
            if (result != null) {
                val deezerPlayItem: DeezerPlayItem? = result.getDeezerPlayItem(0, primeId, result)
                deezerItem = deezerPlayItem
                // A url counts only if it has at least one character. For example, a 20-character
                // url sets the flag to true, while a null or empty url sets it to false.
                enabled[0] = (deezerPlayItem?.getCollection()?.getTrackUrl()?.length ?: 0) > 0
                enabled[1] =
                    (deezerPlayItem?.getPlaylistInsert()?.getTrackUrl()?.length ?: 0) > 0
                enabled[4] = deezerPlayItem?.getArtist() != null
                enabled[5] = deezerPlayItem?.getAlbum() != null
                callback?.onResult(true)
            } else {
                callback?.onResult(true)
            }
        }

        /**
         * A failed request still reports true and keeps the old item and flags.
         */
        override fun onRetryError(e: Exception?) {
            callback?.onResult(true)
        }
    }

    class TrackUrlCallback(private val callback: PlayMoreCallback?) : RetryingCallback() {
        /**
         * Any response counts as success; only an exception reaches onFailure.
         */
        override fun onRetryFailure(response: String?) {
            callback?.onResult(true)
        }

        override fun onRetryError(e: Exception?) {
            callback?.onFailure()
        }
    }
}
