/*
 * Shows the files inside one folder of a saved shared folder as a list with a search bar as its
 * header. onInitView attaches the adapter and starts SharedFileLoadDelegate.loadData, which passes
 * the delegate to SambaManager.loadFiles as its callback; the result is kept in itemList and
 * shown, and searches filter that kept list. Tapping a song hands it to NasPlaylistUtils, tapping
 * anything else opens another instance of this fragment one level deeper, and the arrow on a
 * non-song row toggles its bookmark. Loading and click handling need both sharedFolder and parent,
 * and on hide-menu events the rows are redrawn and the search input refocused.
 */
package com.galsaza.view.pagesmsccontent.mymusic.samba.ui.fragment

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import appcore.CoreUtils
import bookmark.BookmarkUtils
import app.homemusic.HomeMusicClient
import com.zentalia.ixbenix.common.app.fragment.RVListFragment
import com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.zentalia.ixbenix.common.utils.RecyclerViewUtils
import com.zentalia.ixbenix.common.utils.lazyInit
import com.zentalia.ixbenix.common.widget.titlebar.TitleBar
import com.galsaza.model.menuslide.MessageMenuObject
import com.galsaza.model.menuslide.MessageMenuType
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.bookmark.model.BookmarkBean
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.NasPlaylistUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog.ParentTitlesDialog
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.view.ContainerSearchBar
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.view.ParentTitlesView
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.model.SMBFileEntity
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SambaManager
import com.galsaza.view.pagesmsccontent.mymusic.samba.ui.adapter.SharedFileListAdapter
import smbpath.FolderPathItem
import smbpath.server
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xa.ResultCallback

/**
 * Both arguments default to null for the overloaded constructors; if either is null the screen
 * loads nothing and registers no row clicks.
 */
class SharedFileListFragment @JvmOverloads constructor(
    private val sharedFolder: FolderPathItem? = null,
    val parent: SMBFileEntity? = null
) : RVListFragment() {
    /**
     * Built on first use; each search the bar reports goes to doSearchInRv.
     */
    private val mSearchBarInRv by lazyInit {
        ContainerSearchBar(context).apply {
            setSearchListener {
                doSearchInRv(it)
            }
        }
    }

    companion object {
        /**
         * If both input and parent are null, the new fragment gets a null parent as well.
         */
        fun launch(
            from: Fragment?,
            input: FolderPathItem?,
            parent: SMBFileEntity?
        ) {
            // Without a parent the list opens at the shared folder's top level.
            HomeMusicClient.replaceFragment(from, SharedFileListFragment(input, parent ?: input?.let { SMBFileEntity(it) }))
        }
    }

    // The search bar is shown as the list's header.
    private val adapter by lazy {
        // Reads viewBinding, so its first use must come after the binding exists; the server is
        // null when sharedFolder is null.
        SharedFileListAdapter(sharedFolder?.server(), viewBinding.rv).also { it.addHeaderView(mSearchBarInRv) }
    }

    /**
     * Gives an empty title when there is no parent.
     */
    override fun getPageTitle() = parent?.title ?: ""

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onInitView(viewBinding: CommonFragmentRvListBinding) {
        super.onInitView(viewBinding)
        viewBinding.root.setBackgroundResource(R.drawable.launchflow_launchimage_001_an)
        fullscreen()
        initTitle(viewBinding)
        // The adapter is attached before loading starts, so the result of loadData lands in a list
        // already on screen.
        RecyclerViewUtils.attach(viewBinding.rv, adapter).setSpanCount(1)
        loadDataDelegate.loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onSubscribeEvent(event: MessageMenuObject) {
        // Only hide events matter here: every row is rebound and focus returns to the search
        // input.
        if (event.type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            adapter.notifyDataSetChanged()
            requestFocus()
        }
    }

    private fun initTitle(binding: CommonFragmentRvListBinding) {
        titleBar.setBackListener {
            FragmentNavigator.popOne(this)
        }
        // Without a parent only the back action is set and no title is shown.
        parent ?: return
        // Parents that support depth get a left-side breadcrumb view that opens
        // ParentTitlesDialog; others get a plain title.
        if (parent.supportDepthOfParentTitles()) {
            titleBar.addAction(ParentTitlesView(context, parent.title), TitleBar.APosition.LEFT) {
                ParentTitlesDialog(this, parent).show()
            }
        } else {
            titleBar.setTitle(parent.title)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onInitListener(viewBinding: CommonFragmentRvListBinding) {
        if(sharedFolder==null||parent==null) return
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // A song is played from the adapter's current song items, starting at the tapped one;
            // any other item becomes the parent of a new screen one level deeper.
            if (item.isSong()) {
                NasPlaylistUtils.handleItemClick(
                    requireActivity(),
                    sharedFolder.server(),
                    parent,
                    this@SharedFileListFragment.adapter.getSongPlayItems(),
                    item.toPlayItem()
                )
            } else {
                launch(this, sharedFolder, item)
            }
        }
        // The next arrow is the only child view whose clicks are reported.
        adapter.addChildClickViewIds(R.id.nextArrow)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            when {
                item.isSong() -> {

                }

                else -> {
                    // Toggles the bookmark for this item on the folder's server, then rebinds
                    // every row so the changed bookmark state shows.
                    BookmarkUtils.toggleBookmark(BookmarkBean.from(sharedFolder.server(), item))
                    this.adapter.notifyDataSetChanged()
                }
            }
        }
    }

    // Filters the loaded files by title or artist.
    private fun doSearchInRv(keyWords: String) {
        // Filtering always starts from the full loaded list, not the adapter's current rows, so
        // widening the keywords brings hidden rows back.
        adapter.setList(ObjectUtils.filterByKeyword(itemList, keyWords, true, { it.title }, { it.artist }))
        requestFocus()
    }

    /**
     * Last load result; null until the first load finishes.
     */
    private var itemList: List<SMBFileEntity>? = null

    private val loadDataDelegate by lazyInit { SharedFileLoadDelegate() }

    inner class SharedFileLoadDelegate : callbacks.ResultCallback<List<SMBFileEntity>?>() {

        override fun onSuccess(response: List<SMBFileEntity>?) {
            itemList = response
            adapter.setList(itemList)
            // The loading view is dismissed only here, which onFailure also reaches.
            loadingView.dismiss()
        }

        override fun onFailure(failure: Throwable) {
            // Reuses the success path with an empty list, which clears the rows and dismisses the
            // loading view before the toast and log.
            onSuccess(emptyList())
            CoreUtils.showToast(SambaManager.errorMessage(failure, true))
            CoreUtils.logMessage("SharedFileListFragment.doFailure.failure: ${failure.message}")
        }

        fun loadData() {
            // Skips loading when the fragment is not attached.
            if (!isAdded) return
            if (sharedFolder == null || parent == null) {
                return
            }
            loadingView.show()
            SambaManager.loadFiles(sharedFolder, parent, this)
        }
    }

    private fun requestFocus() {
        // Focus moves to the search input 50 ms later rather than at once.
        CoreUtils.runDelayed({ mSearchBarInRv.requestFocusOfInput() }, 50)
    }

}
