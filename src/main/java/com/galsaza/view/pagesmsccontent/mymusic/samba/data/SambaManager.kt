/*
 * Keeps the user's shared SMB folders and opens them. The list is read once from private
 * preferences into folders and written back as a JSON array on each change, each password passed
 * through DebugLog.encrypt before storing and DebugLog.decrypt after reading. sharedFolders hands
 * out copies of the list. loadFolder closes any earlier connection and opens a new DiskShare with
 * smbj on a background thread; discover, requestAccess and openList build on it and move their
 * results to the main thread through main. Adding or removing a folder posts a SambaRefreshEvent
 * so the pages reload.
 */
package com.galsaza.view.pagesmsccontent.mymusic.samba.data

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import appcore.CoreUtils
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.model.SMBFileEntity
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.request.DirFilesRequest
import com.galsaza.view.pagesmsccontent.mymusic.samba.ui.fragment.SharedFileListFragment
import com.hierynomus.msfscc.FileAttributes
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation
import com.hierynomus.smbj.SMBClient
import com.hierynomus.smbj.auth.AuthenticationContext
import com.hierynomus.smbj.share.DiskShare
import com.zentalia.ixbenix.common.support.smb.SmbManager
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import device.label.LocalizeUtils
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import player.host.MediaInfoHolder
import smbpath.FolderPathItem
import smbpath.PathSegment
import smbpath.server
import xa.ResultCallback
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/**
 * The shared folders (SMB) the user added: kept in the app's preferences (password encrypted),
 * opened with their account on smbj, listed through DirFilesRequest, and the file kinds the
 * speaker plays from them.
 */
object SambaManager {
    private const val TAG = "Samba"
    /**
     * The preferences file and the key that holds all folders as one JSON string.
     */
    private const val PREFS = "samba_shared_folders"
    private const val KEY_FOLDERS = "folders"

    /**
     * Lowercase suffixes without the dot; isSupportedFormat lowercases its input before the
     * lookup.
     */
    private val AUDIO_FORMATS = setOf(
        "mp3", "wav", "flac", "aac", "m4a", "ogg", "wma", "ape", "alac", "aif", "aiff", "dsf", "dff", "opus"
    )
    private val PLAYLIST_FORMATS = setOf("m3u", "m3u8", "pls")
    /**
     * Names left out of listings; the dollar sign is escaped so Kotlin keeps it literal.
     */
    private val EXCLUDED = setOf(".", "..", "\$RECYCLE.BIN", "System Volume Information", ".DS_Store")

    /**
     * Null until the first sharedFolders, addFolder or removeFolder loads it; from then on the one
     * cached list, changed only inside synchronized methods.
     */
    private var folders: MutableList<FolderPathItem>? = null
    /**
     * Created on first use; moves callbacks from the background thread to the main thread.
     */
    private val main by lazy { Handler(Looper.getMainLooper()) }

    /** The texts of the shared-folder pages. */
    object SmbTexts {
        @JvmStatic
        val sharedFoldersTitle: String
            get() = LocalizeUtils.getString("mymusic_Shared_Folders", "Shared Folders")

        @JvmStatic
        fun title(): String = LocalizeUtils.getString("mymusic_Add_Shared_Folder", "Add Shared Folder")

        @JvmStatic
        fun tips(): String = LocalizeUtils.getString(
            "mymusic_Shared_Folder_tips",
            "Enter the folder as \\\\server\\folder and the account that opens it (empty for guest)."
        )

        /** The footer row of the shared-folder list that opens the add page. */
        @JvmStatic
        fun footerTitle(): String = title()

        @JvmStatic
        fun deleteMessage(): String =
            LocalizeUtils.getString("mymusic_Delete_Shared_Folder", "Remove this shared folder?")
    }

    /**
     * getUnavailableFormat goes through String.format, so its text must keep exactly one %s.
     */
    object SambaTexts {
        /** "%s is not available..." with the folder's name in place of %s. */
        @JvmStatic
        fun getUnavailableFormat(): String = LocalizeUtils.getString(
            "NewFavorite_Shared_folder_not_available",
            "The shared folder %s is not available. Please make sure it is on the same network as your phone."
        )
    }

    // ---- what the app supports ----

    @JvmStatic
    fun isSupported(): Boolean = true

    @JvmStatic
    fun isSambaEnabled(): Boolean = isSupported()

    /**
     * Matches "Samba" in any letter case; null gives false.
     */
    @JvmStatic
    fun isSambaSource(sourceType: String?): Boolean = "Samba".equals(sourceType, ignoreCase = true)

    @JvmStatic
    fun isSupportedFormat(suffix: String?): Boolean = suffix != null && suffix.lowercase() in AUDIO_FORMATS

