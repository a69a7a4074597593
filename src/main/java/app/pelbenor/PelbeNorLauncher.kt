package app.pelbenor

import android.app.Activity
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.model.alarmlight.PelbeNorPlayItem
import com.galsaza.service.QueuePlaybackHelper
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object PelbeNorLauncher {
    fun playPelbeNor(activity: Activity?, item: LPPlayMusicList?) {
        val firstItem = item?.list?.firstOrNull()
        // Only the first list entry is played, and only when it is a PelbeNorPlayItem; a null
        // item or empty list does nothing.
        if (firstItem is PelbeNorPlayItem) {
            val pelbeNorPlayItem: PelbeNorPlayItem = firstItem
            val sourceItem = SourceItemBase().apply {
                Name = pelbeNorPlayItem.trackName
                Source = "PelbeNor"
                SearchUrl = ""
                isRadio = true
            }
            QueuePlaybackHelper.playPelbeNor(sourceItem, pelbeNorPlayItem)
        }
    }

}
