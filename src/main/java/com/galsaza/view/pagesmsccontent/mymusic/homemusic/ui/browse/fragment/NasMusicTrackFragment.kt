/*
 * Shows the tracks and folders under one container of a NAS music server as a cover page with a
 * list, and handles playing, sorting, searching, bookmarking and presets for that list. The
 * companion's four go overloads all funnel into showOnMain, which posts to the main looper and
 * builds the fragment only when host, server and container are all present. On view setup the
 * adapter is attached, the title-bar actions are added, and setList draws the cover and shows
 * originList sorted by the default sort type. Later sort choices re-sort originList, and row
 * clicks either play a song or browse deeper.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.zentalia.ixbenix.common.app.fragment.CoverFragment
import com.zentalia.ixbenix.common.databinding.CommonFragmentCoverBinding
import com.zentalia.ixbenix.common.utils.createLazy
import com.zentalia.ixbenix.common.widget.CustomEmptyView
import com.galsaza.model.AlbumInfo
import com.galsaza.model.PresetModeItem
import com.galsaza.model.menuslide.MessageMenuObject
import com.galsaza.model.menuslide.MessageMenuType
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.bookmark.model.BookmarkBean
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DeviceUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.NasPlaylistUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.adapter.NasMusicTrackAdapter
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog.SelectSortTypeDialog
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog.SortType
import app.lang.ThemeUtils as LangUtils
import app.nas.dialog.NasDialogs
import app.homemusic.HomeMusicClient
import bookmark.BookmarkUtils
import ui.titlebar.TitleBarItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The container list and the listener are kept in mutable fields; the companion sets
 * mBookmarkListener after construction, before the instance is passed to replaceFragment.
 */
