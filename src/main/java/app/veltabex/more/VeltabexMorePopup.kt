/*
 * Shows a full-screen bottom popup of actions for the first track of a Veltabex list, built and
 * shown from the constructor, which the companion's showPopup calls after filling in the header
 * quality. The constructor inflates the layout, wires every button to onClick, then
 * applyPlaylistAndTrack decides which rows are visible and starts two asynchronous reads: the
 * project-favorite state, posted to the main thread, and the remote track-favorite status. Those
 * reads set liked and favorite, and onClick uses those flags to choose between adding and
 * removing. Each action ends in dismissAfterAction, and remote calls show a loading view over
 * contentView until their callback arrives.
 */
package app.veltabex.more

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.VeltabexNavigator
import app.playback2.MusicPlaybackHandler
import app.veltabex.VeltabexHelper
import app.ui.UiUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem
import com.galsaza.model.AlbumInfo
import com.galsaza.model.veltabex.VeltabexBaseItem
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailTracks
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail
import com.galsaza.view.pagesmsccontent.veltabex.playlist.FragAddPlaylist
import app.lang.ThemeUtils
import player.host.MediaInfoHolder
import veltabex.VeltabexApi
import veltabex.VeltabexStore
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Bottom sheet of actions for the first track of a Veltabex list. The constructor shows it, so
 * creating an instance is enough. Nothing is built or shown when the fragment is null or not
 * added.
 */
