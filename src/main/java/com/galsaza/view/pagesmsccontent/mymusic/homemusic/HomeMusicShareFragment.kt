/*
 * Builds a list of media servers, shared folders and a bookmarks entry, and opens the matching
 * screen when an entry is tapped. When the view is set up, it starts NAS server discovery and
 * builds the list. If Samba is supported, it also starts SMB discovery and adds a title-bar action
 * for adding a shared folder. ItemListCreator rebuilds the whole list from the current repository
 * state on each call. NasEvent and SambaRefreshEvent, delivered on the main thread, each trigger a
 * rebuild, while SharedFolderSelectedEvent returns to this fragment and opens the chosen folder.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic

import com.alibaba.android.arouter.facade.annotation.Route
import com.zentalia.ixbenix.common.app.XFragment
import com.blankj.utilcode.util.NetworkUtils
import com.zentalia.ixbenix.common.utils.bind
import com.zentalia.ixbenix.common.utils.createLazy
import com.zentalia.ixbenix.common.widget.titlebar.TitleBar
import com.galsaza.databinding.FragmentNasHomeMusicShareBinding
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasServerRepository
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.NasHomeFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.bookmark.BookmarkListFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.adapter.HomeMusicShareAdapter
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item.HomeMusicBookmarkItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item.HomeMusicLoadingItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item.HomeMusicNasServerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item.HomeMusicShareHeaderItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item.HomeMusicShareItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item.HomeMusicSharedFolderItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item.SharedFolderItem
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SMBServerRepository
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SambaManager
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SambaRefreshEvent
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SharedFolderSelectedEvent
import com.galsaza.view.pagesmsccontent.mymusic.samba.ui.fragment.SharedFileListFragment
import com.galsaza.view.pagesmsccontent.mymusic.samba.ui.fragment.SharedFolderListFragment
import org.greenrobot.eventbus.Subscribe
import app.homemusic.HomeMusicClient
import app.homemusic.HomeMusicClient.HomeMusicStrings
import org.greenrobot.eventbus.ThreadMode
import utils.isEmptyObject
import utils.isNotEmptyObject
import smbpath.server

@Route(path = "/fragment/home/music/share")
class HomeMusicShareFragment : XFragment<FragmentNasHomeMusicShareBinding>() {
    /**
     * Read once when the fragment is constructed and shared by ItemListCreator and initSamba, so
     * both agree on whether Samba entries and actions exist for this fragment's lifetime.
     */
    private val supportSamba = SambaManager.isSupported()

    private val mItemListCreator by createLazy {
        ItemListCreator(supportSamba)
    }

    private val mHomeMusicDeviceAdapter by createLazy {
        HomeMusicShareAdapter()
    }

    override fun onInitListener(viewBinding: FragmentNasHomeMusicShareBinding) {
        // The item type alone picks the destination, and each cast assumes that item type carries
        // the matching data. Header and loading items fall through every branch and do nothing.
        mHomeMusicDeviceAdapter.setOnItemClickListener { _, _, position ->
            val item = mHomeMusicDeviceAdapter.getItem(position)
            if (item is HomeMusicNasServerItem) {
                NasHomeFragment.go(this, item.data as NasServer)
            } else if (item is HomeMusicBookmarkItem) {
                BookmarkListFragment.go(this)
            } else if (item is HomeMusicSharedFolderItem) {
                val data = item.data as SharedFolderItem

                // An accessible folder opens its file list directly. Otherwise access is requested
                // for the folder (opened with its stored account).
                if (data.folder.isAccessible) {
                    SharedFileListFragment.launch(
                        this,
                        data.folder,
                        null
                    )
                    // Reporting the open to SambaManager here matches the
                    // SharedFolderSelectedEvent path, so the direct tap and the picker flow both
                    // notify it.
                    SambaManager.onSharedFolderOpened()
                } else {
                    SambaManager.requestAccess(
                        this,
                        data.folder
                    )
                }
            }
        }
    }

    override fun onInitView(viewBinding: FragmentNasHomeMusicShareBinding) {
        // Discovery starts before the list is first built. If no servers are known yet, the first
        // list shows the loading item, and a later NasEvent rebuilds it.
        NasServerRepository.searchNasServers()
        fullscreen()
        initTitleBar(HomeMusicStrings.homeMusicShareTitle)
            .setBackListener {
                FragmentNavigator.popOne(this)
            }
        // The list is bound and filled whether or not Samba is supported. initSamba only adds the
        // title action and starts SMB search.
        initRv(viewBinding)
        initSamba(viewBinding)
    }

    private fun initSamba(binding: FragmentNasHomeMusicShareBinding) {
        if (supportSamba) {
            //添加共享文件夹
            titleBar.addAction(R.drawable.ic_home_music_share_add_shared_folder, TitleBar.APosition.RIGHT) {
                SharedFolderListFragment.launch(this)
            }
            SMBServerRepository.startSearch()
        }
    }

    private fun initRv(binding: FragmentNasHomeMusicShareBinding) {
        binding.rv.bind(mHomeMusicDeviceAdapter)
        setList()
    }

    private fun setList() {
        // Replaces the entire adapter contents with a freshly created list on every call. No
        // incremental update is attempted.
        mHomeMusicDeviceAdapter.setList(mItemListCreator.createItems())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(event: NasServerRepository.NasEvent?) {
        setList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(event: SambaRefreshEvent) {
        setList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(event: SharedFolderSelectedEvent) {
        // Clears the screens above this fragment, such as the folder picker, before the file list
        // is pushed. That way the file list sits directly on top of this fragment.
        FragmentNavigator.popToSameType(this)
        SambaManager.onSharedFolderOpened()
        SharedFileListFragment.launch(this, event.folder, null)
    }

    /**
     * 列表内容生成
     */
    class ItemListCreator(
        private val supportSamba: Boolean
    ) {
        /**
         * Sections are built in a fixed order: media-server header and servers, then shared
         * folders, then the virtual-folder header and bookmark. For example, two servers and no
         * shared folders give [media header, server, server, virtual header, bookmark].
         */
        fun createItems(): List<HomeMusicShareItem<*>> {
            val items = arrayListOf<HomeMusicShareItem<*>>()

            addNasServers(items)

            addSharedFolders(items)

            addFixedItems(items)

            return items
        }

        private fun addFixedItems(items: ArrayList<HomeMusicShareItem<*>>) {
            // Both items are companion-object instances, so the same objects are reused in every
            // rebuild and by every fragment instance.
            items.add(headerItem)
            items.add(bookmarkItem)
        }

        private fun addSharedFolders(items: ArrayList<HomeMusicShareItem<*>>) {
            if (supportSamba) {
                val sharedFolders = SambaManager.sharedFolders()
                val sharedFolderItems = sharedFolders.map { folder ->
                    HomeMusicSharedFolderItem.create(R.drawable.ic_home_music_share_shared_folder, folder)
                }
                // The shared-folders header is added only when at least one folder exists, so an
                // empty section never appears.
                if (sharedFolderItems.isNotEmptyObject()) {
                    items.add(HomeMusicShareHeaderItem.create(SambaManager.SmbTexts.sharedFoldersTitle))
                    items.addAll(sharedFolderItems)
                }
            }
        }

        private fun addNasServers(items: ArrayList<HomeMusicShareItem<*>>) {
            val mediaServers = HomeMusicClient.listServers()
            // A non-empty SSID such as "Home" becomes "On Home Network". An empty SSID, or one
            // containing "unknown", becomes "".
            val serviceName = NetworkUtils.getSSID().formatNetworkName()
            items.add(
                HomeMusicShareHeaderItem.create(
                    HomeMusicStrings.mediaServerTitle,
                    serviceName
                )
            )

            // An empty server list is always shown as the loading item. There is no separate
            // "nothing found" state.
            if (mediaServers.isEmptyObject()) {
                items.add(HomeMusicLoadingItem())
            } else {
                // Whatever listServers returns is added directly as list items.
                items.addAll(mediaServers)
            }
        }

        companion object {
            private val headerItem = HomeMusicShareHeaderItem.create(HomeMusicStrings.virtualFolderTitle)

            private val bookmarkItem =
                HomeMusicBookmarkItem.create(R.drawable.ic_home_music_share_bookmark, HomeMusicStrings.bookmarksTitle)

            private fun String.formatNetworkName(): String {
                return if (isNotEmptyObject() && !contains("unknown")) {
                    "On $this Network"
                } else ""
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
