/*
 * Shows a full-screen popup that lists the user's playlists page by page and adds the given play
 * item's tracks to the playlist the user picks or creates. Construction inflates the layout, puts
 * a create-playlist header above the list, attaches listeners, starts a refresh and then shows the
 * window at the bottom of the fragment's view. Load-more calls loadPlaylists, whose network
 * callback hands the parsed page to postPlaylists, which applies it on the main thread.
 * loadingMore and nextPageToken are shared by those two methods: the flag chooses between
 * appending and replacing, and the token is both the next request path and the switch for
 * load-more. A successful add sends a notification, shows a toast and closes the popup.
 */
package com.zentalia.lpmsspotifyui.view

import list.adapter.PlaylistAdapter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import api.AppPrefsHolder
import playlist.callback.ResponseCallback
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmdpkit.utils.LogUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotify.bean.SpotifyRequestResult
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationManager2
import config.SpotifyConfig
import helper.SpotifyHelper
import app.home.holder.HomeViewHolderFactory
import player.host.MediaInfoHolder
import spotify2.SpotifyPlayListener
import recycler.HeaderFooterAdapter
import com.galsaza.triangle.R

/**
 * The popup is shown just by constructing it, because the init block calls showAtLocation; the
 * companion show therefore discards the instance.
 */
