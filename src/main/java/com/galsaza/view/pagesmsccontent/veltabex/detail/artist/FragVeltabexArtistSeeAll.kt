/*
 * Shows an artist's releases, or a list of similar artists, on a full-screen page. It works from a
 * copy of a NestedVeltabexMusicList passed to setMusicList, which must happen before initView
 * because initView reads the list for the title and the sort button. initView wraps an
 * ArtistReleaseAdapter in a HeaderFooterAdapter and picks a grid or linear layout. loadData builds
 * the page URL from the list and loadReleases fetches it, parses the JSON, then replaces or
 * appends items in the list. updateUi then posts a rebind to the main thread. The loadingMore flag
 * decides whether a response appends and whether the saved scroll position is restored, and sort
 * changes from the popup arrive through onSortSettingChanged.
 */
package com.galsaza.view.pagesmsccontent.veltabex.detail.artist

import recycler.HeaderFooterAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.galsaza.model.menuslide.MessageMenuObject
import com.galsaza.model.menuslide.MessageMenuType
import com.galsaza.model.veltabex.VeltabexArtistData
import com.galsaza.model.veltabex.VeltabexBaseItem
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexSortBase
import player.host.MediaInfoHolder
import app.navigation.VeltabexNavigator
import org.json.JSONObject
import veltabex.VeltabexApi
import app.ui.UiUtils
import widget.VeltabexSortPopup
import java.util.Observable

