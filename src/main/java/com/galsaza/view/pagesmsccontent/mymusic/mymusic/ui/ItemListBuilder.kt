/*
 * Builds the rows of the My Music home list and hands them to the adapter. On each refresh it
 * empties the adapter, assembles rows in a fixed order inside a background block, then sets the
 * finished list. Each row gets its count and a formatted subtitle while it is built. Rows whose
 * flag, device or data rule them out are skipped rather than added empty. The storage row also
 * starts an album load that later updates or removes that row in the adapter by its index.
 */
package com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui

import appcore.CoreUtils
import xa.ResultCallback
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.zentalia.ixbenix.common.widget.loadingview.LoadingView
import com.galsaza.action.AlbumAction
import com.galsaza.action.AlbumInfoDatabase
import com.galsaza.action.FolderAction
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceListManager
import com.galsaza.model.MyMusicBarType
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.mymusic.mymusic.data.MyMusicData
import app.lang.ThemeUtils
import org.lanvalia.mediaserver.MediaLibrary
import app.settings.FeatureFlags

internal class ItemListBuilder(private val loadingView: LoadingView, private val adapter: MyMusicHomeAdapter) {

    /**
     * These actions are used only by the create methods and getSongListNames, all of which run
     * inside the background block of internalBuildThenSetList.
     */
    private val folderAction by CoroutineLauncher.lazyInit { FolderAction() }
    private val albumInfoAction by CoroutineLauncher.lazyInit { AlbumInfoDatabase() }
    private val lastPlayedAction by CoroutineLauncher.lazyInit { AlbumAction() }

    private fun createLastPlayedItem(): MyMusicItem? {
        // Returning null lets the caller skip the row with also, so a hidden entry never takes a
        // position in the list.
        if (FeatureFlags.hideLastPlayed) return null
        return MyMusicItem(
            MyMusicBarType.TYPE_LAST_PLAYED,
            R.drawable.icon_mymusic_lastplayed,
            ThemeUtils.getLocalizedText("mymusic_Recently_Played")
        ).apply {
            count = lastPlayedAction.countAlbums()
            subTitle = MyMusicData.helper.formatSongCount(count)
        }
    }

    private fun createLocalPhoneItem(): MyMusicItem {
        return MyMusicItem(
            MyMusicBarType.TYPE_LOCAL_PHONE,
            R.drawable.icon_mymusic_phone,
            "Local"
        ).apply {
            count = MyMusicData.countLocalSongs()
            subTitle = MyMusicData.helper.formatSongCount(count)
        }
    }

    private fun createPlaylistsItem(): MyMusicItem {
        return MyMusicItem(
            MyMusicBarType.TYPE_DEFINED_ALL,
            R.drawable.icon_mymusic_define_song,
            ThemeUtils.getLocalizedText("mymusic_My_Playlists")
        ).apply {
            count = ObjectUtils.sizeOf(folderAction.getPlaylists())
            subTitle = MyMusicData.helper.formatFolderCount(count)
        }
    }

    private fun createDefinedSongListItem(name: String?): MyMusicItem? {
        // A null or empty name gives no row, so when fewer than two song list names exist, only
        // the ones present appear.
        if (CoreUtils.isNullOrEmptyObject(name)) return null
        return MyMusicItem(
            MyMusicBarType.TYPE_DEFINED_SONG_LIST,
            R.drawable.icon_mymusic_define_song,
            name
        ).apply {
            count = albumInfoAction.countAvailableItems(name)
            subTitle = MyMusicData.helper.formatSongCount(count)
            // Only the named song list rows set dividerType to 1.
            dividerType = 1
        }
    }

