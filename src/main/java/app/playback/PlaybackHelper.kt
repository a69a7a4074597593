package app.playback

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.bralavio.VtuenrPlayItem
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

/**
 * Utility class for playback-related helper methods
 */
object PlaybackHelper {

    /**
     * Check if a song (by real song ID) is the currently playing track
     *
     * @param realSongId The real song ID to check
     * @return true if this song is currently playing, false otherwise
     */
    fun isCurrentTrack(realSongId: String?): Boolean {
        // Any missing link (no device, no extended info, no album info or no real song id) gives
        // false, and a null realSongId never matches a real one.
        val device = WAApplication.sInstance.currentDevice ?: return false
        val track = device.devInfoExt?.albumInfo ?: return false
        val currentSongId = track.getRealSongId() ?: return false

        // Check if the real song ID matches
        return currentSongId == realSongId
    }

    /**
     * Play a Radio (Bralavio) station from LPPlayMusicList.
     *
     * @param activity The Activity context
     * @param musicList The LPPlayMusicList containing the station
     */
    fun playRadioItem(activity: Activity?, musicList: LPPlayMusicList?) {
        if (musicList == null) return
        val items = musicList.getList() ?: return
        // Only the first item of the list is queued and played; a null or empty list does nothing.
        val playItem = items.firstOrNull() ?: return

        // Tracks handed to the playback queue
        val arrayQueueItem = ArrayList<AlbumInfo>()
        
        // Construct AlbumInfo manually from LPPlayItem
        val albumInfo = AlbumInfo()
        albumInfo.album = playItem.albumName
        albumInfo.title = playItem.trackName
        albumInfo.album_id = 0
        albumInfo.creator = "bralaVio"
        albumInfo.artist = "bralaVio"
        albumInfo.sourceType = "bralaVio"
        
        if (playItem is VtuenrPlayItem) {
             // Only bralaVio play items carry artwork here; other item types leave albumArtURI
             // unset.
             albumInfo.albumArtURI = playItem.covert2BralaVioItem()?.image
        }
        
        albumInfo.playUri = playItem.trackUrl
        try {
            val trackId = playItem.trackId
            // A null track id maps to 0; "123" maps to 123L.
            albumInfo.song_id = trackId?.toLong() ?: 0L
        } catch (e: Exception) {
            // a non-numeric track id leaves the song id untouched
        }
        
        arrayQueueItem.add(albumInfo)

        // Describe the queue source
        val item = SourceItemBase()
        item.Name = albumInfo.title
        item.Source = "bralaVio"
        item.SearchUrl = ""
        item.isRadio = true
        // The queue holds this single station, and playback starts at index 0.
        QueuePlaybackHelper.playAlbumTracks(item, arrayQueueItem, 0)
        
        // The activity must be a FragmentActivity or null; any other Activity type throws
        // ClassCastException here, after playback has already started.
        val fragmentActivity = activity as FragmentActivity?
        FragMenuContentCT.setPanelExpanded(fragmentActivity, true)
        FragMenuContentCT.showTuneInPlayControl(fragmentActivity)
    }
}
