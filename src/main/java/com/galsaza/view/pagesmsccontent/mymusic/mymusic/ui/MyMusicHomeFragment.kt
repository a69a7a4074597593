/*
 * Shows the My Music entry list and sends a tapped entry to the page for its MyMusicBarType,
 * replacing this fragment through HomeMusicClient. The list is filled by an ItemListBuilder that
 * shares the adapter and loading view. It refreshes at setup when location permission is already
 * held, after a permission result carrying code 10, or on a location music bars menu event while
 * permission is held; both events arrive on the main thread. Local phone entries may first pass a
 * foreground service dialog, whose answer is stored in PermissionSession before the phone page
 * opens. The companion chooses between this page and FragTabMyMusicBar by MyMusicConfig.
 */
package com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui

import androidx.fragment.app.Fragment
import com.zentalia.ixbenix.common.app.fragment.RVListFragment
import com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.zentalia.ixbenix.common.utils.bindAdapter
import com.zentalia.ixbenix.common.utils.lazyFast
import com.galsaza.action.PermissionSession
import com.galsaza.model.EventMessageItem
import com.galsaza.model.MyMusicBarType
import com.galsaza.model.menuslide.MessageMenuObject
import com.galsaza.model.menuslide.MessageMenuType
import com.galsaza.triangle.R
import com.galsaza.utils.AppState
import com.galsaza.utils.SdkVersionUtils
import com.galsaza.view.dlg.msgdlg.MessageDlgItem
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMusicFolderList
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMusicHistory
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMusicUSBFolder
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMyLocalFolder
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMyMusicBar
import com.galsaza.view.pagesmsccontent.mymusic.mymusic.data.MyMusicConfig
import com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui.fragment.PhoneHomeFragment
import com.galsaza.view.pagesmsccontent.mymusic.usb.FragTabMusicUSBDiskRoot
import app.settings.FeatureFlags
import app.settings.ThemeColors
import app.dialog.MessageDialog
import app.dialog.MessageDialogHelper
import app.homemusic.HomeMusicClient
import app.lang.ThemeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.statistics.StatisticReporter
import usb.UsbContentCache

class MyMusicHomeFragment : RVListFragment() {
    /**
     * Both properties are created on first use, and itemBuilder is given the same adapter instance
     * that the RecyclerView is bound to in onInitView.
     */
    private val adapter: MyMusicHomeAdapter by lazyFast { MyMusicHomeAdapter() }
    private val itemBuilder: ItemListBuilder by lazyFast {
        ItemListBuilder(loadingView, adapter)
    }

