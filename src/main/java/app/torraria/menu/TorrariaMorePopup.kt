/*
 * Shows a full-screen bottom popup of actions for the first entry of a play list, which is either
 * a track or, when the header's head type is 4, a station. Construction does all the work: init
 * inflates the layout, findViews caches the widgets, bindClickListeners routes every button to
 * onClick, populate fills in text and starts the library and favorite lookups, and then the popup
 * is shown. Lookup results are stored in the favorited, inMyMusic and inProjectFavorites flags,
 * and runnables posted to the main thread update the views. onClick reads those flags to choose
 * between add and remove calls, and every action ends by posting dismiss.
 */
package app.torraria.menu

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaPlayItem
import com.galsaza.model.rhapsody.Station
import com.galsaza.model.rhapsody.Tracks
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyAlbumDetail
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMyPlaylists
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog

import app.callback.BooleanCallback
import app.net.NoOpCallback
import app.ui.UiUtils
import app.lang.ThemeUtils
import player.host.MediaInfoHolder
import rhapsody.DataCallback
import rhapsody.RhapsodyApi

/**
 * Needs a fragment that is added to its activity, or the popup builds no view and never shows. The
 * fragment is also the host for fragment replacement and supplies the activity for playback.
 */
class TorrariaMorePopup(
    private val musicList: LPPlayMusicList?,
    private val fragment: Fragment?
) : LoadingPopupWindow(MediaInfoHolder.appContext), View.OnClickListener {
    private var coverImage: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var addToProjectFavoriteView: TextView? = null
    private var likeView: TextView? = null
    private var addPlaylistView: TextView? = null
    private var addToMusicView: TextView? = null
    private var goToAlbumView: TextView? = null
    private var playView: TextView? = null
    private var playNextView: TextView? = null
    private var closeView: TextView? = null
    private var wrapper: View? = null
    private var splitDivider: View? = null
    /**
     * First entry of the list, set by populate; it is null when the list is empty or missing.
     */
    private var playItem: TorrariaPlayItem? = null
    /**
     * Whether the track is already a favorite, as reported by fetchResource in populate; onClick
     * uses it to choose between delete and add.
     */
    private var favorited = false
    /**
     * Identifier passed to every API call; it stays empty when there is no item or the item has no
     * id.
     */
    private var trackId = ""
    /**
     * Whether the track or station is in the library; onClick uses it to choose between remove and
     * add.
     */
    private var inMyMusic = false
    /**
     * Set on the main thread by loadProjectFavoriteAsync; onClick uses it to choose between
     * removeFavorite and addFavorite.
     */
    private var inProjectFavorites = false
    private var contentView: View? = null
    /**
     * Callbacks post view updates and dismiss through this handler, so they run on the main looper
     * no matter which thread delivers them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        // Creating the instance is enough because init shows the popup, so the new object is not
        // kept.
        @JvmStatic
        fun show(musicList: LPPlayMusicList?, fragment: Fragment?) {
            TorrariaMorePopup(musicList, fragment)
        }
    }

    /**
     * Does nothing when no host is set, so the button keeps its default look and
     * inProjectFavorites stays false. Only the favorite case changes the icon and the text.
     */
    private fun loadProjectFavoriteAsync() {
        if (MediaInfoHolder.host != null) {
            UiUtils.postToMainThread(Runnable {
                inProjectFavorites = MediaInfoHolder.host.isFavorite(musicList)
                if (inProjectFavorites) {
                    addToProjectFavoriteView?.setCompoundDrawablesWithIntrinsicBounds(
                        MediaInfoHolder.resources.getDrawable(R.drawable.lpms_icon_liked),
                        null, null, null
                    )
                    addToProjectFavoriteView?.setText(MediaInfoHolder.getResourceString(R.string.lpms_more_project_unfavorite))
                }
            })
        }
    }

    /**
     * Icon shown when the cover image fails to load: the entry for the header's head type in the
     * content type icon map, or the default song icon when the map has none.
     */
    private val coverPlaceholder: Int
        get() {
            val drawable =
                SourceCatalog.contentTypeIcons
                    .get(musicList?.getHeader()?.getHeadType())
            return drawable ?: R.mipmap.lpms_song_default
        }

    /**
     * Must run after findViews, because it writes to the cached views. Station mode hides the
     * playlist, like, album, divider and play buttons. Track mode labels them and shows play next
     * only when the host's player is visible.
     */
    private fun populate() {
        val item = musicList?.getList()?.firstOrNull()
        // Precondition: the first entry is null or a TorrariaPlayItem, because any other type
        // makes this cast throw.
        playItem = item as TorrariaPlayItem?
        wrapper?.visibility =
            if (MediaInfoHolder.host.isLoggedIn()) View.VISIBLE else View.GONE
        loadProjectFavoriteAsync()
        if (isStation) {
            addPlaylistView?.visibility = View.GONE
            likeView?.visibility = View.GONE
            goToAlbumView?.visibility = View.GONE
            splitDivider?.visibility = View.GONE
            playView?.visibility = View.GONE
            addToMusicView?.text = ThemeUtils.getLocalizedText("torraria_Add_to_My_Stations")
        } else {
            addPlaylistView?.text = ThemeUtils.getLocalizedText("torraria_Add_to_Playlist")
            likeView?.text = ThemeUtils.getLocalizedText("torraria_Add_to_Favorites")
            goToAlbumView?.text = ThemeUtils.getLocalizedText("torraria_View_Album")
            playNextView?.text =
                MediaInfoHolder.getResourceString(R.string.lpms_play_next)
            playView?.text = ThemeUtils.getLocalizedText("torraria_Play_Track_Radio")
            addToMusicView?.text = ThemeUtils.getLocalizedText("torraria_Add_to_My_Music")
            val host = MediaInfoHolder.host
            if (host != null && host.isPlayerVisible()) {
                playNextView?.visibility = View.VISIBLE
            }
        }
        closeView?.text = ThemeUtils.getLocalizedText("playview_Cancel")
        // Without an item, the title, cover and lookups are all skipped.
        val item2 = playItem
        if (item2 != null) {
            // A missing id becomes an empty string, so later calls never receive null.
            val trackId = item2.trackId ?: ""
            this.trackId = trackId
            titleView?.text = item2.trackName
            if (TextUtils.isEmpty(item2.trackArtist)) {
                subtitleView?.visibility = View.GONE
            } else {
                subtitleView?.text = item2.trackArtist
            }
            Glide.with(MediaInfoHolder.appContext).load(item2.trackImage)
                .error(coverPlaceholder)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(coverImage)
            // Every success and failure path in both lookup branches below calls
            // dismissLoadingView.
            showLoadingView()
            if (isStation) {
                // Station mode: the station counts as saved only if one of the stations the
                // library returns has an id equal to trackId.
                RhapsodyApi.getAllStationsInLibrary("", object : DataCallback<Station?> {
                    override fun onSuccess(data: MutableList<Station?>?) {
                        dismissLoadingView()
                        var match = false
                        if (data != null) {
                            // Linear scan that stops at the first matching id; a null list, or a
                            // list with no match, leaves match false.
                            val it = data.iterator()
                            while (true) {
                                if (!it.hasNext()) {
                                    match = false
                                    break
                                }
                                if (it.next()?.id == trackId) {
                                    match = true
                                    break
                                }
                            }
                        }
                        if (match) {
                            inMyMusic = true
                            scheduleMusicUpdate()
                        } else {
                            // With no match, control passes to this callback's own onFailure,
                            // which dismisses loading and posts the update with inMyMusic still
                            // false, so the button shows the add label.
                            onFailure(Exception("error"))
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        dismissLoadingView()
                        scheduleMusicUpdate()
                    }
                }, false)
            } else {
                // Track mode: the favorite state arrives asynchronously, while the library check
                // below is synchronous, so the music button can update before the like button.
                RhapsodyApi.fetchResource("", trackId, object : BooleanCallback {
                    override fun onResult(result: Boolean) {
                        dismissLoadingView()
                        favorited = result
                        // On error favorited stays false, so the like button appears with the add
                        // label.
                        scheduleFavoriteUpdate()
                    }

                    override fun onError(e: Exception?) {
                        dismissLoadingView()
                        scheduleFavoriteUpdate()
                    }
                })
                inMyMusic = RhapsodyApi.isTrackInLibrary(trackId)
                scheduleMusicUpdate()
            }
        }
    }

    /**
     * A field stays null if contentView is null or the id is not in the layout; every later use
     * goes through safe calls.
     */
    private fun findViews() {
        coverImage = contentView?.findViewById(R.id.torraria_more_cover)
        titleView = contentView?.findViewById(R.id.torraria_more_title)
        subtitleView = contentView?.findViewById(R.id.torraria_more_subtitle)
        wrapper = contentView?.findViewById(R.id.lpms_torraria_wrapper)
        addToProjectFavoriteView =
            contentView?.findViewById(R.id.torraria_more_add_to_project_favorite)
        likeView = contentView?.findViewById(R.id.torraria_more_like)
        addPlaylistView = contentView?.findViewById(R.id.torraria_more_add_playlist)
        addToMusicView = contentView?.findViewById(R.id.torraria_more_add_to_my_music)
        goToAlbumView = contentView?.findViewById(R.id.torraria_more_go_to_album)
        splitDivider = contentView?.findViewById(R.id.torraria_split_device)
        playView = contentView?.findViewById(R.id.torraria_more_play)
        playNextView = contentView?.findViewById(R.id.torraria_more_play_next)
        closeView = contentView?.findViewById(R.id.torraria_more_close)
    }

    /**
     * Head type 4 selects station mode everywhere: labels, lookups, and add or remove calls.
     */
    private val isStation: Boolean
        get() = musicList?.header?.headType == 4

    private fun bindClickListeners() {
        addToProjectFavoriteView?.setOnClickListener(this)
        likeView?.setOnClickListener(this)
        addPlaylistView?.setOnClickListener(this)
        addToMusicView?.setOnClickListener(this)
        playView?.setOnClickListener(this)
        playNextView?.setOnClickListener(this)
        goToAlbumView?.setOnClickListener(this)
        closeView?.setOnClickListener(this)
    }

    /**
     * Makes the like button visible only after the favorite lookup returns. It switches to the
     * liked icon and the remove text only when favorited is true; otherwise it keeps the add label
     * set in populate.
     */
    private fun scheduleFavoriteUpdate() {
        mainHandler.post(Runnable {
            likeView?.visibility = View.VISIBLE
            if (favorited) {
                likeView?.setCompoundDrawablesWithIntrinsicBounds(
                    MediaInfoHolder.resources.getDrawable(R.drawable.lpms_icon_liked), null,
                    null, null
                )
                likeView?.setText(ThemeUtils.getLocalizedText("torraria_Remove_from_Favorites"))
            }
        })
    }

    /**
     * Same pattern for the library button, where the remove text depends on isStation; for
     * example, a saved station reads Remove from My Stations.
     */
    private fun scheduleMusicUpdate() {
        mainHandler.post(Runnable {
            addToMusicView?.visibility = View.VISIBLE
            if (inMyMusic) {
                addToMusicView?.setCompoundDrawablesWithIntrinsicBounds(
                    MediaInfoHolder.resources.getDrawable(R.drawable.lpms_icon_liked),
                    null, null, null
                )
                addToMusicView?.setText(
                    ThemeUtils.getLocalizedText(
                        if (isStation) "torraria_Remove_from_My_Stations" else "torraria_Remove_from_My_Music"
                    )
                )
            }
        })
    }

    /**
     * Posted rather than called directly, so dismissal runs on the main looper after any view
     * updates already queued on the handler.
     */
    private fun scheduleDismiss() {
        mainHandler.post(Runnable { this.dismiss() })
    }

    /**
     * Returns the inflated content view used by the base class's loading calls; it is null when
     * the fragment was not added.
     */
    override fun getLoadingHost(): View? {
        return contentView
    }

    /**
     * Every branch ends by posting dismiss. For network actions this happens inside the callback,
     * on success and failure alike, after the loading view is hidden.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.torraria_more_add_to_project_favorite -> {
                // Toggles the project favorite using the flag read when the popup was populated.
                if (inProjectFavorites) MediaInfoHolder.host
                    .removeFavorite(musicList) else MediaInfoHolder.host
                    .addFavorite(musicList)
                scheduleDismiss()
            }

            R.id.torraria_more_like -> {
                showLoadingView()
                // A favorited track is removed and any other track is added; either outcome closes
                // the popup without reporting a result.
                if (favorited) RhapsodyApi.deleteResource(
                    "",
                    trackId,
                    object : NoOpCallback() {
                        override fun onSuccess(response: Any) {
                            dismissLoadingView()
                            scheduleDismiss()
                        }

                        override fun onFailure(e: Exception) {
                            dismissLoadingView()
                            scheduleDismiss()
                        }
                    }) else {
                    RhapsodyApi.addTrackToFavorites(
                        "",
                        MediaInfoHolder.appContext,
                        trackId,
                        object : NoOpCallback() {
                            override fun onSuccess(response: Any) {
                                super.onSuccess(response)
                                dismissLoadingView()
                                scheduleDismiss()
                            }

                            override fun onFailure(e: Exception) {
                                super.onFailure(e)
                                dismissLoadingView()
                                scheduleDismiss()
                            }
                        })
                }
            }

            R.id.torraria_more_add_playlist -> {
                val playlistFragment = FragRhapsodyMyPlaylists()
                // getTracks may return null when the entry does not convert.
                playlistFragment.setAddSource(1, getTracks(), null)
                FragmentUtils.replaceFragment(fragment, playlistFragment, true)
                scheduleDismiss()
            }

            R.id.torraria_more_add_to_my_music -> {
                showLoadingView()
                // Four cases, chosen by mode and saved state: station delete, station add, track
                // remove and track add.
                if (isStation) {
                    if (inMyMusic) RhapsodyApi.deleteWithAuth(
                        "",
                        trackId,
                        object : NoOpCallback() {
                            override fun onSuccess(response: Any) {
                                dismissLoadingView()
                                scheduleDismiss()
                            }

                            override fun onFailure(e: Exception) {
                                dismissLoadingView()
                                scheduleDismiss()
                            }
                        }) else {
                        RhapsodyApi.addItemToLibrary("", trackId, object : NoOpCallback() {
                            override fun onSuccess(response: Any) {
                                dismissLoadingView()
                                scheduleDismiss()
                            }

                            override fun onFailure(e: Exception) {
                                dismissLoadingView()
                                scheduleDismiss()
                            }
                        })
                    }
                } else if (inMyMusic) {
                    RhapsodyApi.removeTrackFromLibrary("", trackId, object : NoOpCallback() {
                        override fun onSuccess(response: Any) {
                            dismissLoadingView()
                            // Called with a null callback, so nothing here reads its result.
                            RhapsodyApi.getTracksPage("", 999, 0, null, false)
                            scheduleDismiss()
                        }

                        override fun onFailure(e: Exception) {
                            dismissLoadingView()
                            scheduleDismiss()
                        }
                    })
                } else {
                    RhapsodyApi.addTrackToLibrary("", trackId, object : NoOpCallback() {
                        override fun onSuccess(response: Any) {
                            RhapsodyApi.getTracksPage("", 999, 0, null, false)
                            // The toast text is the first entry's track name followed by the
                            // localized added label; if the entry is missing, Kotlin string
                            // concatenation writes the text null.
                            DebugLog.showToast(
                                MediaInfoHolder.appContext,
                                "" + musicList?.list?.firstOrNull()?.trackName + " " + ThemeUtils.getLocalizedText(
                                    "torraria_added_to_library"
                                )
                            )
                            dismissLoadingView()
                            scheduleDismiss()
                        }

                        override fun onFailure(e: Exception) {
                            dismissLoadingView()
                            scheduleDismiss()
                        }
                    })
                }
            }

            R.id.torraria_more_play -> {
                val header = musicList?.header
                if (musicList != null && header != null) {
                    // Work on a JSON copy of the header, falling back to the original one
                    val parsedHeader =
                        JsonUtils.fromJson(JsonUtils.toJson(header), LPPlayHeader::class.java) ?: header
                    // The list's header is replaced by this copy, so the list keeps head type 4
                    // after playback starts; when the copy is null, the original header object is
                    // changed instead.
                    parsedHeader.setHeadType(4)
                    musicList.setHeader(parsedHeader)
                    MediaInfoHolder.host
                        .openPlaylist(fragment?.activity, musicList, trackId)
                }
                // Dismiss runs even when the list or header is null and nothing is opened.
                scheduleDismiss()
            }

            R.id.torraria_more_play_next -> {
                // Skipped when the host is null; the popup is still dismissed.
                MediaInfoHolder.host?.startPlayerActivity(fragment?.activity, musicList)
                scheduleDismiss()
            }

            R.id.torraria_more_go_to_album -> {
                // This local shadows the fragment property, so this.fragment below is the host
                // fragment. A null result from getTracks passes a null album.
                val fragment = FragRhapsodyAlbumDetail()
                val tracks = getTracks()
                fragment.setAlbum(tracks?.album)
                FragmentUtils.replaceFragment(this.fragment, fragment, true)
                scheduleDismiss()
            }

            R.id.torraria_more_close -> scheduleDismiss()
        }
    }

    /**
     * Returns null when the first entry is missing, is not a TorrariaPlayItem, or does not convert
     * to Tracks.
     */
    private fun getTracks(): Tracks? {
        val item = musicList?.list?.firstOrNull()
        if (item is TorrariaPlayItem) {
            val track = item.convertToRealItem()
            if (track is Tracks) {
                return track
            }
        }
        return null
    }

    init {
        // When the fragment is not added, the constructor does nothing, so show leaves no visible
        // popup.
        if (fragment != null && fragment.isAdded) {
            contentView =
                LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.pop_torraria_more, null)
            // Bottom padding keeps the content above a navigation bar.
            if (UiUtils.hasNavigationBar(fragment.activity)) {
                contentView?.setPadding(
                    0,
                    0,
                    0,
                    MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_24)
                )
            }
            setContentView(contentView)
            setBackgroundDrawable(null)
            // A width and height of -1 mean MATCH_PARENT, so the popup covers the whole window.
            setWidth(-1)
            setHeight(-1)
            setClippingEnabled(false)
            // Touches outside the popup do not dismiss it; every action closes it through
            // scheduleDismiss.
            setOutsideTouchable(false)
            setFocusable(true)
            setAnimationStyle(R.style.dlg_favorite_anim_style)
            // Order matters: the views must exist before listeners are bound and before populate
            // writes to them, and showing comes last so the popup appears already filled.
            findViews()
            bindClickListeners()
            populate()
            showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
        }
    }
}
