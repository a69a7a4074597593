/*
 * Shows a full-screen bottom menu for the first SoundCloud item of a play list and runs the action
 * picked from it. The constructor inflates the layout, finds the views, wires the buttons to
 * onClick and then fills in the track info, so each step relies on fields set by the one before.
 * bindTrackInfo picks the visible buttons from the item type, the hosting fragment and the list
 * header, and may ask AccountHolder for the item's liked state. onClick calls AccountHolder or
 * opens another page, shows a toast and a notification on the outcome, and closes the menu through
 * the main-thread handler.
 */
package app.soundcloud.menu

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudDetail
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudIndex
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationManager2
import dialog.ConfirmCallback
import player.host.MediaInfoHolder
import app.playlist.listener.SoundCloudCallback
import com.galsaza.triangle.R
import soundcloud.AccountHolder
import app.ui.UiUtils

@SuppressLint("DiscouragedPrivateApi")
class SoundCloudMenuPopup(
    private val musicList: LPPlayMusicList?,
    private val fragment: Fragment?
) : LoadingPopupWindow(MediaInfoHolder.appContext), View.OnClickListener {

    /**
     * Root of the inflated layout; stays null when the fragment was not added, and then every view
     * field below stays null too.
     */
    private var contentView: View? = null
    private var coverImage: ImageView? = null
    private var titleView: TextView? = null
    private var artistView: TextView? = null
    private var detailButton: TextView? = null
    private var likeButton: TextView? = null
    private var downloadButton: TextView? = null
    private var infoButton: TextView? = null
    private var artistButton: TextView? = null
    private var divider: View? = null
    private var openDetailButton: TextView? = null
    private var queueButton: TextView? = null
    private var playlistButton: TextView? = null
    private var closeView: TextView? = null
    /**
     * Items handed to the playlist action: the current item alone for itemType 5, or the detail
     * fragment's items; otherwise null.
     */
    private var playItems: ArrayList<LPPlayItem>? = null
    /**
     * Set only when the first list entry is a SoundCloudPlayItem; while it is null, the
     * AccountHolder calls and toJson here receive null.
     */
    private var currentItem: SoundCloudPlayItem? = null
    /**
     * Liked state taken from the detail fragment or from searchTrack; it chooses between liking
     * and the unlike path on likeButton and picks the button label.
     */
    private var liked: Boolean = false
    /**
     * Read by bindTrackInfo, so it must be set before that call in init.
     */
    private var soundCloudEnabled: Boolean = false
    /**
     * Bound to the main looper, so dismissal and button updates posted from callbacks run on the
     * UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // Nothing is inflated or shown unless the fragment is attached; otherwise the object is
        // built but never displayed.
        if (fragment != null && fragment.isAdded) {
            val inflater = LayoutInflater.from(MediaInfoHolder.appContext)
            contentView = inflater.inflate(R.layout.menu_popup, null)
            // Bottom padding equal to the navigation bar height keeps the menu's last rows above
            // that bar, since the window fills the screen with clipping turned off.
            if (UiUtils.hasNavigationBar(fragment.activity)) {
                contentView?.setPadding(0, 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.navigationBarHeight))
            }
            setContentView(contentView)
            setBackgroundDrawable(null)
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Clipping off lets the full-screen window reach under the system bars; focusable lets
            // it take key input such as back.
            isClippingEnabled = false
            isOutsideTouchable = false
            isFocusable = true
            animationStyle = R.style.popupAnimation
            val host = MediaInfoHolder.host
            // The queue and playlist buttons appear only when the host accepts SoundCloud items; a
            // missing host counts as disabled.
            soundCloudEnabled = host != null && host.canAddToQueue("SoundCloud")
            // Order matters: listeners need the views found first, and bindTrackInfo needs both
            // the views and soundCloudEnabled.
            findViews()
            bindClickListeners()
            bindTrackInfo()
            // Anchored at the bottom of the fragment's root view; with MATCH_PARENT sizes the menu
            // covers the whole window.
            showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Hands the base class contentView as the place for its loading indicator; null when init
     * skipped inflation.
     */
    override fun getLoadingHost(): View? {
        return contentView
    }

    /**
     * Most branches close the popup through dismissAsync; the ones that call AccountHolder keep
     * the loading view up and close only once the callback answers.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.detailButton -> {
                showLoadingView()
                // Removes the current item from the header's parent playlist; either urn is null
                // when the item or a SoundCloud header is missing.
                AccountHolder.removeFromPlaylist(
                    currentItem?.urn,
                    getSoundCloudHeader()?.fatherItem?.urn,
                    object : SoundCloudCallback {
                        override fun onSuccess(content: String) {
                            dismissLoadingView()
                            dismissAsync()
                            DebugLog.showToast(
                                MediaInfoHolder.appContext,
                                MediaInfoHolder.getResourceString(R.string.removeSucceeded)
                            )
                            // A type 1 notification carries the removed item as JSON to other
                            // listeners.
                            NotificationManager2.getInstance().dispatchNotification(
                                LPMSNotification.builder()
                                    .source("SoundCloud")
                                    .type(1)
                                    .data(JsonUtils.toJson(currentItem))
                                    .build()
                            )
                        }

                        override fun onError(e: Exception?) {
                            dismissLoadingView()
                            dismissAsync()
                            DebugLog.showToast(
                                MediaInfoHolder.appContext,
                                MediaInfoHolder.getResourceString(R.string.removeFailed)
                            )
                        }
                    }
                )
            }
            R.id.likeButton -> {
                // A non-track item inside a detail page lets the page handle the like; a track, or
                // any item elsewhere, goes through AccountHolder. Example: itemType 1 in
                // FragSoundCloudDetail calls onLikeClicked, while itemType 5 there falls through
                // to the liked check.
                if (currentItem?.itemType != 5 && fragment is FragSoundCloudDetail) {
                    dismissAsync()
                    fragment.onLikeClicked()
                } else if (liked) {
                    confirmAddToLibrary()
                } else {
                    showLoadingView()
                    AccountHolder.like(currentItem, object : SoundCloudCallback {
                        override fun onSuccess(content: String) {
                            dismissLoadingView()
                            dismissAsync()
                            DebugLog.showToast(
                                MediaInfoHolder.appContext,
                                MediaInfoHolder.getResourceString(R.string.likeSucceeded)
                            )
                            // A type 4 notification reports the like with the item as JSON.
                            NotificationManager2.getInstance().dispatchNotification(
                                LPMSNotification.builder()
                                    .source("SoundCloud")
                                    .type(4)
                                    .data(JsonUtils.toJson(currentItem))
                                    .build()
                            )
                        }

                        override fun onError(e: Exception?) {
                            dismissLoadingView()
                            dismissAsync()
                            DebugLog.showToast(
                                MediaInfoHolder.appContext,
                                MediaInfoHolder.getResourceString(R.string.likeFailed)
                            )
                        }
                    })
                }
            }
            R.id.artistButton -> {
                showLoadingView()
                // Fetches the artist's details; only a parsed result with a non-null item opens a
                // detail page, otherwise the popup just closes.
                AccountHolder.getItemDetail(
                    currentItem?.artist,
                    object : SoundCloudCallback {
                        override fun onSuccess(content: String) {
                            dismissLoadingView()
                            dismissAsync()
                            val result = JsonUtils.fromJson(content, SoundCloudRequestResult::class.java)
                            if (result != null) {
                                val item = result.getSoundCloudPlayItem(0, "", result)
                                if (item != null) {
                                    // The fragment replacement is posted to the main thread
                                    // instead of running inside the callback.
                                    UiUtils.postToMainThread(Runnable {
                                        openDetailFragment(item, this@SoundCloudMenuPopup)
                                    })
                                }
                            }
                        }

                        override fun onError(e: Exception?) {
                            dismissLoadingView()
                            dismissAsync()
                        }
                    }
                )
            }
            // The popup closes first; the index page opens 500 ms later on the same handler, so
            // the dismissal posted just before always runs first.
            R.id.downloadButton -> {
                dismissAsync()
                handler.postDelayed({ openIndexFragment(this) }, 500L)
            }
            R.id.openDetailButton -> {
                // Only a detail page can handle this; anywhere else the button just closes the
                // menu.
                if (fragment is FragSoundCloudDetail) {
                    fragment.onOpenDetailClicked()
                }
                dismissAsync()
            }
            R.id.queueButton -> {
                // The list carries the account and, with a SoundCloud header, a clone of it; only
                // the clone, not musicList's header, gets the current item's path as searchUrl.
                val playlist = LPPlayMusicList()
                playlist.setAccount(AccountHolder.getAccount())
                val header = getSoundCloudHeader()
                if (header != null) {
                    val cloned = header.cloneHeader()
                    cloned.searchUrl = currentItem?.path
                    playlist.header = cloned
                    val items = ArrayList<LPPlayItem>()
                    // The queue gets only the current item, at index 0.
                    // Without a SoundCloud header, the list is sent with just the account.
                    val item = currentItem
                    if (item != null) {
                        items.add(item.cloneItem())
                        playlist.setIndex(0)
                    }
                    playlist.list = items
                }
                MediaInfoHolder.host.openPlaylistActivity(fragment?.activity, playlist)
                dismissAsync()
            }
            R.id.playlistButton -> {
                val playlist = LPPlayMusicList()
                playlist.setAccount(AccountHolder.getAccount())
                val header = getSoundCloudHeader()
                if (header != null) {
                    val cloned = header.cloneHeader()
                    cloned.searchUrl = currentItem?.path
                    playlist.header = cloned
                    // Unlike queueButton, this sends all of playItems, which may be null.
                    playlist.list = playItems
                }
                MediaInfoHolder.host.openPlaylistActivity(fragment?.activity, playlist)
                dismissAsync()
            }
            R.id.closeView -> dismissAsync()
        }
    }

    /**
     * Finds each view and sets the fixed labels; likeButton starts with the like label, which
     * scheduleLikeUpdate may replace later.
     */
    private fun findViews() {
        val root = contentView
        coverImage = root?.findViewById(R.id.coverImage)
        titleView = root?.findViewById(R.id.titleView)
        artistView = root?.findViewById(R.id.artistView)
        detailButton = root?.findViewById(R.id.detailButton)
        likeButton = root?.findViewById(R.id.likeButton)
        downloadButton = root?.findViewById(R.id.downloadButton)
        infoButton = root?.findViewById(R.id.infoButton)
        artistButton = root?.findViewById(R.id.artistButton)
        divider = root?.findViewById(R.id.divider)
        openDetailButton = root?.findViewById(R.id.openDetailButton)
        queueButton = root?.findViewById(R.id.queueButton)
        playlistButton = root?.findViewById(R.id.playlistButton)
        closeView = root?.findViewById(R.id.closeView)
        detailButton?.text = MediaInfoHolder.getResourceString(R.string.removeFromPlaylist)
        downloadButton?.text = MediaInfoHolder.getResourceString(R.string.download)
        openDetailButton?.text = MediaInfoHolder.getResourceString(R.string.openDetail)
        queueButton?.text = MediaInfoHolder.getResourceString(R.string.addToQueue)
        playlistButton?.text = MediaInfoHolder.getResourceString(R.string.addToPlaylist)
        likeButton?.text = MediaInfoHolder.getResourceString(R.string.like)
    }

    /**
     * Every button shares this popup as its listener; onClick tells them apart by view id.
     */
    private fun bindClickListeners() {
        detailButton?.setOnClickListener(this)
        likeButton?.setOnClickListener(this)
        downloadButton?.setOnClickListener(this)
        openDetailButton?.setOnClickListener(this)
        queueButton?.setOnClickListener(this)
        playlistButton?.setOnClickListener(this)
        infoButton?.setOnClickListener(this)
        artistButton?.setOnClickListener(this)
        closeView?.setOnClickListener(this)
    }

    /**
     * Only a SoundCloudPlayItem first entry sets currentItem and the item-specific buttons; any
     * list still reaches the header checks at the end unless the detail branch returns early.
     */
    private fun bindTrackInfo() {
        musicList?.list?.firstOrNull()?.let { first ->
            if (first is SoundCloudPlayItem) {
                val item = first
                currentItem = item
                titleView?.text = item.trackName
                artistView?.text = item.trackArtist
                // Placeholder by itemType: 1 playlist, 2 album, 6 station, anything else track.
                // Example: itemType 2 shows album_placeholder while the image loads and again if
                // loading fails.
                var iconRes = R.drawable.track_placeholder
                when (item.itemType) {
                    1 -> iconRes = R.drawable.playlist_placeholder
                    2 -> iconRes = R.drawable.album_placeholder
                    6 -> iconRes = R.drawable.station_placeholder
                }
                ImageLoader.loadImage(
                    MediaInfoHolder.appContext,
                    coverImage,
                    item.trackImage,
                    buildImageConfig(iconRes),
                    null
                )
                // A track gets the download and artist actions, plus queue and playlist when the
                // host allows SoundCloud, playlist only when logged in; it then still falls
                // through to searchTrack below.
                if (item.itemType == 5) {
                    playItems = arrayListOf(first)
                    downloadButton?.visibility = View.VISIBLE
                    artistButton?.visibility = View.VISIBLE
                    if (soundCloudEnabled) {
                        divider?.visibility = View.VISIBLE
                        queueButton?.visibility = View.VISIBLE
                        if (AccountHolder.isLoggedIn()) {
                            playlistButton?.visibility = View.VISIBLE
                        }
                    }
                } else if (fragment is FragSoundCloudDetail) {
                    val detail = fragment
                    playItems = detail.getPlayItems() as ArrayList<LPPlayItem>?
                    liked = detail.isLiked()
                    scheduleLikeUpdate()
                    if (detail.hasContent()) {
                        // Open-detail shows only with shuffle off; playlist needs SoundCloud
                        // enabled and a login.
                        if (!MediaInfoHolder.shuffleEnabled) {
                            divider?.visibility = View.VISIBLE
                            openDetailButton?.visibility = View.VISIBLE
                        }
                        if (soundCloudEnabled && AccountHolder.isLoggedIn()) {
                            divider?.visibility = View.VISIBLE
                            playlistButton?.visibility = View.VISIBLE
                        }
                    }
                    // Returning here also skips the header checks at the end of this method.
                    return
                }
                // Any other item, a track included, asks AccountHolder for its liked state; the
                // like button is updated only once that answer arrives, and left as laid out on
                // error.
                showLoadingView()
                AccountHolder.searchTrack(
                    item,
                    object : SoundCloudCallback {
                        override fun onSuccess(content: String) {
                            dismissLoadingView()
                            val result = JsonUtils.fromJson(content, SoundCloudRequestResult::class.java)
                            if (result != null) {
                                val sample = result.getSoundCloudPlayItem(0, "", result)
                                if (sample != null) {
                                    liked = sample.isLiked
                                    scheduleLikeUpdate()
                                }
                            }
                        }

                        override fun onError(e: Exception?) {
                            dismissLoadingView()
                        }
                    }
                )
            }
        }
        // Runs after the item branches, so it can override them. Example: a track under a header
        // whose fatherItem has itemType 3 first shows artistButton above, then hides it here.
        val header = getSoundCloudHeader()
        if (header != null) {
            val fatherItem = header.fatherItem
            if (fatherItem != null) {
                if (fatherItem.isMyPlaylist) {
                    detailButton?.visibility = View.VISIBLE
                } else if (fatherItem.itemType == 3) {
                    artistButton?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds an index page for currentItem and replaces the hosting fragment with it.
     */
    private fun openIndexFragment(popup: SoundCloudMenuPopup) {
        val index = FragSoundCloudIndex()
        index.setItem(popup.currentItem)
        FragmentUtils.replaceFragment(popup.fragment, index, true)
    }

    private fun openDetailFragment(item: SoundCloudPlayItem, popup: SoundCloudMenuPopup) {
        val detail = FragSoundCloudDetail()
        detail.setItem(item)
        FragmentUtils.replaceFragment(popup.fragment, detail, true)
    }

    /**
     * Posting to the main handler lets any thread ask for dismissal and defers it until the
     * current message has finished.
     */
    private fun dismissAsync() {
        handler.post { dismissOnUi(this) }
    }

    private fun dismissOnUi(popup: SoundCloudMenuPopup) {
        popup.dismiss()
    }

    /**
     * Only an own playlist needs confirmation, naming its track in the message; cancel leaves the
     * popup open, and anything else goes straight to addToLibrary.
     */
    private fun confirmAddToLibrary() {
        if (currentItem?.isMyPlaylist == true) {
            val title = MediaInfoHolder.getResourceString(R.string.deleteDialogTitle)
            val message = String.format(
                MediaInfoHolder.getResourceString(R.string.deleteDialogMessage),
                currentItem?.trackName
            )
            val positive = MediaInfoHolder.getResourceString(R.string.confirm)
            val negative = MediaInfoHolder.getResourceString(R.string.cancel)
            UiUtils.showAlertDialog(
                fragment?.activity,
                title,
                message,
                positive,
                negative,
                object : ConfirmCallback {
                    override fun onConfirm() {
                        addToLibrary()
                    }

                    override fun onCancel() {}
                }
            )
        } else {
            addToLibrary()
        }
    }

    /**
     * Calls AccountHolder.unlike on the current item; success and failure both close the popup and
     * show the removal toasts.
     */
    private fun addToLibrary() {
        showLoadingView()
        AccountHolder.unlike(currentItem, object : SoundCloudCallback {
            override fun onSuccess(content: String) {
                dismissLoadingView()
                dismissAsync()
                DebugLog.showToast(
                    MediaInfoHolder.appContext,
                    MediaInfoHolder.getResourceString(R.string.removeSucceeded)
                )
                val item = currentItem
                if (item != null) {
                    // A deleted own playlist closes its page.
                    if (item.itemType == 1 && item.isMyPlaylist) {
                        FragmentUtils.popTopFragment(fragment)
                    }
                    // A type 5 notification carries the item as JSON.
                    NotificationManager2.getInstance().dispatchNotification(
                        LPMSNotification.builder()
                            .source("SoundCloud")
                            .type(5)
                            .data(JsonUtils.toJson(item))
                            .build()
                    )
                }
            }

            override fun onError(e: Exception?) {
                dismissLoadingView()
                dismissAsync()
                DebugLog.showToast(
                    MediaInfoHolder.appContext,
                    MediaInfoHolder.getResourceString(R.string.removeFailed)
                )
            }
        })
    }

    /**
     * The same placeholder serves while loading and on error, with no cross-fade, bitmap decoding
     * and SOURCE disk caching.
     */
    private fun buildImageConfig(placeholder: Int): ImageLoadConfig {
        return ImageLoadConfig.parseBuilder(ImageLoader.defaultConfig)
            .setCrossFade(false)
            .setAsBitmap(true)
            .setPlaceHolderResId(placeholder)
            .setErrorResId(placeholder)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    /**
     * Posted to the main handler because searchTrack's callback also calls it. Labels: own
     * playlist shows delete; liked shows following for itemType 3, otherwise unlike; not liked
     * shows follow for itemType 3, otherwise keeps the like label from findViews.
     */
    private fun scheduleLikeUpdate() {
        handler.post {
            likeButton?.visibility = View.VISIBLE
            when {
                currentItem?.isMyPlaylist == true -> {
                    likeButton?.setCompoundDrawablesWithIntrinsicBounds(
                        MediaInfoHolder.resources.getDrawable(R.drawable.delete_icon),
                        null,
                        null,
                        null
                    )
                    likeButton?.text = MediaInfoHolder.getResourceString(R.string.deletePlaylist)
                }
                liked -> {
                    if (currentItem?.itemType == 3) {
                        likeButton?.setCompoundDrawablesWithIntrinsicBounds(
                            MediaInfoHolder.resources.getDrawable(R.drawable.following_icon),
                            null,
                            null,
                            null
                        )
                        likeButton?.text = MediaInfoHolder.getResourceString(R.string.following)
                    } else {
                        likeButton?.setCompoundDrawablesWithIntrinsicBounds(
                            MediaInfoHolder.resources.getDrawable(R.drawable.liked_icon),
                            null,
                            null,
                            null
                        )
                        likeButton?.text = MediaInfoHolder.getResourceString(R.string.unlike)
                    }
                }
                else -> {
                    if (currentItem?.itemType == 3) {
                        likeButton?.setCompoundDrawablesWithIntrinsicBounds(
                            MediaInfoHolder.resources.getDrawable(R.drawable.follow_icon),
                            null,
                            null,
                            null
                        )
                        likeButton?.text = MediaInfoHolder.getResourceString(R.string.follow)
                    }
                }
            }
        }
    }

    /**
     * Null when the list or its header is missing or the header is not a SoundCloudHeader; callers
     * take null as no header.
     */
    private fun getSoundCloudHeader(): SoundCloudHeader? {
        val header = musicList?.header
        return if (header != null && header is SoundCloudHeader) {
            header
        } else {
            null
        }
    }

    companion object {
        /**
         * Constructing is all it takes: init shows the popup, so the new instance is not kept.
         */
        fun open(fragment: Fragment?, musicList: LPPlayMusicList?) {
            SoundCloudMenuPopup(musicList, fragment)
        }
    }
}