    override fun useEventBus(): Boolean = true
    override fun getPageTitle(): String = ThemeUtils.getLocalizedText("mymusic_My_Music")

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(event: EventMessageItem) {
        if (event.type == EventMessageItem.MessageType.Permission_Location_Type) {
            // The message is read as a map; a non-map message, a missing CODE key or a null result
            // all fall back to -1, which never equals 10.
            val ret = (event.message as? Map<String, Any>)?.getOrDefault("CODE", -1) ?: -1
            // This matches the request code used in onInitView, and this refresh uses the
            // builder's default argument, unlike the menu event below, which passes false.
            if (ret == 10) {
                itemBuilder.refresh()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(object_: MessageMenuObject) {
        if (object_.type == MessageMenuType.TYPE_LOC_MUSIC_BARS) {
            // Without permission this event is ignored, and no permission request is made from
            // here.
            if (AppState.hasLocationPermission()) {
                itemBuilder.refresh(false)
            }
        }
    }

    override fun onInitView(viewBinding: CommonFragmentRvListBinding) {
        super.onInitView(viewBinding)
        setBackgroundResource(R.drawable.launchflow_launchimage_001_an)
        fullscreen()
        // Back pops this fragment off the FragmentNavigator stack.
        initTitleBar(pageTitle).setBackListener { FragmentNavigator.popOne(this) }
        viewBinding.rv.bindAdapter(adapter)
        // Request code 10: the result comes back as a Permission_Location_Type event
        if (!AppState.hasLocationPermission()) {
            AppState.requestLocationPermission(activity, 10)
        } else {
            itemBuilder.refresh()
        }
    }

    override fun onInitListener(viewBinding: CommonFragmentRvListBinding) {
        adapter.setOnItemClickListener { _, _, position ->
            ObjectUtils.safeGet(adapter.data, position)?.apply {
                doItemClick(this)
            }
        }
    }

    private fun doItemClick(item: MyMusicItem) {
        // Types not listed fall to the empty else branch, so the tap does nothing.
        when (item.type) {
            MyMusicBarType.TYPE_USB_DISK -> doItemClickOfUsb(item)
            MyMusicBarType.TYPE_LOCAL_PHONE -> {
                // After OK the stored status is true, and later taps go straight to the phone
                // page; after Later it is stored as false, so the next tap shows the dialog again.
                if (SdkVersionUtils.ConnectionState.needForegroundServicePrompt()) {
                    if (!PermissionSession.getForegroundServiceStatus()) {
                        showForegroundServiceDlg(item)
                    } else {
                        doItemClickOfPhone(item)
                    }
                } else {
                    doItemClickOfPhone(item)
                }
            }
            // Each WLAN tap builds a fresh fragment from HomeMusicClient.
            MyMusicBarType.TYPE_WLAN -> HomeMusicClient.replaceFragment(this, HomeMusicClient.createFragment())
            MyMusicBarType.TYPE_LAST_PLAYED -> doItemClickOfLastPlayed(item)
            MyMusicBarType.TYPE_DEFINED_SONG_LIST -> doItemClickOfSongList(item)
            MyMusicBarType.TYPE_DEFINED_ALL -> doItemClickOfPlaylistHome(item)
            else -> { }
        }
    }

    // Asks about foreground service use, then opens the phone music page either way
    private fun showForegroundServiceDlg(musicItem: MyMusicItem) {
        val dlgItem = MessageDlgItem()
        dlgItem.activity = this.activity
        dlgItem.btnCancelColor = ThemeColors.accentSecondary
        // The confirm button copies the cancel color, so both buttons use accentSecondary.
        dlgItem.btnConfimColor = dlgItem.btnCancelColor
        dlgItem.btnCancelText = ThemeUtils.getLocalizedText("devicelist_Later")
        dlgItem.title = ThemeUtils.getLocalizedText("")
        dlgItem.btnConfimText = ThemeUtils.getLocalizedText("devicelist_OK")
        dlgItem.message = ThemeUtils.getLocalizedText("NewDeviceList_This_app_requires_Foreground_Services_" +
                "to_continuously_stream_local_music_stored_on_your_Android_device")
        MessageDialogHelper.showWithListener(dlgItem, object : MessageDialog.OnMessageButtonListener {
            // Both buttons dismiss the dialog, store the choice and then open the phone page; only
            // the stored value differs.
            override fun onCancel() {
                MessageDialogHelper.dismissCurrent()
                PermissionSession.setForegroundServiceStatus(false)
                doItemClickOfPhone(musicItem)
            }

            override fun onOption() {
                MessageDialogHelper.dismissCurrent()
                PermissionSession.setForegroundServiceStatus(true)
                doItemClickOfPhone(musicItem)
            }
        })
    }

    private fun doItemClickOfUsb(item: MyMusicItem) {
        // The flag picks the disk-root page, which reads albums through the UsbContentCache
        // singleton and gets null content items; otherwise the folder page is handed the albums
        // directly.
        if (FeatureFlags.useUsbDiskRoot) {
            UsbContentCache.getInstance().albums = item.albums
            val usbFrag = FragTabMusicUSBDiskRoot()
            usbFrag.setContentItems(null)
            HomeMusicClient.replaceFragment(this, usbFrag)
        } else {
            val frag = FragTabMusicUSBFolder()
            frag.setTrackList(item.albums)
            HomeMusicClient.replaceFragment(this, frag)
        }
    }

    private fun doItemClickOfPhone(item: MyMusicItem) {
        StatisticReporter.getInstance().reportUserBrowseChecked("LocalMusic")
        // Passes the inverse of isLocalMusicEnabled, so the argument is true when local music is
        // disabled.
        HomeMusicClient.replaceFragment(this, PhoneHomeFragment.newInstance(!FeatureFlags.isLocalMusicEnabled))
    }

    private fun doItemClickOfLastPlayed(item: MyMusicItem) {
        val frag = FragTabMusicHistory()
        // The history page gets its localized title before it is shown.
        frag.setListTitle(ThemeUtils.getLocalizedText("mymusic_Recently_Played"))
        HomeMusicClient.replaceFragment(this, frag)
    }

    private fun doItemClickOfSongList(item: MyMusicItem) {
        val listTitle = item.title
        // A null title makes the tap do nothing; otherwise the one title serves as queue name,
        // detail title and folder name.
        if (listTitle != null) {
            val localSongList = FragTabMusicFolderList()
            localSongList.setQueueName(listTitle)
            localSongList.setDetailTitle(listTitle)
            localSongList.folderName = listTitle
            HomeMusicClient.replaceFragment(this, localSongList)
        }
    }

    private fun doItemClickOfPlaylistHome(item: MyMusicItem) {
        // The playlist home always opens with the localized My Playlists title, whatever the
        // tapped item holds.
        val localPlaylistFrag = FragTabMyLocalFolder()
        localPlaylistFrag.setFolderTitle(ThemeUtils.getLocalizedText("mymusic_My_Playlists"))
        HomeMusicClient.replaceFragment(this, localPlaylistFrag)
    }

    companion object {
        /**
         * MyMusicConfig.useHomeFragment decides the page type; getFragment only delegates here, so
         * each call of either returns a new instance.
         */
        fun createFragment(): Fragment = if (MyMusicConfig.useHomeFragment()) MyMusicHomeFragment() else FragTabMyMusicBar()

        fun getFragment(): Fragment = MyMusicHomeFragment.createFragment()
    }
}
