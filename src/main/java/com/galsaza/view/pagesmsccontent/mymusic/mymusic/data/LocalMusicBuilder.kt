/*
 * Reads every audio row from MediaStore, turns each into a LocalMusicAlbumInfo, and also publishes
 * it as a DIDL MusicTrack in the media server registry so it can be served over HTTP. build opens
 * the query through a lazy cursor, loops over it in buildFromCursor, and closes it in finally. For
 * each row, readAlbumInfo fills the metadata, folder fields and album-art URL, and rows whose MIME
 * type is not audio are dropped. addTrack then adds a MusicTrack to the root container and
 * registers a MediaEntry under the same local id. The album-art map is cleared before the scan and
 * preloaded after it.
 */
package com.galsaza.view.pagesmsccontent.mymusic.mymusic.data

import android.annotation.SuppressLint
import android.database.Cursor
import android.os.Environment
import android.provider.MediaStore
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.galsaza.app.WAApplication
import com.galsaza.model.localmusic.LocalMusicAlbumInfo
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SambaManager
import appcore.CoreUtils
import mime.ContentMimeType
import org.teleal.cling.support.model.DIDLObject
import org.teleal.cling.support.model.PersonWithRole
import org.teleal.cling.support.model.Res
import org.teleal.cling.support.model.WriteStatus
import org.teleal.cling.support.model.container.Container
import org.teleal.cling.support.model.item.MusicTrack
import org.lanvalia.mediaserver.MediaEntry
import org.lanvalia.mediaserver.MediaRegistry
import org.lanvalia.mediaserver.MediaServerLauncher
import source.SourceTypes
import java.io.File

internal class LocalMusicBuilder {

    // 解析得到的歌曲列表数据
    private val albumInfos: ArrayList<LocalMusicAlbumInfo> = ArrayList()
    /**
     * Resolved on the first addTrack call, and every track is added to this entry's container.
     */
    private val rootNode: MediaEntry by lazy {
        val rootEntry = MediaRegistry.getRootEntry()
        val rootContainer =
            Container("2", "0", "Audios", "GNaP MediaServer", DIDLObject.Class("object.container"), 0)
        rootContainer.setRestricted(true)
        rootContainer.setWriteStatus(WriteStatus.NOT_WRITABLE)
        rootEntry
    }

