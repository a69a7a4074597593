/*
 * Shows the items of one container as a list of tracks and sub-containers, backed by a lazily
 * created NasMusicTrackAdapter that is first touched once the view binding exists. A row tap
 * resolves the item's server with itemServer and does nothing if that is null; otherwise it hides
 * the keyboard, runs doItemClick and then the doAfterItemClick hook. Songs are handed to
 * NasPlaylistUtils together with the whole list, and other items are browsed into through
 * HomeMusicClient. An arrow tap also needs itemParent: it opens the track action dialog for songs,
 * toggles a bookmark for valid container types, or browses. The list redraws on bookmark callbacks
 * and on fragment-hide menu events.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import bookmark.BookmarkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zentalia.ixbenix.common.app.fragment.RVListFragment
import com.zentalia.ixbenix.common.app.fragment.adapter.FragmentAdapter
import com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding
import com.zentalia.ixbenix.common.utils.KeyboardUtils
import com.zentalia.ixbenix.common.utils.RecyclerViewUtils
import com.galsaza.model.AlbumInfo
import com.galsaza.model.menuslide.MessageMenuObject
import com.galsaza.model.menuslide.MessageMenuType
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.bookmark.model.BookmarkBean
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DidlUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.NasPlaylistUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.adapter.NasMusicTrackAdapter
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.BookmarkListener
import app.nas.dialog.NasDialogs
import app.homemusic.HomeMusicClient
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 展示标签音乐页面的音乐列表
 */