class AddToPlaylistPopup(
    val fragment: Fragment?,
    val playItem: SpotifyPlayItem?
                        ) : PopupWindow(MediaInfoHolder.appContext) {
    /**
     * Bound to the main looper, so list updates and dismissal run on the UI thread even when a
     * network callback arrives on another thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Inflated without a parent; the popup's own width and height are set to MATCH_PARENT in init
     * instead.
     */
    private var popupView: View? = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.add_to_playlist_popup, null)

    private var closeButton: View? = null
    private var recyclerView: LPRecyclerView? = null
    private var messageView: TextView? = null

    private var playlistAdapter: PlaylistAdapter? = null
    private var listAdapter: HeaderFooterAdapter? = null

    /**
     * Set to true on the first load-more and read by both loadPlaylists and postPlaylists to
     * choose the page path and the append-or-replace step.
     */
    private var loadingMore = false
    /**
     * Taken from the SpotifyHeader.next of the last page received and used unchanged as the
     * request path for the following page.
     */
    private var nextPageToken: String? = null

    /**
     * Views must be bound before listeners attach and before refreshList, which needs
     * recyclerView; showing comes last, once the content is ready.
     */
    init {
        contentView = popupView
        setBackgroundDrawable(null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Outside touches do not dismiss the popup; it closes only through the close button or
        // after a successful add.
        isOutsideTouchable = false
        isFocusable = true
        animationStyle = R.style.popupAnimation

        initViews()
        bindListeners()
        refreshList()

        showAtLocation(fragment?.view, Gravity.BOTTOM, 0, 0)
    }

    private fun initViews() {
        closeButton = popupView?.findViewById(R.id.closeButton)
        recyclerView = popupView?.findViewById(R.id.playlistRecyclerView)
        bindMessageView(popupView?.findViewById(R.id.messageText))

        // In this popup, onError is the callback that carries a chosen playlist id, and it starts
        // the add; onStart re-runs the list refresh on the main thread.
        val homeViewHolderFactory = HomeViewHolderFactory(fragment, object : SpotifyPlayListener {
            override fun onStart() {
                handler.post {
                    recyclerView?.refresh()
                }
            }

            override fun onError(playlistId: String) {
                addToPlaylist(playlistId)
            }

            override fun onItemPlayed(item: SpotifyPlayItem?) {
            }

            override fun onItemChanged(item: SpotifyPlayItem?) {
            }
        })
        playlistAdapter = PlaylistAdapter(homeViewHolderFactory, true)
        // Wrapping lets the create-playlist entry sit as a header above the playlists, so
        // data-change notifications go through listAdapter.
        listAdapter = HeaderFooterAdapter(playlistAdapter)

        recyclerView?.setLayoutManager(LinearLayoutManager(MediaInfoHolder.appContext))
        recyclerView?.adapter = listAdapter

        showCreatePlaylist()
    }

    private fun bindListeners() {
        closeButton?.setOnClickListener {
            scheduleDismiss()
        }

        // The pull-to-refresh path is handed to a SpotifyViewWrapper built around this popup.
        recyclerView?.setOnRefreshListener(SpotifyViewWrapper(this))
        recyclerView?.setOnLoadMoreListener {
            loadingMore = true
            loadPlaylists()
        }
    }

    // Puts the "create playlist" entry on top of the list
    private fun showCreatePlaylist() {
        // After the header creates a playlist, its trackId is passed on as the target playlist id,
        // so the tracks go straight into the new playlist.
        listAdapter?.addHeaderView(SpotifyCreatePlaylistView(object : SpotifyCreatePlaylistView.CreatePlaylistListener {
            override fun onPlaylistCreated(result: SpotifyPlayItem?) {
                addToPlaylist(result?.trackId)
            }

            override fun onError(e: Exception?) {
            }
        }, fragment))
    }

    /**
     * Tapping the message hides it.
     */
    private fun bindMessageView(messageView: TextView?) {
        this.messageView = messageView
        messageView?.setOnClickListener {
            showMessage(false, "")
        }
    }

    /**
     * Showing needs a non-empty message; asking to show an empty one leaves the view unchanged
     * rather than showing a blank label.
     */
    private fun showMessage(visibility: Boolean, message: String?) {
        if (messageView != null) {
            if (visibility) {
                if (!TextUtils.isEmpty(message)) {
                    messageView?.visibility = View.VISIBLE
                    messageView?.text = message
                }
            } else {
                messageView?.visibility = View.GONE
            }
        }
    }

    fun refreshList() {
        recyclerView?.refresh()
    }

    private fun scheduleDismiss() {
        handler.post {
            dismiss()
        }
    }

    /**
     * The first page is requested from the built me/playlists URL; later pages use nextPageToken
     * as the whole path, or an empty path if no token is held.
     */
    private fun loadPlaylists() {
        val path = if (loadingMore) {
            nextPageToken ?: ""
        } else {
            SpotifyConfig.buildApiUrl("me/playlists?")
        }
        AppPrefsHolder.requestPlaylists(path, object : ResponseCallback {
            override fun onSuccess(result: String?) {
                // If the body does not parse or has no playlist list, the raw body is wrapped as
                // an exception and sent down the same error path, which posts a null page.
                val response = JsonUtils.fromJson(result, SpotifyRequestResult::class.java)
                if (response != null) {
                    val playlists = response.lpPlayMusicList
                    if (playlists != null) {
                        // The header is flagged addTracksToPlaylist before preparing, which sets
                        // this list apart from an ordinary playlist listing.
                        val header = playlists.header as SpotifyHeader
                        header.addTracksToPlaylist = true
                        postPlaylists(SpotifyHelper.preparePlaylists(playlists))
                        return
                    }
                }
                onError(Exception(result))
            }

            override fun onError(e: Exception?) {
                LogUtils.log("LPMSSpotifyUI", "get my playlist error = ${e?.message}")
                postPlaylists(null)
            }
        })
    }

    /**
     * Example: the first page has header.next set, so it replaces the data and enables load-more;
     * the last page has an empty next, so load-more turns off. A null page does not touch
     * nextPageToken.
     */
    private fun postPlaylists(list: LPPlayMusicList?) {
        handler.post {
            if (loadingMore) {
                playlistAdapter?.appendList(list)
            } else {
                // listOfNotNull turns a failed first load into an empty list, which then shows the
                // no-playlists message.
                playlistAdapter?.setData(listOfNotNull(list))
            }
            // Ends the refresh or load-more spinner and reports the adapter's current item count.
            recyclerView?.refreshComplete(playlistAdapter?.itemCount ?: 0)
            if (list != null) {
                val header = list.header
                if (header != null && header is SpotifyHeader) {
                    nextPageToken = header.next
                }
            }
            recyclerView?.setLoadMoreEnabled(!TextUtils.isEmpty(nextPageToken))
            listAdapter?.notifyDataSetChanged()
            // An empty adapter shows the no-playlists text; otherwise any earlier message is
            // hidden.
            if (playlistAdapter?.itemCount == 0) {
                showMessage(true, MediaInfoHolder.getResourceString(R.string.noPlaylists))
            } else {
                showMessage(false, "")
            }
        }
    }

    /**
     * A null playlistId or playItem is still passed to the request. On success the popup closes;
     * on failure it stays open so the user can pick again.
     */
    fun addToPlaylist(playlistId: String?) {
        (fragment as? LoadingBaseFragment)?.showLoadingView()
        AppPrefsHolder.addTracksToPlaylist(playItem?.addToPlaylistItems, playlistId, object : ResponseCallback {
            override fun onSuccess(result: String?) {
                // A type 0 notification with the play item as JSON tells other observers that
                // tracks were added.
                NotificationManager2.getInstance().dispatchNotification(
                    LPMSNotification.builder().source("ZentaliaSpotify").type(0).message(JsonUtils.toJson(playItem)).build()
                )
                DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.addToPlaylistSucceeded))
                (fragment as? LoadingBaseFragment)?.dismissLoadingView()
                scheduleDismiss()
            }

            override fun onError(e: Exception?) {
                e?.printStackTrace()
                DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.addToPlaylistFailed))
                (fragment as? LoadingBaseFragment)?.dismissLoadingView()
            }
        })
    }

    companion object {
        fun show(fragment: Fragment?, item: SpotifyPlayItem?) {
            AddToPlaylistPopup(fragment, item)
        }
    }
}
