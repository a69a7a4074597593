/*
 * Shows a paged list of tracks for one Deezer play item, with a collapsible option list above it
 * that lets the user switch to another item. initView finds the views, builds the adapters and
 * copies initialItem into currentItem. initData attaches the listeners, and loadData starts the
 * first request through requestMixData. Each response is parsed into a single LPPlayMusicList.
 * That list fills the option list once and then either replaces or extends the mix adapter in
 * onDataLoaded, depending on loadingMore. The header's next value becomes nextPageToken, and
 * load-more stays enabled only while that value is non-empty.
 */
package com.zentalia.lpmsdeezerui.page

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem
import com.zentalia.lpmsdeezer.bean.DeezerResult
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import app.deezer2.RetryingCallback
import player.host.MediaInfoHolder
import com.galsaza.triangle.R
import tunein.adapter.PlayListAdapter
import tunein.adapter.TrackListAdapter
import list.factory.ListViewHolderFactory
import service.deezer.AppContextHolder
import recycler.HeaderFooterAdapter

class FragDeezerMix : FragDeezerBase() {
    /**
     * Set true when an expand or collapse animation starts and false when it ends, so header taps
     * during an animation are ignored and two slides never overlap.
     */
    private var animating = false

    private var backButton: View? = null
    private var titleView: TextView? = null

    private var contentView: View? = null
    private var headerView: View? = null
    private var optionsPanel: View? = null
    private var trackNameView: TextView? = null
    private var arrowView: ImageView? = null

    private var overlayView: View? = null
    private var listView: ListView? = null
    private var optionsAdapter: TrackListAdapter? = null

    private var recyclerView: LPRecyclerView? = null
    private var recyclerAdapter: HeaderFooterAdapter? = null
    private var mixAdapter: PlayListAdapter? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * When true, requestMixData follows nextPageToken and onDataLoaded appends the page; when
     * false, it requests currentItem's track url and replaces the whole list.
     */
    private var loadingMore = false
    /**
     * Cleared on every onDataLoaded and refilled only from a DeezerPlayHeader's next value, so a
     * failed or header-less response ends paging.
     */
    private var nextPageToken: String? = null

    private var initialItem: DeezerPlayItem? = null
    private var currentItem: DeezerPlayItem? = null

    /**
     * Must be called before initView, because initView copies this item into currentItem and the
     * title.
     */
    fun setInitialItem(item: DeezerPlayItem?) {
        this@FragDeezerMix.initialItem = item
    }

    override fun initView() {
        backButton = rootView.findViewById(R.id.back)
        titleView = rootView.findViewById(R.id.title)
        contentView = rootView.findViewById(R.id.content)
        headerView = rootView.findViewById(R.id.header)
        optionsPanel = rootView.findViewById(R.id.options_panel)
        trackNameView = rootView.findViewById(R.id.track_name)
        arrowView = rootView.findViewById(R.id.arrow)
        overlayView = rootView.findViewById(R.id.overlay)
        listView = rootView.findViewById(R.id.option_list)

        optionsAdapter = TrackListAdapter().also {
            listView?.adapter = it
        }

        recyclerView = rootView.findViewById(R.id.recycler_view)

        setMessageView(rootView.findViewById(R.id.empty_message))

        // Rows are shown through the HeaderFooterAdapter wrapper, so later refreshes notify
        // recyclerAdapter rather than mixAdapter.
        mixAdapter = PlayListAdapter(
            ListViewHolderFactory(this@FragDeezerMix)
        ).also { it.setListType("Normal List") }
        recyclerAdapter = HeaderFooterAdapter(mixAdapter)

        recyclerView?.layoutManager = LinearLayoutManager(MediaInfoHolder.appContext)
        recyclerView?.adapter = recyclerAdapter

        currentItem = initialItem
        titleView?.text = initialItem?.trackName

        // Load-more stays off until onDataLoaded receives a page that reports a next token;
        // pull-to-refresh is never enabled here.
        recyclerView?.setLoadMoreEnabled(false)
        recyclerView?.setPullRefreshEnabled(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        backButton?.setOnClickListener {
            FragmentUtils.popTopFragment(this@FragDeezerMix)
        }

        // Marks the request as a page fetch, so it uses nextPageToken and the result is appended.
        recyclerView?.setOnLoadMoreListener {
            loadingMore = true
            requestMixData()
        }

        headerView?.setOnClickListener {
            if (animating) {
                return@setOnClickListener
            }

            // The list's current visibility decides the direction, because collapseList hides it
            // only once its animation ends.
            if (listView?.visibility == View.VISIBLE) {
                collapseList()
            } else {
                expandList()
            }
        }

        // Picking an option makes that track the current item and resets loadingMore, so the new
        // request uses its track url and replaces the mix list. The option list keeps its entries,
        // because postMixList refills it only while it is empty.
        listView?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            optionsAdapter?.setSelectedIndex(position)
            currentItem = optionsAdapter?.getTracks()?.get(position)
            trackNameView?.text = currentItem?.trackName
            collapseList()
            showLoadingView()
            loadingMore = false
            requestMixData()
        }
    }

    private fun expandList() {
        headerView?.setBackgroundColor(MediaInfoHolder.resources.getColor(R.color.header_expanded))
        // The list slides from one of its own heights above its place (-1) down to 0; it is made
        // visible right after the animation starts, so it slides in.
        val startAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        startAnim.duration = 300
        startAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animation?) {
                animating = false
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        listView?.startAnimation(startAnim)
        overlayView?.visibility = View.VISIBLE
        listView?.visibility = View.VISIBLE
        rotateArrow(true)
    }

