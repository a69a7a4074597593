package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import app.homemusic.HomeMusicClient
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zentalia.ixbenix.common.app.fragment.RVListFragment
import com.zentalia.ixbenix.common.app.fragment.adapter.FragmentAdapter
import com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding
import com.zentalia.ixbenix.common.utils.KeyboardUtils
import com.zentalia.ixbenix.common.utils.RecyclerViewUtils
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.BookmarkListener
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.NasMusicTrackFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.adapter.TabContainerAdapter
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.adapter.ThirdTabContainerAdapter

/**
 * A tab listing containers of one item type (albums 2, artists 3, playlists 1, genres 9) of a
 * server. A click opens the container: from the server's index when isIndex, else by browsing
 * the server. The list comes from setList (subclasses load it).
 */
open class TabContainerFragment @JvmOverloads constructor(
    val nasServer: NasServer? = null,
    protected val parentContainer: ContainerItem? = null,
    private var title: String? = null,
    protected val itemType: Int = -1,
    protected val isIndex: Boolean = false
) : RVListFragment(), FragmentAdapter.TabPage, BookmarkListener {

    /** Albums show their artist as a third line. */
    protected open val mAdapter: TabContainerAdapter by lazy {
        if (itemType == 2) ThirdTabContainerAdapter(-1) else TabContainerAdapter(-1)
    }

    override fun getFragment(): Fragment = this

    override fun getTitle(): String? = title

    /** Loads the list; nothing here, the subclasses that load their own override it. */
    open fun loadData() {
    }

    /** Shows the list (on the main thread), from the top. */
    protected open fun setList(list: List<ContainerItem>?) {
        activity?.runOnUiThread {
            mAdapter.setList(list)
            viewBinding.rv.scrollToPosition(0)
        }
    }

    protected fun setEmptyView(view: View?) {
        if (view != null) {
            mAdapter.setEmptyView(view)
        }
    }

    /**
     * Opens the clicked container: an index container shows its tracks read from the index
     * (a playlist's own tracks, else the tracks filed under the container), any other is browsed.
     */
    protected open fun doItemClick(server: NasServer, item: ContainerItem) {
        if (isIndex) {
            val tracks = if (item.itemType == 1) IndexClient.getPlaylistTracks(server, item.id)
            else IndexClient.getTracks(server, item.id, null)
            NasMusicTrackFragment.go(this, server, item, tracks, this, R.id.vfrag, true)
        } else {
            HomeMusicClient.browse(this, server, item, this)
        }
    }

    override fun onInitListener(binding: CommonFragmentRvListBinding) {
        mAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val item = mAdapter.getItem(position)
            val server = nasServer
            if (server != null) {
                KeyboardUtils.hideKeyboard(view)
                doItemClick(server, item)
            }
        }
    }

    override fun onInitView(viewBinding: CommonFragmentRvListBinding) {
        super.onInitView(viewBinding)
        RecyclerViewUtils.attach(viewBinding.rv, mAdapter).setup(1)
        loadData()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBookmark(item: ContainerItem?) {
        mAdapter.notifyDataSetChanged()
    }
}