    // 本地加载光标
    private val cursor: Cursor? by lazy {
        // Sorted by _id descending, so newer rows come first. If the query throws, the cursor is
        // null and build returns null.
        val projections: Array<String> = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DURATION,
            "album",
            "album_id",
            MediaStore.Audio.Media.TRACK,
            "artist_id"
        )
        try {
            WAApplication.sInstance.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projections, null, null, "_id desc"
            )
        } catch (t: Throwable) {
            null
        }
    }

    @SuppressLint("Range")
    fun build(): List<LocalMusicAlbumInfo>? {
        return try {
            cursor?.run {
                buildFromCursor(this)
            }
        } catch (ignored: Throwable) {
            null
        } finally {
            cursor?.close()
        }
    }

    /**
     * 构建列表数据
     */
    private fun buildFromCursor(cursor: Cursor): List<LocalMusicAlbumInfo> {
        CoreUtils.logMessage("LocalMusicBuilder.internalBuild.start")
        // Clearing first makes getAlbumArt recompute every album's URL during this scan.
        LocalImageFactory.clearCache()
        while (cursor.moveToNext()) {
            // The full read, including the album-art lookup, runs before filtering, so rejected
            // rows still leave art entries.
            val albumInfo = readAlbumInfo(cursor)
            // 过滤无效歌曲
            if (!isAudioMime(albumInfo.mimeType)) {
                CoreUtils.logMessage("LocalMusicBuilder.internalBuild.unSupported.mimeType = ${albumInfo.mimeType}")
                continue
            }
            albumInfos.add(albumInfo)
            addTrack(cursor, albumInfo)
        }
        // 重新预加载图片
        LocalImageFactory.preloadImages()
        CoreUtils.logMessage("LocalMusicBuilder.internalBuild.totalCount = ${ObjectUtils.size(albumInfos)}")
        return albumInfos
    }


    // 判断音频文件mime类型
    private fun isAudioMime(mimeType: String?): Boolean {
        // This is a case-sensitive prefix test, so "Audio/mp3" is rejected.
        return if (mimeType.isNullOrEmpty()) false else mimeType.startsWith("audio")
    }

    @SuppressLint("Range")
    fun readAlbumInfo(cursor: Cursor): LocalMusicAlbumInfo {
        val albumInfo = LocalMusicAlbumInfo()
        albumInfo.fileId = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
        albumInfo.album =
            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM)) ?: ""
        albumInfo.artist =
            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST)) ?: ""
        albumInfo.album_id =
            cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID))
        albumInfo.title =
            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE)) ?: ""
        albumInfo.duration =
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION))
        albumInfo.Singer_ID =
            cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST_ID))
        albumInfo.filePath =
            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA))
        albumInfo.mimeType =
            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.MIME_TYPE))
        albumInfo.sourceType = SourceTypes.LOCAL_MUSIC
        albumInfo.creator = albumInfo.artist
        // Both ids come from the row id. For example, fileId 123 gives local_id audio-item-123,
        // and the play URI ends in /audio-item-123 on the media server port.
        albumInfo.local_id = "audio-item-${albumInfo.fileId}"
        albumInfo.song_id = albumInfo.fileId
        albumInfo.songCount = 1
        albumInfo.track = parseTrackNumber(cursor)
        // 目录和文件信息
        albumInfo.firDir = getDirPath(albumInfo.filePath)
        albumInfo.folderName = getFolderName(albumInfo.filePath)
        // Splits the parent folder, not the file path, so the file name never appears in the
        // array.
        albumInfo.currDirArr = splitDirs(albumInfo.firDir)
        // 图片信息
        albumInfo.albumArtURI = LocalImageFactory.getAlbumArt(albumInfo.album_id)
        // url播放入口
        albumInfo.playUri = "http://##:" + MediaServerLauncher.port + "/" + albumInfo.local_id
        // Runs last, so the play URI and art lookups above never depend on the corrected type.
        albumInfo.mimeType = fixMimeType(albumInfo.mimeType, albumInfo.filePath)
        return albumInfo
    }

    private fun addTrack(cursor: Cursor, albumInfo: LocalMusicAlbumInfo) {
        // For example, audio/mpeg splits into ("audio", "mpeg"), which is rebuilt into the
        // resource's protocol info.
        val mediaProtocolInfo = splitMimeType(albumInfo.mimeType)
        val mediaSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
        val res =
            Res(
                ContentMimeType(
                    mediaProtocolInfo.first,
                    mediaProtocolInfo.second
                ).toString(), mediaSize, "http://#IP_Param#" + albumInfo.local_id
            )
        res.setDuration(formatDuration(cursor))
        val musicTrack = MusicTrack(
            albumInfo.local_id,
            "2",
            albumInfo.title,
            albumInfo.creator,
            albumInfo.album,
            PersonWithRole(
                albumInfo.artist,
                "Performer"
            ),
            res
        )
        // Adding the item does not bump the count here, so the child count is raised by one by
        // hand to match.
        rootNode.container.addItem(musicTrack)
        val tarContainer = rootNode.container
        val childCount = tarContainer.childCount
        tarContainer.setChildCount((childCount.toInt() + 1))
        val local_id = albumInfo.local_id
        // Registered under the same id that ends the play URI, so the server can map a request
        // back to the file path and row id.
        MediaRegistry.register(local_id, MediaEntry(local_id, musicTrack, albumInfo.filePath, albumInfo.fileId))
    }

    // 文件时长
    private fun formatDuration(cursor: Cursor): String {
        val duration =
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION))
        // Hours, minutes and seconds without zero padding. For example, 3725000 ms gives 1:2:5.
        return "${duration / (60 * 60 * 1000)}:${duration % (60 * 60 * 1000) / (60 * 1000)}:${duration % (60 * 1000) / 1000}"
    }

    /**
     * 属于第几张碟第几首歌
     */
    private fun parseTrackNumber(cursor: Cursor): String {
        val track = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TRACK)).orEmpty()
        // An empty, blank or "0" track becomes Integer.MAX_VALUE as a string, 2147483647, so
        // tracks with no number carry the largest value.
        return if (track.trim { it <= ' ' }.isEmpty() || track.trim { it <= ' ' } == "0" || track.trim { it <= ' ' }.isEmpty()) {
            Integer.MAX_VALUE.toString()
        } else track
    }

    // 该音频文件的直接所属文件夹名称
    private fun getFolderName(filePath: String?): String? {
        // For example, /sdcard/Music/Pop/a.mp3 gives Pop.
        return StringUtils2.substringAfterLast(StringUtils2.substringBeforeLast(filePath, "/"), "/")
    }

    /** 音频文件最直接的父级文件夹
     * 即文件存储在位置距离根目录内, 存储在最底层的文件夹路径（不包含文件名） */
    private fun getDirPath(filePath: String?): String {
        // For example, /sdcard/Music/Pop/a.mp3 gives /sdcard/Music/Pop.
        return StringUtils2.substringBeforeLast(filePath, "/")
    }

    /** 开始计算文件夹层级
     *应该返回每层的文件夹名称 */
    private fun splitDirs(currDir: String): Array<String> {
        // If the storage root were /sdcard/, then /sdcard/Music/Pop would become Music/Pop and
        // split into ["Music", "Pop"]. A folder equal to the root gives an empty array.
        val path = stripRootDir(currDir)
        if (path.isEmpty()) {
            return emptyArray()
        } else {
            // 以路径的 '/' 分割开文件路径
            return Regex("/").split(path, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
    }

    companion object {
        private val rootDir: String by lazy {
            // The trailing separator makes the stripped path relative, with no leading slash.
            Environment.getExternalStorageDirectory().absolutePath + File.separator
        }
    }

    // 去掉根目录前缀
    private fun stripRootDir(path: String): String {
        return if (path.contains(rootDir)) {
            // replace removes every occurrence of the root string, not only a leading one.
            path.replace(rootDir, "")
        } else path
    }

    /**
     * mime类型无效时按文件后缀修正
     */
    fun fixMimeType(mimeType: String?, filePath: String?): String? {
        var result = mimeType
        // Only a missing MIME type or one without "audio" is replaced. For example,
        // application/ogg on x.ogg becomes audio/ogg if SambaManager accepts the suffix ogg. The
        // suffix keeps its case.
        if (mimeType.isNullOrEmpty() || !mimeType.contains("audio")) {
            val suffix = StringUtils2.substringAfterLast(filePath, ".")
            if (SambaManager.isSupportedFormat(suffix)) {
                result = "audio/" + suffix
            }
        }
        // A null input that could not be fixed becomes an empty string, so callers never get null
        // back.
        if (null == result) {
            result = ""
        }
        return result
    }

    /**
     * 格式转换
     */
    fun splitMimeType(mimeType: String): Pair<String, String> {
        // With no slash, the whole string becomes the protocol and the subtype stays empty. A
        // value like "audio/" gives ("audio", "").
        var protocol = mimeType
        var subType = ""
        if (mimeType.contains("/")) {
            protocol = mimeType.substring(0, mimeType.indexOf("/"))
            if (mimeType.length > mimeType.indexOf("/") + 1) {
                subType = mimeType.substring(mimeType.indexOf("/") + 1)
            }
        }
        return Pair(protocol, subType)
    }
}
