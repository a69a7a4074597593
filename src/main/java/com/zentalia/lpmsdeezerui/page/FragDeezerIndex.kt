/*
 * Shows a Deezer browsing page in a recycler list that switches between linear and grid layouts.
 * With no play item it shows the home feed; otherwise it shows the contents of one play item.
 * Loads start in refreshList or loadItems, pass through deezerService calls and their callbacks,
 * and each successful load ends in onListLoaded. onListLoaded posts to the main thread, stores the
 * next-page token, picks the layout and list type, and fills the adapter. The shared flags
 * isRefreshing, loadingMore and nextPageToken drive paging. Items that show a radio group first
 * load sub-entries onto up to nine radio buttons, and the checked entry, selectedRadioItem, then
 * takes precedence over playItem in most later loads.
 */
package com.zentalia.lpmsdeezerui.page

import tunein.adapter.PlayListAdapter
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.deezer2.DeezerSearchListener
import app.deezer2.PlayMusicListCallback
import app.deezer2.RetryingCallback
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem
import com.zentalia.lpmsdeezer.bean.DeezerResult
import com.zentalia.lpmsdeezerui.view.DeezerFlowView
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.observer.LPMSNotification
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import formatter.PrimeIdFormatter
import grid.GridConfig
import recycler.HeaderFooterAdapter
import player.host.MediaInfoHolder
import app.deezer3.NavigationHelper
import org.greenrobot.eventbus.ThreadMode
import com.galsaza.triangle.R
import service.deezer.AppContextHolder
import app.ui.UiUtils
import list.factory.ListViewHolderFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Deezer index fragment.
 */
class FragDeezerIndex : FragDeezerBase() {
    /** 返回按钮 */
    private var backButton: View? = null

    /** 搜索按钮 */
    private var searchButton: ImageView? = null

    /**
     * Container for the radio buttons; only onListLoaded changes it, making it visible when the
     * current play item is not My Library and its showRadioGroup returns true.
     */
    private var radioGroupView: View? = null

    /**
     * Its checked-change listener, set in initData, maps the checked id through selectRadioTrack
     * and reloads the list for that entry.
     */
    private var radioGroup: RadioGroup? = null

    /**
     * Load more and pull refresh start disabled; load more is enabled only when onListLoaded finds
     * a non-empty next-page token.
     */
    private var recyclerView: LPRecyclerView? = null

    /**
     * Holds the loaded lists but is always shown wrapped in headerFooterAdapter, so change
     * notifications go to the wrapper.
     */
    private var playListAdapter: PlayListAdapter? = null
    /**
     * The nine buttons map by position to indices 0 to 8 of radioMusicList in both
     * selectRadioTrack and bindRadioTracks; entries past the ninth get no button.
     */
    private var radioTrack1: RadioButton? = null
    private var radioTrack2: RadioButton? = null
    private var radioTrack3: RadioButton? = null
    private var radioTrack4: RadioButton? = null
    private var radioTrack5: RadioButton? = null
    private var radioTrack6: RadioButton? = null
    private var radioTrack7: RadioButton? = null
    private var radioTrack8: RadioButton? = null
    private var radioTrack9: RadioButton? = null
    /**
     * Wraps playListAdapter so that showFlowView can add a flow header above the rows.
     */
    private var headerFooterAdapter: HeaderFooterAdapter? = null

    /**
     * True while a load is in flight: refreshList and the load-more listener set it, and
     * onListLoaded or an empty page token clears it. The radio listener reads it to choose between
     * a direct loadItems call and refreshList.
     */
    private var isRefreshing = false