class VeltabexMorePopup(
    private val playMusicList: LPPlayMusicList?,
    private val parentFragment: Fragment?,
) : LoadingPopupWindow(MediaInfoHolder.appContext), View.OnClickListener {
    /**
     * The loading overlay is hosted by the inflated content view, which stays null when the
     * fragment was missing or detached at construction.
     */
    override fun getLoadingHost(): View? = contentView

    /**
     * Posting through this main-looper handler runs the like-button update and the dismiss on the
     * main thread, whatever thread the VeltabexApi callbacks arrive on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var contentView: View? = null
    private var coverView: ImageView? = null
    private var veltabexCoverLoadConfig: ImageLoadConfig? = null

    private var veltabexWrapper: View? = null
    /**
     * Set only when the parent fragment is a FragVeltabexDetail; otherwise it stays null when
     * passed to deletePlaylistTracks.
     */
    private var detailId: String? = null
    private var playlistTrackId: String? = null
    /**
     * The first item of playMusicList. All track-level actions read their ids and names from it,
     * so with an empty or null list they pass nulls.
     */
    private var currentItem: LPPlayItem? = null

    private var closeButton: TextView? = null
    private var deleteButton: TextView? = null
    private var projectFavoriteButton: TextView? = null
    private var likeButton: TextView? = null
    private var goToArtistButton: TextView? = null
    private var addPlaylistButton: TextView? = null
    private var splitDeviceView: View? = null
    private var nextToPlayButton: TextView? = null
    private var addToQueueButton: TextView? = null
    private var goToAlbumButton: TextView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    /**
     * Set from host.isFavorite once the posted applyFavoriteLabel runs. It decides which
     * branch the project-favorite click takes.
     */
    private var liked = false
    /**
     * Set from the remote favorite-status result; on error it stays false, so a like click then
     * takes the create branch.
     */
    private var favorite = false

    init {
        val fragment = parentFragment
        // The popup is only built and shown for a fragment that is still attached
        if (fragment != null && fragment.isAdded) {
            // Inflated with no parent view, because the popup window itself becomes the container
            // in setContentView.
            contentView = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.pop_veltabex_more, null)
            // Bottom padding is added before the view is set, so the rows are not covered when
            // clipping is turned off below and the window reaches under the navigation bar.
            applyNavigationBarPadding(fragment.activity)
            setContentView(contentView)
            setBackgroundDrawable(null)
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // With clipping disabled the MATCH_PARENT window may extend past the screen bounds,
            // over the system bars.
            isClippingEnabled = false
            isOutsideTouchable = false
            // A focusable popup takes input focus from the fragment's window while it is shown.
            isFocusable = true
            animationStyle = R.style.dlg_favorite_anim_style

            coverView = contentView?.findViewById(R.id.veltabex_more_cover)
            titleView = contentView?.findViewById(R.id.veltabex_more_title)
            subtitleView = contentView?.findViewById(R.id.veltabex_more_subtitle)
            veltabexWrapper = contentView?.findViewById(R.id.lpms_veltabex_wrapper)
            projectFavoriteButton = contentView?.findViewById(R.id.veltabex_more_add_to_project_favorite)
            deleteButton = contentView?.findViewById(R.id.veltabex_more_delete)
            likeButton = contentView?.findViewById(R.id.veltabex_more_like)
            addPlaylistButton = contentView?.findViewById(R.id.veltabex_more_add_playlist)
            goToArtistButton = contentView?.findViewById(R.id.veltabex_more_go_to_artist)
            goToAlbumButton = contentView?.findViewById(R.id.veltabex_more_go_to_album)
            splitDeviceView = contentView?.findViewById(R.id.veltabex_split_device)
            nextToPlayButton = contentView?.findViewById(R.id.veltabex_more_next_to_play)
            addToQueueButton = contentView?.findViewById(R.id.veltabex_more_add_to_queue)
            closeButton = contentView?.findViewById(R.id.veltabex_more_close)

            deleteButton?.text = ThemeUtils.getLocalizedText("veltabex_Delete")
            likeButton?.text = MediaInfoHolder.getResourceString(R.string.lpms_add_to_favorites)
            addPlaylistButton?.text = MediaInfoHolder.getResourceString(R.string.lpms_add_to_playlist)
            goToArtistButton?.text = MediaInfoHolder.getResourceString(R.string.lpms_view_artist)
            goToAlbumButton?.text = MediaInfoHolder.getResourceString(R.string.lpms_view_album)
            nextToPlayButton?.text = MediaInfoHolder.getResourceString(R.string.lpms_play_next)
            addToQueueButton?.text = MediaInfoHolder.getResourceString(R.string.lpms_play_last)
            closeButton?.text = ThemeUtils.getLocalizedText("playview_Cancel")

            projectFavoriteButton?.setOnClickListener(this)
            deleteButton?.setOnClickListener(this)
            likeButton?.setOnClickListener(this)
            addPlaylistButton?.setOnClickListener(this)
            nextToPlayButton?.setOnClickListener(this)
            addToQueueButton?.setOnClickListener(this)
            goToArtistButton?.setOnClickListener(this)
            goToAlbumButton?.setOnClickListener(this)
            closeButton?.setOnClickListener(this)

            // The cover config must exist before applyPlaylistAndTrack, which loads the cover
            // image with it.
            veltabexCoverLoadConfig = buildCoverLoadConfig()
            applyPlaylistAndTrack()
            // Shown last, anchored to the fragment's root view at the bottom, once all visibility
            // and text choices are in place.
            showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
        }
    }

    private fun buildCoverLoadConfig(): ImageLoadConfig {
        return ImageLoadConfig.newBuilder(ImageLoader.defaultConfig)
            .setAnimated(false)
            .setCenterCrop(true)
            .setPlaceholderRes(R.mipmap.play_cover)
            .setErrorRes(R.mipmap.play_cover)
            .setDiskCache(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    private fun applyPlaylistAndTrack() {
        // With a null or empty list, currentItem is null, so the title, cover, favorite query and
        // like button setup further down are all skipped.
        val localItem = playMusicList?.list?.firstOrNull()
        currentItem = localItem

        // The wrapper holding the Veltabex-specific rows is shown only for a logged-in host user.
        veltabexWrapper?.visibility = if (MediaInfoHolder.host.isLoggedIn()) View.VISIBLE else View.GONE
        if (MediaInfoHolder.host != null) {
            // Posted, so liked stays false until this runs; an earlier click takes the add
            // branch.
            UiUtils.postToMainThread { applyFavoriteLabel() }
        }

        if (parentFragment is FragVeltabexDetail) {
            val fragDetail = parentFragment
            detailId = fragDetail.getPlaylistId()
            // Delete is offered only inside a detail page with a non-empty playlist id, the same
            // id later sent to deletePlaylistTracks.
            if (detailId != null && detailId!!.isNotEmpty()) {
                deleteButton?.visibility = View.VISIBLE
            }
        }

        val header = playMusicList?.header
        // A header of type 4 hides the playlist, artist and album rows, and in that case the queue
        // rows below are never considered.
        val hideAssociationActions = playMusicList != null && header != null && header.headType == 4
        if (hideAssociationActions) {
            addPlaylistButton?.visibility = View.GONE
            goToArtistButton?.visibility = View.GONE
            goToAlbumButton?.visibility = View.GONE
        } else if (!MediaInfoHolder.ready && MusicPlaybackHandler.getInstance().canAddToQueue("Veltabex")) {
            if (VeltabexHelper.isPlayNextSupported()) {
                splitDeviceView?.visibility = View.VISIBLE
                nextToPlayButton?.visibility = View.VISIBLE
            }
            if (VeltabexHelper.isAddToQueueSupported()) {
                splitDeviceView?.visibility = View.VISIBLE
                addToQueueButton?.visibility = View.VISIBLE
            }
        }
        val item = currentItem
        if (item != null) {
            if (item is VeltabexPlayItem) {
                val veltabexItem = item
                // Only Veltabex items carry a playlist track id; for other items it stays null when
                // passed to deletePlaylistTracks.
                playlistTrackId = veltabexItem.playlistTrackId
                // Tracks whose real name marks them as new-release detail tracks lose the
                // go-to-album row.
                if ("NewReleaseDetailTracks" == veltabexItem.itemRealName) {
                    goToAlbumButton?.visibility = View.GONE
                }
            }
            titleView?.text = item.trackName
            // An empty or null artist hides the subtitle line instead of showing blank text.
            if (TextUtils.isEmpty(item.trackArtist)) {
                subtitleView?.visibility = View.GONE
            } else {
                subtitleView?.text = item.trackArtist
            }
            ImageLoader.loadImage(MediaInfoHolder.appContext, coverView, item.trackImage, veltabexCoverLoadConfig, null)
            // The loading view covers the sheet until the status query answers. Both callbacks
            // dismiss it and post the like-button update, so the button is made visible even when
            // the query fails.
            showLoadingView()
            VeltabexApi.getFavoriteStatus("track", currentItem?.trackId, object : VeltabexApi.BooleanCallback {
                override fun onResult(result: Boolean) {
                    dismissLoadingView()
                    favorite = result
                    postLikeButtonUpdate()
                }

                override fun onError(error: Exception) {
                    dismissLoadingView()
                    postLikeButtonUpdate()
                }
            })
        }
    }

    private fun applyNavigationBarPadding(activity: FragmentActivity?) {
        if (UiUtils.hasNavigationBar(activity)) {
            contentView?.setPadding(0, 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_24))
        }
    }

    override fun onClick(v: View?) {
        // Branches are tested in order. The liked and favorite guards must come before their plain
        // counterparts, because the plain branches match the same view id.
        when {
            v?.id == R.id.veltabex_more_add_to_project_favorite && liked -> {
                // Removes the whole list from the host's project favorites, not only the first
                // track.
                MediaInfoHolder.host.removeFavorite(playMusicList)
                dismissAfterAction()
            }

            v?.id == R.id.veltabex_more_add_to_project_favorite -> {
                MediaInfoHolder.host.addFavorite(playMusicList)
                dismissAfterAction()
            }

            v?.id == R.id.veltabex_more_delete -> {
                showLoadingView()
                // Uses the playlist id from the detail page and the track's playlist-track id. On
                // success the detail fragment is told the deleted track's size; on error the popup
                // only closes.
                VeltabexApi.deletePlaylistTracks(detailId, playlistTrackId, object : VeltabexApi.ItemsCallback {
                    override fun onSuccess(items: List<VeltabexBaseItem>) {
                        dismissLoadingView()
                        currentItem?.let {
                            val trackSize = it.trackSize
                            if (parentFragment is FragVeltabexDetail) {
                                // trackSize is narrowed to Int here, so a value above
                                // Int.MAX_VALUE would wrap.
                                parentFragment.onTrackDeleted(trackSize.toInt())
                            }
                        }
                        dismissAfterAction()
                    }

                    override fun onError(throwable: Throwable?, errorCode: Int) {
                        dismissLoadingView()
                        dismissAfterAction()
                    }
                })
            }

            // Reached only when the status query reported the track as a favorite, so the click
            // removes it.
            v?.id == R.id.veltabex_more_like && favorite -> {
                showLoadingView()
                // Modification calls pass the type "track_ids", while the status query passes
                // "track".
                VeltabexApi.deleteFavorite("track_ids", currentItem?.trackId, object : VeltabexApi.ItemsCallback {
                    override fun onSuccess(items: List<VeltabexBaseItem>) {
                        dismissLoadingView()
                        dismissAfterAction()
                    }

                    override fun onError(throwable: Throwable?, errorCode: Int) {
                        dismissLoadingView()
                        dismissAfterAction()
                    }
                })
            }

            v?.id == R.id.veltabex_more_like -> {
                showLoadingView()
                VeltabexApi.createFavorite("track_ids", currentItem?.trackId, object : VeltabexApi.ItemsCallback {
                    override fun onSuccess(items: List<VeltabexBaseItem>) {
                        // The toast joins the track name and a localized suffix; a null track name
                        // is rendered as "null".
                        DebugLog.showToast(
                            MediaInfoHolder.appContext,
                            currentItem?.trackName + " " + ThemeUtils.getLocalizedText("veltabex_added_to_favorites")
                        )
                        dismissLoadingView()
                        dismissAfterAction()
                    }

                    override fun onError(throwable: Throwable?, errorCode: Int) {
                        DebugLog.showToast(
                            MediaInfoHolder.appContext,
                            currentItem?.trackName + " " + ThemeUtils.getLocalizedText("veltabex_Added_failed").lowercase(Locale.getDefault())
                        )
                        dismissLoadingView()
                        dismissAfterAction()
                    }
                })
            }

            v?.id == R.id.veltabex_more_add_playlist -> {
                // An album-like item is built from the track's own artist, name and id, and a
                // single detail-track item carries the same id and name as the selection for
                // FragAddPlaylist.
                val album = VeltabexNewReleasesItem().apply {
                    artist_name = currentItem?.trackArtist
                    title = currentItem?.trackName
                    id = currentItem?.trackId
                }
                val albumInfo = NewReleaseDetailTracks().apply {
                    id = currentItem?.trackId
                    title = currentItem?.trackName
                }
                val fragAddPlaylist = FragAddPlaylist().apply {
                    setSelectedAlbum(album)
                    // Entry mode 2 is what FragAddPlaylist receives for this single-track entry;
                    // its meaning is defined in that fragment.
                    setEntryMode(2)
                    setSelectedItems(listOf<VeltabexBaseItem>(albumInfo))
                }
                val weakFragment = WeakReference(fragAddPlaylist)
                FragmentUtils.replaceFragment(parentFragment, weakFragment.get(), true)
                dismissAfterAction()
            }

            v?.id == R.id.veltabex_more_go_to_artist -> {
                // Opens the new-release screen with only the artist name and id filled in, which
                // is enough for it to locate the artist.
                VeltabexNavigator.openNewRelease(
                    parentFragment,
                    VeltabexNewReleasesItem().apply {
                        artist_name = currentItem?.trackArtist
                        artist_id = currentItem?.artistId
                    }
                )
                dismissAfterAction()
            }

            v?.id == R.id.veltabex_more_go_to_album -> {
                val fragVeltabexDetail = FragVeltabexDetail()
                // The album detail is built from the track's album fields with itemType 2. The
                // track image stands in as the large cover, since the item carries no separate
                // album image.
                val veltabexNewReleasesItem = VeltabexNewReleasesItem().apply {
                    title = currentItem?.albumName
                    artist_name = currentItem?.trackArtist
                    artist_id = currentItem?.artistId
                    id = currentItem?.albumId
                    image_large = currentItem?.trackImage
                    itemType = 2
                }
                fragVeltabexDetail.setDetailItem(veltabexNewReleasesItem)
                FragmentUtils.replaceFragment(parentFragment, fragVeltabexDetail, true)
                dismissAfterAction()
            }

            v?.id == R.id.veltabex_more_next_to_play -> {
                val host = MediaInfoHolder.host
                if (host != null) {
                    // The whole list, not only the first track, is handed to the host together
                    // with the parent activity; a missing host skips the call but still closes the
                    // popup.
                    host.startPlayerActivity(parentFragment?.activity, playMusicList)
                }
                dismissAfterAction()
            }

            v?.id == R.id.veltabex_more_add_to_queue -> {
                val host = MediaInfoHolder.host
                if (host != null) {
                    // Same pattern as play-next, except the list is routed through the host's
                    // openPlaylistActivity.
                    host.openPlaylistActivity(parentFragment?.activity, playMusicList)
                }
                dismissAfterAction()
            }

            v?.id == R.id.veltabex_more_close -> {
                dismissAfterAction()
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun applyFavoriteLabel() {
        // Only the liked state changes the icon and text. When the list is not a favorite, the
        // layout's default add label stays in place.
        liked = MediaInfoHolder.host.isFavorite(playMusicList)
        if (liked) {
            projectFavoriteButton?.setCompoundDrawablesWithIntrinsicBounds(
                MediaInfoHolder.resources.getDrawable(R.drawable.lpms_icon_liked),
                null,
                null,
                null
            )
            projectFavoriteButton?.text = MediaInfoHolder.getResourceString(R.string.lpms_more_project_unfavorite)
        }
    }

    @Suppress("DEPRECATION")
    private fun applyLikeButtonState() {
        // Visibility is set here, so the like row appears only after the favorite-status query has
        // answered, whether it succeeded or failed.
        likeButton?.visibility = View.VISIBLE
        if (favorite) {
            likeButton?.setCompoundDrawablesWithIntrinsicBounds(
                MediaInfoHolder.resources.getDrawable(R.drawable.lpms_icon_liked),
                null,
                null,
                null
            )
            likeButton?.text = ThemeUtils.getLocalizedText("veltabex_Delete_from_Favorites")
        }
    }

    private fun postLikeButtonUpdate() {
        mainHandler.post { applyLikeButtonState() }
    }

    private fun dismissAfterAction() {
        // Dismissal is posted rather than called directly, so it runs on the main thread even from
        // API callbacks and after the click handling has finished.
        mainHandler.post { dismiss() }
    }

    companion object {
        @JvmStatic
        fun show(playMusicList: LPPlayMusicList?, fragment: Fragment?) = showPopup(playMusicList, fragment)

        // Fills in the header quality before showing the popup
        @JvmStatic
        fun showPopup(playMusicList: LPPlayMusicList?, fragment: Fragment?) {
            playMusicList?.header?.let { header ->
                header.quality = VeltabexHelper.qualityCode
                // Falls back when the helper's code is null or empty; for example, a qualityCode
                // of "" is replaced by the store's streaming quality as a string. A list without a
                // header skips this step.
                if (header.quality.isNullOrEmpty()) {
                    header.quality = VeltabexStore.getInstance().streamingQuality.toString()
                }
            }
            // The instance is not kept, because constructing it both builds and shows the popup.
            VeltabexMorePopup(playMusicList, fragment)
        }
    }

}
