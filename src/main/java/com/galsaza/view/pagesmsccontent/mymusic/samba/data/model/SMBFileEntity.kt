/*
 * Models one Samba share entry (a share root, a bookmarked container, a directory child or a
 * playlist entry) as a ContainerItem. Every constructor delegates to the no-arg one, which tags
 * the source type "Samba". Each constructor builds two parallel paths. folderPath is a backslash
 * path inside the share, used as id and for listing. smbUrl is a slash path under the folder's
 * baseUrl, used for playback. itemType codes 10, 1 and 5 back isDir, isPlaylist and isSong.
 * Children extend their parent's folderPath and smbUrl, so the parent must be built first.
 */
package com.galsaza.view.pagesmsccontent.mymusic.samba.data.model

import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.bookmark.model.BookmarkBean
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SambaManager
import smbpath.FolderPathItem
import smbpath.PathSegment

class SMBFileEntity : ContainerItem {
    constructor() {
        sourceType = "Samba"
    }

    var folderPath = ""
    var smbUrl = ""
    fun isDir(): Boolean {
        return itemType == 10
    }


    fun isPlaylist(): Boolean {
        return itemType == 1
    }

    fun isSong(): Boolean {
        return itemType == 5
    }

    /**
     * Gives an empty string when parent is absent or is not an SMBFileEntity.
     */
    fun parentSmbUrl(): String {
        return (parent as? SMBFileEntity)?.smbUrl ?: ""
    }

    override fun toPlayItem(): NasPlayItem {
        val playItem = super.toPlayItem()
        // Step type is 1 for songs and 2 for anything else, based on the base item's isSong flag.
        playItem.stepType = if (playItem.isSong) 1 else 2
        playItem.sourceType = sourceType
        // Playback uses the slash-form URL, not folderPath.
        playItem.trackUrl = smbUrl
        return playItem
    }

    /**
     * 用于创建共享文件夹
     */
    constructor(shareFolder: FolderPathItem) : this() {
        parent = parent
        title = shareFolder.title
        itemType = 10
        // An empty root path makes the first child "\title".
        folderPath = ""
        // For example, baseUrl "B" and title "Music" give "B/Music".
        smbUrl = shareFolder.baseUrl + "/" + title
        id = folderPath
    }

    /**
     * 用于创建书签新加容器
     */
    constructor(shareFolder: FolderPathItem, bookmark: BookmarkBean) : this() {
        parent = parent
        title = bookmark.containerTitle
        itemType = 10
        folderPath = bookmark.containerId
        id = bookmark.containerId
        // The share name is the text after the last backslash of deviceTitle. For example,
        // "X\Music" with containerId "\a\b" gives baseUrl + "/Music/a/b".
        val smbPath =
            StringUtils2.substringAfterLast(bookmark.deviceTitle, "\\")
        smbUrl = shareFolder.baseUrl + "/$smbPath" + bookmark.containerId.replace("\\", "/")
    }

    /**
     * 用于创建共享文件夹中的子项
     */
    constructor(originFile: FileIdBothDirectoryInformation, parent: SMBFileEntity) : this() {
        this.parent = parent
        title = originFile.fileName
        // The directory check runs first, so a directory is never typed as a playlist. Anything
        // that is neither becomes a song.
        itemType = when {
            SambaManager.isDirectory(originFile) -> {
                10
            }
            SambaManager.isPlaylist(originFile) -> {
                1
            }
            else -> {
                5
            }
        }
        // Parent "" with title "A" gives "\A", and a child "b.mp3" then gives "\A\b.mp3". smbUrl
        // grows by "/A/b.mp3" in step.
        folderPath = parent.folderPath + "\\" + title
        smbUrl = parent.smbUrl + "/" + title
        id = folderPath
    }

    /**
     * 用于创建播放列表的子项
     */
    constructor(
        folder: FolderPathItem,
        segment: PathSegment,
        parent: SMBFileEntity
    ) : this() {
        this.parent = parent
        id = segment.entry().name
        title = segment.entry().name
        itemType = 5
        // A null result from substringFromFirst throws here.
        val shareFolderPath = StringUtils2.substringFromFirst(segment.path(), folder.title)!!
        // "Music/x/a.mp3" becomes "\Music\x\a.mp3".
        folderPath = "\\" + shareFolderPath.replace("/", "\\")
        smbUrl = folder.baseUrl + "/" + shareFolderPath
        id = folderPath
    }
}