    /**
     * When true, loadItems sends nextPageToken instead of the item's formatted id, and
     * onListLoaded appends rows instead of replacing them; refreshList and radio changes reset it.
     */
    private var loadingMore = false
    /**
     * Read from the DeezerPlayHeader of the first loaded list; null or empty means there is no
     * further page.
     */
    private var nextPageToken: String? = null
    private var radioMusicList: LPPlayMusicList? = null
    /**
     * When set, it replaces playItem in the load paths; bindRadioTracks sets it to the first entry
     * and selectRadioTrack to the checked one.
     */
    private var selectedRadioItem: DeezerPlayItem? = null
    /**
     * Item this page shows; null means the home feed, which changes the back button, the search
     * button and the branch that loadItems takes.
     */
    private var playItem: DeezerPlayItem? = null
    private var titleView: TextView? = null


    /**
     * Get root ViewGroup layout id.
     *
     * @return Layout id.
     */
    override fun getLayoutId(): Int {
        return R.layout.frag_deezer_index
    }

    /**
     * Initialize and access UI widget.
     */
    override fun initView() {
        backButton = rootView.findViewById(R.id.back)
        titleView = rootView.findViewById(R.id.title)
        searchButton = rootView.findViewById(R.id.search)
        radioGroupView = rootView.findViewById(R.id.radioLayout)
        radioGroup = rootView.findViewById(R.id.radioGroup)
        radioTrack1 = rootView.findViewById(R.id.radio1)
        radioTrack2 = rootView.findViewById(R.id.radio2)
        radioTrack3 = rootView.findViewById(R.id.radio3)
        radioTrack4 = rootView.findViewById(R.id.radio4)
        radioTrack5 = rootView.findViewById(R.id.radio5)
        radioTrack6 = rootView.findViewById(R.id.radio6)
        radioTrack7 = rootView.findViewById(R.id.radio7)
        radioTrack8 = rootView.findViewById(R.id.radio8)
        radioTrack9 = rootView.findViewById(R.id.radio9)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        // Message view that setMessage in onListLoaded uses to show the no-data text when the
        // adapter is empty.
        setMessageView(rootView.findViewById(R.id.emptyMessage))
        val adapter = PlayListAdapter(ListViewHolderFactory(this))
        playListAdapter = adapter
        // The recycler gets the wrapper rather than the raw adapter, so header views can sit above
        // the list rows.
        headerFooterAdapter = HeaderFooterAdapter(adapter)
        // Linear by default; onListLoaded may swap in a grid once it sees the first item's type.
        recyclerView?.setLayoutManager(LinearLayoutManager(MediaInfoHolder.appContext))
        recyclerView?.setAdapter(headerFooterAdapter)
        // playItem has to be set before the view is built, as both launchers do through
        // setPlayItem, or the title falls back to "Deezer".
        titleView?.setText(titleOrDefault())
        // Both stay off until a response carries a next-page token.
        recyclerView?.setLoadMoreEnabled(false)
        recyclerView?.setPullRefreshEnabled(false)
    }

    /** List view type */
    private var listType = "Home List"
    /**
     * Set only by the companion launchers; it routes loadItems to loadItem, forces the linear
     * layout, and makes notification types 3 and 0 pop the page.
     */
    private var isNormalList = false
    /**
     * Only affects the home load: when true, onDeezerResult shows the result's title and
     * description in an alert dialog.
     */
    private var showErrorAlert = false

    /**
     * Load and initialize data.
     */
    override fun loadData() {
        // On the home page the search button opens search; for a play item its visibility and icon
        // are set in loadTrackInfo once sort options are known.
        if (playItem == null) {
            searchButton?.setVisibility(View.VISIBLE)
            searchButton?.setImageResource(R.drawable.search_icon)
        }
        refreshList()
    }

