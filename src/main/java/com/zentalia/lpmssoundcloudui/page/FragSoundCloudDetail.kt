/*
 * Shows the tracks of one SoundCloud item: a playlist or album, or a user's tracks. loadData takes
 * one of two paths. It first looks up the artist of a track passed to setArtistItem and then calls
 * loadTracks, or it calls loadTracks directly for an item passed to setItem. Both paths end in
 * show. View changes there, and in loadTracks, are posted to a main-thread handler, so they don't
 * depend on which thread a request callback runs on. The like button toggles the item's liked flag
 * from the answer. The detail button opens another page of this class for the list's artist.
 */
package com.zentalia.lpmssoundcloudui.page

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.factory.ListHolderFactory
import app.playlist.listener.SoundCloudCallback
import com.galsaza.triangle.R
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult
import player.host.MediaInfoHolder
import playlist.PlaylistAdapter
import soundcloud.AccountHolder
import soundcloud.urls.SoundCloudUrls

/**
 * A SoundCloud item's page: the tracks of a playlist or album, or of a user (an artist). Opened
 * with setItem, or with setArtistItem for a track's artist (the artist is read first).
 */
class FragSoundCloudDetail : FragSoundCloudBase() {
    /**
     * This posts loadTracks' and show's view changes onto the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The item whose tracks are shown. It stays null until setItem, or until the artist lookup in
     * loadData answers.
     */
    private var item: SoundCloudPlayItem? = null
    /**
     * This is read only when no item was set, so setItem takes precedence.
     */
    private var artistOf: SoundCloudPlayItem? = null
    /**
     * The items last shown. It is null before loading and after a failed or empty answer.
     */
    private var playItems: List<LPPlayItem>? = null
    private var adapter: PlaylistAdapter? = null
    private var titleView: TextView? = null

    fun setItem(item: SoundCloudPlayItem?) {
        this.item = item
    }

    /** Opens the page of the track's artist. */
    fun setArtistItem(track: SoundCloudPlayItem?) {
        artistOf = track
    }

    fun getPlayItems(): List<LPPlayItem>? = playItems

    fun hasContent(): Boolean = !playItems.isNullOrEmpty()

    fun isLiked(): Boolean = item?.isLiked ?: false

    /**
     * The like button of the item menu, on this page's own list (a playlist or an album): a liked
     * list is unliked, another one liked; the stored flag follows the answer.
     */
    fun onLikeClicked() {
        val current = item ?: return
        // The state at click time decides both the request and the toast, and the flag becomes its
        // opposite.
        val unlike = current.isLiked
        showLoadingView()
        val callback = object : SoundCloudCallback {
            override fun onSuccess(content: String) {
                // The flag changes only on success, so a failed request leaves it as it was.
                current.isLiked = !unlike
                dismissLoadingView()
                DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(
                    if (unlike) R.string.removeSucceeded else R.string.likeSucceeded))
            }

            override fun onError(e: Exception?) {
                dismissLoadingView()
                DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(
                    if (unlike) R.string.removeFailed else R.string.likeFailed))
            }
        }
        if (unlike) AccountHolder.unlike(current, callback) else AccountHolder.like(current, callback)
    }

    /** The detail button of the item menu: the page of the artist of this page's list. */
    fun onOpenDetailClicked() {
        val current = item ?: return
        val detail = FragSoundCloudDetail()
        // The new page reads this item's artist field. For a playlist, that is the uploader's URN
        // set in Entry.toItem.
        detail.setArtistItem(current)
        FragmentUtils.replaceFragment(this, detail, true)
    }

    override fun getLayoutId(): Int = R.layout.frag_soundcloud_detail

    override fun initViews() {
        titleView = rootView.findViewById(R.id.soundcloud_detail_title)
        setMessageView(rootView.findViewById(R.id.soundcloud_detail_message))
        val list: LPRecyclerView? = rootView.findViewById(R.id.soundcloud_detail_list)
        // Every use of the list is a safe call, because the layout may lack it.
        list?.layoutManager = LinearLayoutManager(context)
        // The adapter is kept in a field because show fills it later.
        adapter = PlaylistAdapter(ListHolderFactory(this), "Normal List")
        list?.adapter = adapter
        // Pull-to-refresh is off, so the tracks load only through loadData.
        list?.setPullRefreshEnabled(false)
    }

    override fun bindListeners() {
        rootView.findViewById<View>(R.id.soundcloud_detail_back)?.setOnClickListener { FragmentUtils.popTopFragment(this) }
    }

    override fun loadData() {
        val track = artistOf
        // The artist path needs both no item and a track, so a set item always wins.
        if (item == null && track != null) {
            showLoadingView()
            AccountHolder.getItemDetail(track.artist, object : SoundCloudCallback {
                override fun onSuccess(content: String) {
                    // The artist answer is read as a single object at position 0. A failed parse
                    // leaves item null, and loadTracks then shows the empty state.
                    item = JsonUtils.fromJson(content, SoundCloudRequestResult::class.java)?.getSoundCloudPlayItem(0, "", null)
                    loadTracks()
                }

                override fun onError(e: Exception?) {
                    // show(null) gives an empty list with the noContent message.
                    show(null)
                }
            })
            return
        }
        loadTracks()
    }

    private fun loadTracks() {
        val current = item ?: return show(null)
        // Users, item type 3, use the user-tracks address. Playlists, albums and any other type
        // use the playlist-tracks address.
        val url = if (current.itemType == 3) SoundCloudUrls.userTracksUrl(current.trackId, 200)
        else SoundCloudUrls.playlistTracksUrl(current.trackId, 0, 200)
        handler.post {
            titleView?.text = current.trackName
            showLoadingView()
        }
        AccountHolder.getItemDetail(url, object : SoundCloudCallback {
            override fun onSuccess(content: String) {
                // current becomes the page's father item, which supplies the header title, id,
                // type and image.
                show(JsonUtils.fromJson(content, SoundCloudRequestResult::class.java)?.getLPPlayMusicList(current, url))
            }

            override fun onError(e: Exception?) {
                show(null)
            }
        })
    }

    private fun show(list: LPPlayMusicList?) {
        // The account is attached before the post. A null list skips this and shows empty.
        list?.setAccount(AccountHolder.getAccount())
        handler.post {
            dismissLoadingView()
            playItems = list?.list
            // The adapter takes a list of music lists, so one answer is wrapped in a one-element
            // list.
            adapter?.setData(if (list == null) emptyList() else listOf(list))
            // hasContent reads playItems just set above, so the message shows exactly when there
            // are no items.
            showMessage(!hasContent(), MediaInfoHolder.getResourceString(R.string.noContent))
        }
    }
}
