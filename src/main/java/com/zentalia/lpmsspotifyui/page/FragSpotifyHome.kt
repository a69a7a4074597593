/*
 * A screen that shows pages of music lists in a recycler view, chosen by an optional play item.
 * initView builds the adapter and layout, and initData wires the back, search, refresh and
 * load-more actions. fetchData picks one of three sources: bundled library data, a remote request
 * for a path, or an access check followed by the browse-all data. Each source ends in showList,
 * which runs on the main thread, reads the next-page link, and then either replaces or appends the
 * data. The loadingMore flag is shared: load-more sets it, fetchData uses it to choose the path,
 * and showList uses it to choose append over replace.
 */
package com.zentalia.lpmsspotifyui.page

import app.home.holder.HomeViewHolderFactory
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import b9.LibraryData
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotify.bean.SpotifyRequestResult
import api.AppPrefsHolder
import playlist.callback.ResponseCallback
import recycler.HeaderFooterAdapter
import com.galsaza.triangle.R
import list.adapter.PlaylistAdapter
import player.host.MediaInfoHolder
import z8.RequestCipher

/**
 * A null play item makes this the root screen, which changes the back action, the title, and what
 * fetchData loads.
 */
class FragSpotifyHome(private val playItem: SpotifyPlayItem?) :
    BaseFragment() {

    private var backButton: View? = null
    private var searchButton: View? = null
    private var titleView: TextView? = null
    private var recyclerView: LPRecyclerView? = null

    private var adapter: PlaylistAdapter? = null
    private var wrapperAdapter: HeaderFooterAdapter? = null
    /**
     * The next-page link from the last response, or null. showList resets it to an empty string,
     * and an empty or null value means there is no further page.
     */
    private var nextPage: String? = null
    var loadingMore = false
    private val handler = Handler(Looper.getMainLooper())

    /**
     * True when there is no play item or it is not the library item. It sets the adapter's mode
     * and decides whether showList reads a next-page header.
     */
    private fun isNotYourLibrary(): Boolean {
        return !(playItem != null && playItem.isYourLibrary())
    }

    fun fetchData() {
        val item = playItem
        if (item != null) {
            val isYourLibrary = item.isYourLibrary()
            if (isYourLibrary) {
                recyclerView?.setPullRefreshEnabled(false)
                showList(LibraryData.yourLibrary())
            } else {
                // For example, with loadingMore true and nextPage set, the stored next link is
                // requested instead of the item's own path.
                val path = if (loadingMore) nextPage else item.path
                if (path != null) {
                    AppPrefsHolder.requestPath(path, object :
                        ResponseCallback {
                        override fun onError(exception: Exception?) {
                            // A null list means showList finds no next page and turns load-more
                            // off.
                            showList(null as List<LPPlayMusicList>?)
                        }

                        override fun onSuccess(response: String?) {
                            val result = JsonUtils.fromJson(response, SpotifyRequestResult::class.java)
                            if (result != null) {
                                // If the result gives no list, listOfNotNull passes an empty list
                                // instead of null.
                                showList(listOfNotNull(result.getLPPlayMusicList(playItem)))
                            } else {
                                onError(null)
                            }
                        }
                    })
                } else {
                    // With no path to request, only the refresh indicator is ended, using the
                    // current item count.
                    recyclerView?.refreshComplete(if (adapter != null) adapter!!.getItemCount() else 0)
                }
            }
        } else {
            // The root screen shows browse-all only after the access check succeeds; on failure it
            // shows an empty result.
            AppPrefsHolder.checkAccess(object :
                ResponseCallback {
                override fun onError(exception: Exception) {
                    exception.printStackTrace()
                    showList(null as List<LPPlayMusicList>?)
                }

                override fun onSuccess(response: String?) {
                    recyclerView?.setPullRefreshEnabled(false)
                    showList(LibraryData.browseAll())
                }
            })
        }
    }

    override fun loadData() {
        recyclerView!!.refresh()
    }

    override fun initData() {
        backButton?.setOnClickListener {
            // When the root screen has a ready host, it removes itself from that host instead of
            // popping the fragment stack.
            if (MediaInfoHolder.ready && playItem == null) {
                val host = MediaInfoHolder.host
                if (host != null) {
                    host.removeFragment(this@FragSpotifyHome)
                    return@setOnClickListener
                }
            }
            FragmentUtils.popTopFragment(this@FragSpotifyHome)
        }
        recyclerView?.setOnRefreshListener(RequestCipher(this))
        recyclerView?.setOnLoadMoreListener {
            loadingMore = true
            // With no next link there is nothing to load, so the flag is cleared and loading ends
            // at once.
            if (TextUtils.isEmpty(nextPage)) {
                loadingMore = false
                recyclerView?.refreshComplete(if (adapter != null) adapter!!.getItemCount() else 0)
            } else {
                fetchData()
            }
        }
        searchButton?.setOnClickListener {
            FragmentUtils.replaceFragment(
                this@FragSpotifyHome,
                FragSpotifySearch(),
                true
            )
        }
    }

    override fun initView() {
        backButton = rootView.findViewById(R.id.back)
        titleView = rootView.findViewById<TextView>(R.id.title)
        searchButton = rootView.findViewById(R.id.search)
        recyclerView = rootView.findViewById<LPRecyclerView>(R.id.recyclerView)
        setMessageView(rootView.findViewById<TextView>(R.id.message))

        // The playlist adapter is wrapped so the recycler view gets header and footer support
        // around its items.
        adapter = PlaylistAdapter(HomeViewHolderFactory(this, null), isNotYourLibrary())
        wrapperAdapter = HeaderFooterAdapter(adapter!!)

        // Browse-all items are laid out in a three-column grid; every other list is a single
        // column.
        if (playItem?.isBrowseAll() == true) {
            recyclerView?.setLayoutManager(GridLayoutManager(MediaInfoHolder.appContext, 3))
        } else {
            recyclerView?.setLayoutManager(LinearLayoutManager(MediaInfoHolder.appContext))
        }
        recyclerView?.setAdapter(wrapperAdapter)
        titleView?.text = playItem?.getTrackName() ?: "Spotify"
        // Load-more stays off until showList finds a next-page link.
        recyclerView?.setLoadMoreEnabled(false)
    }

    // Posts to the main thread; appends the first list when loading more, otherwise replaces the data.
    @SuppressLint("NotifyDataSetChanged")
    fun showList(result: List<LPPlayMusicList>?) {
        handler.post {
            // The indicator is completed with the item count from before the new data is applied.
            recyclerView?.refreshComplete(if (adapter != null) adapter!!.getItemCount() else 0)
            nextPage = ""
            if (isNotYourLibrary() && result != null) {
                val music = result.firstOrNull()
                if (music != null) {
                    val header = music.getHeader()
                    if (header != null && header is SpotifyHeader) {
                        nextPage = header.getNext()
                    }
                }
            }
            // An empty link, such as the reset value, keeps load-more disabled.
            recyclerView?.setLoadMoreEnabled(!TextUtils.isEmpty(nextPage))
            if (loadingMore) {
                // When loading more, only the first list in the result is appended to what is
                // already shown.
                adapter?.appendList(result?.firstOrNull())
            } else {
                adapter?.setData(result)
            }
            wrapperAdapter?.notifyDataSetChanged()
            // The empty message is shown only when the adapter has no items after the update;
            // otherwise it is hidden.
            if (adapter != null && adapter!!.getItemCount() == 0) {
                setMessage(
                    true,
                    MediaInfoHolder.getResourceString(R.string.emptyMessage)
                )
            } else {
                setMessage(
                    false,
                    MediaInfoHolder.getResourceString(R.string.emptyMessage)
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_spotify_home
    }
}