    /** UI handler */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Initialize listener.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // On the home page, with a ready host, the host removes the fragment; in every other case
        // the top fragment is popped.
        backButton?.setOnClickListener(View.OnClickListener { v: View? ->
            if (playItem == null && MediaInfoHolder.ready) {
                val host = MediaInfoHolder.host
                if (host != null) {
                    host.removeFragment(this)
                    return@OnClickListener
                }
            }
            FragmentUtils.popTopFragment(this)
        })
        // Setting loadingMore makes loadItems request nextPageToken, and makes onListLoaded append
        // the new rows.
        recyclerView?.setOnLoadMoreListener {
            isRefreshing = true
            loadingMore = true
            loadItems(if (selectedRadioItem != null) selectedRadioItem else playItem)
        }
        // Clears the rows and disables paging before loading the new entry, so rows from the
        // earlier entry are not shown or extended.
        radioGroup?.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            selectRadioTrack(checkedId)
            recyclerView?.setLoadMoreEnabled(false)
            playListAdapter?.setData(null)
            headerFooterAdapter?.notifyDataSetChanged()
            recyclerView?.setAdapter(headerFooterAdapter)
            // During an ongoing refresh it loads the new entry directly as a first page; otherwise
            // refreshList shows the loading view and resets the flags.
            if (isRefreshing) {
                loadingMore = false
                loadItems(if (selectedRadioItem != null) {
                    selectedRadioItem
                } else {
                    playItem
                })
            } else {
                refreshList()
            }
        })
        // With no play item it opens the search page; otherwise the item is passed to
        // NavigationHelper.
        searchButton?.setOnClickListener(View.OnClickListener { view: View? ->
            val item = playItem
            if (item == null) {
                FragmentUtils.replaceFragment(this, FragDeezerSearch(), true)
            } else {
                NavigationHelper.instance.openItem(this, item)
            }
        })
    }

    /**
     * Picks the radio list entry that belongs to the checked button.
     */
    private fun selectRadioTrack(id: Int?) {
        // An id matching none of the buttons keeps index 0. Example: the third button's id gives
        // index 2, the third entry of radioMusicList.
        var index = 0
        if (id == radioTrack1?.getId()) {
            index = 0
        } else if (id == radioTrack2?.getId()) {
            index = 1
        } else if (id == radioTrack3?.getId()) {
            index = 2
        } else if (id == radioTrack4?.getId()) {
            index = 3
        } else if (id == radioTrack5?.getId()) {
            index = 4
        } else if (id == radioTrack6?.getId()) {
            index = 5
        } else if (id == radioTrack7?.getId()) {
            index = 6
        } else if (id == radioTrack8?.getId()) {
            index = 7
        } else if (id == radioTrack9?.getId()) {
            index = 8
        }
        // A null radioMusicList or null inner list leaves selectedRadioItem null, so later loads
        // fall back to playItem; visible buttons exist only for real entries.
        selectedRadioItem =
            radioMusicList?.getList()?.get(index) as com.zentalia.lpmsdeezer.bean.DeezerPlayItem?
    }

    /**
     * Chooses the source: null item loads the home feed, isNormalList loads playItem through
     * loadItem, and everything else goes through loadUrl with a formatted id or a page token.
     */
    private fun loadItems(item: DeezerPlayItem?) {
        if (item == null) {
            AppContextHolder.deezerService.loadHome(object : DeezerSearchListener {
                override fun onDeezerResult(result: DeezerResult?) {
                    // This callback never calls onListLoaded; it only shows the dialog when
                    // showErrorAlert is set.
                    if (showErrorAlert) {
                        UiUtils.showAlertDialog(
                            getActivity(),
                            result?.getTitle(),
                            result?.getDescription(),
                            "",
                            "OK",
                            null
                        )
                    }
                }

                override fun onPlayMusicList(list: LPPlayMusicList?) {
                    if (list != null) {
                        val list2 = list.getList()
                        if (list2 != null && !list2.isEmpty()) {
                            val item = list2.get(0)
                            // A leading flow item is shown as the header and dropped from the
                            // rows. Example: [flow, A, B] gives a flow header and rows A and B.
                            if (item is DeezerPlayItem && item.isFlow()) {
                                showFlowView(
                                    list.getHeader() as com.zentalia.lpmsdeezer.bean.DeezerPlayHeader,
                                    item
                                )
                                list2.removeAt(0)
                            }
                        }
                    }
                    // A null list is still wrapped, so onListLoaded runs, clears the loading state
                    // and shows the no-data message.
                    onListLoaded(mutableListOf(list))
                    recyclerView?.setPullRefreshEnabled(false)
                }

                override fun onError(e: java.lang.Exception?) {
                    onListLoaded(null)
                }
            })
        } else if (isNormalList) {
            // Passes playItem instead of the argument, so on this branch a selected radio entry
            // does not change what is requested.
            AppContextHolder.deezerService
                .loadItem(playItem, object : PlayMusicListCallback {
                    override fun onMusicList(list: LPPlayMusicList?) {
                        onListLoaded(
                            mutableListOf(
                                list
                            )
                        )
                    }

                    override fun onError(e: java.lang.Exception?) {
                        onListLoaded(null)
                    }
                })
        } else {
            // Disabled only for collection items; onListLoaded turns it back on.
            setSearchButtonEnabled(false)
            var search: String? = PrimeIdFormatter.formatId(item)
            // Paging replaces the formatted id with the server's next-page token as the request
            // key.
            if (loadingMore) {
                // An empty token ends paging: it reports the current row count, clears
                // isRefreshing and sends no request.
                if (TextUtils.isEmpty(nextPageToken)) {
                    // Stop load more list if token is empty.
                    recyclerView?.refreshComplete(playListAdapter?.getItemCount() ?: 0)
                    isRefreshing = false
                    return
                }
                search = nextPageToken
            }
            // The callback keeps the item and query so it can drop responses for an entry that is
            // no longer selected.
            AppContextHolder.deezerService.loadUrl(
                search,
                TrackLoadCallback(item, search, this)
            )
        }
    }

    /**
     * Loads the item from its track url; items with sort options are shown with the sort
     * button, others are listed directly.
     */
    private fun loadTrackInfo(item: DeezerPlayItem?) {
        // Used by refreshList for collection items without a sort. The JSON passed to
        // onRetryFailure replaces playItem with its first item. With no sort options the JSON is
        // listed directly; otherwise the sort icon is shown and loadItems reloads the new
        // playItem.
        AppContextHolder.deezerService
            .loadUrl(item?.getTrackUrl(), object : RetryingCallback() {
                override fun onRetryError(error: java.lang.Exception?) {
                    onListLoaded(null)
                }

                override fun onRetryFailure(json: String?) {
                    val parsed = JsonUtils.fromJson(
                        json,
                        DeezerResult::class.java
                    )
                    if (parsed != null) {
                        // When parsing fails, playItem keeps its earlier value, and the sort check
                        // below reads that value.
                        playItem = parsed.getDeezerPlayItem(0, item?.getTrackUrl(), parsed)
                    }
                    val sortList = playItem?.getSortList()
                    if (sortList == null || sortList.isEmpty()) {
                        val result = JsonUtils.fromJson(
                            json,
                            DeezerResult::class.java
                        )
                        if (result != null) {
                            val list = result.getLPPlayMusicList(item, item?.getTrackUrl())
                            if (list != null) {
                                onListLoaded(mutableListOf(list))
                                return
                            }
                        }
                        // Unparsable JSON or an empty list becomes an error, which onRetryError
                        // turns into an empty onListLoaded.
                        onRetryError(java.lang.Exception(json))
                    } else {
                        // The icon change is posted because this callback may run off the main
                        // thread.
                        uiHandler.post({
                            searchButton?.setVisibility(View.VISIBLE)
                            searchButton?.setImageResource(R.drawable.sort_icon)
                        })
                        loadItems(playItem)
                    }
                }
            })
    }

    private fun titleOrDefault(): String {
        return playItem?.getTrackName() ?: "Deezer"
    }

    /**
     * The list type is set before the adapter is re-attached, so rows are rebuilt for the layout
     * manager just chosen.
     */
    private fun resetAdapter() {
        playListAdapter?.setListType(listType)
        recyclerView?.setAdapter(headerFooterAdapter)
        headerFooterAdapter?.notifyDataSetChanged()
    }

    /**
     * Shows the loading view and starts a first page. Collection items still without a sort first
     * fetch their track info; all others load straight away, preferring the selected radio entry.
     */
    private fun refreshList() {
        showLoadingView()
        loadingMore = false
        isRefreshing = true
        val item = playItem
        if (item != null && item.isCollectionItem() && item.getSort() == null) {
            loadTrackInfo(if (selectedRadioItem != null) selectedRadioItem else playItem)
        } else {
            loadItems(if (selectedRadioItem != null) selectedRadioItem else playItem)
        }
    }

    /**
     * Removes the track with the same id from a collection list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun removeFromList(item: DeezerPlayItem) {
        // With a non-collection play item, nothing is removed; on the home page and on collection
        // pages the track is removed.
        val current = playItem
        if (current != null && !current.isCollectionItem()) {
            return
        }
        // Searches only the first loaded list and removes only the first match; TextUtils.equals
        // also treats two null track ids as equal.
        val items = playListAdapter?.getData()?.firstOrNull()?.getList()
        if (items != null) {
            var index = -1
            for (i in 0 until items.size) {
                val temp = items.get(i)
                if (TextUtils.equals(item.getTrackId(), temp.getTrackId())) {
                    index = i
                    break
                }
            }
            if (index >= 0 && items.size > index) {
                items.removeAt(index)
                uiHandler.post({ headerFooterAdapter?.notifyDataSetChanged() })
            }
            return
        }
    }

    /**
     * Only collection items ever change the button's enabled state.
     */
    private fun setSearchButtonEnabled(isEnabled: Boolean) {
        val item = playItem
        if (item != null && item.isCollectionItem()) {
            searchButton?.setEnabled(isEnabled)
        }
    }

    /**
     * Calls loadItems directly, without refreshList's loading view or flag resets, so a pending
     * loadingMore still sends the page token.
     */
    private fun reloadPlayItem() {
        loadItems(playItem)
    }

    /**
     * Clearing the sort makes refreshList send collection items through loadTrackInfo on their
     * first load; call it before the fragment loads.
     */
    fun setPlayItem(item: DeezerPlayItem?) {
        playItem = item
        if (item != null) {
            item.setSort(null)
        }
    }

    fun setShowErrorAlert(show: Boolean) {
        showErrorAlert = show
    }

    override fun reload() {
        refreshList()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onListLoaded(lists: List<LPPlayMusicList?>?) {
        uiHandler.post({
            setSearchButtonEnabled(true)
            dismissLoadingView()
            recyclerView?.refreshComplete(playListAdapter?.getItemCount() ?: 0)
            isRefreshing = false
            nextPageToken = null
            val header = lists?.firstOrNull()?.getHeader()
            if (header is DeezerPlayHeader) {
                nextPageToken = header.getNext()
            }
            // Appending adds the first list to the existing rows and leaves the layout and list
            // type unchanged.
            if (loadingMore) {
                playListAdapter?.appendData(lists?.firstOrNull())
            } else {
                if (isNormalList) {
                    recyclerView?.setLayoutManager(LinearLayoutManager(MediaInfoHolder.appContext))
                    listType = "Normal List"
                } else {
                    // On the home page, or a My Library page, the layout and list type from before
                    // are kept, starting from "Home List".
                    val current = playItem
                    if (current != null && !current.isMyLibrary()) {
                        if (current.showRadioGroup()) {
                            radioGroupView?.setVisibility(View.VISIBLE)
                        }
                        val first = lists?.firstOrNull()?.getList()?.firstOrNull()
                        if (first is DeezerPlayItem) {
                            val type = first.getItemType()
                            // Item types 5 and 4 get a linear list; any other type gets a grid
                            // with GridConfig's span count, named "Genres" for genre items and
                            // "Gallery" otherwise.
                            if (type == 5 || type == 4) {
                                recyclerView?.setLayoutManager(LinearLayoutManager(MediaInfoHolder.appContext))
                                listType = "Normal List"
                            } else {
                                recyclerView?.setLayoutManager(
                                    GridLayoutManager(
                                        MediaInfoHolder.appContext,
                                        GridConfig.instance.getSpanCount()
                                    )
                                )
                                listType = if (first.isGenre()) "Genres" else "Gallery"
                            }
                        }
                    }
                }
                resetAdapter()
                playListAdapter?.setData(lists)
            }
            // Paging stays on only while the server returns a non-empty next token.
            recyclerView?.setLoadMoreEnabled(!TextUtils.isEmpty(nextPageToken))
            headerFooterAdapter?.notifyDataSetChanged()
            val adapter = playListAdapter
            // Shows the no-data text when the adapter exists and has no rows.
            setMessage(
                adapter != null && adapter.getItemCount() == 0,
                MediaInfoHolder.getResourceString(R.string.noData)
            )
        })
    }

    fun showFlowView(header: DeezerPlayHeader?, item: DeezerPlayItem?) {
        uiHandler.post({
            val adapter = headerFooterAdapter
            // Adds a flow view only when there is no header yet, so repeated home loads do not
            // stack flow views.
            if (adapter != null && adapter.getHeaderCount() == 0) {
                adapter.addHeaderView(
                    DeezerFlowView(
                        this,
                        header,
                        item
                    )
                )
            }
        })
    }

    /**
     * Shows one radio button per entry and loads the first entry.
     */
    fun bindRadioTracks(list: LPPlayMusicList) {
        // The list is stored at once and the buttons are filled on the main thread. The first
        // entry becomes selectedRadioItem and is loaded. With an empty list, an earlier selection
        // is kept and reloaded if set.
        radioMusicList = list
        uiHandler.post({
            val items = list.getList()
            if (items != null) {
                val total = items.size
                for (i in 0 until total) {
                    val item = items.get(i)
                    if (i == 0) {
                        radioTrack1?.setVisibility(View.VISIBLE)
                        radioTrack1?.setText(item.getTrackName())
                        selectedRadioItem = item as com.zentalia.lpmsdeezer.bean.DeezerPlayItem?
                    } else if (i == 1) {
                        radioTrack2?.setVisibility(View.VISIBLE)
                        radioTrack2?.setText(item.getTrackName())
                    } else if (i == 2) {
                        radioTrack3?.setVisibility(View.VISIBLE)
                        radioTrack3?.setText(item.getTrackName())
                    } else if (i == 3) {
                        radioTrack4?.setVisibility(View.VISIBLE)
                        radioTrack4?.setText(item.getTrackName())
                    } else if (i == 4) {
                        radioTrack5?.setVisibility(View.VISIBLE)
                        radioTrack5?.setText(item.getTrackName())
                    } else if (i == 5) {
                        radioTrack6?.setVisibility(View.VISIBLE)
                        radioTrack6?.setText(item.getTrackName())
                    } else if (i == 6) {
                        radioTrack7?.setVisibility(View.VISIBLE)
                        radioTrack7?.setText(item.getTrackName())
                    } else if (i == 7) {
                        radioTrack8?.setVisibility(View.VISIBLE)
                        radioTrack8?.setText(item.getTrackName())
                    } else if (i == 8) {
                        radioTrack9?.setVisibility(View.VISIBLE)
                        radioTrack9?.setText(item.getTrackName())
                    }
                }
            }
            if (selectedRadioItem != null) {
                loadItems(selectedRadioItem)
            }
        })
    }

    /**
     * Delivers a loadUrl response for one item and query. When a radio entry is selected and this
     * item is another one, both results and errors are ignored, so a late reply cannot overwrite
     * the current entry.
     */
    internal class TrackLoadCallback(
        private val item: DeezerPlayItem,
        private val query: String?,
        index: FragDeezerIndex
    ) : RetryingCallback() {
        private val index: FragDeezerIndex

        init {
            this.index = index
        }

        override fun onRetryError(error: java.lang.Exception?) {
            if (index.selectedRadioItem != null && item != index.selectedRadioItem) {
                return
            }
            index.onListLoaded(null)
        }

        override fun onRetryFailure(json: String?) {
            val result = JsonUtils.fromJson(
                json,
                DeezerResult::class.java
            )
            if (result != null) {
                val list = result.getLPPlayMusicList(item, query)
                if (list != null) {
                    // An item that owns a radio group binds its entries as buttons instead of
                    // listing them; this check comes before the stale-entry check.
                    if (item.showRadioGroup()) {
                        index.bindRadioTracks(list)
                        return
                    }
                    if (index.selectedRadioItem != null && item != index.selectedRadioItem) {
                        return
                    }
                    index.onListLoaded(mutableListOf(list))
                    return
                }
            }
            // A null parse result or null list is handled as an error.
            onRetryError(java.lang.Exception(json))
        }
    }

    /**
     * Tablet events are delivered only between onStart and onStop, when registration is paired
     * with the unregister below.
     */
    override fun onStart() {
        super.onStart()
        // Subscribe to tablet layout events.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode delivers the event on the main thread, where the recycler can be changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onSubscribeEvent(event: TabletEvent) {
        TabletUtils.refreshRecyclerView(recyclerView)
    }

    /**
     * Handles only "Deezer2" notifications on pages with a play item. Types 2 and 5 remove the
     * payload track, type 4 reloads collections, type 6 reloads the current entry, and types 3 and
     * 0 pop normal-list pages; type 3 also reloads collections.
     */
    override fun refreshUI(notification: LPMSNotification?) {
        val current = playItem
        if (current == null || notification == null || "Deezer2" != notification.getSource()) {
            return
        }
        val item = JsonUtils.fromJson(
            notification.getPayload(),
            DeezerPlayItem::class.java
        )
        if (item != null) {
            if (notification.getType() == 2 || notification.getType() == 5) {
                removeFromList(item)
            } else if (notification.getType() == 4) {
                if (current.isCollectionItem()) {
                    reloadPlayItem()
                }
            }
        }
        // Type 6 reloads even when the payload does not parse as a play item.
        if (notification.getType() == 6) {
            loadItems(if (selectedRadioItem != null) selectedRadioItem else current)
        }
        if (notification.getType() == 3 || notification.getType() == 0) {
            if (isNormalList) {
                FragmentUtils.popTopFragment(this)
            } else if (current.isCollectionItem()) {
                if (notification.getType() == 3) {
                    reloadPlayItem()
                }
            }
        }
    }

    /**
     * @param notification Notification carrying the media change
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        // A queue change redraws rows only when the track source is "Deezer2", ignoring case;
        // source and metadata changes always redraw.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Deezer2".equals(MediaInfoHolder.trackSource, ignoreCase = true)) {
                uiHandler.post { headerFooterAdapter?.notifyDataSetChanged() }
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            uiHandler.post { headerFooterAdapter?.notifyDataSetChanged() }
        }
    }

    /**
     * Both launchers set the play item and isNormalList before the fragment is attached, so its
     * first load goes through loadItem with a linear layout.
     */
    companion object Launcher {
        /**
         * Launch fragment.
         *
         * @param parent Parent page.
         * @param item   Deezer play item.
         */
        fun openInFragment(parent: Fragment?, item: DeezerPlayItem?) {
            val index: FragDeezerIndex = FragDeezerIndex()
            index.setPlayItem(item)
            index.isNormalList = true
            FragmentUtils.replaceFragment(parent, index, true)
        }

        /**
         * Launch fragment.
         *
         * @param activity Parent activity that contains replaced fragment.
         * @param container Container where fragment is.
         * @param item      Play item.
         */
        fun openInActivity(
            activity: FragmentActivity?,
            container: Int,
            item: DeezerPlayItem?
        ) {
            val index: FragDeezerIndex = FragDeezerIndex()
            index.setPlayItem(item)
            index.isNormalList = true
            FragmentUtils.replaceFragmentInActivity(
                activity,
                index,
                container,
                true,
                true
            )
        }
    }
}
