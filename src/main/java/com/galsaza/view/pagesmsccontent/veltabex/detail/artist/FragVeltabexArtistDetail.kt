/*
 * Shows one artist's page: a header with name and cover, a list of sections fetched from
 * VeltabexApi, a favourite toggle, and play or shuffle of the top-tracks section. initView hands
 * the adapter the shared sections list. onActivityCreated then posts onAnimationFinished after 300
 * ms, and that first call starts both loads. Each API result is posted to the main looper, where
 * it replaces the sections and decides whether play and shuffle show. The stored favourite flag
 * decides whether the next toggle deletes or creates, and a successful toggle notifies observers
 * through VeltabexObervableInstaller.
 */
package com.galsaza.view.pagesmsccontent.veltabex.detail.artist

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.lang.ThemeUtils
import app.navigation.VeltabexNavigator
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem
import com.galsaza.app.WAApplication
import com.galsaza.model.veltabex.VeltabexBaseItem
import com.galsaza.model.veltabex.observable.MessageItem
import com.galsaza.model.veltabex.observable.MessageType
import com.galsaza.model.veltabex.observable.VeltabexObervableInstaller
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.widget.CustomDetailView
import veltabex.VeltabexApi

/**
 * The artist page of the hi-res store (services from version 1.9 on): the artist's picture and
 * name, then one section a row: his top tracks, his releases by type and similar artists, each
 * with a "More" link to the whole list (FragVeltabexArtistSeeAll). The play button plays the top
 * tracks from the first; the favourite button adds the artist to (or removes him from) the
 * user's favourites.
 */
class FragVeltabexArtistDetail : FragVeltabexBase() {
    /**
     * Every UI change from an API callback is posted through this main-looper handler. onDestroy
     * clears its queue, so no pending post touches the page after it is destroyed.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    private var playItem: VeltabexPlayItem? = null
    private var detailView: CustomDetailView? = null
    private var recyclerView: LPRecyclerView? = null
    private var sectionAdapter: ArtistReleaseAdapter? = null
    /**
     * The adapter keeps this same list object, given to it in initView. showSections therefore
     * refills it in place and notifies the adapter instead of swapping the reference.
     */
    private val sections: MutableList<NestedVeltabexMusicList> = ArrayList()
    /**
     * The last known favourite state. toggleFavorite reads it to choose between delete and create,
     * and it is written only inside the main-thread post in setFavoriteState.
     */
    private var favorite = false
    /**
     * onAnimationFinished can be reached from the enter animation and also from the 300 ms post.
     * This flag lets only the first call load.
     */
    private var loadStarted = false

    /** The artist (item type 3) the page shows; set before the page is shown. */
    fun setPlayItem(item: VeltabexPlayItem?) {
        playItem = item
    }

    override fun getLayoutId(): Int = R.layout.frag_veltabex_detail

    override fun hasMoreDialog(): Boolean = false

    override fun initView() {
        detailView = cview.findViewById(R.id.veltabex_detail)
        recyclerView = detailView?.recyclerView
        // The adapter receives the still-empty shared list, so it shows nothing until showSections
        // fills it.
        val adapter = ArtistReleaseAdapter(ArtistReleaseAdapterHolder(this))
        adapter.setItems(sections)
        sectionAdapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter
        recyclerView?.setPullRefreshEnabled(false)
        recyclerView?.setLoadMoreEnabled(false)
        detailView?.toolbar?.setNavigationIcon(R.drawable.back_icon)
        detailView?.toolbar?.setNavigationOnClickListener { FragmentUtils.popTopFragment(this) }
        // Uses the playItem passed to setPlayItem. A missing item gives an empty title and no
        // cover.
        detailView?.setTitle(playItem?.trackName ?: "")
        detailView?.setCover(playItem?.trackImage)
        detailView?.setMenuOneVisible(true)
        // Play and shuffle stay hidden until showSections finds a top-tracks section.
        detailView?.setMenuPlayVisible(false)
        detailView?.setMenuShuffleVisible(false)
    }

    override fun bindSlots() {
        detailView?.setOnMenuItemClickListener(object : CustomDetailView.OnMenuItemClickListener {
            override fun onMenuOneClick() {
                toggleFavorite()
            }

            override fun onMenuTwoClick() {}

            override fun onMenuThreeClick() {}

            override fun onMenuFourClick() {}

            override fun onShuffleClick() {
                // The start index is random in [0, size). For example, 10 tracks give a start
                // between 0 and 9. An empty section does nothing, since Random.nextInt(0) would
                // throw.
                val tracks = topTracks() ?: return
                val size = tracks.list?.size ?: 0
                if (size > 0) {
                    setDlnaPlayMode(true)
                    VeltabexNavigator.onItemClick(this@FragVeltabexArtistDetail, tracks, java.util.Random().nextInt(size))
                }
            }

            override fun onPlayClick() {
                val tracks = topTracks() ?: return
                setDlnaPlayMode(false)
                VeltabexNavigator.onItemClick(this@FragVeltabexArtistDetail, tracks, 0)
            }
        })
    }

