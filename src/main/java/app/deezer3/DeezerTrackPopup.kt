/*
 * Shows a full-screen bottom popup of actions for one Deezer track, built and displayed from the
 * constructor when the host fragment is attached. bindContent takes the first item and header of
 * the given list and fills the title, subtitle, cover and the item-dependent buttons. It then
 * requests the item's search URL and may swap in a matching fetched item, after which
 * postUpdateViews shows the remove, collection and insert actions on the main looper. onClick
 * sends each button to one action: a network request plus notification, or navigation to a
 * fragment or activity; each button's action dismisses the popup through the shared handler.
 */
package app.deezer3

import android.annotation.SuppressLint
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
import app.deezer2.RetryingCallback
import app.ui.UiUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem
import com.zentalia.lpmsdeezer.bean.DeezerResult
import com.zentalia.lpmsdeezerui.page.FragDeezerDetail
import com.zentalia.lpmsdeezerui.page.FragDeezerIndex
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationManager2
import player.host.MediaInfoHolder
import com.galsaza.triangle.R
import service.deezer.AppContextHolder

/**
 * musicList supplies the track and header, and itemList, when present, becomes the list for the
 * album and artist detail actions. fragment hosts the popup, and without it nothing is shown.
 */
@SuppressLint("DiscouragedPrivateApi")
class DeezerTrackPopup(private val musicList: LPPlayMusicList?,
                       private val itemList: List<LPPlayItem>?,
                       private val fragment: Fragment?) : LoadingPopupWindow(MediaInfoHolder.appContext), View.OnClickListener {
    /**
     * Copied from the refreshed item's collection status in postUpdateViews. It picks notification
     * type 5 or 4 when the collection button is clicked.
     */
    private var collected = false
    private var contentView: View? = null
    /**
     * Starts as the first list item when that is a DeezerPlayItem, and is replaced by a matching
     * item from the search response. Every visibility check and action reads it.
     */
    private var currentItem: DeezerPlayItem? = null
    /**
     * Cloned for the detail actions, and its fatherItem is passed when converting the search
     * response.
     */
    private var playHeader: DeezerPlayHeader? = null
    private var itemCover: ImageView? = null
    private var itemTitle: TextView? = null
    private var itemSub: TextView? = null
    private var remove: TextView? = null
    private var collection: TextView? = null
    private var insert: TextView? = null
    private var artist: TextView? = null
    private var album: TextView? = null
    private var divider: View? = null
    private var download: TextView? = null
    private var albumDetail: TextView? = null
    private var artistDetail: TextView? = null
    private var share: TextView? = null
    /**
     * Main-looper handler, so the view changes and dismissals triggered from request callbacks run
     * on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Returns null when the fragment was not added, since contentView is then never inflated.
     */
    override fun getLoadingHost(): View? = contentView

    /**
     * A view the layout lacks stays null and simply gets no listener.
     */
    private fun bindClickListeners() {
        if (remove != null) remove!!.setOnClickListener(this)
        if (collection != null) collection!!.setOnClickListener(this)
        if (insert != null) insert!!.setOnClickListener(this)
        if (artist != null) artist!!.setOnClickListener(this)
        if (album != null) album!!.setOnClickListener(this)
        if (download != null) download!!.setOnClickListener(this)
        if (albumDetail != null) albumDetail!!.setOnClickListener(this)
        if (artistDetail != null) artistDetail!!.setOnClickListener(this)
        if (share != null) share!!.setOnClickListener(this)
    }

    /**
     * Needs findViews to have run first, since every view field it touches is null until then.
     */
    private fun bindContent() {
        // If the list is empty or its first item is another type, currentItem stays null and every
        // item check below fails.
        val firstItem = musicList?.list?.firstOrNull()
        if (firstItem is DeezerPlayItem) {
            currentItem = firstItem
        }
        if (musicList != null && musicList.header != null && musicList.header is DeezerPlayHeader) {
            playHeader = musicList.header as DeezerPlayHeader
        }
        itemTitle?.text = currentItem?.getTrackName()
        // Example: artist "A" and album "B" give "A · B"; an empty artist gives the album alone,
        // and an empty album gives the artist alone.
        val sub = if (TextUtils.isEmpty(currentItem?.trackArtist)) {
            currentItem?.albumName
        } else {
            if (TextUtils.isEmpty(currentItem?.albumName)) {
                currentItem?.trackArtist
            } else {
                currentItem?.trackArtist + " · " + currentItem?.albumName
            }
        }
        itemSub?.text = sub
        // Placeholder image depends on the item type
        var defIcon = R.drawable.default_cover
        // Types 1, 2, 3, 4 and 6 have their own placeholder; type 5, any other type and a null
        // item use default_cover.
        if (currentItem?.itemType == 2) {
            defIcon = R.drawable.cover_type_2
        } else if (currentItem?.itemType == 1) {
            defIcon = R.drawable.cover_type_1
        } else if (currentItem?.itemType == 6) {
            defIcon = R.drawable.cover_type_6
        } else if (currentItem?.itemType == 3) {
            defIcon = R.drawable.cover_type_3
        } else if (currentItem?.itemType == 4) {
            defIcon = R.drawable.cover_type_4
        }
        // Built on the default config, without cross-fade, loaded as a bitmap, and with the
        // placeholder also used on error.
        val options = ImageLoadConfig.parseBuilder(ImageLoader.defaultConfig)
                .setCrossFade(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(defIcon)
                .setErrorResId(defIcon)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build()
        ImageLoader.loadImage(MediaInfoHolder.appContext, itemCover, currentItem?.trackImage, options, null)
        // Artist and album buttons appear only when the item carries those objects; otherwise
        // their visibility is left as the layout sets it.
        if (artist != null && currentItem?.artist != null) {
            artist?.setVisibility(View.VISIBLE)
            artist?.setText(MediaInfoHolder.getResourceString(R.string.artist))
        }
        if (album != null && currentItem?.album != null) {
            album?.setVisibility(View.VISIBLE)
            album?.setText(MediaInfoHolder.getResourceString(R.string.album))
        }
        // Download is offered only for item type 4, and it also reveals the shared divider.
        if (download != null && currentItem?.itemType == 4) {
            divider?.setVisibility(View.VISIBLE)
            download?.setVisibility(View.VISIBLE)
            download?.setText(MediaInfoHolder.getResourceString(R.string.download))
        }
        // Album detail needs item type 5, a logged-in account and a host that can add to the queue.
        if (albumDetail != null && currentItem?.itemType == 5 && AppContextHolder.isLogin() && MediaInfoHolder.host?.canAddToQueue("Deezer2") == true) {
            divider?.setVisibility(View.VISIBLE)
            albumDetail?.setVisibility(View.VISIBLE)
            albumDetail?.setText(MediaInfoHolder.getResourceString(R.string.album_detail))
        }
        // Artist detail is offered for item type 5 or whenever an item list was passed, but only
        // when logged in and the host can add to the queue.
        if (artistDetail != null && (currentItem?.itemType == 5 || itemList != null && !itemList.isEmpty())) {
            if (AppContextHolder.isLogin() && MediaInfoHolder.host?.canAddToQueue("Deezer2") == true) {
                divider?.setVisibility(View.VISIBLE)
                artistDetail?.setVisibility(View.VISIBLE)
                artistDetail?.setText(MediaInfoHolder.getResourceString(R.string.artist_detail))
            }
        }
        // Both callbacks below hide the loading view again.
        showLoadingView()
        AppContextHolder.request(currentItem?.getSearchUrl(), object : RetryingCallback() {
            // On error the later views are filled from the item as first given.
            public override fun onRetryError(e: Exception?) {
                dismissLoadingView()
                postUpdateViews()
            }

            // Parses the content as a DeezerResult and searches the converted list for the same
            // track id. When several entries match, the last one wins. When parsing or conversion
            // yields nothing, currentItem is kept.
            public override fun onRetryFailure(content: String?) {
                dismissLoadingView()
                val deezerResult = JsonUtils.fromJson<DeezerResult?>(content, DeezerResult::class.java)
                if (deezerResult != null) {
                    val temp = deezerResult.getLPPlayMusicList(playHeader?.fatherItem, currentItem?.getSearchUrl())
                    if (temp != null && temp.list != null) {
                        for (playItem in temp.list) {
                            if (playItem?.getTrackId() == currentItem?.getTrackId() && playItem is DeezerPlayItem) {
                                // Carries the original list position over to the replacement; the
                                // detail actions later use it as the play index. It falls back to
                                // 0 when currentItem is null.
                                playItem.position = currentItem?.position ?: 0
                                currentItem = playItem
                            }
                        }
                    }
                }
                postUpdateViews()
            }
        })
    }

    /**
     * Remove and collection are shown only for item type 5, while insert is shown for any type.
     * The buttons are only ever made visible here, never hidden again.
     */
    private fun postUpdateViews() {
        handler.post(Runnable {
            if (currentItem?.itemType == 5) {
                if (remove != null && currentItem?.playlistRemove != null) {
                    remove?.setVisibility(View.VISIBLE)
                    remove?.setText(currentItem?.playlistRemove?.trackName)
                }
                if (collection != null && currentItem?.collection != null) {
                    collection?.setVisibility(View.VISIBLE)
                    collection?.setText(currentItem?.collection?.trackName)
                    // Set to true only when the status is true. The collected icon is added in
                    // that case and is never cleared.
                    collected = currentItem?.collection?.isStatus() == true
                    if (collected) {
                        collection?.setCompoundDrawablesWithIntrinsicBounds(MediaInfoHolder.resources.getDrawable(R.drawable.collected), null, null, null)
                    }
                }
            }
            if (insert != null && currentItem?.playlistInsert != null) {
                insert?.setVisibility(View.VISIBLE)
                insert?.setText(currentItem?.playlistInsert?.trackName)
            }
        })
    }

    /**
     * Runs after contentView is inflated; an id missing from the layout leaves its field null.
     */
    private fun findViews() {
        itemCover = contentView?.findViewById(R.id.item_cover)
        itemTitle = contentView?.findViewById(R.id.item_title)
        itemSub = contentView?.findViewById(R.id.item_sub)
        remove = contentView?.findViewById(R.id.remove)
        collection = contentView?.findViewById(R.id.collection)
        insert = contentView?.findViewById(R.id.insert)
        artist = contentView?.findViewById(R.id.artist)
        album = contentView?.findViewById(R.id.album)
        divider = contentView?.findViewById(R.id.divider)
        download = contentView?.findViewById(R.id.download)
        albumDetail = contentView?.findViewById(R.id.album_detail)
        artistDetail = contentView?.findViewById(R.id.artist_detail)
        share = contentView?.findViewById(R.id.share)
    }

    /**
     * Posting queues the dismissal on the main looper, so it runs after the current click or
     * callback work.
     */
    private fun postDismiss() {
        handler.post(Runnable { dismiss() })
    }

    /**
     * Each branch checks the clicked view's id, so a view with an unknown id does nothing.
     */
    override fun onClick(v: View?) {
        if (v?.getId() == R.id.remove) {
            //移除歌单项
            showLoadingView()
            // Both callbacks dismiss the popup, but only onRetryFailure dispatches the type 1
            // notification carrying the item as JSON.
            AppContextHolder.request(currentItem?.playlistRemove?.trackUrl, object : RetryingCallback() {
                public override fun onRetryError(e: Exception?) {
                    dismissLoadingView()
                    postDismiss()
                }

                public override fun onRetryFailure(content: String?) {
                    dismissLoadingView()
                    postDismiss()
                    NotificationManager2.getInstance().dispatchNotification(LPMSNotification.builder()
                            .source("Deezer2")
                            .type(1)
                            .content(JsonUtils.toJson(currentItem))
                            .build())
                }
            })
        } else if (v?.getId() == R.id.collection) {
            //收藏
            showLoadingView()
            // Type 5 is sent when the item was already collected and type 4 otherwise. collected
            // itself is not updated here.
            AppContextHolder.request(currentItem?.collection?.trackUrl, object : RetryingCallback() {
                public override fun onRetryError(e: Exception?) {
                    dismissLoadingView()
                    postDismiss()
                }

                public override fun onRetryFailure(content: String?) {
                    dismissLoadingView()
                    postDismiss()
                    NotificationManager2.getInstance().dispatchNotification(LPMSNotification.builder()
                            .source("Deezer2")
                            .type(if (collected) 5 else 4)
                            .content(JsonUtils.toJson(currentItem))
                            .build())
                }
            })
        } else if (v?.getId() == R.id.insert) {
            //插入歌单
            postDismiss()
            // Opened 500 ms later, after the posted dismissal has run.
            handler.postDelayed(Runnable { FragDeezerIndex.openInFragment(fragment, currentItem?.playlistInsert) }, 500)
        } else if (v?.getId() == R.id.artist) {
            postDismiss()
            //歌手
            val detail = FragDeezerDetail()
            detail.setPlayItemOnly(currentItem?.artist)
            // Replaces the host fragment with a detail page built only from the artist item.
            FragmentUtils.replaceFragment(fragment, detail, true)
        } else if (v?.getId() == R.id.album) {
            //专辑
            postDismiss()
            val detail = FragDeezerDetail()
            detail.setPlayItemOnly(currentItem?.album)
            FragmentUtils.replaceFragment(fragment, detail, true)
        } else if (v?.getId() == R.id.download) {
            postDismiss()
            // Hands the whole musicList, not just the current item, to the host's add-to-playlist
            // screen.
            MediaInfoHolder.host.showAddToPlaylist(fragment, musicList)
        } else if (v?.getId() == R.id.album_detail) {
            // The list always gets the account. With a header clone, a non-null itemList is used
            // as is; otherwise the list holds one clone of currentItem, indexed at its position.
            // Example: no itemList and position 3 give a one-item list with index 3. If playHeader
            // is null or its clone is null, only the account is set.
            val temp = LPPlayMusicList()
            temp.account = AppContextHolder.getAccount()
            if (playHeader != null) {
                val header = playHeader!!.cloneHeader()
                if (header != null) {
                    temp.header = header
                    if (itemList != null) {
                        val trackPlayItem = itemList.firstOrNull()
                        if (trackPlayItem is DeezerPlayItem) {
                            header.searchUrl = trackPlayItem.getSearchUrl()
                        }
                        temp.list = itemList
                    }
                    // A non-null but empty itemList leaves temp.list non-null, so this fallback is
                    // skipped.
                    if (temp.list == null) {
                        header.searchUrl = currentItem?.getSearchUrl()
                        temp.header = header
                        val playItemList: MutableList<LPPlayItem> = ArrayList<LPPlayItem>()
                        var playItem: LPPlayItem
                        if (currentItem != null) {
                            playItem = currentItem!!.cloneItem()
                            playItemList.add(playItem)
                            temp.index = currentItem!!.position
                        }
                        temp.list = playItemList
                    }
                }
            }
            // The activity is started before the dismissal is posted.
            MediaInfoHolder.host.startPlayerActivity(fragment?.getActivity(), temp)
            postDismiss()
        } else if (v?.getId() == R.id.artist_detail) {
            // Builds the same list as the album-detail branch, but opens the playlist activity
            // instead of the player.
            val temp = LPPlayMusicList()
            temp.account = AppContextHolder.getAccount()
            if (playHeader != null) {
                val header = playHeader!!.cloneHeader()
                if (header != null) {
                    temp.header = header
                    if (itemList != null) {
                        val trackPlayItem = itemList.firstOrNull()
                        if (trackPlayItem is DeezerPlayItem) {
                            header.searchUrl = trackPlayItem.getSearchUrl()
                        }
                        temp.list = itemList
                    }
                    if (temp.list == null) {
                        header.searchUrl = currentItem?.getSearchUrl()
                        temp.header = header
                        val playItemList: MutableList<LPPlayItem> = ArrayList<LPPlayItem>()
                        var playItem: LPPlayItem
                        if (currentItem != null) {
                            playItem = currentItem!!.cloneItem()
                            playItemList.add(playItem)
                            temp.index = currentItem!!.position
                        }
                        temp.list = playItemList
                    }
                }
            }
            MediaInfoHolder.host.openPlaylistActivity(fragment?.getActivity(), temp)
            postDismiss()
        } else if (v?.getId() == R.id.share) {
            // Share only closes the popup.
            postDismiss()
        }
    }

    /**
     * Neither function returns the popup; constructing it is enough, because init shows it.
     */
    companion object {
        fun show(fragment: Fragment?, musicList: LPPlayMusicList?) {
            DeezerTrackPopup(musicList, null, fragment)
        }

        fun showWithItems(fragment: Fragment?, musicList: LPPlayMusicList?, itemList: List<LPPlayItem>?) {
            DeezerTrackPopup(musicList, itemList, fragment)
        }
    }

    /**
     * Runs only for an attached fragment; otherwise nothing is inflated and the popup is never
     * shown. The fixed order, with views first, then listeners, then content, then show, matters
     * because each step reads the fields the previous one set. Bottom padding keeps the content
     * above a navigation bar.
     */
    init {
        if (fragment != null && fragment.isAdded) {
            contentView = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.deezer_track_popup, null)
            if (UiUtils.hasNavigationBar(fragment.activity)) {
                contentView?.setPadding(0, 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.navigation_bar_height))
            }
            setContentView(contentView)
            setBackgroundDrawable(null)
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            setClippingEnabled(false)
            setOutsideTouchable(false)
            setFocusable(true)
            animationStyle = R.style.bottom_popup
            findViews()
            bindClickListeners()
            bindContent()
            showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0)
        }
    }
}