    @JvmStatic
    fun isSupportedFile(name: String?): Boolean {
        if (name == null) return false
        // The last dot picks the suffix, so "a.b.mp3" gives "mp3"; a name without a dot is not
        // supported, and a trailing dot gives an empty suffix that matches nothing.
        val dot = name.lastIndexOf('.')
        return dot >= 0 && isSupportedFormat(name.substring(dot + 1))
    }

    /**
     * Tests the directory bit of the attribute mask; any non-zero result means a directory.
     */
    @JvmStatic
    fun isDirectory(info: FileIdBothDirectoryInformation): Boolean =
        info.fileAttributes and FileAttributes.FILE_ATTRIBUTE_DIRECTORY.value != 0L

    @JvmStatic
    fun isPlaylist(info: FileIdBothDirectoryInformation): Boolean {
        // An entry without a name is never a playlist.
        val name = info.fileName ?: return false
        val dot = name.lastIndexOf('.')
        return !isDirectory(info) && dot >= 0 && name.substring(dot + 1).lowercase() in PLAYLIST_FORMATS
    }

    @JvmStatic
    fun excludedTitles(): Set<String> = EXCLUDED

    /** "smb://host/a", "\\host\a\" and "host/a" all become "host\a". */
    @JvmStatic
    fun normalizePath(input: String?): String {
        // Null becomes an empty path; spaces are trimmed before the prefix check.
        var path = input?.trim() ?: return ""
        if (path.startsWith("smb://", ignoreCase = true)) path = path.substring(6)
        // Slashes turn into backslashes, then all leading and trailing backslashes go, so
        // "\\host\a\" ends as "host\a".
        path = path.replace('/', '\\').trim('\\')
        return path
    }

    /**
     * A playlist line as a path from the share's own folder: absolute lines (holding the folder's
     * name) stay, relative ones are put below the playlist's folder; parts joined by '/', as the
     * song's smb:// address is built from it.
     */
    @JvmStatic
    fun toSegment(folder: FolderPathItem, playlist: SMBFileEntity, line: String): PathSegment {
        // Backslashes become '/' first, so the check and the join work on one separator.
        val entry = line.replace('\\', '/')
        // A line containing the folder's title anywhere is kept whole as a path from the share.
        if (entry.contains(folder.title)) {
            return PathSegment(entry)
        }
        // The playlist's own folder, up to its last backslash, or empty without one; folderPath
        // "\music\list.m3u" with line "a.mp3" under title "share" gives "share/music/a.mp3".
        val dir = playlist.folderPath.substringBeforeLast('\\', "").replace('\\', '/')
        return PathSegment(folder.title + dir + "/" + entry.trimStart('/'))
    }

    // ---- the folders ----

    private fun prefs() = MediaInfoHolder.appContext?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    @Synchronized
    fun sharedFolders(): List<FolderPathItem> {
        // Reads preferences only on the first call; later calls reuse the cached list.
        val list = folders ?: load().also { folders = it }
        // Callers get a new list, so they can't change the cached one, but the FolderPathItem
        // objects are shared: setting isOnline on one changes the cached folder.
        return ArrayList(list)
    }

    @JvmStatic
    fun getSharedFolders(): List<FolderPathItem> = sharedFolders()

    private fun load(): MutableList<FolderPathItem> {
        val list = ArrayList<FolderPathItem>()
        // With no app context or nothing stored, the list is empty.
        val json = prefs()?.getString(KEY_FOLDERS, null) ?: return list
        try {
            val array = JSONArray(json)
            // An unreadable entry ends the reading: folders read before it are kept, the rest are
            // skipped, and the error is only logged.
            for (i in 0 until array.length()) {
                val o = array.getJSONObject(i)
                // optString gives "" for a missing key, and a null from decrypt also becomes "",
                // so either way the folder has an empty password.
                val password = o.optString("password")
                list.add(
                    FolderPathItem(
                        o.optString("server"), o.optString("folder"), o.optString("user"),
                        if (password.isEmpty()) "" else DebugLog.decrypt(MediaInfoHolder.appContext, password) ?: ""
                    )
                )
            }
        } catch (e: Exception) {
            Logger.log(TAG, "stored folders unreadable: ${e.message}")
        }
        return list
    }

    private fun save(list: List<FolderPathItem>) {
        val array = JSONArray()
        for (f in list) {
            array.put(
                JSONObject()
                    .put("server", f.serverName)
                    .put("folder", f.folderName)
                    .put("user", f.userName)
                    .put("password", if (f.password.isEmpty()) "" else DebugLog.encrypt(MediaInfoHolder.appContext, f.password))
            )
        }
        // apply writes in the background; without an app context nothing is saved.
        prefs()?.edit()?.putString(KEY_FOLDERS, array.toString())?.apply()
    }

