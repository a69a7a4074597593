package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.nas.dialog.NasDialogs
import com.zentalia.ixbenix.common.utils.invisible
import com.zentalia.ixbenix.common.utils.visible
import com.zentalia.ixbenix.common.widget.titlebar.TitleBar
import com.galsaza.databinding.FragmentNasHomeBinding
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.IndexWorkerStarter
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.IndexCounts
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.SearchFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.fragment.IndexAdvanceFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.view.IndexProgressView
import index.callback.NasIndexCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The index home of a media server: shows the indexed library (IndexAdvanceFragment) and builds
 * the index. A server never scanned gets the guidance dialog, or the index starts at once when
 * the user asked for it (isUserIndexing). Listens for IndexClient events: SetMode reloads the
 * library, StartIndex rebuilds the index.
 */
public open class IndexHomeFragment @JvmOverloads constructor(
    server: NasServer? = null,
    private val isUserIndexing: Boolean = false
) : NasHomeFragment(server) {

    @get:JvmName("lazyAdvanceFragment")
    private val advanceFragment: IndexAdvanceFragment by lazy {
        IndexAdvanceFragment(nasServer, parentContainer)
    }

    /**
     * The index progress over the page (count of songs found, loading), added to the page's root
     * on first use, so first touched after onInitView.
     */
    protected val progressView: IndexProgressView by lazy {
        IndexProgressView(requireContext()).also {
            getViewBinding().root.addView(
                it,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    private val nasIndexCallback: NasIndexCallback by lazy {
        NasIndexCallback(this, progressView, nasServer)
    }

    open fun getAdvanceFragment(): IndexAdvanceFragment = advanceFragment

    override fun containerFragment(): Fragment = getAdvanceFragment()

    override fun useEventBus(): Boolean = true

    override fun initTitleAction(viewBinding: FragmentNasHomeBinding) {
        getTitleBar().setSearchListener { doTitleSearchClick() }
        getTitleBar().addAction(R.drawable.more_icon, TitleBar.APosition.RIGHT) { doIndexMoreClick() }
    }

    override fun onInitView(viewBinding: FragmentNasHomeBinding) {
        super.onInitView(viewBinding)
        progressView.invisible()
        when {
            isUserIndexing -> startIndex()
            !IndexClient.isScanned(nasServer) -> doIndexGuide()
        }
    }

    /** Offers to build the index; the guidance shows once per server. */
    open fun doIndexGuide() {
        val context = context ?: return
        IndexClient.startScan(nasServer)
        NasDialogs.showIndexGuidance(context, nasServer) { startIndex() }
    }

    open fun startIndex() {
        IndexClient.startScan(nasServer)
        IndexWorkerStarter.start(nasServer, nasIndexCallback)
    }

    open fun doSetModeEvent() {
        getAdvanceFragment().loadData()
    }

    open fun doTitleSearchClick() {
        SearchFragment.show(this, nasServer, parentContainer, true)
    }

    open fun doIndexMoreClick() {
        NasDialogs.showIndexSwitchLegacyMode(context, nasServer, true)
    }

    /** After a successful build: the result dialog, then the library shows the new index. */
    open fun doAfterCompletedIndex(result: IndexCounts) {
        NasDialogs.showIndexBuildSuccess(requireContext(), nasServer, result, true)
        getAdvanceFragment().loadData()
    }

    fun showIndexLoading() {
        if (!isAdded) return
        progressView.visible()
        progressView.showLoading()
    }

    fun hideIndexLoading() {
        if (!isAdded) return
        progressView.hideLoading()
        progressView.invisible()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIndexEvent(event: IndexClient.Event) {
        if (!isAdded) return
        when (event.type) {
            IndexClient.Event.Type.SetMode -> doSetModeEvent()
            IndexClient.Event.Type.StartIndex -> startIndex()
        }
    }
}