    private fun collapseList() {
        headerView?.setBackgroundColor(MediaInfoHolder.resources.getColor(R.color.header_collapsed))
        // The list slides from 0 up to -1; it is hidden only in onAnimationEnd, so it stays
        // visible while it slides out.
        val endAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f,
        )
        endAnim.duration = 300
        endAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animation?) {
                overlayView?.visibility = View.GONE
                listView?.visibility = View.GONE
                animating = false
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        listView?.startAnimation(endAnim)
        rotateArrow(false)
    }

    private fun rotateArrow(expended: Boolean) {
        // Expanding turns the arrow 0→180 and collapsing turns it 180→360. With fillAfter keeping
        // the final angle, the arrow ends each cycle where it began.
        val rotateAnim = if (expended) {
            RotateAnimation(
                0f,
                180f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        } else {
            RotateAnimation(
                180f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        }

        rotateAnim.duration = 300
        rotateAnim.fillAfter = true
        arrowView?.startAnimation(rotateAnim)
    }

    override fun loadData() {
        showLoadingView()
        requestMixData()
    }

    private fun requestMixData() {
        // Loading more pages follows the next-page url instead of the track url
        val url = if (loadingMore) {
            nextPageToken
        } else {
            currentItem?.trackUrl
        }

        // With no url, a page fetch only stops the load-more indicator at the current count. A
        // first load instead reports null data, so the loading view closes and the empty message
        // can show.
        if (url.isNullOrEmpty()) {
            if (loadingMore) {
                recyclerView?.refreshComplete(mixAdapter?.itemCount ?: 0)
            } else {
                onDataLoaded(null)
            }
            return
        }

        AppContextHolder.instance.request(url, object : RetryingCallback() {
            // Errors are reported as null data, which clears nextPageToken; during paging, null is
            // passed to addMusicList.
            override fun onRetryError(e: java.lang.Exception?) {
                onDataLoaded(null)
            }

            override fun onRetryFailure(json: String?) {
                var result: List<LPPlayMusicList>? = null
                // A body that does not parse is passed to onRetryError with the raw json as the
                // message, and ends the same way as any other error.
                val rsp = JsonUtils.fromJson(json, DeezerResult::class.java)
                if (rsp != null) {
                    // The parsed result is built with the current item and the requested url. A
                    // non-null list is wrapped as a single entry and also offered to postMixList;
                    // a null list still calls onDataLoaded(null).
                    val curRsp = rsp.getLPPlayMusicList(currentItem, url)
                    if (curRsp != null) {
                        result = listOf(curRsp)
                        postMixList(curRsp)
                    }

                    onDataLoaded(result)
                } else {
                    onRetryError(Exception(json))
                }
            }
        })
    }

    // Fills the option list once, from the first loaded page
    private fun postMixList(list: LPPlayMusicList?) {
        // Runs on the main thread and returns unless the option adapter is empty and the header is
        // a DeezerPlayHeader with non-empty options, so later pages and reloads leave the options
        // as they are.
        mainHandler.post {
            if (optionsAdapter?.count != 0) {
                return@post
            }

            val header = list?.header
            if (header == null || header !is DeezerPlayHeader) {
                return@post
            }

            val options = header.options
            if (options.isNullOrEmpty()) {
                return@post
            }

            headerView?.visibility = View.VISIBLE
            optionsPanel?.visibility = View.VISIBLE

            listView?.run {
                // With no layout params the height is left as it is.
                val lp = layoutParams
                if (lp == null) {
                    return@run
                }

                val size = options.size
                // The height is capped at 11 rows: 4 options give 4 × option_item_height, and 20
                // options give 11 ×.
                val count = if (size >= 11) 11 else size
                lp.height = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.option_item_height) * count
                layoutParams = lp
            }

            val curItem = options.firstOrNull()
            // The label starts with the first option's name, which matches the initial item only
            // if the server lists it first.
            trackNameView?.text = curItem?.trackName

            optionsAdapter?.setTracks(options)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onDataLoaded(dataList: List<LPPlayMusicList>?) {
        // Posted to the main thread, because the retry callbacks may arrive on another thread.
        mainHandler.post {
            dismissLoadingView()

            recyclerView?.refreshComplete(mixAdapter?.itemCount ?: 0)

            // Reset before reading the header, so any response without a DeezerPlayHeader turns
            // load-more off below.
            nextPageToken = null
            val data = dataList?.firstOrNull()
            val header = data?.header
            if (header != null && header is DeezerPlayHeader) {
                nextPageToken = header.next
            }

            // loadingMore is not cleared here; it stays true until an option is picked.
            if (loadingMore) {
                mixAdapter?.addMusicList(dataList?.firstOrNull())
            } else {
                mixAdapter?.setMusicLists(dataList)
            }

            // For example, an empty or null header.next disables load-more, and any other value
            // enables it.
            recyclerView?.setLoadMoreEnabled(!nextPageToken.isNullOrEmpty())
            recyclerAdapter?.notifyDataSetChanged()

            // The no-content message shows whenever the adapter ends with zero items, whether
            // after a failure or an empty response.
            setMessage((mixAdapter?.itemCount == 0), MediaInfoHolder.getResourceString(R.string.no_content))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        // Queue changes redraw the rows only when the track source equals "Deezer2", ignoring
        // case. Source or metadata changes always redraw them, and other notification types are
        // ignored.
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Deezer2".equals(MediaInfoHolder.trackSource, true)) {
                mainHandler.post {
                    recyclerAdapter?.notifyDataSetChanged()
                }
            }
        } else if (notification.type == LPNotificationType.TRACK_SOURCE_CHANGED || notification.type == LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post {
                recyclerAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun getLayoutId() = R.layout.frag_deezer_mix

}