open class NasMusicTrackFragment @JvmOverloads constructor(
    nasServer: NasServer? = null,
    parent: ContainerItem? = null,
    originList: List<NasPlayItem>? = null,
    var isIndex: Boolean = false
) : CoverFragment(), SelectSortTypeDialog.OnSortSelectListener, BookmarkListener {

    protected var nasServer: NasServer? = nasServer
    protected var parent: ContainerItem? = parent
    protected var originList: List<NasPlayItem>? = originList

    /**
     * Created lazily, so it receives nasServer and parent as they are at first access rather than
     * at construction.
     */
    private val mCoverInfoBuilder: CoverInfoBuilder by createLazy {
        CoverInfoBuilder(nasServer = this.nasServer, parent = this.parent)
    }

    /**
     * Built on first access from viewBinding.root and context, so it must not be touched before
     * the view exists; onInitView first reaches it through setAdapter.
     */
    protected open val mAdapter: NasMusicTrackAdapter by createLazy {
        val adapter = NasMusicTrackAdapter(viewBinding.root, this.nasServer, this.parent)
        val emptyView = CustomEmptyView.create(
            context
        ).setTips(
            LangUtils.getLocalizedText("mymusic_NO_Songs")
        )
        adapter.setEmptyView(emptyView)
        adapter
    }

    /**
     * Starts as the result of isPlayable for this server and container, and is false when either
     * is null; playItem passes it to handleItemClick as the shuffle flag.
     */
    private var isShuffled = nasServer?.let { server ->
        parent?.let { HomeMusicClient.isPlayable(server, it) }
    } ?: false

    private var mBookmarkListener: BookmarkListener? = null

    private var mPlayAction: TitleBarItem<*>? = null

    private var mShuffleAction: TitleBarItem<*>? = null

    private var mAddToQueueAction: TitleBarItem<*>? = null

    private val isAlbum = parent?.isAlbum ?: false

    /**
     * Recomputed on every read, so it reflects the current nasServer, isIndex and any overridden
     * defaultSortType.
     */
    private val sortType
        get() = SortType.getDefaultType(nasServer, defaultSortType, isAlbum, isIndex)

    /**
     * The actions added here depend on state at call time: the bookmark action exists only if a
     * listener was set, and the preset action only when the first item's sourceType is
     * "UPnPServer" and isIndex is false.
     */
    private fun initAction(viewBinding: CommonFragmentCoverBinding) {
        mBookmarkListener?.let {
            val iconResId =
                BookmarkUtils.getBookmarkIconFor(nasServer?.uuid, parent?.id, true)
            // After toggling, it notifies the listener and then reads the icon again, so the
            // clicked ImageView shows the new bookmark state.
            addLeftAction(iconResId) {
                BookmarkUtils.toggleBookmark(BookmarkBean.from(nasServer, parent))
                mBookmarkListener?.onBookmark(parent)
                (it as? ImageView)?.setImageResource(
                    BookmarkUtils.getBookmarkIconFor(
                        nasServer?.uuid, parent?.id, true
                    )
                )
            }
        }

        if (originList?.firstOrNull()?.sourceType == "UPnPServer" && !isIndex) {
            mAddToQueueAction = addLeftAction(R.drawable.select_lpms_detail_header_preset) {
                PresetModeItem().apply {
                    sourceType = "UPnPServer"
                    title = this@NasMusicTrackFragment.parent?.title
                    strImgUrl = this@NasMusicTrackFragment.parent?.avatarUrl
                    // The preset is built from the container's title and avatar plus the adapter's
                    // current rows, which can be a sorted order of originList.
                    NasPlaylistUtils.setAsPreset(this@NasMusicTrackFragment, this, mAdapter.data)
                }
            }
        }

        // Subclasses can turn this off through supportAddQueue; when on, it queues the adapter's
        // current rows for this server and container.
        if (supportAddQueue) {
            mAddToQueueAction = addLeftAction(R.drawable.select_lpms_detail_header_add_to_queue) {
                NasPlaylistUtils.playSongs(requireActivity(), nasServer, parent, mAdapter.data)
            }
        }

        // The sort button goes in the title bar only when no search bar is set up; otherwise
        // setList attaches the sort dialog to the search bar.
        if (allowSearch().not()) {
            addLeftAction(R.drawable.select_lpms_detail_header_sort) {
                NasDialogs.showSortDialog(
                    requireContext(),
                    nasServer,
                    mCoverInfoBuilder.backgroundUrl(),
                    this@NasMusicTrackFragment,
                    parent?.itemType == 2,
                    isIndex,
                    defaultSortType
                )
            }
        }

        mShuffleAction = addRightAction(
            R.drawable.select_lpms_detail_header_shuffled,
            false
        ) {
            // Each tap recomputes the flag from isBrowsable rather than flipping it, then redraws
            // the icon from the result.
            isShuffled = nasServer?.let { server ->
                parent?.let { HomeMusicClient.isBrowsable(server, it) }
            } ?: false
            updateShuffleActionIcon(isShuffled)
        }

        mPlayAction = addRightAction(
            R.mipmap.common_cover_page_view_ic_pause,
            true
        ) {
            // With a current item in the list it only toggles play and pause; otherwise it calls
            // playItem with a null item, handing the whole list to handleItemClick.
            if (mAdapter.hasCurrentItem()) {
                NasPlaylistUtils.togglePlayPause()
            } else {
                playItem(null)
            }
        }

        updateShuffleActionIcon(isShuffled)
        updatePlayActionIcon()
    }
    /**
     * Shows the playing icon only when both hold: the adapter has a current item and the device
     * reports playing; any other case shows the pause icon.
     */
    private fun updatePlayActionIcon() {
        val iconResId = if (mAdapter.hasCurrentItem()
            && DeviceUtils.isPlaying()) {
            R.mipmap.common_cover_page_view_ic_playing
        } else {
            R.mipmap.common_cover_page_view_ic_pause
        }

        mPlayAction?.let {
            (it.getView() as ImageView?)?.setImageResource(iconResId)
        }
    }

    /**
     * true selects the shuffled drawable and false the plain shuffle drawable; nothing happens if
     * the action has not been added yet.
     */
    private fun updateShuffleActionIcon(shuffled: Boolean) {
        val iconResId = if (shuffled) {
            R.drawable.select_lpms_detail_header_shuffled
        } else {
            R.drawable.select_lpms_detail_header_shuffle
        }

        mShuffleAction?.let {
            (it.getView() as ImageView?)?.setImageResource(iconResId)
        }
    }

    /**
     * Returning true opts this page into the event bus so that onSubscribeEvent receives
     * MessageMenuObject events.
     */
    override fun useEventBus() = true

    /**
     * Falls back to an empty title when there is no container.
     */
    override val pageTitle: String get() {
        return parent?.title ?: ""
    }

    protected open val supportAddQueue = true

    protected open val defaultSortType: SortType = SortType.Default

    @SuppressLint("NotifyDataSetChanged")
    override fun onBookmark(item: ContainerItem?) {
        mAdapter.notifyDataSetChanged()
    }

    override fun onSelect(sortType: SortType) {
        //排序是针对原始数据排序.
        val data = NasPlaylistUtils.sortItems(originList, sortType)
        mAdapter.setList(data)
    }

    /**
     * Returns false only for containers with itemType 2 or 3; a null parent compares unequal to
     * both and so allows search. For example, itemType 2 gives false, so sorting moves to the
     * title bar.
     */
    protected open fun allowSearch(): Boolean {
        return parent?.itemType != 2 && parent?.itemType != 3
    }

    /**
     * Songs start playback. Any other item is browsed as a child container built from parent and
     * item, with this fragment passed as its bookmark listener.
     */
    protected open fun doItemClick(server: NasServer, item: NasPlayItem) {
        if (item.isSong()) {
            playItem(item)
        }
        else {
            HomeMusicClient.browse(this, server, ContainerItem.from(parent, item), this)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    protected open fun doItemClickOfNextArrow(
        server: NasServer,
        parent: ContainerItem,
        item: NasPlayItem,
        backgroundUrl: String
    ) {
        // For a song, the whole visible list is converted to albums so the action dialog can work
        // against the full set, with the tapped item as the selected album.
        if (item.isSong()) {
            val albums = NasPlaylistUtils.convertSongsToAlbums(mAdapter.data)
            NasDialogs.showMusicTrackActions(
                this,
                server,
                parent,
                albums,
                AlbumInfo.convertFromItem(item),
                backgroundUrl = backgroundUrl
            )
        }
        else {
            // Non-song rows are bookmarked as child containers, and the list is fully redrawn to
            // update their icons.
            BookmarkUtils.toggleBookmark(BookmarkBean.from(server, ContainerItem.from(parent, item)))
            mAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(event: MessageMenuObject) {
        // Only TYPE_FRAGMENT_HIDE events matter: the adapter refreshes and the play icon is
        // recomputed, since playback may have changed elsewhere.
        if (MessageMenuType.TYPE_FRAGMENT_HIDE == event.type) {
            mAdapter.refresh()
            updatePlayActionIcon()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onInitListener(viewBinding: CommonFragmentCoverBinding) {
        super.onInitListener(viewBinding)
        // Clicks are ignored while nasServer is null; the row is looked up by position in the
        // adapter's current data.
        mAdapter.setOnItemClickListener { _, _, position ->
            nasServer?.also {
                val item = mAdapter.getItem(position)
                doItemClick(it, item)
            }
        }

        // Only taps on the nextArrow view reach the child listener, and they need both server and
        // container.
        mAdapter.addChildClickViewIds(R.id.nextArrow)
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val server = nasServer ?: return@setOnItemChildClickListener
            val parent = parent ?: return@setOnItemChildClickListener
            val item = mAdapter.getItem(position)
            doItemClickOfNextArrow(server, parent, item, mCoverInfoBuilder.backgroundUrl())
        }
    }

    /**
     * Passed to the cover builder as the maximum number of covers to use.
     */
    override val coverMaxSize: Int = 1

    /**
     * Plays through NasPlaylistUtils using the adapter's current rows and the current shuffle
     * flag; a null item comes from the play button when nothing is current.
     */
    protected open fun playItem(item: NasPlayItem?) {
        NasPlaylistUtils.handleItemClick(activity, nasServer, parent, mAdapter.data, item, shuffle = isShuffled)
    }

    /**
     * Stores the new list first so the cover, the search target and the sort all use it.
     */
    fun setList(originList: List<NasPlayItem>?) {
        this.originList = originList

        val coverInfo = mCoverInfoBuilder.build(this.originList, coverMaxSize)
        setCoverInfo(coverInfo)

        // The search bar opens a search page over the rows as displayed and passes this fragment
        // back as the listener; its second handler opens the same sort dialog as the title-bar
        // button.
        if (allowSearch()) {
            setSearchListener("Filter", {
                NasMusicTrackOfSearchFragment.go(this, nasServer, parent, mAdapter.data, mCoverInfoBuilder.backgroundUrl(), this@NasMusicTrackFragment)
            }) {
                NasDialogs.showSortDialog(
                    requireContext(),
                    nasServer,
                    mCoverInfoBuilder.backgroundUrl(),
                    this@NasMusicTrackFragment,
                    parent?.itemType == 2,
                    isIndex,
                    defaultSortType
                )
            }
        }

        // Shows the list in the default sort order; until this runs the adapter is empty.
        onSelect(sortType)
    }

    /**
     * The order matters: the adapter must be attached before initAction reads it for icons, and
     * setList runs last to fill it.
     */
    override fun onInitView(viewBinding: CommonFragmentCoverBinding) {
        super.onInitView(viewBinding)
        setBackListener {
            FragmentNavigator.popOne(this)
        }

        setAdapter(mAdapter)

        initAction(viewBinding)

        setList(originList)
    }

    /**
     * Each go overload fills the arguments it lacks with defaults: no listener, R.id.vfrag as
     * container and isIndex false.
     */
    companion object {
        @JvmStatic
        fun go(
            host: Fragment?,
            nasServer: NasServer?,
            parent: ContainerItem?,
            originList: List<NasPlayItem>?
        ) {
            open(
                host = host,
                nasServer = nasServer,
                parent = parent,
                originList = originList
            )
        }

        @JvmStatic
        fun go(
            host: Fragment?,
            nasServer: NasServer?,
            parent: ContainerItem?,
            originList: List<NasPlayItem>?,
            listener: BookmarkListener?
        ) {
            openWithListener(
                host = host,
                nasServer = nasServer,
                parent = parent,
                originList = originList,
                listener = listener
            )
        }

        @JvmStatic
        fun go(
            host: Fragment?,
            nasServer: NasServer?,
            parent: ContainerItem?,
            originList: List<NasPlayItem>?,
            listener: BookmarkListener?,
            containerId: Int
        ) {
            openAtContainer(
                host = host,
                nasServer = nasServer,
                parent = parent,
                originList = originList,
                listener = listener,
                containerId = containerId
            )
        }

        @JvmStatic
        fun go(
            host: Fragment?,
            nasServer: NasServer?,
            parent: ContainerItem?,
            originList: List<NasPlayItem>?,
            listener: BookmarkListener?,
            containerId: Int,
            isIndex: Boolean
        ) {
            showOnMain(
                host = host,
                nasServer = nasServer,
                parent = parent,
                originList = originList,
                listener = listener,
                containerId = containerId,
                isIndex = isIndex
            )
        }

        private fun showFragment(
            host: Fragment?,
            nasServer: NasServer?,
            parent: ContainerItem?,
            originList: List<NasPlayItem>?,
            isIndex: Boolean,
            listener: BookmarkListener?,
            containerId: Int
        ) {
            // Nothing is shown when the host, server or container is null, and no error is
            // reported.
            if (host != null && nasServer != null && parent != null) {
                val instance = NasMusicTrackFragment(
                    nasServer = nasServer,
                    parent = parent,
                    originList = originList,
                    isIndex = isIndex
                )
                // Set after construction because the listener is not a constructor argument;
                // initAction later reads it to decide whether to add the bookmark action.
                instance.mBookmarkListener = listener
                HomeMusicClient.replaceFragment(host, instance, containerId = containerId)
            }

        }

        fun showOnMain(
            host: Fragment?,
            nasServer: NasServer?,
            parent: ContainerItem?,
            originList: List<NasPlayItem>?,
            listener: BookmarkListener? = null,
            containerId: Int = R.id.vfrag,
            isIndex: Boolean = false,
        ) {
            // Posting always defers the replacement to a later main-thread loop, even when called
            // on the main thread, so callers on any thread can use it.
            Handler(Looper.getMainLooper()).post {
                showFragment(
                    host = host,
                    nasServer = nasServer,
                    parent = parent,
                    originList = originList,
                    isIndex = isIndex,
                    listener = listener,
                    containerId = containerId,
                )
            }
        }

        /**
         * Opens with only the data, leaving listener, container and isIndex at their showOnMain
         * defaults.
         */
        fun open(
            host: Fragment?,
            nasServer: NasServer?,
            parent: ContainerItem?,
            originList: List<NasPlayItem>?
        ) {
            showOnMain(
                host = host,
                nasServer = nasServer,
                parent = parent,
                originList = originList
            )
        }

        /**
         * Like open, but also carries a bookmark listener.
         */
        fun openWithListener(
            host: Fragment?,
            nasServer: NasServer?,
            parent: ContainerItem?,
            originList: List<NasPlayItem>?,
            listener: BookmarkListener?
        ) {
            showOnMain(
                host = host,
                nasServer = nasServer,
                parent = parent,
                originList = originList,
                listener = listener
            )
        }

        /**
         * Like openWithListener, but replaces the fragment in the given container instead of
         * R.id.vfrag.
         */
        fun openAtContainer(
            host: Fragment?,
            nasServer: NasServer?,
            parent: ContainerItem?,
            originList: List<NasPlayItem>?,
            listener: BookmarkListener?,
            containerId: Int
        ) {
            showOnMain(
                host = host,
                nasServer = nasServer,
                parent = parent,
                originList = originList,
                listener = listener,
                containerId = containerId
            )
        }
    }

}
