package com.galsaza.view.pagesmsccontent.mymusic.mymusic.data

import app.lang.ThemeUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.service.DeviceService
import org.lanvalia.mediaserver.MediaLibrary
import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem

/**
 * What the "my music" home page counts and loads: the phone's songs, the songs of the speaker's
 * USB disk or TF card (its current queue), and the labels of the counts.
 */
object MyMusicData {

    @JvmStatic
    val helper = Helper()

    /** How many songs the phone holds. */
    @JvmStatic
    fun countLocalSongs(): Int = MediaLibrary.countItems()

    class Helper {
        /** "1 Song", "12 Songs". */
        fun formatSongCount(count: Int): String =
            count.toString() + " " + ThemeUtils.getLocalizedText(if (count > 1) "mymusic__Songs" else "mymusic__Song")

        /** The count of a list of lists, as the my-music bar shows it. */
        fun formatFolderCount(count: Int): String =
            count.toString() + ThemeUtils.getLocalizedText(if (count > 1) "mymusic__Numbers" else "mymusic__Number")

        /**
         * The tracks of the speaker's storage (its current queue), each marked as a USB disk track.
         * A null list when no speaker is active or the queue holds none.
         */
        fun loadAlbums(callback: callbacks.ResultCallback<List<AlbumInfo>?>) {
            val ds = WAApplication.sInstance?.activeServiceProvider
            if (ds == null) {
                callback.onSuccess(null)
                return
            }
            ds.loadCurrentQueue(object : DeviceService.QueueCallback {
                override fun onQueueLoaded(item: SourceCurrentQueueItem) {
                    val tracks: List<AlbumInfo>? = item.tracksList
                    tracks?.forEach { it.sourceType = "USBDiskQueue" }
                    callback.onSuccess(if (tracks.isNullOrEmpty()) null else tracks)
                }

                override fun onFailure(throwable: Throwable) {
                    callback.onFailure(throwable)
                }
            })
        }
    }
}