    @Synchronized
    private fun addFolder(folder: FolderPathItem) {
        // Loads stored folders first if none are cached, so the first change keeps what was saved.
        val list = folders ?: load()
        // A folder with the same path in any letter case is replaced, so the newest account wins
        // and the path is listed once, at the end.
        list.removeAll { it.path.equals(folder.path, ignoreCase = true) }
        list.add(folder)
        folders = list
        save(list)
        EventBus.getDefault().post(SambaRefreshEvent())
    }

    @JvmStatic
    @Synchronized
    fun removeFolder(folder: FolderPathItem) {
        val list = folders ?: load()
        list.removeAll { it.path.equals(folder.path, ignoreCase = true) }
        folders = list
        save(list)
        try {
            // The removed folder's open share is closed; a close error is ignored.
            folder.connection?.close()
        } catch (e: IOException) {
            // already closed
        }
        EventBus.getDefault().post(SambaRefreshEvent())
    }

    // ---- opening ----

    /** Opens the folder's share with its account (guest when it has none). */
    @Throws(IOException::class)
    private fun connect(folder: FolderPathItem): DiskShare {
        // A new client for each open; on any failure it is closed and the error rethrown.
        val client = SMBClient()
        try {
            val connection = client.connect(folder.serverName, SmbManager.port)
            // An empty user name logs in as guest; otherwise the stored user and password with an
            // empty domain.
            val auth = if (folder.userName.isEmpty()) AuthenticationContext.guest()
            else AuthenticationContext(folder.userName, folder.password.toCharArray(), "")
            val session = connection.authenticate(auth)
            // The share is the first part of the folder name, e.g. "\music\rock" gives "music".
            val shareName = folder.folderName.trim('\\', '/').substringBefore('\\').substringBefore('/')
            // A share that is not a disk share throws here, and the catch closes the client too.
            return session.connectShare(shareName) as DiskShare
        } catch (e: Exception) {
            client.close()
            throw e
        }
    }

    /** Opens the folder (again); the callback hears on a background thread. */
    @JvmStatic
    fun loadFolder(folder: FolderPathItem, callback: ResultCallback<FolderPathItem>?) {
        // All work runs off the main thread, so the callback does too; callers that touch views
        // post to main.
        CoreUtils.runOnBackground {
            try {
                // The old share and then its connection are closed, each error swallowed, so
                // reopening a dead folder doesn't fail on the old link.
                folder.connection?.let {
                    try {
                        it.close()
                    } catch (e: IOException) {
                        // a dead share closes with an error
                    } finally {
                        try {
                            it.treeConnect.session.connection.close()
                        } catch (e: IOException) {
                            // a dead connection closes with an error
                        }
                    }
                }
                folder.connection = connect(folder)
                // Set only after the share opened; on failure only loaded turns false and isOnline
                // keeps its last value.
                folder.loaded = true
                folder.isOnline = true
                callback?.onSuccess(folder)
            } catch (e: Exception) {
                folder.loaded = false
                callback?.onFailure(e)
            }
        }
    }

    /** Opens a folder the user entered and, when it opens, keeps it among the shared folders. */
    @JvmStatic
    fun discover(folder: FolderPathItem, callback: ResultCallback<FolderPathItem>?) {
        loadFolder(folder, object : ResultCallback<FolderPathItem> {
            override fun onSuccess(result: FolderPathItem) {
                // The folder is stored before the caller hears of success, so the list already
                // holds it when onSuccess runs.
                addFolder(result)
                main.post { callback?.onSuccess(result) }
            }

            override fun onFailure(error: Throwable) {
                main.post { callback?.onFailure(error) }
            }
        })
    }

    /** The entries of parent in folder (folders first, then playlists, then songs by title). */
    @JvmStatic
    fun loadFiles(folder: FolderPathItem, parent: SMBFileEntity, callback: ResultCallback<List<SMBFileEntity>?>) {
        // Results, failures and completion reach the caller unchanged, on whichever thread
        // DirFilesRequest uses.
        DirFilesRequest(folder, parent, object : ResultCallback<List<SMBFileEntity>> {
            override fun onSuccess(result: List<SMBFileEntity>) = callback.onSuccess(result)
            override fun onFailure(error: Throwable) = callback.onFailure(error)
            override fun onCompleted() = callback.onCompleted()
        }).start()
    }

