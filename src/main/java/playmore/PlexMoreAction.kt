/*
 * Supplies the Plex entries of the player's more-options menu as one shared singleton. bindDevice
 * stores the device and the PlayMoreInfo built from it. ensureLogin then uses that info to decide
 * which menu flags are on and reports through the callback whether a Plex login exists. The other
 * actions turn the stored info into a PlexPlayItem and open the Plex pages. bindDevice must run
 * first; without it every id is null, so flags 1, 3, 4 and 5 go false and the built item carries
 * null fields.
 */
package playmore

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import callback.ErrorCallback
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmsplex.bean.PlexPlayItem
import com.zentalia.lpmsplexui.page.FragPlexIndex
import com.zentalia.lpmsplexui.utils.PlexSourceUtil
import com.galsaza.model.DeviceItem
import com.galsaza.model.playviewmore.PlayMoreInfo
import player.host.MediaInfoHolder
import app.favorites2.PlayMusicListFactory
import app.playback2.MusicPlaybackHandler
import plex.PlexServerConfig

object PlexMoreAction : PlayMoreManager() {
    private var playMoreInfo: PlayMoreInfo? = null
    private var device: DeviceItem? = null

    // Menu entries to show; entries are switched on or off in ensureLogin depending on the track's ids
    private val visibleFlags = booleanArrayOf(
        false, false, false, false, false, false, false, false, false, true
    )

    override fun supportsLike(): Boolean = true

    override fun bindDevice(device: DeviceItem?) {
        // A null device leaves the previous device and info in place.
        if (device == null) return
        this.device = device
        playMoreInfo = createPlayMoreInfo(device)
    }

    override fun onCreate(activity: Activity) {
        // Any activity that is not a FragmentActivity is ignored without error.
        if (activity !is FragmentActivity) return
        val plexPlayItem = buildPlexPlayItem()
        val plexPlayFragment = FragPlexIndex().apply {
            setPlayItem(plexPlayItem)
            setIsCollection(true)
        }
        FragmentUtils.replaceFragmentInActivity(
            activity, plexPlayFragment, getPlayControlId(), true, true
        )
    }

    override fun addToPlaylist(activity: Activity) {
        if (activity !is FragmentActivity) return
        val plexPlayItem = buildPlexPlayItem()
        val plexPlayFragment = FragPlexIndex().apply {
            setPlayItem(plexPlayItem)
            setIsPlaylist(true)
        }
        FragmentUtils.replaceFragmentInActivity(
            activity, plexPlayFragment, getPlayControlId(), true, true
        )
    }

    override fun openArtistDetail(activity: Activity) {
        // Opens the artist from the playback handler's fragment, not from the given activity.
        PlexSourceUtil.openDetail(MusicPlaybackHandler.getInstance().playFragment, buildPlexPlayItem().artist)
    }

    override fun openAlbumDetail(activity: Activity) {
        PlexSourceUtil.openDetail(MusicPlaybackHandler.getInstance().playFragment, buildPlexPlayItem().album)
    }

    /**
     * This no-op never calls the callback.
     */
    override fun addToFavorites(cb: PlayMoreCallback?) {}

    override fun queryLikeStatus(cb: PlayMoreCallback?) {
        // Always reports not liked.
        cb?.onResult(false)
    }

    override fun checkAvailability(cb: PlayMoreCallback?) {
        cb?.onResult(false)
    }

    override fun removeFromFavorites(cb: PlayMoreCallback?) {}

    override fun onStart(cb: PlayMoreCallback?) {}

    override fun onStop(cb: PlayMoreCallback?) {}

    override fun onPause(cb: PlayMoreCallback?) {}

    /**
     * Returns the live array, so a later ensureLogin changes what earlier callers hold.
     */
    override fun getEnabledItems(): BooleanArray = visibleFlags

    override fun addToPresets(activity: Activity, view: View, title: String, trackId: String) {}

    override fun ensureLogin(cb: PlayMoreCallback?) {
        // Cleared on every call, and nothing in this object sets it back.
        MediaInfoHolder.ready = false
        // Each flag follows the current track's ids, so a track without these ids clears the
        // flag. primeid also becomes the track id in buildPlexPlayItem.
        visibleFlags[1] = !playMoreInfo?.primeid.isNullOrEmpty()
        // Index 3 mirrors index 1. For example, an empty primeid turns both flags off.
        visibleFlags[3] = visibleFlags[1]
        visibleFlags[4] = !playMoreInfo?.artistid.isNullOrEmpty()
        visibleFlags[5] = !playMoreInfo?.albumid.isNullOrEmpty()
        // TextUtils.isEmpty is true for both null and "". A missing Plex userId therefore triggers
        // a server login check, while any stored id reports success at once.
        if (TextUtils.isEmpty(
                PlayMusicListFactory.getAccountForSource("Plex").userId
            )
        ) {
            PlexServerConfig.checkLogin(device, ResultCallback(cb))
        } else {
            cb?.onResult(true)
        }
    }

    /**
     * Maps the three ErrorCallback outcomes onto a boolean: success gives true, and both failure
     * and an exception give false.
     */
    private class ResultCallback(private val cb: PlayMoreCallback?) : ErrorCallback {
        override fun onSuccess(s: String) {
            cb?.onResult(true)
        }

        override fun onFailure(s: String?) {
            cb?.onResult(false)
        }

        override fun onError(exception: Exception?) {
            cb?.onResult(false)
        }
    }

    private fun buildPlexPlayItem(): PlexPlayItem {
        val item =
            PlexPlayItem()
        item.trackId = playMoreInfo?.primeid
        item.trackName = playMoreInfo?.title
        item.trackArtist = playMoreInfo?.artist
        item.artistId = playMoreInfo?.artistid
        item.albumName = playMoreInfo?.album
        item.albumId = playMoreInfo?.albumid
        // Every item built here gets itemType 5, whatever track it describes.
        item.itemType = 5
        return item
    }
}