    override fun initUtils() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pages opened without an enter animation load at once.
        uiHandler.postDelayed({ onAnimationFinished() }, 300)
    }

    override fun onDestroy() {
        uiHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onAnimationFinished() {
        if (loadStarted) return
        loadStarted = true
        loadSections()
        loadFavoriteState()
    }

    /** The top-tracks section: the one whose entries are tracks (item type 5). */
    private fun topTracks(): NestedVeltabexMusicList? =
        sections.firstOrNull { (it.list?.firstOrNull() as? VeltabexPlayItem)?.itemType == 5 }

    private fun loadSections() {
        val item = playItem
        // With no artist id there is nothing to request, so the empty message replaces the loading
        // view.
        if (item == null || TextUtils.isEmpty(item.trackId)) {
            showEmpty(true)
            return
        }
        showLoadingView()
        VeltabexApi.loadArtistPage(item, this, object : VeltabexApi.ArtistDetailCallback {
            override fun onSuccess(items: List<NestedVeltabexMusicList>?) {
                uiHandler.post { showSections(items) }
            }

            override fun onError(throwable: Throwable?, errorId: Int) {
                // An error is handled like an empty result: the loading view is dismissed, the
                // sections are cleared, and the empty message shows.
                uiHandler.post { showSections(null) }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showSections(items: List<NestedVeltabexMusicList>?) {
        dismissLoadingView()
        // Clear and addAll keep the list object that the adapter holds.
        sections.clear()
        items?.let { sections.addAll(it) }
        sectionAdapter?.notifyDataSetChanged()
        // If no section's first entry has item type 5, play and shuffle stay hidden even when
        // release sections are listed.
        val hasTracks = topTracks() != null
        detailView?.setMenuPlayVisible(hasTracks)
        detailView?.setMenuShuffleVisible(hasTracks)
        showEmpty(sections.isEmpty())
    }

    private fun showEmpty(empty: Boolean) {
        detailView?.emptyView?.let {
            it.text = ThemeUtils.getLocalizedText("veltabex_No_Results")
            it.visibility = if (empty) View.VISIBLE else View.GONE
        }
    }

    private fun loadFavoriteState() {
        val id = playItem?.trackId
        if (id.isNullOrEmpty()) return
        VeltabexApi.getFavoriteStatus("artist", id, object : VeltabexApi.BooleanCallback {
            override fun onResult(result: Boolean) {
                setFavoriteState(result)
            }

            override fun onError(e: Exception?) {
                // A failed status lookup shows the artist as not a favourite.
                setFavoriteState(false)
            }
        })
    }

    private fun setFavoriteState(isFavorite: Boolean) {
        uiHandler.post {
            // The flag is assigned inside the post, so toggleFavorite on the main thread sees it
            // together with the icon change.
            favorite = isFavorite
            detailView?.setMenuOneImage(if (isFavorite) R.drawable.favorite_icon else R.drawable.unfavorite_icon)
        }
    }

    private fun toggleFavorite() {
        val id = playItem?.trackId
        if (id.isNullOrEmpty()) return
        // The state is captured before the request, so the callback flips from the state the user
        // acted on. For example, remove = true leads on success to favorite = false and a
        // Type_Delete_Artist message.
        val remove = favorite
        val callback = object : VeltabexApi.ItemsCallback {
            override fun onSuccess(itemList: List<VeltabexBaseItem>?) {
                setFavoriteState(!remove)
                val type = if (remove) MessageType.Type_Delete_Artist else MessageType.Type_Add_Artist
                uiHandler.post { VeltabexObervableInstaller.me().notifyVeltabexStatus(MessageItem(type)) }
            }

            override fun onError(t: Throwable?, errorType: Int) {
                uiHandler.post {
                    // On failure, favorite and the icon stay unchanged; only the toast appears.
                    WAApplication.sInstance.showToast(activity, true,
                        ThemeUtils.getLocalizedText("veltabex_Unable_to_complete_this_operation"))
                }
            }
        }
        if (remove) {
            // Create and delete pass "artist_ids", while the status lookup in loadFavoriteState
            // passes "artist".
            VeltabexApi.deleteFavorite("artist_ids", id, callback)
        } else {
            VeltabexApi.createFavorite("artist_ids", id, callback)
        }
    }
}