open class TabMusicTrackFragment @JvmOverloads constructor(
    val nasServer: NasServer? = null,
    protected val parentContainer: ContainerItem? = null,
    private var title: String? = null
) :
    RVListFragment(), FragmentAdapter.TabPage, BookmarkListener {

    /**
     * An empty string by default; it is passed unchanged to NasDialogs.showMusicTrackActions, so
     * subclasses override it to supply a background for that dialog.
     */
    protected open val backgroundUrl: String
        get() = ""

    /**
     * Opts into the event bus; onSubscribeEvent below is the subscriber that relies on it.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Changes only the stored value that getTitle returns to the tab adapter.
     */
    open fun setTitle(title: String?) {
        this.title = title
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun getTitle(): String? {
        return title
    }

    /**
     * 获取服务
     *
     *
     * 默认为[nasServer]
     * 如果需要根据子项目来确定服务，则该方法应该被重载
     *
     * @return 服务
     */
    protected open fun itemServer(item: NasPlayItem): NasServer? {
        return nasServer
    }

    /**
     * 获取父项目
     *
     *
     * 默认为[parentContainer]
     * 如果需要根据子项目来确定其父项目，则该方法应该被重载
     *
     * @return 父项目
     */
    protected open fun itemParent(item: NasPlayItem): ContainerItem? {
        return parentContainer
    }

    /**
     * 点击item的响应
     *
     * @param server 服务
     * @param item 项目
     */
    protected open fun doItemClick(server: NasServer, item: NasPlayItem) {
        if (item.isSong) {
            // The full list currently in the adapter goes along with the tapped song, not just the
            // song itself.
            val data = mAdapter.data
            NasPlaylistUtils.handleItemClick(
                requireActivity(),
                server,
                itemParent(item),
                data,
                item
            )
        } else {
            // The child container is built from the item's parent and the item, and this fragment
            // is passed both as the first and the last argument.
            HomeMusicClient.browse(
                this,
                itemServer(item),
                ContainerItem.from(itemParent(item), item),
                this
            )
        }
    }

    /**
     * item点击后的响应
     *
     * @param server 服务
     * @param item 项目
     */
    protected open fun doAfterItemClick(server: NasServer, item: NasPlayItem) {}


    /**
     * 通知播放状态改变
     */
    protected open fun doNotifyPlayingChanged() {
        // Redraws every row so that the playing state shown matches the player.
        mAdapter.refresh()
    }

    /**
     * Created on first access and bound to viewBinding.rv, so the first access must come after the
     * binding exists, as it does in onInitView and onInitListener.
     */
    protected open val mAdapter: NasMusicTrackAdapter by lazy {
        NasMusicTrackAdapter(viewBinding.rv, nasServer)
    }

    /**
     * 设置列表
     *
     * @param list 列表
     */
    protected open fun setList(list: List<NasPlayItem>?) {
        // Posting to the UI thread lets callers deliver results from any thread; if the fragment
        // has no activity, the list is dropped.
        activity?.runOnUiThread {
            mAdapter.setList(list)
            // Every new list starts at its first row instead of keeping the old scroll offset.
            viewBinding.rv.scrollToPosition(0)
        }
    }

    override fun onInitListener(binding: CommonFragmentRvListBinding) {
        mAdapter.setOnItemClickListener(OnItemClickListener { _: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val item = mAdapter.getItem(position)!!
            val ns = itemServer(item)
            // A null server drops the tap entirely: no keyboard hiding, no click and no
            // after-click hook.
            if (ns != null) {
                KeyboardUtils.hideKeyboard(view)
                doItemClick(ns, item)
                doAfterItemClick(ns, item)
            }
        })
        // Registering nextArrow as a child-click view sends taps on the arrow to the child
        // listener below rather than to the row listener.
        mAdapter.addChildClickViewIds(R.id.nextArrow)
        mAdapter.setOnItemChildClickListener(OnItemChildClickListener { _: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val item = mAdapter.getItem(position)!!
            val ns = itemServer(item)
            if (ns != null) {
                val pt = itemParent(item)
                // The arrow path needs a parent as well, because both the bookmark and the action
                // dialog are built from it; without one the tap is ignored.
                if (pt != null) {
                    KeyboardUtils.hideKeyboard(view)
                    doItemClickOfNextArrow(ns, pt, item)
                    doAfterItemClick(ns, item)
                }
            }
        })
    }


    /**
     * 点击item右侧箭头的响应
     *
     * @param server 服务
     * @param parent 父项目
     * @param item 项目
     */
    @SuppressLint("NotifyDataSetChanged")
    protected open fun doItemClickOfNextArrow(
        server: NasServer,
        parent: ContainerItem,
        item: NasPlayItem,
    ) {
        if (item.isSong) {
            // The dialog receives albums derived from every row currently listed, plus the tapped
            // song as an AlbumInfo.
            val albums =
                NasPlaylistUtils.convertSongsToAlbums(mAdapter.data)
            val albumInfo = AlbumInfo.convertFromItem(item)
            NasDialogs.showMusicTrackActions(
                this, server, parent, albums, albumInfo, false,
                backgroundUrl
            )
        } else if (DidlUtils.isValidCode(item.itemType)) {
            // The bookmark is keyed by the server and the child container, and toggling it adds or
            // removes it; all rows are then redrawn so their bookmark state is current.
            val bookmarkBean = BookmarkBean.from(server, ContainerItem.from(parent, item))
            BookmarkUtils.toggleBookmark(bookmarkBean)
            mAdapter.notifyDataSetChanged()
        } else {
            // This is the same browse step as in doItemClick, for items that are neither songs nor
            // of a valid container type.
            HomeMusicClient.browse(
                this,
                itemServer(item),
                ContainerItem.from(itemParent(item), item),
                this
            )
        }
    }

    override fun onInitView(viewBinding: CommonFragmentRvListBinding) {
        super.onInitView(viewBinding)
        val rv = viewBinding.rv
        RecyclerViewUtils.attach(rv, mAdapter).setup(1)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBookmark(item: ContainerItem?) {
        mAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onSubscribeEvent(event: MessageMenuObject) {
        // Only fragment-hide events matter here; being delivered on the main thread, the adapter
        // is touched on the UI thread.
        if (event.type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            doNotifyPlayingChanged()
        }
    }

    /**
     * 移除空视图
     */
    protected fun removeEmptyView() {
        // Here view is the fragment's root view; without it there is no list to change.
        if (view == null) {
            return
        }
        mAdapter.removeEmptyView()
    }

    /**
     * 设置空视图
     *
     * @param view 视图
     */
    protected fun setEmptyView(view: View?) {
        // The parameter shadows the fragment's view property, so this checks the argument, and
        // null leaves the current empty view in place.
        if (view == null) {
            return
        }
        mAdapter.setEmptyView(view)
    }
}