    /** The message to show for a failure; withRetry adds the hint to try again. */
    @JvmStatic
    @JvmOverloads
    fun errorMessage(e: Throwable?, withRetry: Boolean = false): String {
        // Walks the cause chain and uses the first recognized exception; unrecognized chains keep
        // the generic text.
        var cause: Throwable? = e
        var text = LocalizeUtils.getString("mymusic_Shared_Folder_failed", "Could not open the shared folder.")
        while (cause != null) {
            when (cause) {
                is UnknownHostException -> {
                    text = LocalizeUtils.getString("mymusic_Shared_Folder_not_found", "The server was not found.")
                    break
                }
                is TimeoutException, is java.net.SocketTimeoutException, is java.net.ConnectException -> {
                    text = LocalizeUtils.getString("mymusic_Shared_Folder_timeout", "The server does not answer.")
                    break
                }
                is com.hierynomus.mssmb2.SMBApiException -> {
                    text = LocalizeUtils.getString(
                        "mymusic_Shared_Folder_denied", "The user name or password is wrong, or the folder does not exist."
                    )
                    break
                }
            }
            // An exception that is its own cause ends the walk instead of looping on itself.
            cause = if (cause.cause === cause) null else cause.cause
        }
        // An UnknownHostException with withRetry gives "The server was not found. Please try
        // again."
        return if (withRetry) text + " " + LocalizeUtils.getString("mymusic_Try_again", "Please try again.") else text
    }

    @JvmStatic
    fun logSuccess(elapsedMs: Long) {
        Logger.log(TAG, "shared folder added in ${elapsedMs}ms")
    }

    @JvmStatic
    fun logFailure(elapsedMs: Long, failure: Throwable?) {
        Logger.log(TAG, "shared folder failed after ${elapsedMs}ms: ${failure?.message}")
    }

    /** A folder was opened from the music page: look again which hosts answer. */
    @JvmStatic
    fun onSharedFolderOpened() {
        SMBServerRepository.startSearch()
    }

    /** Opens the folder with its stored account, then its file list; a failure is shown. */
    @JvmStatic
    fun requestAccess(fragment: Fragment?, folder: FolderPathItem?) {
        // Without a folder nothing happens, not even a message.
        folder ?: return
        loadFolder(folder, object : ResultCallback<FolderPathItem> {
            override fun onSuccess(result: FolderPathItem) {
                main.post {
                    // The fragment may have left the screen while the folder opened; then no list
                    // is shown.
                    if (fragment?.isAdded == true) {
                        SharedFileListFragment.launch(fragment, result, SMBFileEntity(result))
                    }
                }
            }

            override fun onFailure(error: Throwable) {
                main.post { CoreUtils.showToast(errorMessage(error)) }
            }
        })
    }

    /** A bookmark of a folder that is unknown or not online: opens it when it is known, else says so. */
    @JvmStatic
    fun openSambaDevice(fragment: Fragment?, uuid: String?) {
        // Only folders still in the stored list are found; otherwise the message shows the raw
        // uuid and reachability is checked again.
        val folder = SMBServerRepository.getServer(uuid)
        if (folder != null) {
            requestAccess(fragment, folder)
        } else {
            CoreUtils.showToast(String.format(SambaTexts.getUnavailableFormat(), uuid ?: ""))
            SMBServerRepository.startSearch()
        }
    }

    /**
     * A favorite of a shared folder: the account's user id is the folder's uuid, the first item the
     * folder to open (its track id the path in the share, its url the smb:// address).
     */
    @JvmStatic
    fun openList(fragment: Fragment?, list: LPPlayMusicList?, layoutId: Int) {
        // A favorite with no items returns without a message.
        val item = list?.list?.firstOrNull() ?: return
        val uuid = list.account?.userId
        val folder = SMBServerRepository.getServer(uuid)
        // Unknown folder: openSambaDevice shows the unavailable message.
        if (folder == null) {
            openSambaDevice(fragment, uuid)
            return
        }
        val entity = SMBFileEntity()
        entity.title = item.trackName ?: folder.title
        entity.itemType = 10
        // The track id is both the path in the share and the entity's id; without one the path is
        // empty.
        entity.folderPath = item.trackId ?: ""
        entity.id = entity.folderPath
        // Without a track url the address is the folder's base url and title joined by '/'.
        entity.smbUrl = item.trackUrl ?: (folder.baseUrl + "/" + folder.title)
        loadFolder(folder, object : ResultCallback<FolderPathItem> {
            override fun onSuccess(result: FolderPathItem) {
                main.post {
                    if (fragment?.isAdded == true) SharedFileListFragment.launch(fragment, result, entity)
                }
            }

            override fun onFailure(error: Throwable) {
                main.post { CoreUtils.showToast(errorMessage(error)) }
            }
        })
    }

    /**
     * Hands everything to openList unchanged.
     */
    @JvmStatic
    fun openMusicList(fragment: Fragment?, list: LPPlayMusicList?, layoutId: Int) = openList(fragment, list, layoutId)

}
