/*
 * Lists the saved bookmarks and opens a bookmark's folder when it is tapped, or asks to delete it
 * while edit mode is on. The list is read from BookmarkUtils when the view is created and again on
 * each BookmarkChangedEvent, and Samba bookmarks are left out while Samba is disabled. A title-bar
 * action toggles the adapter's edit mode and is shown only while the list holds items. Taps are
 * routed by source type: Samba bookmarks open the shared-file browser or the Samba device opener,
 * and all others go through HomeMusicClient.browseContainer with a NasRedirectCallback.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.bookmark

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.homemusic.HomeMusicClient
import app.homemusic.HomeMusicClient.HomeMusicStrings
import bookmark.BookmarkUtils
import appcore.CoreUtils
import com.zentalia.ixbenix.common.app.XFragment
import com.zentalia.ixbenix.common.utils.RecyclerViewUtils
import com.zentalia.ixbenix.common.utils.StringEncoder
import com.zentalia.ixbenix.common.utils.ViewUtils
import com.zentalia.ixbenix.common.widget.CustomEmptyView
import com.zentalia.ixbenix.common.widget.dialog.extend.AlertDialog
import com.zentalia.ixbenix.common.widget.titlebar.TitleBar
import com.galsaza.databinding.FragmentNasBookmarkListBinding
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.bookmark.model.BookmarkBean
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasServerRepository
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.BookmarkListener
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SMBServerRepository
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SambaManager
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.model.SMBFileEntity
import com.galsaza.view.pagesmsccontent.mymusic.samba.ui.fragment.SharedFileListFragment
import device.label.LocalizeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择书签浏览-书签列表页面
 */
@SuppressLint("ResourceType")
class BookmarkListFragment : XFragment<FragmentNasBookmarkListBinding>(), BookmarkListener {

    companion object {
        /**
         * Builds the placeholder the adapter shows when it holds no bookmarks; the hint's format
         * slot receives inline image markup that StringEncoder turns into display text.
         */
        private fun createEmptyView(context: Context?): CustomEmptyView {
            var emptyDesc = HomeMusicStrings.bookmarkHint
            // 在提示文字中插入图标
            emptyDesc = emptyDesc.format(" <img src='2131231681'/> ")
            return CustomEmptyView.create(context).ofImage(R.drawable.ic_bookmark_empty)
                .setTips(HomeMusicStrings.bookmarkEmptyText)
                .setSubTips(StringEncoder.toDisplayText(emptyDesc))
        }

        @JvmStatic
        fun go(fragment: Fragment) {
            HomeMusicClient.replaceFragment(fragment, BookmarkListFragment())
        }
    }

    private val mBookmarkAdapter by lazy { BookmarkListAdapter() }

    /**
     * Created lazily by the attach call in onInitView. Its label is taken from the adapter's mode
     * at that moment and rewritten after each toggle, because the button text does not follow the
     * adapter by itself.
     */
    private val mEditAction by lazy {
        newAction(mBookmarkAdapter.getEditActionLabel(), TitleBar.APosition.RIGHT)
            .setTextColorRes(R.color.text_color_highlight)
            .setTextSize(16)
            .setClickListener { v ->
                mBookmarkAdapter.toggleEditMode()
                if (v is TextView) {
                    v.text = mBookmarkAdapter.getEditActionLabel()
                }
            }
    }

    /**
     * Bookmarking from this screen does nothing; the fragment passes itself as this listener to
     * browseContainer.
     */
    override fun onBookmark(item: ContainerItem) = Unit

    @SuppressLint("NotifyDataSetChanged")
    override fun onInitListener(viewBinding: FragmentNasBookmarkListBinding) {
        // The safe cast ignores taps on any item that is not a BookmarkBean; in edit mode a tap
        // asks for deletion instead of opening.
        mBookmarkAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as? BookmarkBean)?.let {
                if (mBookmarkAdapter.getEditMode()) {
                    doRemoveBookmark(it, position)
                } else {
                    doRedirect(it)
                }
            }
        }
    }

    private fun doRedirect(bean: BookmarkBean) {
        // This is an exact, case-sensitive match, so any other sourceType, including an empty one,
        // is handled as a NAS bookmark.
        if (bean.sourceType == "Samba") {
            doRedirect4Samba(bean)
        } else {
            doRedirect4Nas(bean)
        }
    }

    private fun doRedirect4Nas(bean: BookmarkBean) {
        // The NAS is looked up by the bookmark's device UUID; if none is known, the user is told
        // the device is unavailable instead of browsing.
        val nasServer = NasServerRepository.getInstance().getByUuid(bean.deviceUUID)
        if (nasServer != null) {
            HomeMusicClient.browseContainer(
                this,
                nasServer,
                bean.toContainerItem(),
                bean.pathParentIds,
                this,
                callback = NasRedirectCallback(nasServer, bean)
            )
        } else {
            HomeMusicClient.notifyDeviceUnavailable(this, bean.deviceTitle)
        }
    }

    private fun doRedirect4Samba(bean: BookmarkBean) {
        val server = SMBServerRepository.getServer(bean.deviceUUID)
        // An unknown or offline Samba server is handed to SambaManager by UUID instead of opening
        // its files.
        if (server != null && server.isOnline) {
            SharedFileListFragment.launch(this, server, SMBFileEntity(server, bean))
        } else {
            SambaManager.openSambaDevice(this, bean.deviceUUID)
        }
    }

    private fun doRemoveBookmark(bean: BookmarkBean, position: Int) {
        AlertDialog.builder(context)
            .message(HomeMusicStrings.bookmarkDeleteConfirm)
            .okText(LocalizeUtils.CONFIRM)
            .cancelText(LocalizeUtils.CANCEL)
            .okListener {
                // The bookmark is removed from storage first, then the row at the position
                // captured when it was tapped is animated out, and the edit action's visibility is
                // checked again against the adapter's data.
                BookmarkUtils.removeBookmark(bean)
                mBookmarkAdapter.notifyItemRemoved(position)
                updateEditActionVisibility()
            }
            .show()
    }

    @SuppressLint("ResourceType")
    override fun onInitView(viewBinding: FragmentNasBookmarkListBinding) {
        fullscreen()
        initTitleBar(HomeMusicStrings.bookmarksTitle).setBackListener {
            FragmentNavigator.popOne(this)
        }
        // Attaching first means the action already exists in the title bar when initBookmarkList
        // sets its visibility.
        mEditAction.attach()
        mBookmarkAdapter.setEmptyView(createEmptyView(context))
        RecyclerViewUtils.bind(viewBinding.rv, mBookmarkAdapter)
        initBookmarkList()
    }

    override fun useEventBus(): Boolean = true

    private fun initBookmarkList() {
        // Samba bookmarks are dropped only when Samba is disabled; a null result from getBookmarks
        // is passed on to setList unchanged.
        val bookmarks = if (!SambaManager.isSambaEnabled()) {
            BookmarkUtils.getBookmarks()?.filterNot { it.isSamba }
        } else {
            BookmarkUtils.getBookmarks()
        }
        mBookmarkAdapter.setList(bookmarks)
        updateEditActionVisibility()
    }

    private fun updateEditActionVisibility() {
        // Shows the edit action only when CoreUtils reports the adapter's data as non-empty.
        ViewUtils.setVisible(mEditAction.view, CoreUtils.isNotEmptyObject(mBookmarkAdapter.data))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(event: BookmarkUtils.BookmarkChangedEvent) {
        initBookmarkList()
    }

}
