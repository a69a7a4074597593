/*
 * Shows a full-screen bottom popup of actions for the first track of a music list, and only when
 * the host fragment is attached. Construction does the whole job: it inflates and configures the
 * window, wires views and clicks, and fills in the track's title, artist and cover. It then shows
 * itself at the bottom of the fragment's view. A repository lookup on the track URL refreshes
 * currentEntry, and its result, posted to the main thread, decides which entry-based actions stay
 * visible and which URLs the like and playlist actions use. Every click ends by posting a
 * dismissal.
 */
package app.deezer.more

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
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem
import com.galsaza.model.deezer.DeezerEntry
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAddToPlaylist
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAlbumDetail
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerArtistDetail
import app.deezer.DeezerRepository
import app.ui.UiUtils
import player.host.MediaInfoHolder

/**
 * Either constructor argument may be null; a null or unattached fragment leaves the window
 * uninflated and unshown, so nothing further happens.
 */
class DeezerMorePopup(
    private val musicList: LPPlayMusicList?,
    private val fragment: Fragment?,
) : LoadingPopupWindow(MediaInfoHolder.appContext), View.OnClickListener {

    private var mRootView: View? = null
    private var wrapper: View? = null
    private var cover: ImageView? = null
    private var title: TextView? = null
    private var subtitle: TextView? = null
    private var splitDevice: View? = null
    private var addToFavorite: TextView? = null
    private var like: TextView? = null
    private var addToPlaylist: TextView? = null
    private var goToArtist: TextView? = null
    private var goToAlbum: TextView? = null
    private var playNext: TextView? = null
    private var close: TextView? = null

    /**
     * Starts from the list's first item when that is a DeezerPlayItem, and is replaced by a
     * non-null fetch result; its actions, artist and album drive updateActions and the detail
     * navigation.
     */
    private var currentEntry: DeezerEntry? = null
    /**
     * Set from the host's favorite check and read by the project-favorite click to choose remove
     * over add.
     */
    private var liked = false
    /**
     * Becomes true only when the entry offers a favorite.remove action and is never reset; it
     * switches the like row to its remove wording.
     */
    private var isFavorite = false
    /**
     * Empty until updateActions finds a favorite action; the like click fetches this URL.
     */
    private var favoriteUrl: String = ""
    private var playlistUrl: String = ""
    private var coverConfig: ImageLoadConfig? = null

    /**
     * Declared above init so it exists before the constructor runs populateData; property
     * initializers and init blocks run in declaration order.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The steps depend on order: views must be found before listeners are bound and texts set, and
     * coverConfig must be built before populateData hands it to the image loader. The extra bottom
     * padding of width_24 keeps content clear of a navigation bar.
     */
    init {
        if (fragment?.isAdded == true) {
            mRootView = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.pop_deezer_more, null)
            if (UiUtils.hasNavigationBar(fragment.activity)) {
                mRootView?.setPadding(0, 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_24))
            }
            contentView = mRootView
            setBackgroundDrawable(null)
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            isClippingEnabled = false
            isOutsideTouchable = false
            isFocusable = true
            animationStyle = R.style.dlg_favorite_anim_style
            findViews()
            bindClickListeners()
            buildCoverConfig()
            populateData()
            // Shown last, after every view holds its initial state.
            showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Null when the fragment was not added at construction, since the root is only inflated then.
     */
    override fun getLoadingHost(): View? = mRootView

    private fun bindClickListeners() {
        addToFavorite?.setOnClickListener(this)
        like?.setOnClickListener(this)
        addToPlaylist?.setOnClickListener(this)
        goToArtist?.setOnClickListener(this)
        goToAlbum?.setOnClickListener(this)
        playNext?.setOnClickListener(this)
        close?.setOnClickListener(this)
    }

    private fun populateData() {
        // Hides the whole wrapper for signed-out users; host is dereferenced with !!, so it must
        // be set by now.
        wrapper?.visibility = if (MediaInfoHolder.host!!.isLoggedIn()) View.VISIBLE else View.GONE
        checkLikedAsync()

        val header = musicList?.header
        // Header type 4 hides the playlist, artist and album rows outright. Otherwise the split
        // line and play-next row appear only while the host reports the player visible, and keep
        // their layout state when it does not.
        if (header != null && header.headType == 4) {
            addToPlaylist?.visibility = View.GONE
            goToArtist?.visibility = View.GONE
            goToAlbum?.visibility = View.GONE
        } else if (MediaInfoHolder.host?.isPlayerVisible() == true) {
            splitDevice?.visibility = View.VISIBLE
            playNext?.visibility = View.VISIBLE
        }

        // An empty or missing list stops here, leaving only the visibility changes above and
        // starting no lookup.
        val item = musicList?.list?.firstOrNull() ?: return
        (item as? DeezerPlayItem)?.let {
            // Gives currentEntry a fallback, so updateActions still has an entry to read when the
            // lookup below fails.
            currentEntry = it.covert2DeezerEntry()
        }

        title?.text = item.trackName
        if (TextUtils.isEmpty(item.trackArtist)) {
            subtitle?.visibility = View.GONE
        } else {
            subtitle?.text = item.trackArtist
        }
        ImageLoader.loadImage(MediaInfoHolder.appContext, cover, item.trackImage, coverConfig, null)

        // Both outcomes hide the loader and post updateActions; failure keeps the converted entry,
        // and success replaces it only with a non-null result.
        showLoadingView()
        DeezerRepository.fetchEntry(item.trackUrl, object : DeezerRepository.ResultCallback<DeezerEntry?> {
            override fun onSuccess(result: DeezerEntry?) {
                dismissLoadingView()
                result?.let { currentEntry = it }
                postUpdateActions()
            }

            override fun onFailure(error: Throwable?) {
                dismissLoadingView()
                postUpdateActions()
            }
        })
    }

    /**
     * Caches in memory, cross-fades, keeps the source on disk and shows play_cover while loading
     * and on error.
     */
    private fun buildCoverConfig() {
        coverConfig = ImageLoadConfig.newBuilder(ImageLoader.defaultConfig)
            .setSkipMemoryCache(false)
            .setCrossFade(true)
            .setPlaceholderResId(R.mipmap.play_cover)
            .setErrorResId(R.mipmap.play_cover)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    private fun findViews() {
        cover = mRootView?.findViewById(R.id.deezer_more_cover)
        title = mRootView?.findViewById(R.id.deezer_more_title)
        subtitle = mRootView?.findViewById(R.id.deezer_more_subtitle)
        wrapper = mRootView?.findViewById(R.id.lpms_deezer_wrapper)
        splitDevice = mRootView?.findViewById(R.id.deezer_split_device)
        addToFavorite = mRootView?.findViewById(R.id.deezer_more_add_to_project_favorite)
        like = mRootView?.findViewById(R.id.deezer_more_like)
        addToPlaylist = mRootView?.findViewById(R.id.deezer_more_add_playlist)
        goToArtist = mRootView?.findViewById(R.id.deezer_more_go_to_artist)
        goToAlbum = mRootView?.findViewById(R.id.deezer_more_go_to_album)
        playNext = mRootView?.findViewById(R.id.deezer_more_play_next)
        close = mRootView?.findViewById(R.id.deezer_more_close)
        like?.text = MediaInfoHolder.getResourceString(R.string.lpms_add_to_favorites)
        addToPlaylist?.text = MediaInfoHolder.getResourceString(R.string.lpms_add_to_playlist)
        goToArtist?.text = MediaInfoHolder.getResourceString(R.string.lpms_view_artist)
        goToAlbum?.text = MediaInfoHolder.getResourceString(R.string.lpms_view_album)
        playNext?.text = MediaInfoHolder.getResourceString(R.string.lpms_play_next)
        close?.text = MediaInfoHolder.getResourceString(R.string.lpms_add_to_favorites)
    }

    /**
     * Returns early without a host; otherwise the check is deferred through
     * UiUtils.postToMainThread rather than run inline.
     */
    private fun checkLikedAsync() {
        if (MediaInfoHolder.host == null) return
        UiUtils.postToMainThread(Runnable { updateLikedState() })
    }

    private fun updateLikedState() {
        // liked mirrors isFavorite for this list and decides whether the favorite click
        // removes or adds.
        liked = MediaInfoHolder.host!!.isFavorite(musicList)
        // Only the liked case changes the row; a list that is not liked keeps the layout's icon
        // and text.
        if (liked) {
            addToFavorite?.setCompoundDrawablesWithIntrinsicBounds(
                MediaInfoHolder.resources.getDrawable(R.drawable.lpms_icon_liked),
                null,
                null,
                null
            )
            addToFavorite?.text = MediaInfoHolder.getResourceString(R.string.lpms_more_project_unfavorite)
        }
    }

    private fun postUpdateActions() {
        // Fetch callbacks may arrive off the main thread, so the view changes are posted to the
        // main looper.
        mainHandler.post(Runnable { this.updateActions() })
    }

    /**
     * Actions are matched by substring of their id. Example: ids favorite.insert and
     * playlist.insert set favoriteUrl from the first and playlistUrl from the second, leave
     * isFavorite false and keep the playlist row. If both favorite ids appear, the later one's URL
     * wins.
     */
    private fun updateActions() {
        var hasPlaylistAction = false
        // Picks the favorite and playlist action URLs offered for the current entry
        currentEntry?.actions?.forEach { action ->
            val actionId = action.id ?: return@forEach
            if (actionId.contains("favorite.remove")) {
                isFavorite = true
                favoriteUrl = action.url
            } else if (actionId.contains("favorite.insert")) {
                favoriteUrl = action.url
            } else if (actionId.contains("playlist.insert")) {
                playlistUrl = action.url
                hasPlaylistAction = true
            }
        }
        // These checks only hide rows, so rows already hidden in populateData stay hidden.
        if (!hasPlaylistAction) {
            addToPlaylist?.visibility = View.GONE
        }
        if (currentEntry?.artist == null) {
            goToArtist?.visibility = View.GONE
        }
        if (currentEntry?.album == null) {
            goToAlbum?.visibility = View.GONE
        }
        // The like row is revealed only here, after the lookup has finished and favoriteUrl has
        // had its chance to be set.
        like?.visibility = View.VISIBLE
        if (isFavorite) {
            like?.setCompoundDrawablesWithIntrinsicBounds(
                MediaInfoHolder.resources.getDrawable(R.drawable.lpms_icon_liked),
                null,
                null,
                null
            )
            like?.text = MediaInfoHolder.getResourceString(R.string.lpms_remove_from_favorites)
        }
    }

    private fun postDismiss() {
        // Posting defers dismissal until the current click or callback has returned, and keeps it
        // on the main thread.
        mainHandler.post(Runnable { this.dismissSelf() })
    }

    private fun dismissSelf() {
        dismiss()
    }

    /**
     * Every branch ends with postDismiss, either directly or from its fetch callback; ids not
     * listed are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.deezer_more_add_to_project_favorite -> {
                // Uses the state read by updateLikedState; host is dereferenced with !!.
                if (liked == true) {
                    MediaInfoHolder.host!!.removeFavorite(musicList)
                } else {
                    MediaInfoHolder.host!!.addFavorite(musicList)
                }
                postDismiss()
            }
            R.id.deezer_more_like -> {
                showLoadingView()
                // Requests favoriteUrl, shows the response description or the error message, then
                // closes.
                DeezerRepository.fetchEntry(favoriteUrl, object : DeezerRepository.ResultCallback<DeezerEntry?> {
                    override fun onSuccess(result: DeezerEntry?) {
                        dismissLoadingView()
                        DebugLog.showMessage(MediaInfoHolder.appContext, result?.description)
                        postDismiss()
                    }

                    override fun onFailure(error: Throwable?) {
                        dismissLoadingView()
                        DebugLog.showMessage(MediaInfoHolder.appContext, error?.message)
                        postDismiss()
                    }
                })
            }
            R.id.deezer_more_add_playlist -> {
                // The picker receives a new entry that carries only playlistUrl, with mode 0.
                val pickerEntry = DeezerEntry()
                pickerEntry.url = playlistUrl
                val addToPlaylistFrag = FragDeezerAddToPlaylist()
                addToPlaylistFrag.setPlaylistEntry(pickerEntry)
                addToPlaylistFrag.setMode(0)
                // Navigation goes through the owning fragment with the true flag before the popup
                // closes.
                FragmentUtils.replaceFragment(fragment, addToPlaylistFrag, true)
                postDismiss()
            }
            R.id.deezer_more_go_to_artist -> {
                val artistFrag = FragDeezerArtistDetail()
                artistFrag.setArtist(currentEntry?.artist)
                artistFrag.setSelectedIndex(0)
                FragmentUtils.replaceFragment(fragment, artistFrag, true)
                postDismiss()
            }
            R.id.deezer_more_go_to_album -> {
                val albumFrag = FragDeezerAlbumDetail()
                albumFrag.setAlbum(currentEntry?.album)
                albumFrag.setPosition(0)
                FragmentUtils.replaceFragment(fragment, albumFrag, true)
                postDismiss()
            }
            R.id.deezer_more_play_next -> {
                // Does nothing but close when no host is set.
                MediaInfoHolder.host?.startPlayerActivity(fragment?.activity, musicList)
                postDismiss()
            }
            R.id.deezer_more_close -> postDismiss()
        }
    }

    companion object {
        /**
         * The constructor shows the popup by itself, so no reference is kept here.
         */
        fun show(musicList: LPPlayMusicList?, fragment: Fragment?) {
            DeezerMorePopup(musicList, fragment)
        }

        /**
         * JvmStatic exposes this as a static method for Java callers; it only forwards to show.
         */
        @JvmStatic
        fun showPopup(musicList: LPPlayMusicList?, fragment: Fragment?) {
            show(musicList, fragment)
        }
    }
}
