package com.galsaza.view.pagesmsccontent.mymusic.samba.data

import appcore.CoreUtils
import org.greenrobot.eventbus.EventBus
import smbpath.FolderPathItem
import smbpath.server
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

/**
 * The hosts of the user's shared folders (SambaManager keeps the folders): which of them answer on
 * the network. A folder is found by the uuid of its server(), the uuid its bookmarks keep.
 */
object SMBServerRepository {
    /** The port SMB clients connect to. */
    private const val SMB_PORT = 445
    private const val CONNECT_TIMEOUT_MS = 2000

    @JvmStatic
    fun getServer(uuid: String?): FolderPathItem? {
        if (uuid.isNullOrEmpty()) return null
        return SambaManager.sharedFolders().firstOrNull { it.server().uuid == uuid }
    }

    /** True when the folder of this uuid is known and its host answered the last search. */
    @JvmStatic
    fun isServerAvailable(uuid: String?): Boolean {
        return getServer(uuid)?.isOnline == true
    }

    /**
     * Checks in the background whether each folder's host accepts SMB connections, then posts a
     * SambaRefreshEvent so the lists showing the folders reload.
     */
    @JvmStatic
    fun startSearch() {
        val folders = ArrayList(SambaManager.sharedFolders())
        CoreUtils.runOnBackground {
            for (folder in folders) {
                folder.isOnline = isReachable(folder.serverName)
            }
            EventBus.getDefault().post(SambaRefreshEvent())
        }
    }

    private fun isReachable(host: String): Boolean {
        return try {
            Socket().use { it.connect(InetSocketAddress(host, SMB_PORT), CONNECT_TIMEOUT_MS) }
            true
        } catch (e: IOException) {
            false
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
