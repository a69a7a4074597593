/*
 * Builds the SoundCloud account page from up to three sections that are fetched one after another.
 * loadData chooses the section URLs from the held track and the current user id. loadSection then
 * requests each URL through AccountHolder.getItemDetail and keeps every non-empty parsed list in
 * the shared sections list. show passes a copy of those sections to the adapter on the main
 * looper. A request that fails only drops its own section. Call setItem or setTrackItem before
 * loadData, because the held track decides which sections are requested.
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
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult
import player.host.MediaInfoHolder
import playlist.ui.PlaylistAdapter
import soundcloud.AccountHolder
import soundcloud.urls.SoundCloudUrls

/**
 * The SoundCloud home page of the signed-in account: its liked tracks, liked playlists and own
 * playlists, one section each. Opened with setItem/setTrackItem when a track is to be added to one
 * of the account's playlists (the track is kept for the page's rows).
 */
class FragSoundCloudIndex : FragSoundCloudBase() {
    /**
     * Loading, dismissal and adapter updates that follow the request callbacks are posted through
     * this main-looper handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var trackItem: SoundCloudPlayItem? = null
    private var adapter: PlaylistAdapter? = null
    /**
     * Holds the sections gathered during one load, in request order; loadData empties it at the
     * start of each load.
     */
    private val sections = ArrayList<LPPlayMusicList>()

    fun setItem(item: SoundCloudPlayItem?) {
        trackItem = item
    }

    fun setTrackItem(item: SoundCloudPlayItem?) {
        trackItem = item
    }

    /** The track to be added to a playlist, or null when the page was opened to browse. */
    fun getTrackItem(): SoundCloudPlayItem? = trackItem

    override fun getLayoutId(): Int = R.layout.frag_soundcloud_detail

    override fun initViews() {
        rootView.findViewById<TextView>(R.id.soundcloud_detail_title)?.text = "SoundCloud"
        setMessageView(rootView.findViewById(R.id.soundcloud_detail_message))
        val list: LPRecyclerView? = rootView.findViewById(R.id.soundcloud_detail_list)
        list?.layoutManager = LinearLayoutManager(context)
        adapter = PlaylistAdapter(ListHolderFactory(this), "Account List")
        list?.adapter = adapter
        list?.setPullRefreshEnabled(false)
    }

    override fun bindListeners() {
        rootView.findViewById<View>(R.id.soundcloud_detail_back)?.setOnClickListener { FragmentUtils.popTopFragment(this) }
    }

    override fun loadData() {
        sections.clear()
        val userId = AccountHolder.getCurrent()?.userId
        val urls = ArrayList<Pair<String, String>>()
        // When a track is held, only the account's own playlists are requested. For example, a
        // held track plus a user id gives a single URL, "Playlists".
        if (trackItem == null) {
            urls.add("Liked Tracks" to SoundCloudUrls.likedTracksUrl(50))
            urls.add("Liked Playlists" to SoundCloudUrls.likedPlaylistsUrl(0, 50))
        }
        if (!userId.isNullOrEmpty()) {
            urls.add("Playlists" to SoundCloudUrls.userPlaylistsUrl(userId, 0, 50))
        }
        // The list is empty only when a track is held and there is no user id; show then runs with
        // no sections and displays the no-content message.
        if (urls.isEmpty()) {
            show()
            return
        }
        handler.post { showLoadingView() }
        loadSection(urls, 0)
    }

    /** Loads the sections one after another, so they show in their fixed order. */
    private fun loadSection(urls: List<Pair<String, String>>, at: Int) {
        // The index has passed the last URL, so every request has answered and the collected
        // sections can be shown.
        if (at >= urls.size) {
            show()
            return
        }
        val (title, url) = urls[at]
        AccountHolder.getItemDetail(url, object : SoundCloudCallback {
            override fun onSuccess(content: String) {
                // The section title travels as the trackName of a new parent item passed into
                // getLPPlayMusicList.
                val father = SoundCloudPlayItem()
                father.trackName = title
                // A body that fails to parse or yields no list adds nothing, and an empty list is
                // skipped, so no empty section is ever shown.
                JsonUtils.fromJson(content, SoundCloudRequestResult::class.java)?.getLPPlayMusicList(father, url)?.let {
                    it.setAccount(AccountHolder.getAccount())
                    if (!it.list.isNullOrEmpty()) sections.add(it)
                }
                // The next request starts only after this one answers, which keeps sections in URL
                // order. With three URLs, indices 0, 1 and 2 are fetched in turn, and index 3
                // calls show.
                loadSection(urls, at + 1)
            }

            override fun onError(e: Exception?) {
                // An error skips this section and moves on to the next URL.
                loadSection(urls, at + 1)
            }
        })
    }

    private fun show() {
        handler.post {
            dismissLoadingView()
            // The adapter receives its own copy, so the next loadData clearing sections does not
            // empty the list already handed over.
            adapter?.setData(ArrayList(sections))
            showMessage(sections.isEmpty(), MediaInfoHolder.getResourceString(R.string.noContent))
        }
    }
}