open class FragVeltabexArtistSeeAll : FragVeltabexSortBase(), View.OnTouchListener {
    /**
     * The list this page reads and changes; loaded items are added to its list, and its
     * scrollPosition is restored on rebind.
     */
    private var musicList: NestedVeltabexMusicList? =
        null
    private var recyclerView: LPRecyclerView? = null
    private var recyclerAdapter: HeaderFooterAdapter? = null
    private var musicListAdapter: ArtistReleaseAdapter? = null
    private var backButton: View? = null
    private var titleView: TextView? = null
    private var sortButton: View? = null
    /**
     * Set by loadMore and cleared only in onSortSettingChanged; while true, responses append
     * instead of replacing, the full loading view is skipped, and the scroll position is not
     * restored.
     */
    private var loadingMore = false
    fun setMusicList(musicList: NestedVeltabexMusicList?) {
        // Storing the copySelf result gives this page its own scrollPosition and scroll listener,
        // since copySelf leaves those at their defaults on the new instance.
        this.musicList = musicList?.copySelf()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateUi() {
        // Posted so that network callbacks, which call updateUi, touch the adapter and
        // RecyclerView only through the main-thread queue.
        UiUtils.postToMainThread{ applyMusicList() }
    }

    private fun applyMusicList() {
        val list = musicList
        if (list != null) {
            // The adapter gets a one-element list holding the whole music list, so one adapter
            // item stands for all the loaded releases.
            musicListAdapter?.setItems(mutableListOf(list))
            recyclerAdapter?.notifyDataSetChanged()
            // Restoring during paging would jump the view back to the saved position after new
            // items are appended.
            if (!loadingMore && list.scrollPosition >= 0) {
                recyclerView?.layoutManager?.scrollToPosition(list.scrollPosition)
            }
            // Removing before adding keeps repeated updateUi calls from stacking the same listener
            // instance several times.
            recyclerView?.removeOnScrollListener(list.mOnScrollListener)
            recyclerView?.addOnScrollListener(list.mOnScrollListener)
        }
    }

    private fun setupLayoutManager() {
        // A two-column grid is used only when the sort button is shown and the display setting
        // equals 1; every other case gets a vertical linear list.
        if (sortButton?.getVisibility() == View.VISIBLE && VeltabexNavigator.getDisplaySettings() == 1) {
            musicListAdapter?.setLayoutType("Gallery List")
            recyclerView?.setLayoutManager(
                GridLayoutManager(
                    MediaInfoHolder.appContext,
                    2
                )
            )
        } else {
            musicListAdapter?.setLayoutType("Normal List")
            recyclerView?.setLayoutManager(LinearLayoutManager(MediaInfoHolder.appContext))
        }
        // The adapter is set again after each layout manager swap, so a layout switch from
        // onSortSettingChanged rebinds under the new manager.
        recyclerView?.setAdapter(recyclerAdapter)
    }

    private fun shouldShowSort(): Boolean {
        // An empty or missing list hides sorting, and so does a first item of type 3 or 5.
        val first: LPPlayItem = musicList?.getList()?.firstOrNull() ?: return false
        return first.getItemType() != 3 && first.getItemType() != 5
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_veltabex_artist_see_all
    }

    override fun initView() {
        backButton = cview.findViewById(R.id.veltabex_artist_see_all_back)
        titleView = cview.findViewById(R.id.veltabex_artist_see_all_title)
        sortButton = cview.findViewById(R.id.veltabex_artist_see_all_sort)
        recyclerView = cview.findViewById(R.id.veltabex_artist_see_all_rv)
        val adapter = ArtistReleaseAdapter(ArtistReleaseAdapterHolder(this))
        musicListAdapter = adapter
        recyclerAdapter = HeaderFooterAdapter(adapter)
        // The title is empty when the list, its header or the header title is null, because
        // Optional.map turns a null result into an empty Optional.
        titleView?.setText(
            java.util.Optional.ofNullable(musicList)
                .map { obj: NestedVeltabexMusicList -> obj.getHeader() }
                .map { obj: LPPlayHeader -> obj.getHeadTitle() }
                .orElse("")
        )
        // The sort button's visibility has to be set before setupLayoutManager, because the grid
        // choice reads it.
        if (shouldShowSort()) {
            sortButton?.setVisibility(View.VISIBLE)
        }
        setupLayoutManager()
        // Load-more stays off until a response turns it on, using either the hasMore flag or a
        // non-empty page.
        recyclerView?.setLoadMoreEnabled(false)
        recyclerView?.setPullRefreshEnabled(false)
        initPageView(cview)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindSlots() {
        backButton?.setOnClickListener { v: View ->
            FragmentUtils.popTopFragment(
                this
            )
        }
        sortButton?.setOnClickListener { v: View? ->
            VeltabexSortPopup.show(
                this,
                "veltabex_artist_releases_order"
            )
        }
        recyclerView?.setOnLoadMoreListener { this.loadMore() }
    }

    private fun loadMore() {
        loadingMore = true
        loadData()
    }

    override fun loadDataDelayed() {
        // Waits 100 ms and then reloads through retryLoad.
        UiUtils.postToMainThreadDelayed({ retryLoad() }, 100L)
    }

    fun loadData() {
        val url: String? =
            java.util.Optional.ofNullable(musicList)
                .map { musicList: NestedVeltabexMusicList ->
                    val size =
                        if (loadingMore && musicList.getList() != null) musicList.getList()
                            .size else 0
                    musicList.getReleaseUrl(
                        size,
                        50,
                        VeltabexNavigator.getArtistReleasesOrder()
                    )
                }
                .orElse(null)
        // An empty URL, which happens when there is no release type outside similar-artist mode,
        // means nothing is fetched and the current items are just rebound.
        if (url != null && url.length > 0) {
            loadReleases(url)
        } else {
            updateUi()
        }
    }

    private fun retryLoad() {
        loadData()
    }

    private fun loadReleases(url: String) {
        // The full loading view appears only for a first or reset load; paging relies on the
        // list's own footer.
        if (!loadingMore) {
            showLoadingView()
        }
        VeltabexApi.requestData(url, object : VeltabexApi.StringCallback {
            override fun onSuccess(json: String) {
                UiUtils.postToMainThread({ completeRefreshSuccess() })
                dismissLoadingView()
                try {
                    // The two modes return different JSON shapes. Similar artists come back as a
                    // list of base items converted to play items, and releases come back as a
                    // ReleasesDTO.
                    if (musicList?.isSimilarArtist == true) {
                        val similarArtists: List<VeltabexBaseItem>? =
                            VeltabexApi.parseArtists(JSONObject(json))
                        if (similarArtists != null) {
                            // This shape has no hasMore flag, so a non-empty page turns load-more
                            // on and an empty page turns it off.
                            if (similarArtists.size > 0) {
                                recyclerView?.setLoadMoreEnabled(true)
                                // A first load replaces the items, and a paged load appends to
                                // them.
                                if (!loadingMore) {
                                    musicList?.getList()?.clear()
                                }
                                for (item: VeltabexBaseItem in similarArtists) {
                                    musicList?.getList()?.add(item.covert2PlayItem())
                                }
                            } else {
                                recyclerView?.setLoadMoreEnabled(false)
                            }
                            updateUi()
                        } else {
                            // A null parse result goes to the same failure path, with the raw JSON
                            // as the error message.
                            onFailure(Exception(json))
                        }
                    } else {
                        val releasesDTO: VeltabexArtistData.ReleasesDTO? =
                            JsonUtils.fromJson(json, VeltabexArtistData.ReleasesDTO::class.java)
                        if (releasesDTO != null) {
                            // For releases, the server's hasMore flag alone decides whether more
                            // pages can be requested.
                            recyclerView?.setLoadMoreEnabled(releasesDTO.getHasMore())
                            if (loadingMore) {
                                if (releasesDTO.getItems() != null) {
                                    for (itemsDTO: VeltabexArtistData.ReleasesDTO.ItemsDTO in releasesDTO.getItems()) {
                                        musicList?.getList()?.add(itemsDTO.getRelease())
                                    }
                                }
                            } else {
                                musicList?.getList()?.clear()
                                if (releasesDTO.getItems() != null) {
                                    for (itemsDTO: VeltabexArtistData.ReleasesDTO.ItemsDTO in releasesDTO.getItems()) {
                                        musicList?.getList()?.add(itemsDTO.getRelease())
                                    }
                                }
                            }
                            updateUi()
                        } else {
                            onFailure(Exception(json))
                        }
                    }
                } catch (ex: Exception) {
                    onFailure(ex)
                }
            }

            override fun onFailure(error: Throwable) {
                // Success and failure both end the refresh state with refreshComplete(0) and
                // dismiss the loading view.
                UiUtils.postToMainThread({ completeRefreshFailure() })
                dismissLoadingView()
            }
        })
    }

    private fun completeRefreshSuccess() {
        recyclerView?.refreshComplete(0)
    }

    private fun completeRefreshFailure() {
        recyclerView?.refreshComplete(0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == android.R.id.home) {
            FragmentUtils.popTopFragment(this)
        }
        // Returns true for every menu item, so all of them count as handled even when only home
        // acts.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requestLayout()
        // Together with onTouch returning true, this consumes touches on the root view so they do
        // not reach views beneath this page.
        view.setOnTouchListener(this)
    }

    /**
     * A layout refresh only swaps the layout and rebinds the current items. Any other sort change
     * reloads from offset 0 with the scroll position reset to the top.
     */
    override fun onSortSettingChanged(layoutRefresh: Boolean) {
        loadingMore = false
        if (layoutRefresh) {
            setupLayoutManager()
            updateUi()
        } else {
            musicList?.scrollPosition = 0
            loadData()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun update(observable: Observable?, data: Any?) {
        super.update(observable, data)
        // When a fragment-hide message arrives, the whole adapter is rebound on the main thread.
        if (data is MessageMenuObject) {
            if (data.getType() === MessageMenuType.TYPE_FRAGMENT_HIDE) {
                UiUtils.postToMainThread({ notifyActivityAdapter() })
            }
        }
    }

    private fun notifyActivityAdapter() {
        recyclerAdapter?.notifyDataSetChanged()
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
