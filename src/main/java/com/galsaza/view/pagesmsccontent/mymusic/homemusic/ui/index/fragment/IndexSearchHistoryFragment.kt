/*
 * Shows the saved search history for one NAS server as a list, read off the main thread and
 * redrawn whenever a fragment-hide event arrives. Tapping an entry of type 5 hands it to
 * NasPlaylistUtils together with the play items of every listed entry. Tapping any other type
 * opens NasMusicTrackFragment with children looked up by type. The footer clears all history, and
 * each row's delete view removes one entry from both the store and the adapter. The title is
 * hidden whenever nothing remains.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.zentalia.ixbenix.common.app.XFragment
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.zentalia.ixbenix.common.utils.KeyboardUtils
import com.zentalia.ixbenix.common.utils.RecyclerViewUtils
import com.zentalia.ixbenix.common.widget.CustomEmptyView
import com.galsaza.databinding.LayoutNasSearchHistoryBinding
import com.galsaza.model.menuslide.MessageMenuObject
import com.galsaza.model.menuslide.MessageMenuType
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.IndexManager
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.SearchHistoryItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.NasPlaylistUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.NasMusicTrackFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.view.IndexSearchHistoryFooterView
import com.galsaza.triangle.R as BannerR

import app.homemusic.HomeMusicClient
import appcore.CoreUtils
import emptyview.EmptyViewFactory

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.Subscribe

/**
 * from is only passed on to showOnMain, nasServer scopes every history and child lookup, and
 * parentContainer is only used for type-5 playback.
 */