    private fun createStorageItem(): MyMusicItem? {
        // Without a current device or its extended info there is no storage row at all.
        val device = WAApplication.sInstance.currentDevice ?: return null
        val ext = device.devInfoExt ?: return null

        // The entry follows the play medium first, then which storage is mounted
        val tfCard = ext.dlnaPlayMedium.equals("songlist-local_tf", true) ||
            (!device.usbMode && device.tfMode) ||
            (device.usbMode && device.tfMode && device.tfResult.startsWith("AXX+MMC+001"))
        // Example: usbMode true, tfMode false and a medium matching neither string makes tfCard
        // false and usbDisk true, so the USB row is used. When both modes are true, the tfResult
        // prefix decides.
        val usbDisk = ext.dlnaPlayMedium.equals("songlist-local", true) ||
            (device.usbMode && !device.tfMode) ||
            (device.usbMode && device.tfMode && device.tfResult.startsWith("AXX+USB+001"))

        // tfCard is tested first, so when both conditions hold the TF card row wins.
        return if (tfCard) {
            MyMusicItem(
                MyMusicBarType.TYPE_TF_CARD,
                R.drawable.icon_mymusic_tf,
                ThemeUtils.getLocalizedText("mymusic_TF_Card")
            )
        } else if (usbDisk) {
            MyMusicItem(
                MyMusicBarType.TYPE_USB_DISK,
                R.drawable.icon_mymusic_usb,
                ThemeUtils.getLocalizedText("mymusic_USB_Disk")
            )
        } else null
    }

    private fun createWlanItem(): MyMusicItem? {
        if (FeatureFlags.hideWlanShare || FeatureFlags.hideHomeShare) return null
        // Unless allowEmptyNas is set, the share row appears only when at least one NAS device is
        // known.
        if (!FeatureFlags.allowEmptyNas && DeviceListManager.getInstance().nasDeviceCount == 0) return null
        return MyMusicItem(
            MyMusicBarType.TYPE_WLAN,
            R.drawable.icon_mymusic_wlan,
            ThemeUtils.getLocalizedText("mymusic_Home_Music_Share")
        ).apply {
            count = MediaLibrary.countItems()
            subTitle = MyMusicData.helper.formatFolderCount(count)
        }
    }

    /**
     * A null or empty album result or any failure, since onFailure forwards null to onSuccess,
     * notifies removal of the row at index. Otherwise the albums are stored, the count and
     * subtitle are replaced, and a change is notified. Both notifications are launched through
     * CoroutineLauncher.
     */
    private fun startAlbumInfoLoad(item: MyMusicItem, index: Int) =
        MyMusicData.helper.loadAlbums(object : callbacks.ResultCallback<List<AlbumInfo>?>() {
            override fun onSuccess(result: List<AlbumInfo>?) {
                if (CoreUtils.isNullOrEmptyObject(result)) {
                    CoroutineLauncher.launch { adapter.notifyItemRemoved(index) }
                    return
                }
                item.albums = result
                // Count becomes the number of albums loaded, replacing whatever the row had
                // before.
                item.count = item.albums?.size ?: 0
                item.subTitle = MyMusicData.helper.formatFolderCount(item.count)
                CoroutineLauncher.launch { adapter.notifyItemChanged(index) }
            }

            override fun onFailure(throwable: Throwable) = onSuccess(null)
        })

    private fun internalBuildThenSetList(loading: Boolean) {
        CoroutineLauncher.launch {
            if (loading) loadingView.show()
            // Clearing and notifying first empties the screen while the new rows are built.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            val itemList = CoroutineLauncher.withBackground {
                val songListNames = folderAction.getSongListNames()
                ArrayList<MyMusicItem>().apply {
                    add(createLocalPhoneItem())
                    createStorageItem()?.also {
                        add(it)
                        // indexOf runs right after add, and the local phone row is always first,
                        // so the storage row and its callback index are 1.
                        startAlbumInfoLoad(it, indexOf(it))
                    }
                    createWlanItem()?.also { add(it) }
                    createDefinedSongListItem(ObjectUtils.getOrNull(songListNames, 0))?.also { add(it) }
                    createDefinedSongListItem(ObjectUtils.getOrNull(songListNames, 1))?.also { add(it) }
                    add(createPlaylistsItem())
                    createLastPlayedItem()?.also { add(it) }
                }
            }
            // The list reaches the adapter only after the whole background block has returned.
            adapter.setList(itemList)
            // Dismiss only when the same flag showed the loading view.
            if (loading) loadingView.dismiss()
        }
    }

    /**
     * Calling without an argument shows the loading view during the rebuild.
     */
    fun refresh(loading: Boolean = true) = internalBuildThenSetList(loading)

}
