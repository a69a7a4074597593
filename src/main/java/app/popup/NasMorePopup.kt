/*
 * Shows a full-screen bottom popup of actions for one track: toggle favorite, add to a playlist,
 * play next, play last and cancel. Constructing the object does all the setup and shows the popup,
 * but only when the given fragment is attached. After that, onClick dispatches each action and
 * then posts a dismiss through the main-thread handler. Play next is the complex path. It browses
 * the device's current queue asynchronously and looks for the track's 1-based position. If the
 * track is absent it is inserted directly; otherwise loadQueuePage runs at that position before
 * the insert. trackItem, isLiked and actionHandler are set during setup and read later by the
 * click handlers.
 */
package app.popup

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
import gh.ResultCallback
import app.lang.ThemeUtils
import app.playback2.MusicPlaybackHandler
import app.playback2.VersionChecker
import app.ui.UiUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.galsaza.action.AlbumInfoDatabase
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.service.DeviceService
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMyLocalFolder
import player.host.MediaInfoHolder
import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

/**
 * Both arguments may be null. With a null or detached fragment nothing is inflated or shown, and
 * every view field stays null.
 */
class NasMorePopup(item: LPPlayItem?, fragment: Fragment?) : LoadingPopupWindow(
  MediaInfoHolder.appContext), View.OnClickListener {

  companion object {

    /**
     * The new instance is not kept anywhere, so afterwards it is reached only through its own
     * click listeners and the callbacks it registers.
     */
    fun show(item: LPPlayItem?, fragment: Fragment?) {
      NasMorePopup(item, fragment)
    }
  }

  /**
   * Main-looper handler that moves UI work onto the UI thread: the like-state refresh, failure
   * toasts from queue callbacks, and dismissal after a click has finished.
   */
  private val handler = Handler(Looper.getMainLooper())

  private var trackItem: LPPlayItem? = null

  private var contentView: View? = null
  private var splitDivider: View? = null
  private var coverImage: ImageView? = null
  private var titleView: TextView? = null
  private var subtitleView: TextView? = null
  private var likeView: TextView? = null
  private var addPlaylistView: TextView? = null
  private var playNextView: TextView? = null
  private var playLastView: TextView? = null
  private var closeView: TextView? = null

  private var fragment: Fragment? = null
  /**
   * Read once from the favorites database in bindData. onClick uses it to choose between delete
   * and insert, and it is not updated afterwards because the popup is dismissed after any action.
   */
  private var isLiked = false
  private var actionHandler: AlbumInfoDatabase? = null
  private var imageConfig: ImageLoadConfig? = null

  init {
    trackItem = item
    this.fragment = fragment
    // The fragment must be attached, because its activity is checked for a navigation bar and its
    // view anchors showAtLocation. The order of calls matters. findViews must run before
    // setClickListeners and bindData, and buildImageConfig must run before bindData loads the
    // cover.
    if (this.fragment?.isAdded == true) {
      contentView = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.pop_nas_more, null)
      if (UiUtils.hasNavigationBar(this.fragment?.activity)) {

        // Bottom padding keeps the action rows above the navigation bar when the activity has one.
        contentView?.setPadding(0, 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_24))
      }
      setContentView(contentView)
      setBackgroundDrawable(null)
      // Matching the parent on both axes with clipping off makes the popup cover the whole window.
      // Focusable lets it receive input, and with outside touches off the popup closes only
      // through the listed actions.
      width = ViewGroup.LayoutParams.MATCH_PARENT
      height = ViewGroup.LayoutParams.MATCH_PARENT
      isClippingEnabled = false
      isOutsideTouchable = false
      isFocusable = true
      animationStyle = R.style.dlg_favorite_anim_style
      findViews()
      setClickListeners()
      buildImageConfig()
      bindData()
      showAtLocation(this.fragment?.view, Gravity.BOTTOM, 0, 0)
    }
  }

  private fun setClickListeners() {
    likeView?.setOnClickListener(this)
    addPlaylistView?.setOnClickListener(this)
    playNextView?.setOnClickListener(this)
    playLastView?.setOnClickListener(this)
    closeView?.setOnClickListener(this)
  }

  /**
   * Wraps the single trackItem in a list tagged with the UPnPServer source and titled with the
   * track name. If trackItem is null, the list holds one null element. Used by playNext when
   * nothing is playing and by play last.
   */
  private fun buildPlayMusicList(): LPPlayMusicList {
    val list = LPPlayMusicList()
    val account = LPAccount()
    account.source = "UPnPServer"
    list.account = account
    val header = LPPlayHeader()
    header.headTitle = trackItem?.trackName
    header.headType = 5
    header.mediaType = "SONGLIST-NETWORK"
    header.quality = "0"
    list.header = header
    list.list = mutableListOf(trackItem)
    return list
  }

  private fun bindData() {
    actionHandler = AlbumInfoDatabase()
    // Play next appears only when MediaInfoHolder.ready is false and the UPnPServer source can be
    // queued. Play last also requires version 1.2 support. The divider is shown if either one is
    // shown.
    if (!MediaInfoHolder.ready &&
            MusicPlaybackHandler.getInstance().canAddToQueue("UPnPServer")) {
      splitDivider?.visibility = View.VISIBLE
      playNextView?.visibility = View.VISIBLE
    }
    if (!MediaInfoHolder.ready
            && VersionChecker.instance.isVersionSupported("1.2")
            && MusicPlaybackHandler.getInstance().canAddToQueue("UPnPServer")) {
      splitDivider?.visibility = View.VISIBLE
      playLastView?.visibility = View.VISIBLE
    }
    trackItem?.let { item ->
      titleView?.text = item.trackName
      // A null or empty artist hides the subtitle row instead of showing blank text.
      if (TextUtils.isEmpty(item.trackArtist)) {
        subtitleView?.visibility = View.GONE
      } else {
        subtitleView?.text = item.trackArtist
      }
      ImageLoader.loadImage(MediaInfoHolder.appContext, coverImage, item.trackImage,
              imageConfig, null)
      // Falls back to not liked if the lookup returns null. The visual update is posted rather
      // than applied inline.
      isLiked = actionHandler?.hasFavorite(AlbumInfo.convertFromItem(trackItem)) ?: false
      refreshLikeStateLater()
    }
  }

  /**
   * Starts from the loader defaults and uses the same placeholder for both loading and errors, so
   * a missing or failed cover shows play_cover.
   */
  private fun buildImageConfig() {
    imageConfig = ImageLoadConfig.parseBuilder(ImageLoader.defaultConfig)
            .setSkipMemoryCache(false)
            .setCrossFade(true)
            .setPlaceHolderResId(R.mipmap.play_cover)
            .setErrorResId(R.mipmap.play_cover)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
  }

  private fun findViews() {
    coverImage = contentView?.findViewById(R.id.nas_more_cover)
    titleView = contentView?.findViewById(R.id.nas_more_title)
    subtitleView = contentView?.findViewById(R.id.nas_more_subtitle)
    likeView = contentView?.findViewById(R.id.nas_more_like)
    addPlaylistView = contentView?.findViewById(R.id.nas_more_add_playlist)
    splitDivider = contentView?.findViewById(R.id.nas_split_device)
    playNextView = contentView?.findViewById(R.id.nas_more_play_next)
    playLastView = contentView?.findViewById(R.id.nas_more_play_last)
    closeView = contentView?.findViewById(R.id.nas_more_close)

    // The cancel label comes from ThemeUtils localization, while the other labels come from app
    // resources. bindData may later replace the like label.
    likeView?.text = MediaInfoHolder.getResourceString(R.string.lpms_add_to_favorites)
    addPlaylistView?.text = MediaInfoHolder.getResourceString(R.string.lpms_add_to_playlist)
    playNextView?.text = MediaInfoHolder.getResourceString(R.string.lpms_play_next)
    playLastView?.text = MediaInfoHolder.getResourceString(R.string.lpms_play_last)
    closeView?.text = ThemeUtils.getLocalizedText("content_Cancel")
  }

  /**
   * If no track title is currently playing, the player opens with a one-item list instead of
   * queuing. If a host exists but its player is not visible, a failure toast is shown. A null host
   * lets the flow continue.
   */
  private fun playNext() {
    val hasPlayTrack = MusicPlaybackHandler.getInstance().hasCurrentTrackTitle()
    if (!hasPlayTrack) {
      val musicList = buildPlayMusicList()
      MusicPlaybackHandler.getInstance().startPlayerActivity(fragment?.activity, musicList)
      return
    }
    val info = AlbumInfo.convertFromItem(trackItem)
    MediaInfoHolder.host?.let { host ->
      if (!host.isPlayerVisible()) {
        WAApplication.sInstance.showToast(fragment?.activity, true,
                ThemeUtils.getLocalizedText("content_Unable_to_complete_this_operation"))
        return
      }
    }

    val currentAlbumInfo = WAApplication.sInstance.currentDevice.devInfoExt.albumInfo
    // Exact title, album and artist equality with the device's current album info means the track
    // is already playing, so nothing is queued.
    if (currentAlbumInfo.title == info.title &&
            currentAlbumInfo.album == info.album && currentAlbumInfo.artist == info.artist) {
      WAApplication.sInstance.showToast(fragment?.activity, true,
              ThemeUtils.getLocalizedText("content_The_music_is_playing"))
      return
    }
    // Every path after this point must call dismissLoadingView, whether on success, failure or an
    // empty queue.
    showLoadingView()
    val albumInfos = mutableListOf<AlbumInfo>()
    QueuePlaybackHelper.browseCurrentQueue(object : DeviceService.QueueCallback {
      override fun onSuccess(currentQueue: SourceCurrentQueueItem?) {
        if (currentQueue != null) {
          // Tracks with neither creator nor artist get the placeholder in both fields before
          // matching and before they are added to the list.
          currentQueue.tracksList?.forEach { track ->
            if (track != null && track.creator.isNullOrEmpty() && track.artist.isNullOrEmpty()) {
              track.creator = "<unknown>"
              track.artist = "<unknown>"
            }
            albumInfos.add(track)
          }
        }
        // A null queue and an empty track list both end here with the failure toast.
        if (albumInfos.isEmpty()) {
          handler.post {
            dismissLoadingView()
            WAApplication.sInstance.showToast(fragment?.activity, true,
                    ThemeUtils.getLocalizedText("content_Added_failed"))
          }
          return
        }
        // 1-based position of the track in the current queue
        var position = 1
        var exist = false
        // A match needs equal title and album plus a matching artist or creator. For example, a
        // match at the third track leaves position 3. With no match, position ends at size + 1 and
        // exist stays false.
        for (track in albumInfos) {
          if (track.title == info.title &&
                  track.album == info.album && (track.artist == info.artist ||
                          track.creator == info.creator)) {
            exist = true
            break
          }
          position++
        }
        // The track is not in the queue, so it is inserted directly, described by a CurrentQueue
        // source item.
        if (!exist) {
          val sourceItem = SourceItemBase()
          sourceItem.Name = "CurrentQueue"
          sourceItem.Source = ""
          sourceItem.SearchUrl = ""
          sourceItem.isRadio = false
          sourceItem.Quality = "2"
          QueuePlaybackHelper.playAlbumInQueue(sourceItem, info, 1, object : ResultCallback {
            override fun onFailure(throwable: Throwable) {
              dismissLoadingView()
              WAApplication.sInstance.showToast(fragment?.activity, true,
                      ThemeUtils.getLocalizedText("content_Added_failed"))
            }

            override fun onSuccess(result: Map<*, *>?) {
              dismissLoadingView()
              WAApplication.sInstance.showToast(fragment?.activity, true,
                      ThemeUtils.getLocalizedText("content_Next_To_Play") + " " + info.title)
            }
          })
        } else {
          // When the track is already queued, it is removed at its position (start and end are both
          // the matched position) before it is inserted again.
          QueuePlaybackHelper.loadQueuePage(position, position, object : ResultCallback {

            // Posted to the handler because this callback may not run on the UI thread.
            override fun onFailure(throwable: Throwable) {
              handler.post {
                dismissLoadingView()
                WAApplication.sInstance.showToast(fragment?.activity, true,
                        ThemeUtils.getLocalizedText("content_Added_failed"))
              }
            }

            // Once loadQueuePage succeeds, the track is inserted exactly as in the not-found
            // branch.
            override fun onSuccess(result: Map<*, *>?) {
              val sourceItem = SourceItemBase()
              sourceItem.Name = "CurrentQueue"
              sourceItem.Source = ""
              sourceItem.SearchUrl = ""
              sourceItem.isRadio = false
              sourceItem.Quality = "2"
              QueuePlaybackHelper.playAlbumInQueue(sourceItem, info, 1, object : ResultCallback {
                override fun onFailure(throwable: Throwable) {
                  dismissLoadingView()
                  WAApplication.sInstance.showToast(fragment?.activity, true,
                          ThemeUtils.getLocalizedText("content_Added_failed"))
                }

                override fun onSuccess(result: Map<*, *>?) {
                  dismissLoadingView()
                  WAApplication.sInstance.showToast(fragment?.activity, true,
                          ThemeUtils.getLocalizedText("content_Next_To_Play") + " " + info.title)
                }
              })
            }
          })
        }
      }

      // A failed browse also ends on the main thread with the loading view closed and a failure
      // toast.
      override fun onFailure(throwable: Throwable) {
        handler.post {
          dismissLoadingView()
          WAApplication.sInstance.showToast(fragment?.activity, true,
                  ThemeUtils.getLocalizedText("content_Added_failed"))
        }
      }
    })

  }

  /**
   * The like row is made visible only here. When the track is liked, the icon and the remove label
   * replace the defaults; otherwise the add label from findViews stays.
   */
  private fun refreshLikeStateLater() {
    handler.post {
      likeView?.visibility = View.VISIBLE
      if (isLiked) {
        likeView?.setCompoundDrawablesWithIntrinsicBounds(
                MediaInfoHolder.resources.getDrawable(R.drawable.lpms_icon_liked),
                null,
                null,
                null)
        likeView?.text = MediaInfoHolder.getResourceString(R.string.lpms_remove_from_favorites)
      }
    }
  }

  /**
   * Posting lets onClick return before the popup closes. playNext only starts asynchronous work,
   * so its callbacks can still run on this instance after it is dismissed.
   */
  private fun dismissLater() {
    handler.post {
      dismiss()
    }
  }

  /**
   * The loading overlay attaches to the inflated content, or to null when the fragment was not
   * attached.
   */
  override fun getLoadingHost(): View? {
    return contentView
  }

  override fun onClick(view: View?) {
    when (view?.id) {

      R.id.nas_more_like -> {
        // The same fixed list key is used for both delete and insert. Only the insert shows a
        // success toast.
        if (isLiked) {
          actionHandler?.deleteAlbumInfo(AlbumInfo.convertFromItem(trackItem),
                  "@Favorite5_@_2_@_0Default")
        } else {
          actionHandler?.insertAlbumInfo(AlbumInfo.convertFromItem(trackItem),
                  "@Favorite5_@_2_@_0Default")
          WAApplication.sInstance.showToast(fragment?.activity, true,
                  ThemeUtils.getLocalizedText("content_Added_successfully"))
        }
        dismissLater()
      }

      R.id.nas_more_add_playlist -> {
        // Opens the folder list in select mode, carrying the track, in place of the current
        // fragment.
        val fragTabMyLocalFolder = FragTabMyLocalFolder()
        fragTabMyLocalFolder.setSelectMode(true)
        fragTabMyLocalFolder.setAlbumInfo(AlbumInfo.convertFromItem(trackItem))
        FragmentUtils.replaceFragment(fragment, fragTabMyLocalFolder, true)
        dismissLater()
      }

      R.id.nas_more_play_next -> {
        playNext()
        dismissLater()
      }

      R.id.nas_more_play_last -> {
        // Play last sends the one-item list to the playlist activity; nothing is queued here.
        MusicPlaybackHandler.getInstance().openPlaylistActivity(fragment?.activity, buildPlayMusicList())
        dismissLater()
      }

      R.id.nas_more_close -> {
        dismissLater()
      }
    }
  }


}