class IndexSearchHistoryFragment @JvmOverloads constructor(
        private var from: Fragment? = null,
        var nasServer: NasServer? = null,
        private val parentContainer: ContainerItem? = null
) : XFragment<LayoutNasSearchHistoryBinding>() {

    private val mAdapter: IndexSearchHistoryAdapter by lazy { IndexSearchHistoryAdapter() }

    private val mFooterView: IndexSearchHistoryFooterView by lazy { IndexSearchHistoryFooterView(context) }
    private val mEmptyView: CustomEmptyView by lazy { EmptyViewFactory.create(requireContext()) }

    /**
     * Built from the adapter rows on the first call to getPlayItemList, after which the same list
     * is returned on every call.
     */
    private var cachedPlayItems: List<NasPlayItem>? = null

    // Loads the child items that belong to the history entry's type
    private fun getChildren(item: SearchHistoryItem): List<NasPlayItem> {
        // Codes 1, 2 and 3 each pick a different IndexClient lookup keyed by itemId; any other
        // code, for example 4, yields an empty list.
        return when (item.itemType) {
            1 -> IndexClient.getSubItems(nasServer, item.itemId)
            2 -> IndexClient.getFolderItems(nasServer, item.itemId)
            3 -> IndexClient.getSearchItems(nasServer, item.itemId)
            else -> emptyList()
        }
    }

    /**
     * Keeps the order of the rows and skips rows without a playItem, so three rows with one null
     * playItem give two items.
     */
    private fun getPlayItemList(): List<NasPlayItem> {
        if (cachedPlayItems == null) {
            val collection = mAdapter.data
            val list = ArrayList<NasPlayItem>()
            for (item in collection) {
                val playItem = item.playItem
                if (playItem != null) {
                    list.add(playItem)
                }
            }
            cachedPlayItems = list
        }
        return cachedPlayItems ?: emptyList()
    }

    @SuppressLint("CheckResult")
    private fun loadData() {
        // The history read runs in withIo, and setList and the title update run only after it
        // returns, on the launcher's context.
        CoroutineLauncher.launch {
            val collection = CoroutineLauncher.withIo {
                IndexManager.getInstance().listSearchHistory(nasServer)
            }
            mAdapter.setList(collection)
            // The title is shown only when the loaded collection is not empty.
            setTitleVisible(CoreUtils.isNotEmptyObject(collection))
        }
    }

    private fun setTitleVisible(visible: Boolean) {
        viewBinding.title.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Rebinding every row recomputes the current-song colour in convert, and event types other
     * than TYPE_FRAGMENT_HIDE are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onSubscribeEvent(event: MessageMenuObject) {
        when (event.type) {
            MessageMenuType.TYPE_FRAGMENT_HIDE -> {
                mAdapter.notifyDataSetChanged()
            }
            else -> {
            }
        }
    }

    /**
     * Returning true subscribes this fragment to the EventBus, which onSubscribeEvent depends on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onInitListener(viewBinding: LayoutNasSearchHistoryBinding) {
        mFooterView.setOnClickListener {
            // The store is cleared first; setList(null) then empties the adapter so the empty view
            // is shown.
            IndexManager.getInstance().clearSearchHistory(nasServer)
            mAdapter.setList(null)
            setTitleVisible(false)
        }

        // Registering the delete id is what makes the child click listener below fire for that
        // view.
        mAdapter.addChildClickViewIds(R.id.delete)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? SearchHistoryItem
            if (item != null) {
                KeyboardUtils.hideKeyboard(view)
                // The entry is removed from the store before it is removed from the adapter. The
                // title visibility is then recomputed from the remaining rows, so deleting the
                // last entry hides it.
                IndexManager.getInstance().removeSearchHistory(nasServer, item)
                adapter.removeAt(position)
                adapter.notifyDataSetChanged()
                setTitleVisible(CoreUtils.isNotEmptyObject(adapter.data))
            }
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            KeyboardUtils.hideKeyboard(view)
            val item = adapter.getItem(position) as? SearchHistoryItem
            if (item != null) {
                // Track entries are played directly, other entries open their track list
                if (item.itemType == 5) {
                    // The full play-item list is passed along with the tapped item, so the
                    // playback handler gets the entry's neighbours as well.
                    NasPlaylistUtils.handleItemClick(requireActivity(), nasServer, parentContainer, getPlayItemList(), item.playItem)
                } else {
                    // The children are fetched through getChildren at click time, and
                    // ContainerItem.from turns the history entry into the parent container.
                    NasMusicTrackFragment.showOnMain(
                            from,
                            nasServer = nasServer,
                            parent = ContainerItem.from(item),
                            originList = getChildren(item),
                            isIndex = true
                    )
                }
            }
        }
    }

    override fun onInitView(viewBinding: LayoutNasSearchHistoryBinding) {
        // The adapter is attached and given its empty view and footer before loadData fills it.
        RecyclerViewUtils.setAdapter(viewBinding.rv, mAdapter)
        mAdapter.setEmptyView(mEmptyView)
        mAdapter.addFooterView(mFooterView)
        loadData()
    }

    /**
     * Binds each SearchHistoryItem to the layout_index_search_history_item row layout.
     */
    class IndexSearchHistoryAdapter
        : BaseQuickAdapter<SearchHistoryItem, BaseViewHolder>(
            R.layout.layout_index_search_history_item
    ) {

        private fun isPlayable(item: NasPlayItem?): Boolean {
            return NasPlaylistUtils.isCurrentSong(item)
        }

        // The title colour follows whether the row's playItem is the current song. The subtitle
        // view is hidden when the subtitle is null or empty. The icon loads from avatarUrl
        // together with an icon chosen by item type.
        override fun convert(holder: BaseViewHolder, item: SearchHistoryItem) {
            holder.setText(BannerR.id.title, item.title)
            NasPlaylistUtils.setCheckedColor(holder.getView<TextView>(BannerR.id.title), isPlayable(item.playItem))
            holder.setText(R.id.subTitle, item.subTitle)
            holder.setGone(R.id.subTitle, CoreUtils.isNullOrEmptyObject(item.subTitle))
            ImageLoader.load(
                    context, holder.getView<ImageView>(BannerR.id.icon), item.avatarUrl,
                    HomeMusicClient.iconForType(item.itemType),
                    null
            )
        }
    }

}
